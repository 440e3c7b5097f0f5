/*
 * Supplies the ViewModel provider with a CompanySeaViewModel built on the given CompanyApi,
 * whatever model class is requested.
 */
package com.tortevik.wcy.employee.company.vmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tortevik.wcy.employee.company.vmodel.CompanySeaViewModel
import company.CompanyApi

class CompanySeaFactory(val repository: CompanyApi) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CompanySeaViewModel(repository) as T
    }
}
