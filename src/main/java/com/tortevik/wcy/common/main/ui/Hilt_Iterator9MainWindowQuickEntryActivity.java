/*
 * Gives Iterator9MainWindowQuickEntryActivity its Dagger Hilt injection. A listener added in the
 * constructor calls inject() once the context is available. inject() casts the component from a
 * lazily made ActivityComponentManager to Iterator9ActivityComponent and injects the activity.
 * generatedComponent() reads that same manager, and the default ViewModel factory is wrapped by
 * the Hilt activity factory.
 */
package com.tortevik.wcy.common.main.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.tortevik.module_common.base.BaseActivity;

import quickentrydi.Iterator9ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_Iterator9MainWindowQuickEntryActivity<T extends ViewBinding>
        extends BaseActivity<T> implements GeneratedComponentManager<Object> {

    // Component manager, created on first use
    public volatile ActivityComponentManager component;
    /**
     * Monitor for getComponent's double-checked creation; it is final so all threads share it.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_Iterator9MainWindowQuickEntryActivity() {
        super();
        // Injection thus depends on the context becoming available, not on a subclass remembering
        // to call inject().
        registerContextListener();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponent() {
        if (component == null) {
            synchronized (componentLock) {
                // A re-check under the lock stops a second manager being built by a thread that
                // also saw null. The volatile field makes the result visible across threads.
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    /**
     * Creates the component.
     *
     * <p>Override this method if you want to create a custom {@link ActivityComponentManager}.
     */
    public ActivityComponentManager createComponent() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        // After the first call sets the flag, further calls return without injecting again.
        if (!injected) {
            injected = true;
            ((Iterator9ActivityComponent) generatedComponent())
                    .injectActivity(UnsafeCasts.<Iterator9MainWindowQuickEntryActivity>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The wrapping factory gets super's factory as its fallback.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
