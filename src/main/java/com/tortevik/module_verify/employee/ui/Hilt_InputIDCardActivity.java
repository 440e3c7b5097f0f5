/*
 * Hilt base class for InputIDCardActivity: it creates the activity's Dagger component on first use
 * and injects the activity once its context is available. getComponentManager lazily builds a
 * single ActivityComponentManager, which generatedComponent delegates to. inject casts that
 * component to InputIDCardActivityInjector to fill the subclass's fields, and the ViewModel
 * factory is wrapped so Hilt can supply ViewModels.
 */
package com.tortevik.module_verify.employee.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.tortevik.module_verify.employee.base.VerifyActivityHelper;

import verifyinjector.InputIDCardActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InputIDCardActivity<T extends ViewBinding> extends VerifyActivityHelper<T> implements GeneratedComponentManager {

    /**
     * The volatile field plus the lock give double-checked creation, so concurrent callers all get
     * the same manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_InputIDCardActivity() {
        super();
        // Registered in the constructor so injection runs when the context becomes available
        // during onCreate, and fields are set by the time a subclass's super.onCreate returns.
        registerInjectionListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so ViewModels are created through Hilt, with the default
        // factory as fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    public void inject() {
        // The flag turns repeated calls into no-ops, so injection happens at most once per
        // instance.
        if (!injected) {
            injected = true;
            ((InputIDCardActivityInjector) generatedComponent()).injectInputIDCardActivity(((InputIDCardActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
