/*
 * Builds QuickCallViewModel with the repository it holds; create ignores modelClass and casts, so
 * it may only be asked for QuickCallViewModel.
 */
package com.tortevik.wcy.employee.quickcall.vmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tortevik.wcy.employee.quickcall.vmodel.QuickCallViewModel
import quickcall.repository.CallRepository

@Suppress("UNCHECKED_CAST")
class QuickCallFactory(
    private val repository: CallRepository
): ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return QuickCallViewModel(repository) as T
    }

}
