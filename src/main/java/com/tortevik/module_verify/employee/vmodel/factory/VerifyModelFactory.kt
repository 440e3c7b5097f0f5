/*
 * Builds a VerifyViewModel around the supplied VerifyRepository whenever a ViewModelProvider asks
 * this factory for a ViewModel.
 */
package com.tortevik.module_verify.employee.vmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tortevik.module_verify.employee.vmodel.VerifyViewModel
import app.verify.repo.VerifyRepository

class VerifyModelFactory(
    val repository: VerifyRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every requested class gets a VerifyViewModel, because modelClass is never consulted.
        return VerifyViewModel(repository) as T
    }
}
