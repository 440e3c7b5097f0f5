/*
 * Member-injection method that ActivityComponentBase inherits, so the activity component fills
 * UserAgrementActivity's fields.
 */
package di;

import com.tortevik.module_user.ui.UserAgrementActivity;

/**
 * Member injection of UserAgrementActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface UserAgrementActivityInjector {
    void injectUserAgrementActivity(UserAgrementActivity activity);
}
