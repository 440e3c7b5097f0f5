/*
 * Declares one method that fills the activity's injected fields when the component is given that
 * activity.
 */
package quickentrydi;

import com.tortevik.wcy.common.main.ui.Iterator9MainWindowQuickEntryActivity;

/**
 * Member injection of Iterator9MainWindowQuickEntryActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface Iterator9ActivityComponent {
    void injectActivity(Iterator9MainWindowQuickEntryActivity activity);
}
