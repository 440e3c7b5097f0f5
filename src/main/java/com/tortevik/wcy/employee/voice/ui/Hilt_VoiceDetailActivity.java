/*
 * Gives VoiceDetailActivity member injection and a view model factory through a lazily created
 * ActivityComponentManager. The constructor registers a context-available listener that calls
 * inject. inject asks componentManager for the component, casts it to
 * VoiceDetailActivity_GeneratedInjector and injects this activity once. The same manager also
 * backs generatedComponent and, through DefaultViewModelFactories, the default view model factory.
 */
package com.tortevik.wcy.employee.voice.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.tortevik.module_common.base.BaseActivity;

import app.voice.VoiceDetailActivity_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VoiceDetailActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager {

    /**
     * 缓存组件管理器实例，首次使用时才创建
     */
    public volatile ActivityComponentManager component;

    /**
     * 创建组件管理器时使用的锁
     */
    public final Object componentLock = new Object();

    /**
     * Guards inject, so members are injected once per instance.
     */
    public boolean injected = false;

    /**
     * Registered in the constructor so injection runs from the context-available callback, with no
     * call needed from subclasses.
     */
    public Hilt_VoiceDetailActivity() {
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

    /**
     * The volatile field lets the unlocked null check see a fully built manager, and the lock
     * ensures only one is ever created.
     */
    public final ActivityComponentManager componentManager() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    /**
     * Called once, under componentLock, from componentManager; the new manager is tied to this
     * activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The flag is set before injecting, so repeat calls do nothing and an injection that throws is
     * not retried. The cast holds only when this is a VoiceDetailActivity.
     */
    public void inject() {
        if (!injected) {
            injected = true; // 初始化注入逻辑在这里
            ((VoiceDetailActivity_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<VoiceDetailActivity>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory: view models the activity's component can provide come from
        // it, and the rest fall back to the superclass.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
