/*
 * Builds MyViewModel instances for ViewModelProvider, giving each one the repository that was
 * passed to this factory's constructor.
 */
package com.tortevik.module_user.vmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tortevik.module_user.vmodel.MyViewModel
import userrepository.MyRepository

class MyModelFactory(private val repository: MyRepository):ViewModelProvider.NewInstanceFactory(){
    override fun <T:ViewModel>create(modelClass:Class<T>):T{
        return MyViewModel(repository) as T
    }
}
