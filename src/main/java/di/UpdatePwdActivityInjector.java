/*
 * Member-injection method ActivityComponentBase inherits, so the activity component fills
 * UpdatePwdActivity's fields.
 */
package di;

import com.tortevik.module_user.ui.UpdatePwdActivity;

/**
 * Member injection of UpdatePwdActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface UpdatePwdActivityInjector {
    void injectUpdatePwdActivity(UpdatePwdActivity activity);
}
