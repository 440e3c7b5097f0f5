/*
 * Adds Hilt field injection to a VerifyActivityHelper activity. The constructor registers a
 * listener, and once the activity has a context, inject runs at most once per instance. It asks
 * the lazily built component to inject this object as a CompanyVerifyActivity. The default
 * view-model factory is wrapped through DefaultViewModelFactories so view models resolve through
 * the same component.
 */
package com.tortevik.module_verify.company.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.tortevik.module_verify.employee.base.VerifyActivityHelper;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import di.CompanyVerifyActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_CompanyVerifyActivity<T extends ViewBinding> extends VerifyActivityHelper<T>
        implements GeneratedComponentManager {

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Built lazily with double-checked locking on componentLock; volatile makes the fully built
     * manager visible to threads that read it without taking the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a repeated context callback does not inject a second time.
     */
    public boolean injected = false;

    public Hilt_CompanyVerifyActivity() {
        setupContextListener();
    }

    /**
     * Registered from the constructor so the listener is already in place when the activity's
     * context becomes available.
     */
    public final void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Works only when the runtime class is CompanyVerifyActivity; otherwise the unchecked cast
     * fails with ClassCastException.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((CompanyVerifyActivityInjector) generatedComponent()).injectCompanyVerifyActivity(((CompanyVerifyActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
