/*
 * Builds ClueViewModel instances for ViewModelProvider.
 */
package com.tortevik.wcy.employee.clue.vmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.clue.repository.ClueRepository
import com.tortevik.wcy.employee.clue.vmodel.ClueViewModel

class ClueModelFactory : ViewModelProvider.NewInstanceFactory() {

    /**
     * Must be assigned before the provider first calls create; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: ClueRepository

    /**
     * Returns a ClueViewModel whatever modelClass is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ClueViewModel(repository) as T
    }
}
