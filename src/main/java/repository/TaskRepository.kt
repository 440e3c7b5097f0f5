/*
 * A thin pass-through over one TaskNetwork. Each method calls a single network method and returns
 * its Observable untouched, with no caching or mapping. The shared instance comes from
 * getInstance, but the constructor is public, so a directly built repository is separate from it.
 */
package repository

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.task.data.entity.TaskCallInfo
import com.tortevik.wcy.employee.task.data.entity.TaskDetail
import com.tortevik.wcy.employee.task.data.entity.TaskFailedCall
import com.tortevik.wcy.employee.task.data.entity.TaskInfo
import com.tortevik.wcy.employee.task.data.entity.TaskNumberInfo
import com.tortevik.wcy.employee.task.data.entity.TaskUnConnectDetail
import com.tortevik.wcy.home.data.entity.Task
import io.reactivex.Observable
import network.TaskNetwork
import okhttp3.RequestBody

/**
 * 外呼任务仓库：原样转发 TaskNetwork 的请求
 */
class TaskRepository(private val network: TaskNetwork) {

    companion object {
        @Volatile
        private var instance: TaskRepository? = null

        fun getInstance(network: TaskNetwork): TaskRepository =
            instance ?: synchronized(this) { instance ?: TaskRepository(network).also { instance = it } }
    }

    /**
     * Posts the body through network.getTaskList and yields a Task response.
     */
    fun createTask(requestBody: RequestBody): Observable<BaseResponse<Task>> = network.getTaskList(requestBody)

    /**
     * limit and page are strings passed exactly as given; groupId and status may be null and are
     * forwarded as null.
     */
    fun fetchTaskDetail(limit: String, page: String, groupId: String?, status: String?): Observable<BaseResponse<TaskDetail>> =
        network.getTaskDetail(limit, page, groupId, status)

    /**
     * Unlike status above, missedStatus is non-null and must always be supplied.
     */
    fun fetchUnConnectDetail(limit: String, page: String, groupId: String?, missedStatus: String): Observable<BaseResponse<TaskUnConnectDetail>> =
        network.getUnConnectDetail(limit, page, groupId, missedStatus)

    fun fetchFailedCalls(limit: String, page: String, groupId: String?): Observable<BaseResponse<TaskFailedCall>> =
        network.getFailedCalls(limit, page, groupId)

    fun fetchTaskInfo(taskId: String?): Observable<BaseResponse<TaskInfo>> = network.getTaskInfo(taskId)

    fun fetchCallInfo(callId: String?): Observable<BaseResponse<TaskCallInfo>> = network.getCallInfo(callId)

    fun fetchTaskNumberInfo(id: String): Observable<BaseResponse<TaskNumberInfo>> = network.getTaskNumberInfo(id)
}
