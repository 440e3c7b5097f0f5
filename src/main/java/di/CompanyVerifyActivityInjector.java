/*
 * Declares the member-injection method that ActivityComponentBase inherits, so the activity
 * component fills CompanyVerifyActivity's fields.
 */
package di;

import com.tortevik.module_verify.company.ui.CompanyVerifyActivity;

/**
 * Member injection of CompanyVerifyActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface CompanyVerifyActivityInjector {
    void injectCompanyVerifyActivity(CompanyVerifyActivity activity);
}
