/*
 * Member-injection method inherited by FragmentComponentBase, so the fragment component fills
 * AllDynamicFragment's fields.
 */
package injector;

import com.tortevik.wcy.employee.clue.ui.AllDynamicFragment;

/**
 * Member injection of AllDynamicFragment; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface AllDynamicFragmentInjector {
    void injectAllDynamicFragment(AllDynamicFragment fragment);
}
