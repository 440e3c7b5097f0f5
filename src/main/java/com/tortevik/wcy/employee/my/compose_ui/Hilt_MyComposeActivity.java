/*
 * Hilt base for MyComposeActivity that injects the activity once its context becomes available.
 * The constructor registers a context-available listener that calls inject. inject asks the lazily
 * created ActivityComponentManager for its component and injects through ActivityInjector. The
 * ViewModel factory is routed through Hilt's activity factory.
 */
package com.tortevik.wcy.employee.my.compose_ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import com.tortevik.module_common.base.BaseComposeActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import activityinjection.ActivityInjector;

public abstract class Hilt_MyComposeActivity extends BaseComposeActivity implements GeneratedComponentManager {
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public Hilt_MyComposeActivity() {
      // Registered in the constructor so the listener is already in place when the activity's
      // context becomes available.
      this.registerContextListener();
   }

   public void inject() {
      // The flag makes repeated context-available callbacks inject only once.
      if (!this.injected) {
         this.injected = true;
         ((ActivityInjector)this.generatedComponent()).injectActivity((MyComposeActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_MyComposeActivity.this.inject();
         }
      });
   }

   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         // Double-checked creation as in a lazy singleton; componentManager is volatile, so the
         // unlocked read sees a complete object and only one manager is made per activity.
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }
}
