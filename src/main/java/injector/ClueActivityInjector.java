/*
 * Member-injection method ActivityComponentBase inherits, so the activity component fills
 * ClueActivity's fields.
 */
package injector;

import com.tortevik.wcy.employee.clue.ui.ClueActivity;

/**
 * Member injection of ClueActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface ClueActivityInjector {
    void injectClueActivity(ClueActivity activity);
}
