/*
 * Its inject method takes a GroupCallTaskDetailActivity and injects that instance's members
 * through the implementing component.
 */
package app.taskinfo;

import com.tortevik.wcy.employee.task.ui.GroupCallTaskDetailActivity;

/**
 * Member injection of GroupCallTaskDetailActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface GroupCallTaskDetailActivity_GeneratedInjector {
    void inject(GroupCallTaskDetailActivity activity);
}
