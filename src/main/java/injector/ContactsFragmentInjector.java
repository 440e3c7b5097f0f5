/*
 * Member-injection method inherited by FragmentComponentBase, so the fragment component fills
 * ContactsFragment's fields.
 */
package injector;

import com.tortevik.wcy.employee.clue.ui.ContactsFragment;

/**
 * Member injection of ContactsFragment; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface ContactsFragmentInjector {
    void injectContactsFragment(ContactsFragment fragment);
}
