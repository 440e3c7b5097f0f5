/*
 * Base class for an activity, generic over its ViewBinding type, that layers Hilt member injection
 * and Hilt's ViewModel factory over BaseActivity. Construction only registers a listener; inject
 * runs when the activity's context becomes available. inject builds or reuses the activity
 * component via componentManager, casts it to the generated injector and hands this instance over,
 * and the injected flag keeps it from running twice.
 */
package com.tortevik.module_clockin.ui.client;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.tortevik.module_common.base.BaseActivity;

import activityinjectors.CreateClockinSplanActivity_GeneratedInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreateClockinSplanActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager {
  
  public volatile ActivityComponentManager componentManager;
  
  public final Object componentManagerLock = new Object();
  
  public Hilt_CreateClockinSplanActivity() {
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
   * Overridable hook that builds the manager; componentManager calls it under the lock only while
   * the field is still null.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
  
  /**
   * Double-checked locking: the volatile field lets callers skip the lock after the first build,
   * and the inner check keeps threads that race to a single manager.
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
      // Flag set first so any repeat or nested call is a no-op; the cast assumes this object is in
      // fact a CreateClockinSplanActivity.
      injected = true;
      ((CreateClockinSplanActivity_GeneratedInjector) generatedComponent()).injectCreateClockinSplanActivity((CreateClockinSplanActivity) UnsafeCasts.unsafeCast(this));
    }
  }
  
  public boolean injected = false;
  
  /**
   * The superclass's factory is handed to DefaultViewModelFactories.getActivityFactory instead of being used directly by
   * ViewModelProvider.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
