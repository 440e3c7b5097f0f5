/*
 * Gives a view-binding activity base that injects the concrete CallHistoryActivity as soon as the
 * activity's context becomes available. The constructor registers a listener whose callback runs
 * injectOnContextAvailable. That method takes the component from a lazily built
 * ActivityComponentManager and runs the injector once. The default ViewModel factory is routed
 * through the library's activity factory.
 */
package com.tortevik.wcy.employee.clue.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.tortevik.module_common.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import injector.CallHistoryActivityInjector;

public abstract class Hilt_CallHistoryActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager
{
    /**
     * Declared volatile so that the unlocked null check in getComponentManager sees a manager
     * fully written by another thread.
     */
    public volatile ActivityComponentManager cachedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_CallHistoryActivity()
    {
        // Registering in the constructor puts the listener in place before the activity's context
        // becomes available.
        registerOnContextAvailableListener();
    }

    // Injects once the activity's context becomes available.
    public final void registerOnContextAvailableListener()
    {
        addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context)
            {
                // The context argument is not used, because the component is reached through this
                // activity.
                injectOnContextAvailable();
            }
        });
    }

    public ActivityComponentManager createComponentManager()
    {
        // Called only from getComponentManager under componentLock, so one manager is created per
        // instance.
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent()
    {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // The activity's own default factory is passed as the delegate to the library's activity
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void injectOnContextAvailable()
    {
        if (!injected)
        {
            // The flag is raised before the injector call, so a repeated callback or a reentrant
            // call does nothing. If injection throws, it is not retried.
            injected = true;
            ((CallHistoryActivityInjector)generatedComponent()).injectCallHistoryActivity((CallHistoryActivity)UnsafeCasts.unsafeCast(this));
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager getComponentManager()
    {
        if (cachedComponentManager == null)
        {
            synchronized (componentLock)
            {
                if (cachedComponentManager == null)
                {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }
}
