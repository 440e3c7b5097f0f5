/*
 * Supplies TaskViewModel instances built on one repository: create ignores modelClass, always
 * builds a TaskViewModel and casts it to the requested type.
 */
package com.tortevik.wcy.employee.task.vmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tortevik.wcy.employee.task.vmodel.TaskViewModel
import repository.TaskRepository

class TaskModelFactory(private val repository: TaskRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TaskViewModel(repository) as T
    }
}
