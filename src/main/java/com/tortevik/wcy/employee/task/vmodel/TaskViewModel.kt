/*
 * Gives the UI task network calls by handing each call straight to the TaskRepository and
 * returning its Observable unchanged. No subscription, threading or caching happens here, so
 * callers pick schedulers, subscribe and dispose. Every parameter, including nullable ids and
 * paging values passed as strings, goes to the repository as it is.
 */
package com.tortevik.wcy.employee.task.vmodel

import androidx.lifecycle.ViewModel
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.task.data.entity.TaskCallInfo
import com.tortevik.wcy.employee.task.data.entity.TaskDetail
import com.tortevik.wcy.employee.task.data.entity.TaskFailedCall
import com.tortevik.wcy.employee.task.data.entity.TaskInfo
import com.tortevik.wcy.employee.task.data.entity.TaskNumberInfo
import com.tortevik.wcy.employee.task.data.entity.TaskUnConnectDetail
import com.tortevik.wcy.home.data.entity.Task
import io.reactivex.Observable
import okhttp3.RequestBody
import repository.TaskRepository

/**
 * Its only constructor takes a repository, so it must be created through a factory such as
 * TaskModelFactory rather than by no-argument creation.
 */
open class TaskViewModel(private val repository: TaskRepository) : ViewModel() {

    fun fetchFailedCalls(limit: String, page: String, groupId: String?): Observable<BaseResponse<TaskFailedCall>> {
        return repository.fetchFailedCalls(limit, page, groupId)
    }
    fun createTask(requestBody: RequestBody): Observable<BaseResponse<Task>> {
        return repository.createTask(requestBody)
    }

    fun fetchCallInfo(callId: String?): Observable<BaseResponse<TaskCallInfo>> {
        return repository.fetchCallInfo(callId)
    }

    fun fetchTaskInfo(taskId: String?): Observable<BaseResponse<TaskInfo>> {
        return repository.fetchTaskInfo(taskId)
    }

    fun fetchTaskNumberInfo(id: String): Observable<BaseResponse<TaskNumberInfo>> {
        return repository.fetchTaskNumberInfo(id)
    }
    fun fetchTaskDetail(limit: String, page: String, groupId: String?, status: String?): Observable<BaseResponse<TaskDetail>> {
        return repository.fetchTaskDetail(limit, page, groupId, status)
    }

    /**
     * missed_status cannot be null while groupId can; both are forwarded without checks.
     */
    fun fetchUnConnectDetail(
        limit: String,
        page: String,
        groupId: String?,
        missed_status: String
    ): Observable<BaseResponse<TaskUnConnectDetail>> {
        return repository.fetchUnConnectDetail(limit, page, groupId, missed_status)
    }

}
