/*
 * Member-injection method inherited by FragmentComponentBase, so the fragment component fills
 * CommunicationHistoryFragment's injected fields.
 */
package injector;

import com.tortevik.wcy.employee.clue.ui.CommunicationHistoryFragment;

/**
 * Member injection of CommunicationHistoryFragment; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface CommunicationHistoryFragmentInjector {
    void injectCommunicationHistoryFragment(CommunicationHistoryFragment fragment);
}
