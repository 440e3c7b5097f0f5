/*
 * Member-injection method inherited by ActivityComponentBase, so the activity component fills
 * ClientClueDetailActivity's injected fields.
 */
package injector;

import com.tortevik.wcy.employee.clue.ui.ClientClueDetailActivity;

/**
 * Member injection of ClientClueDetailActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface ClientClueDetailActivityInjector {
    void injectClientClueDetailActivity(ClientClueDetailActivity activity);
}
