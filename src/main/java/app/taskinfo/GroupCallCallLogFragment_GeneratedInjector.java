/*
 * Its inject overload takes a GroupCallCallLogFragment, and overloading works because the
 * parameter type of each injector differs.
 */
package app.taskinfo;

import com.tortevik.wcy.employee.task.ui.GroupCallCallLogFragment;

/**
 * Member injection of GroupCallCallLogFragment; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface GroupCallCallLogFragment_GeneratedInjector {
    void inject(GroupCallCallLogFragment fragment);
}
