package di;

import com.tortevik.module_verify.company.ui.CompanyVerifyActivity;

/**
 * Member injection of CompanyVerifyActivity, as Hilt_CompanyVerifyActivity asks its component for it.
 */
public interface CompanyVerifyActivityInjector {
    void injectCompanyVerifyActivity(CompanyVerifyActivity activity);
}
