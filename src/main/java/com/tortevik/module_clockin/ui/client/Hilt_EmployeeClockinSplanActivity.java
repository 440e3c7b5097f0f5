/*
 * Base class for an activity, generic over its ViewBinding type, that brings Hilt member injection
 * and Hilt's ViewModel factory to BaseActivity. The constructor only registers a context-available
 * listener, so injection happens once the activity has its context, not while it is being
 * constructed. inject lazily gets the activity component via componentManager, casts it to the
 * generated injector and hands this instance over, guarded by the injected flag.
 */
package com.tortevik.module_clockin.ui.client;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.tortevik.module_common.base.BaseActivity;

import activityinjectors.EmployeeClockinSplanActivity_GeneratedInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EmployeeClockinSplanActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager {
  
  public volatile ActivityComponentManager componentManager;
  
  public final Object componentManagerLock = new Object();
  
  public Hilt_EmployeeClockinSplanActivity() {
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
   * Overridable factory for the manager; componentManager calls it inside the lock only while the
   * field is still null.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
  
  /**
   * Double-checked locking: the volatile read avoids the lock after the first build, and the
   * second check keeps concurrent callers to one manager.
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
      // Set first so that a repeat or nested call does nothing; the cast requires this object to
      // actually be an EmployeeClockinSplanActivity.
      injected = true;
      ((EmployeeClockinSplanActivity_GeneratedInjector) generatedComponent()).injectEmployeeClockinSplanActivity((EmployeeClockinSplanActivity) UnsafeCasts.unsafeCast(this));
    }
  }
  
  public boolean injected = false;
  
  /**
   * The result of DefaultViewModelFactories.getActivityFactory, built on the superclass's factory, is what ViewModelProvider uses by
   * default.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
