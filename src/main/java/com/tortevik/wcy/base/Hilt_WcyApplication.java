/*
 * Hilt base class for the application: it holds the singleton Dagger component and injects
 * WcyApplication before the inherited startup runs. The supplier below builds the component, with
 * an ApplicationContextModule wrapping this application, when generatedComponent first asks the
 * manager for it.
 */
package com.tortevik.wcy.base;

import androidx.annotation.CallSuper;

import com.tortevik.module_common.base.BaseApplication;

import appinjector.ApplicationInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WcyApplication extends BaseApplication implements GeneratedComponentManager {

    /**
     * Created along with the instance, but the supplier runs only when the component is first
     * requested.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    return SingletonComponent.newBuilder().applicationContextModule(new ApplicationContextModule(Hilt_WcyApplication.this)).build();
                }
            });

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @CallSuper
    @Override
    public void onCreate() {
        ((ApplicationInjector) generatedComponent()).injectWcyApplication(((WcyApplication) UnsafeCasts.unsafeCast(this)));
        // Injection comes before super.onCreate so BaseApplication's startup can already rely on
        // injected fields.
        super.onCreate();
    }
}
