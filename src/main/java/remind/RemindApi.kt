package remind

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.remind.data.entity.RemindBean
import com.tortevik.wcy.employee.remind.data.entity.RemindColorBean
import com.tortevik.wcy.employee.remind.data.entity.RemindInfoBean
import com.tortevik.wcy.employee.remind.data.entity.RemindTimeBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 提醒模块接口
 * **/
interface RemindApi {
    //获取提醒时间
    @POST("Remind/remindListTime")
    fun getRemindTimeList(): Observable<BaseResponse<RemindTimeBean>>

    //获取提醒列表
    @FormUrlEncoded
    @POST("Remind/remindList")
    fun getRemindList(
        @Field("time") time: String
    ): Observable<BaseResponse<RemindBean>>

    //添加提醒
    @POST("Remind/addRemind")
    fun addRemind(@Body body: RequestBody): Observable<BaseResponse<Any>>

    //删除提醒
    @FormUrlEncoded
    @POST("Remind/delRemind")
    fun deleteRemind(@Field("id") id: String): Observable<BaseResponse<Any>>

    //编辑提醒获取详情
    @FormUrlEncoded
    @POST("Remind/getRemindInfo")
    fun getRemindInfo(@Field("id") id: String): Observable<BaseResponse<RemindInfoBean>>

    //获取提醒颜色
    @POST("Public/getRemindColor")
    fun getRemindColor(): Observable<BaseResponse<RemindColorBean>>
}
