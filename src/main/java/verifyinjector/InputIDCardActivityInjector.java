/*
 * Declares one method that fills the activity's injected fields when the component is given it.
 */
package verifyinjector;

import com.tortevik.module_verify.employee.ui.InputIDCardActivity;

/**
 * Member injection of InputIDCardActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface InputIDCardActivityInjector {
    void injectInputIDCardActivity(InputIDCardActivity activity);
}
