/*
 * Base class for an activity with a generic ViewBinding type that adds Hilt member injection and
 * Hilt's ViewModel factory to BaseActivity. The constructor registers a context-available
 * listener, so inject waits until the activity has its context. inject fetches the activity
 * component lazily through componentManager, casts it to the generated injector and passes this
 * instance to it, with the injected flag keeping it to one run.
 */
package com.tortevik.module_clockin.ui.client;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.tortevik.module_common.base.BaseActivity;

import activityinjectors.CreateClockinSplanSelectClientActivity_GeneratedInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreateClockinSplanSelectClientActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManager {
  
  public volatile ActivityComponentManager componentManager;
  
  public final Object componentManagerLock = new Object();
  
  public Hilt_CreateClockinSplanSelectClientActivity() {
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
  
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
  
  /**
   * Double-checked locking: once the volatile field is set no lock is taken, and the inner check
   * keeps racing threads to one manager.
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
      // Set before injecting so repeat calls do nothing; the cast needs this object to be a
      // CreateClockinSplanSelectClientActivity.
      injected = true;
      ((CreateClockinSplanSelectClientActivity_GeneratedInjector) generatedComponent()).injectCreateClockinSplanSelectClientActivity((CreateClockinSplanSelectClientActivity) UnsafeCasts.unsafeCast(this));
    }
  }
  
  public boolean injected = false;
  
  /**
   * Wraps the inherited default factory with Hilt's activity factory, which ViewModelProvider then
   * uses whenever no factory is passed in.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
