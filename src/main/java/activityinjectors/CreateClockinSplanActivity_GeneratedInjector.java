/*
 * The implementing component injects members into the CreateClockinSplanActivity passed to its
 * single method, one instance per call.
 */
package activityinjectors;

import com.tortevik.module_clockin.ui.client.CreateClockinSplanActivity;

/**
 * Member injection of CreateClockinSplanActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface CreateClockinSplanActivity_GeneratedInjector {
    void injectCreateClockinSplanActivity(CreateClockinSplanActivity activity);
}
