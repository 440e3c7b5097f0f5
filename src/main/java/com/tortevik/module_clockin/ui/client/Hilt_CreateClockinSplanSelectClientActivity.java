package com.tortevik.module_clockin.ui.client;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.tortevik.module_common.base.BaseActivity;

import activityinjectors.CreateClockinSplanSelectClientActivity_GeneratedInjector;

import zc.b_2;
import zc.d;

public abstract class Hilt_CreateClockinSplanSelectClientActivity<T extends ViewBinding> extends BaseActivity<T> implements b_2 {
  
  public volatile xc.a_2 componentManager;
  
  public final Object componentManagerLock = new Object();
  
  /**
   * The listener fires once a context is attached, because no context exists during construction.
   */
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
  public final Object c() {
    return componentManager().c();
  }
  
  /**
   * Not final, so a subclass may supply its own manager. componentManager() calls this only once.
   */
  public xc.a_2 createComponentManager() {
    return new xc.a_2(this);
  }
  
  /**
   * Double-checked locking on the volatile field means only the first caller creates the manager.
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
   * The flag makes this run once. Because it is set before the call, a failed injection is never
   * retried.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((CreateClockinSplanSelectClientActivity_GeneratedInjector) c()).injectCreateClockinSplanSelectClientActivity((CreateClockinSplanSelectClientActivity) d.a(this));
    }
  }
  
  public boolean injected = false;
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return wc.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
