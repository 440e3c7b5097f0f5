package app.service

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
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 外呼任务接口（TaskNetwork 调用）
 */
interface TaskService {
    //任务列表
    @POST("task/taskList")
    fun getTaskList(@Body body: RequestBody): Observable<BaseResponse<Task>>

    //未拨打号码
    @FormUrlEncoded
    @POST("task/taskDetail")
    fun getTaskDetail(
        @Field("limit") limit: String, @Field("page") page: String,
        @Field("task_id") taskId: String?, @Field("status") status: String?
    ): Observable<BaseResponse<TaskDetail>>

    //未接通号码
    @FormUrlEncoded
    @POST("task/unConnectDetail")
    fun getUnConnectDetail(
        @Field("limit") limit: String, @Field("page") page: String,
        @Field("task_id") taskId: String?, @Field("missed_status") missedStatus: String
    ): Observable<BaseResponse<TaskUnConnectDetail>>

    //未接通类型
    @FormUrlEncoded
    @POST("task/failedCall")
    fun getFailedCalls(
        @Field("limit") limit: String, @Field("page") page: String, @Field("task_id") taskId: String?
    ): Observable<BaseResponse<TaskFailedCall>>

    //任务完成情况
    @FormUrlEncoded
    @POST("task/taskInfo")
    fun getTaskInfo(@Field("task_id") taskId: String?): Observable<BaseResponse<TaskInfo>>

    //任务通话统计
    @FormUrlEncoded
    @POST("task/callInfo")
    fun getCallInfo(@Field("task_id") taskId: String?): Observable<BaseResponse<TaskCallInfo>>

    //号码详情
    @FormUrlEncoded
    @POST("task/numberInfo")
    fun getTaskNumberInfo(@Field("id") id: String): Observable<BaseResponse<TaskNumberInfo>>
}
