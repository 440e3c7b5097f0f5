/*
 * Builds UserViewModel instances for ViewModelProvider. repository is lateinit, so it must be set
 * before create runs, or an UninitializedPropertyAccessException is thrown.
 */
package com.tortevik.module_user.vmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tortevik.module_user.vmodel.UserViewModel
import data.api.general.UserRepository

class UserModelFactory: ViewModelProvider.NewInstanceFactory() {
    lateinit var repository: UserRepository

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UserViewModel(repository) as T
    }
}
