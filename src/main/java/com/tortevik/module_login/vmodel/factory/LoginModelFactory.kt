/*
 * Supplies the ViewModel framework with a LoginViewModel built around one LoginRepository.
 */
package com.tortevik.module_login.vmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.login.repo.LoginRepository
import com.tortevik.module_login.vmodel.LoginViewModel

class LoginModelFactory(private val repository: LoginRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // The requested class is not inspected, so every call returns a new LoginViewModel cast to
        // T.
        return LoginViewModel(repository) as T
    }
}
