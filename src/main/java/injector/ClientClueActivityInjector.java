/*
 * Member-injection method inherited by ActivityComponentBase, so the activity component fills
 * ClientClueActivity's fields.
 */
package injector;

import com.tortevik.wcy.employee.clue.ui.ClientClueActivity;

/**
 * Member injection of ClientClueActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface ClientClueActivityInjector {
    void injectClientClueActivity(ClientClueActivity activity);
}
