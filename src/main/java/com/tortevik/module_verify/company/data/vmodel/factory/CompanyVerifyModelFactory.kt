/*
 * Supplies CompanyVerifyViewModel instances that all share the one repository given to this
 * factory.
 */
package com.tortevik.module_verify.company.data.vmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.tortevik.module_verify.company.data.vmodel.CompanyVerifyViewModel

import company.auth.AuthDataRepository

class CompanyVerifyModelFactory(private val repository: AuthDataRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always builds CompanyVerifyViewModel, so the cast holds only when
        // that class or a supertype is requested.
        return CompanyVerifyViewModel(repository) as T
    }

}
