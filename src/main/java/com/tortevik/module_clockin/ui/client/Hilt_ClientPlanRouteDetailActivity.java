/*
 * Base class for an activity, generic over its ViewBinding type, that adds Hilt member injection
 * and Hilt's ViewModel factory on top of BaseActivity. The constructor only registers a
 * context-available listener, so inject runs once the activity has its context rather than during
 * construction. inject lazily gets the activity component through componentManager, casts it to
 * the generated injector and passes this instance to it, and the injected flag keeps this to a
 * single run.
 */
package com.tortevik.module_clockin.ui.client;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.tortevik.module_common.base.BaseActivity;

import activityinjectors.ClientPlanRouteDetailActivity_GeneratedInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ClientPlanRouteDetailActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager {
  
  public volatile ActivityComponentManager componentManager;
  
  public final Object componentManagerLock = new Object();
  
  public Hilt_ClientPlanRouteDetailActivity() {
    initInjection();
  }
  
  public final void initInjection() {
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
  
  /**
   * Overridable factory for the component manager; componentManager calls it inside the lock only
   * while the field is still null.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
  
  /**
   * Double-checked locking on the volatile field: later calls skip the lock, and the inner null
   * check keeps racing threads to one manager.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  
  public void inject() {
    if (!injected) {
      // Set before injecting, so a repeat call, even one made during injection, does nothing; the
      // cast requires this object to really be a ClientPlanRouteDetailActivity.
      injected = true;
      ((ClientPlanRouteDetailActivity_GeneratedInjector) generatedComponent()).injectClientPlanRouteDetailActivity((ClientPlanRouteDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }
  
  public boolean injected = false;
  
  /**
   * The superclass's default factory is passed to DefaultViewModelFactories.getActivityFactory. ViewModelProvider uses the result when
   * no factory is given.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
