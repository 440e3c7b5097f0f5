/*
 * Performs one-time Hilt injection of PersonalInfoActivity. The constructor sets the lock and flag
 * and then registers a context-available listener whose callback calls inject. inject fetches the
 * generated component via componentManager, which builds its ActivityComponentManager at most once
 * under componentLock, casts it to the PersonalInfoActivity injector and injects this instance.
 * getDefaultViewModelProviderFactory passes the superclass's factory to Hilt's
 * DefaultViewModelFactories.
 */
package com.tortevik.wcy.employee.my.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.tortevik.module_common.base.BaseActivity;

import app.my.PersonalInfoActivity_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PersonalInfoActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager {
    public volatile ActivityComponentManager component;

    public final Object componentLock;

    public boolean injected;

    public Hilt_PersonalInfoActivity() {
        componentLock = new Object();
        injected = false;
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

    public final ActivityComponentManager componentManager() {
        if (component == null) {
            // Only a caller that still finds component null while holding the lock creates it; the
            // volatile field lets other threads see the finished manager without locking.
            synchronized (componentLock) {
                if (component == null)
                    component = createComponentManager();
            }
        }
        return component;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // Flipped before the injector call, so a second context-available callback or a direct
            // call does nothing.
            injected = true;
            ((PersonalInfoActivity_GeneratedInjector)generatedComponent()).inject((PersonalInfoActivity)UnsafeCasts.<PersonalInfoActivity>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
