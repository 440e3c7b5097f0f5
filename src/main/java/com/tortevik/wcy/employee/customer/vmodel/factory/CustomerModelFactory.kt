/*
 * Supplies ViewModelProvider with CustomerViewModel instances, each built around the repository
 * passed to this factory.
 */
package com.tortevik.wcy.employee.customer.vmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import data.api.customer.CustomerRepository

class CustomerModelFactory(
    val repository: CustomerRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never read, so the cast is only valid when T is CustomerViewModel.
        @Suppress("UNCHECKED_CAST")
        return CustomerViewModel(repository) as T
    }
}
