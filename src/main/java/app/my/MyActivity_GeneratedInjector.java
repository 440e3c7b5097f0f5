/*
 * Its inject overload takes a MyActivity and fills that activity's injected members.
 */
package app.my;

import com.tortevik.wcy.employee.my.ui.MyActivity;

/**
 * Member injection of MyActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface MyActivity_GeneratedInjector {
    void inject(MyActivity activity);
}
