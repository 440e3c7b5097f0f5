/*
 * Provides the Hilt base for GroupCallCallLogFragment. Injection happens in onAttach: each
 * overload first builds a ContextWrapper around the host context through FragmentComponentManager.
 * It then calls inject, which fetches the lazily created fragment component under componentLock
 * and injects this fragment once, guarded by injected. getContext and onGetLayoutInflater both
 * hand out Hilt-wrapped contexts, and the default ViewModel factory goes through Hilt's
 * DefaultViewModelFactories.
 */
package com.tortevik.wcy.employee.task.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.tortevik.module_common.base.BaseFragment;

import app.taskinfo.GroupCallCallLogFragment_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GroupCallCallLogFragment<T extends ViewBinding> extends BaseFragment<T>
    implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  public boolean injected;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock;

  public Hilt_GroupCallCallLogFragment() {
    injected = false;
    componentLock = new Object();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only before the first attach; once the wrapper exists it is returned even when
    // super.getContext() is null, such as after detach.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context wrapped for this fragment's component
    // rather than the plain host context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null)
      synchronized (componentLock) {
        if (componentManager == null)
          componentManager = createComponentManager();
      }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void initContextWrapper() {
    // Created once from the first attached context and then reused; the activity check in
    // onAttach(Activity) relies on it not being replaced.
    if (contextWrapper == null)
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((GroupCallCallLogFragment_GeneratedInjector)generatedComponent()).inject((GroupCallCallLogFragment)UnsafeCasts.<GroupCallCallLogFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before inject, so getContext already returns it if the context is read
    // during injection.
    initContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // If a wrapper from an earlier attach exists, its activity must be the one now attaching;
    // otherwise checkState throws with this message, as when a retained fragment moves to a new
    // activity.
    Preconditions.checkState((contextWrapper == null ||
        FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // androidx's onAttach(Context) calls this overload when the host has an activity, so both
    // overloads can run; the null check and the injected flag keep the second pass from repeating
    // work.
    inject();
  }
}
