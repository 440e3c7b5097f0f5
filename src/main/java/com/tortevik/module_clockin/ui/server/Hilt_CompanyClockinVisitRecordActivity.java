package com.tortevik.module_clockin.ui.server;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.tortevik.module_common.base.BaseActivity;

import injection.CompanyClockinVisitRecordActivity_GeneratedInjector;

import zc.b_2;
import zc.d;

/**
 * Injects fields once, when the context first becomes available.
 */
public abstract class Hilt_CompanyClockinVisitRecordActivity<T extends ViewBinding> extends BaseActivity<T> implements b_2 {
    public volatile xc.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public Hilt_CompanyClockinVisitRecordActivity() {
        // Registered in the constructor so injection precedes code that runs once the context
        // exists.
        registerContextListener();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final xc.a_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock so two threads never create separate managers; volatile
                // publishes the result.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public xc.a_2 createComponentManager() {
        return new xc.a_2(this);
    }    
  

  @Override
  public final Object c() {
 return componentManager().c();
}
    public void inject() {
        if (!injected) {
            // Set before injecting, so neither a repeat callback nor a failed injection runs it
            // again.
            injected = true;
            ((CompanyClockinVisitRecordActivity_GeneratedInjector) c()).injectActivity((CompanyClockinVisitRecordActivity) d.a(this));
        }
    }

    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return wc.a_2.a(
            this, super.getDefaultViewModelProviderFactory());
    }
}
