/*
 * Lets ViewModelProvider build CompanyViewModel with a CompanyVoiceRepository.
 */
package com.tortevik.wcy.company.vmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tortevik.wcy.company.vmodel.CompanyViewModel
import data.api.company.CompanyVoiceRepository

class CompanyModelFactory(private val repository: CompanyVoiceRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked; the unchecked cast means only CompanyViewModel should be
        // requested.
        return CompanyViewModel(repository) as T
    }
}
