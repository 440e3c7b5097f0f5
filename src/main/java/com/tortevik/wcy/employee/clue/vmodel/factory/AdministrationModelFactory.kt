/*
 * Builds AdministrationViewModel instances for ViewModelProvider from a repository given at
 * construction.
 */
package com.tortevik.wcy.employee.clue.vmodel.factory

import admin.repository.AdministrationRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel

class AdministrationModelFactory constructor(private val repository: AdministrationRepository) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass and always returns an AdministrationViewModel, so the unchecked cast
     * holds only when T is that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // T为viewModel类名 和AdministrationVm中的数据类型对应
        @Suppress("UNCHECKED_CAST")
        return AdministrationViewModel(repository) as T
    }
}
