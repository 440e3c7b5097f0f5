/*
 * Its inject overload takes a PersonalInfoActivity and shares the name inject with other injector
 * interfaces.
 */
package app.my;

import com.tortevik.wcy.employee.my.ui.PersonalInfoActivity;

/**
 * Member injection of PersonalInfoActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface PersonalInfoActivity_GeneratedInjector {
    void inject(PersonalInfoActivity activity);
}
