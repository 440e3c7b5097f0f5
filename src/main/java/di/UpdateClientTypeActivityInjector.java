/*
 * Member-injection method inherited by ActivityComponentBase, so the activity component fills
 * UpdateClientTypeActivity's injected fields.
 */
package di;

import com.tortevik.module_user.ui.UpdateClientTypeActivity;

/**
 * Member injection of UpdateClientTypeActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface UpdateClientTypeActivityInjector {
    void injectUpdateClientTypeActivity(UpdateClientTypeActivity activity);
}
