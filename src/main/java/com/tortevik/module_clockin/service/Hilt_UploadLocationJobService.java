/*
 * Base class for a JobIntentService that injects its own Hilt dependencies when the service is
 * created. onCreate calls inject before super.onCreate, so injected members are in place before
 * the parent's setup runs. inject lazily obtains the service component through componentManager,
 * casts it to the generated injector and passes this instance to it, while the injected flag keeps
 * the injection to one run.
 */
package com.tortevik.module_clockin.service;

import androidx.annotation.CallSuper;
import androidx.core.app.JobIntentService;

import serviceinjectors.UploadLocationJobService_GeneratedInjector;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UploadLocationJobService extends JobIntentService implements
    GeneratedComponentManager {
  
  public volatile ServiceComponentManager componentManager;
  
  public final Object componentManagerLock = new Object();
  
  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  
  /**
   * Double-checked locking: the volatile read skips the lock once the manager exists, and the
   * second check inside the lock stops two racing threads from each building one.
   */
  public final ServiceComponentManager componentManager() {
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
      ((UploadLocationJobService_GeneratedInjector) generatedComponent()).injectUploadLocationJobService((UploadLocationJobService) UnsafeCasts.unsafeCast(this));
    }
  }
  
  public boolean injected = false;
  
  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
