/*
 * Member-injection method inherited by FragmentComponentBase, so the fragment component fills
 * CallHistoryFragment's fields.
 */
package injector;

import com.tortevik.wcy.employee.clue.ui.CallHistoryFragment;

/**
 * Member injection of CallHistoryFragment; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface CallHistoryFragmentInjector {
    void injectCallHistoryFragment(CallHistoryFragment fragment);
}
