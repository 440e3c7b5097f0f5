/*
 * Hilt base for EmployeeWorkbenchFragment that wires the fragment into its dependency graph. On
 * attach, it wraps the host context in a component-aware ContextWrapper and then injects once
 * through WorkbenchFragmentInjector. getContext and the layout inflater both hand out that
 * wrapper, and the ViewModel factory is routed through Hilt's fragment factory. The component
 * manager is created lazily under a lock and shared by every generatedComponent call.
 */
package com.tortevik.wcy.employee.main.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import com.tortevik.module_common.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import fragmentinjection.WorkbenchFragmentInjector;

public abstract class Hilt_EmployeeWorkbenchFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {
   public ContextWrapper componentContext;
   /**
    * volatile so the unlocked first check in componentManager sees a fully built instance
    * published by another thread.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Lets inject run its body once even though both onAttach overloads call it.
    */
   public boolean injected = false;

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Returns null only before any attach; once a wrapper exists, it is returned even when the
      // fragment has no host context.
      if (super.getContext() == null && this.componentContext == null) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      // Wraps the inflater's context too, so views inflated for this fragment can reach the same
      // component.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
   }

   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         // Double-checked creation: the lock is taken only while the manager is still null, and
         // the second check stops two threads from each creating one.
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         // Built once from the first context seen; later attaches keep this wrapper.
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      }

   }

   public void inject() {
      if (!this.injected) {
         // The flag is set before injecting, so a re-entrant call during injection does not inject
         // twice.
         this.injected = true;
         ((WorkbenchFragmentInjector)this.generatedComponent()).injectFragment((EmployeeWorkbenchFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   @CallSuper
   @MainThread
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper context = this.componentContext;
      boolean sameActivity;
      // A non-null wrapper whose activity differs from the new one means the fragment outlived its
      // first activity, and checkState then throws with the message below.
      if (context != null && FragmentComponentManager.findActivity(context) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }
}
