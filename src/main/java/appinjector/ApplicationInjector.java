/*
 * Declares the member injection that the Hilt component performs on WcyApplication.
 */
package appinjector;

import com.tortevik.wcy.base.WcyApplication;

/**
 * Member injection of WcyApplication; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface ApplicationInjector {
    void injectWcyApplication(WcyApplication application);
}
