package com.tortevik.module_clockin.service;

import androidx.annotation.CallSuper;
import androidx.core.app.JobIntentService;

import serviceinjectors.UploadLocationJobService_GeneratedInjector;

import xc.g;

import zc.b_2;
import zc.d;

public abstract class Hilt_UploadLocationJobService extends JobIntentService implements
    b_2 {
  
  /**
   * Volatile, so a thread that sees a non-null value also sees a fully built manager.
   */
  public volatile g componentManager;
  
  public final Object componentManagerLock = new Object();
  
  public g createComponentManager() {
    return new g(this);
  }

  
  @Override
  public final Object c() {
    return componentManager().c();
  }
  
  /**
   * Double-checked locking means at most one manager is created, even if several threads call this
   * at once.
   */
  public final g componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  
  public void inject() {
    if (!injected) {
      injected = true;
      ((UploadLocationJobService_GeneratedInjector) c()).injectUploadLocationJobService((UploadLocationJobService) d.a(this));
    }
  }
  
  public boolean injected = false;
  
  /**
   * Injection runs before super.onCreate(), so fields are set for anything that call triggers.
   */
  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
