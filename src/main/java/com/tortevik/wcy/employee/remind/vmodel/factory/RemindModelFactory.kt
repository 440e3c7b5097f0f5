/*
 * Lets ViewModelProvider create RemindViewModel with a repository argument, which the default
 * factory cannot do.
 */
package com.tortevik.wcy.employee.remind.vmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.tortevik.wcy.employee.remind.vmodel.RemindViewModel

import app.remind.repository.RemindRepository

class RemindModelFactory(private val repository: RemindRepository) : ViewModelProvider.NewInstanceFactory(){
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every requested class gets a RemindViewModel on the shared repository, cast to T.
        return RemindViewModel(repository) as T
    }
}
