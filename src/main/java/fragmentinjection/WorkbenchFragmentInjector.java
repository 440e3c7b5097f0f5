package fragmentinjection;

import com.tortevik.wcy.employee.main.ui.EmployeeWorkbenchFragment;

/**
 * Member injection of EmployeeWorkbenchFragment; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface WorkbenchFragmentInjector {
    void injectFragment(EmployeeWorkbenchFragment fragment);
}
