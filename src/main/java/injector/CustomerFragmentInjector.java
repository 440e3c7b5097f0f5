/*
 * Member-injection method FragmentComponentBase inherits, so the fragment component fills
 * CustomerFragment's fields.
 */
package injector;

import com.tortevik.wcy.home.ui.CustomerFragment;

/**
 * Member injection of CustomerFragment; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface CustomerFragmentInjector {
    void injectCustomerFragment(CustomerFragment fragment);
}
