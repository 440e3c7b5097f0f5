/*
 * Builds EmployeeMainViewModel around the given repository; create ignores modelClass and casts
 * that view model to whatever T is asked for, so this factory serves only requests for
 * EmployeeMainViewModel.
 */
package com.tortevik.wcy.employee.main.data.vmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tortevik.wcy.employee.main.data.vmodel.EmployeeMainViewModel
import mainrepository.EmployeeMainRepository

class EmployeeMainModelFactory(val repository: EmployeeMainRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = EmployeeMainViewModel(repository)
        return viewModel as T
    }
}
