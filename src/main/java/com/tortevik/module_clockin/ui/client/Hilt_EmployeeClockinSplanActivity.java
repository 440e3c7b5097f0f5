package com.tortevik.module_clockin.ui.client;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.tortevik.module_common.base.BaseActivity;

import activityinjectors.EmployeeClockinSplanActivity_GeneratedInjector;

import zc.b_2;
import zc.d;

public abstract class Hilt_EmployeeClockinSplanActivity<T extends ViewBinding> extends BaseActivity<T> implements b_2 {
  
  public volatile xc.a_2 componentManager;
  
  public final Object componentManagerLock = new Object();
  
  /**
   * No context exists yet at construction, so injection waits for the context-available callback.
   */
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
  public final Object c() {
    return componentManager().c();
  }
  
  public xc.a_2 createComponentManager() {
    return new xc.a_2(this);
  }
  
  /**
   * Only one manager is created, even under concurrent calls. After that, the volatile read skips
   * the lock.
   */
  public final xc.a_2 componentManager() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  
  /**
   * The flag is set before the injector runs, so repeated or failed calls never inject twice.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((EmployeeClockinSplanActivity_GeneratedInjector) c()).injectEmployeeClockinSplanActivity((EmployeeClockinSplanActivity) d.a(this));
    }
  }
  
  public boolean injected = false;
  
  /**
   * The result of wc.a_2.a, built on the superclass's factory, is what ViewModelProvider uses by
   * default.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return wc.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
