/*
 * Lets ViewModelProvider build a CallViewModel that needs a CallRepository, which the default
 * no-argument factory cannot supply.
 */
package com.tortevik.module_call.vmodel.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tortevik.module_call.vmodel.CallViewModel;

import repository.CallRepository;

public class CallModelFactory extends ViewModelProvider.NewInstanceFactory{

    public CallModelFactory(CallRepository callRepository){
        this.repository = callRepository;
    }

    public final CallRepository repository;

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is never inspected, so every request gets a new CallViewModel wrapping this
        // factory's single repository.
        return (T) new CallViewModel(repository);

    }


}
