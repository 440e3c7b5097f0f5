/*
 * Prepares CustomerFragment for injection by giving it a wrapped context and an injector from a
 * lazily created FragmentComponentManager. Either onAttach overload first makes sure the context
 * wrapper exists, then injects once. getContext and onGetLayoutInflater hand out wrapped contexts,
 * so code reaching the context sees the fragment's component. The wrapper, the manager and the
 * injected flag last for the whole fragment instance, which is why the Activity overload refuses
 * to attach the same instance to a different activity.
 */
package com.tortevik.wcy.home.ui;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import injector.CustomerFragmentInjector;

/**
 * Hilt base for CustomerFragment. It wraps the host context, injects members on attach and
 * supplies the Hilt view model factory.
 */
public abstract class Hilt_CustomerFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager
{
    /**
     * Created on first need from the context at that moment and never replaced, so it stays tied
     * to the first host.
     */
    public ContextWrapper contextWrapper;
    /**
     * This is volatile so the unlocked read in getComponentManager never sees a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards creation in getComponentManager so two threads never build two managers.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Called only from getComponentManager, once per instance; the manager is tied to this
     * fragment.
     */
    public FragmentComponentManager createComponentManager()
    {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent()
    {
        // Asking for the component builds the manager on first use.
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext()
    {
        // This returns null only before the first attach. Once the wrapper exists, it is returned
        // even after the base context is gone.
        if (super.getContext() == null && contextWrapper == null)
        {
            return null;
        } else
        {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Hilt view models resolve through this wrapper, and all others fall back to the
        // superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Runs the member injection only once per instance.
    public void injectIfNeeded()
    {
        if (!injected)
        {
            // Both onAttach overloads reach here, so the flag limits injection to one run. Because
            // the flag is set first, a failing injection is not retried.
            injected = true;
            ((CustomerFragmentInjector)generatedComponent()).injectCustomerFragment((CustomerFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        boolean flag;
        // A first attach, or a re-attach to the same activity, passes. Any other activity fails
        // the check below.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        // When the flag is false this throws an IllegalStateException with the message above,
        // which stops the attach before injection.
        Preconditions.checkState(flag, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    @CallSuper
    public void onAttach(Context context)
    {
        // This overload has no host check, so only the Activity overload catches a different
        // activity.
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle)
    {
        // Each call wraps the superclass inflater's context, so views inflated for this fragment
        // see its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    public final void ensureContextWrapper()
    {
        if (contextWrapper == null)
        {
            // super.getContext() skips the override above, which would call back into this method.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager getComponentManager()
    {
        // The unlocked check skips the lock once the manager exists. The second check inside stops
        // a thread that waited on the lock from replacing a manager another thread has just set.
        if (componentManager == null)
        {
            synchronized (componentLock)
            {
                if (componentManager == null)
                {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
