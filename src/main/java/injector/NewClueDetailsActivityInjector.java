/*
 * Member-injection method inherited by ActivityComponentBase, so the activity component fills
 * NewClueDetailsActivity's injected fields.
 */
package injector;

import com.tortevik.wcy.employee.clue.ui.NewClueDetailsActivity;

/**
 * Member injection of NewClueDetailsActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface NewClueDetailsActivityInjector {
    void injectNewClueDetailsActivity(NewClueDetailsActivity activity);
}
