/*
 * Declares the one call through which an already created MyComposeActivity receives its injected
 * members.
 */
package activityinjection;

import com.tortevik.wcy.employee.my.compose_ui.MyComposeActivity;

/**
 * Member injection of MyComposeActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface ActivityInjector {
    void injectActivity(MyComposeActivity activity);
}
