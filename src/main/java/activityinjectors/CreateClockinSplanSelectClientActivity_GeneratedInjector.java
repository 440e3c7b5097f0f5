/*
 * One method, named after its target, through which the implementing component performs member
 * injection on a CreateClockinSplanSelectClientActivity instance.
 */
package activityinjectors;

import com.tortevik.module_clockin.ui.client.CreateClockinSplanSelectClientActivity;

/**
 * Member injection of CreateClockinSplanSelectClientActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface CreateClockinSplanSelectClientActivity_GeneratedInjector {
    void injectCreateClockinSplanSelectClientActivity(CreateClockinSplanSelectClientActivity activity);
}
