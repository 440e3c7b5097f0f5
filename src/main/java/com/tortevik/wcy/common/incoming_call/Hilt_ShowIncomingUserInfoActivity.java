/*
 * Wires Dagger Hilt injection into ShowIncomingUserInfoActivity. The constructor registers a
 * context-available listener that calls inject(). inject() takes the component from a lazily built
 * ActivityComponentManager and injects the activity through ShowIncomingUserInfoActivityComponent.
 * The same manager backs generatedComponent(), and the default ViewModel factory is wrapped by the
 * Hilt activity factory.
 */
package com.tortevik.wcy.common.incoming_call;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.tortevik.module_common.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import incomingcalldi.ShowIncomingUserInfoActivityComponent;

public abstract class Hilt_ShowIncomingUserInfoActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager<Object> {

    // Component manager, created on first use
    public volatile ActivityComponentManager component;

    /**
     * Lock for the double-checked creation in getComponent; it is final so every thread locks the
     * same object.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_ShowIncomingUserInfoActivity() {
        super();
        // Registering here, rather than in a subclass, means injection runs whenever the
        // activity's context becomes available.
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
                // This second check inside the lock keeps two threads that both saw null from
                // building two managers. The volatile field makes the new manager visible to other
                // threads.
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
        // The flag turns later calls into no-ops, so the activity is injected at most once.
        if (!injected) {
            injected = true;
            ((ShowIncomingUserInfoActivityComponent) generatedComponent())
                    .injectActivity(UnsafeCasts.<ShowIncomingUserInfoActivity>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory receives super's factory as its fallback.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
