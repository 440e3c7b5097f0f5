package com.tortevik.wcy.employee.task.vmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tortevik.wcy.employee.task.vmodel.TaskViewModel
import repository.Injection

class TaskModelFactory(private val repository: Injection) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored and a TaskViewModel is always returned. Asking this factory for any
     * other ViewModel type fails at the caller's cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TaskViewModel(repository) as T
    }
}
