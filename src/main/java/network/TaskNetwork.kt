package network

import app.call.ApiConfig
import app.service.TaskService
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.wcy.employee.task.data.entity.TaskCallInfo
import com.tortevik.wcy.employee.task.data.entity.TaskDetail
import com.tortevik.wcy.employee.task.data.entity.TaskFailedCall
import com.tortevik.wcy.employee.task.data.entity.TaskInfo
import com.tortevik.wcy.employee.task.data.entity.TaskNumberInfo
import com.tortevik.wcy.employee.task.data.entity.TaskUnConnectDetail
import com.tortevik.wcy.home.data.entity.Task
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 外呼任务网络层：每次调用按当前线路创建 TaskService
 */
class TaskNetwork {

    companion object {
        private val shared by lazy { TaskNetwork() }

        fun getInstance(): TaskNetwork = shared
    }

    fun getTaskList(requestBody: RequestBody): Observable<BaseResponse<Task>> = getService().getTaskList(requestBody)

    fun getTaskDetail(limit: String, page: String, taskId: String?, status: String?): Observable<BaseResponse<TaskDetail>> =
        getService().getTaskDetail(limit, page, taskId, status)

    fun getUnConnectDetail(limit: String, page: String, taskId: String?, missedStatus: String): Observable<BaseResponse<TaskUnConnectDetail>> =
        getService().getUnConnectDetail(limit, page, taskId, missedStatus)

    fun getFailedCalls(limit: String, page: String, taskId: String?): Observable<BaseResponse<TaskFailedCall>> =
        getService().getFailedCalls(limit, page, taskId)

    fun getTaskInfo(taskId: String?): Observable<BaseResponse<TaskInfo>> = getService().getTaskInfo(taskId)

    fun getCallInfo(taskId: String?): Observable<BaseResponse<TaskCallInfo>> = getService().getCallInfo(taskId)

    fun getTaskNumberInfo(id: String): Observable<BaseResponse<TaskNumberInfo>> = getService().getTaskNumberInfo(id)

    private fun getService(): TaskService = ServiceCreator().create(TaskService::class.java, ApiConfig.getCurrentBaseUrl())
}
