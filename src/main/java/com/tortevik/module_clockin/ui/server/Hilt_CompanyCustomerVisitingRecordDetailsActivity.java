/*
 * Hooks CompanyCustomerVisitingRecordDetailsActivity into Hilt injection. A listener added at
 * construction calls inject when the context becomes available. inject passes the activity to the
 * injector of the component held by a lazily created ActivityComponentManager. componentManager
 * and generatedComponent share that single manager, and the view model factory is wrapped to use
 * the same component.
 */
package com.tortevik.module_clockin.ui.server;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.tortevik.module_common.base.BaseActivity;

import injection.CompanyCustomerVisitingRecordDetailsActivity_GeneratedInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CompanyCustomerVisitingRecordDetailsActivity<T extends ViewBinding>
    extends BaseActivity<T> implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set by inject so a repeated call does nothing; injection happens at most once per instance.
   */
  public boolean injected = false;

  public Hilt_CompanyCustomerVisitingRecordDetailsActivity() {
    super();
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
    if (componentManager == null) {
      // The lock is entered only while the field is still null, and the inner check decides which
      // caller creates the manager.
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

  

  @Override
  public final Object generatedComponent() {
    // Each call goes through componentManager, so the first caller here creates the manager.
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((CompanyCustomerVisitingRecordDetailsActivity_GeneratedInjector) generatedComponent())
          .injectActivity((CompanyCustomerVisitingRecordDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
