/*
 * Member-injection method ActivityComponentBase inherits, so the activity component fills
 * NewClueActivity's fields.
 */
package injector;

import com.tortevik.wcy.employee.clue.ui.NewClueActivity;

/**
 * Member injection of NewClueActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface NewClueActivityInjector {
    void injectNewClueActivity(NewClueActivity activity);
}
