/*
 * The implementing component injects members into whichever EmployeeClockinSplanActivity is passed
 * to injectEmployeeClockinSplanActivity, one call per instance.
 */
package activityinjectors;

import com.tortevik.module_clockin.ui.client.EmployeeClockinSplanActivity;

/**
 * Member injection of EmployeeClockinSplanActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface EmployeeClockinSplanActivity_GeneratedInjector {
    void injectEmployeeClockinSplanActivity(EmployeeClockinSplanActivity activity);
}
