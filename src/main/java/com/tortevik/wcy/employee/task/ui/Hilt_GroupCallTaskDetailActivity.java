/*
 * Performs one-time Hilt injection of GroupCallTaskDetailActivity. A context-available listener
 * registered in the constructor triggers inject. inject builds or reuses the
 * ActivityComponentManager through double-checked locking on componentLock, casts its generated
 * component to the GroupCallTaskDetailActivity injector and injects this instance. The ViewModel
 * factory is wrapped by DefaultViewModelFactories.
 */
package com.tortevik.wcy.employee.task.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.tortevik.module_common.base.BaseActivity;

import app.taskinfo.GroupCallTaskDetailActivity_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GroupCallTaskDetailActivity<T extends ViewBinding> extends BaseActivity<T>
    implements GeneratedComponentManager {
  public volatile ActivityComponentManager component;

  public final Object componentLock;

  public boolean injected;

  public Hilt_GroupCallTaskDetailActivity() {
    componentLock = new Object();
    injected = false;
    // Registration comes after the lock and flag are assigned, and injection itself is deferred to
    // the callback.
    registerContextListener();
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        }
    );
  }

  public final ActivityComponentManager componentManager() {
    // Unsynchronized fast path; because the field is volatile, a manager published by another
    // thread is seen fully built.
    if (component == null)
      synchronized (componentLock) {
        if (component == null)
          component = createComponentManager();
      }
    return component;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // The flag is set first, so repeated callbacks or calls never inject twice.
      injected = true;
      ((GroupCallTaskDetailActivity_GeneratedInjector)generatedComponent()).inject((GroupCallTaskDetailActivity)UnsafeCasts.<GroupCallTaskDetailActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed to Hilt as the delegate factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
