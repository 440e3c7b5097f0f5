/*
 * Member-injection method inherited by ActivityComponentBase, so the activity component fills
 * CallHistoryActivity's fields.
 */
package injector;

import com.tortevik.wcy.employee.clue.ui.CallHistoryActivity;

/**
 * Member injection of CallHistoryActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface CallHistoryActivityInjector {
    void injectCallHistoryActivity(CallHistoryActivity activity);
}
