package api

import com.tortevik.module_common.business.data.entity.AppUpdateData
import com.tortevik.module_common.business.data.entity.CallRebootList
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.entity.AreaData
import com.tortevik.module_data.main.CommunicationBean
import com.tortevik.module_data.main.FollowBean
import com.tortevik.module_data.main.LabelBean
import com.tortevik.module_data.main.ResourceTypeBean
import com.tortevik.module_data.main.UserAuthBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 公共接口：标签数据、复机状态、版本更新
 */
interface ApiService {
    //联系方式字段
    @POST("Public/getCommunicationData")
    fun getCommunicationData(): Observable<BaseResponse<CommunicationBean>>

    //跟进方式
    @POST("Public/getFollowData")
    fun getFollowData(): Observable<BaseResponse<FollowBean>>

    //客户标签
    @POST("Public/getLabelData")
    fun getLabelData(): Observable<BaseResponse<LabelBean>>

    //资源类型
    @POST("Public/getResourceTypeData")
    fun getResourceTypeData(): Observable<BaseResponse<ResourceTypeBean>>

    //员工权限
    @POST("Public/getUserAuthData")
    fun getUserAuthData(): Observable<BaseResponse<UserAuthBean>>

    //复机接通状态列表
    @POST("Public/listenList")
    fun listenList(): Observable<BaseResponse<CallRebootList>>

    //提交复机结果
    @POST("Public/addRecoveryCode")
    fun addRecoveryCode(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    //省市区
    @POST("Public/getAreaList")
    fun getAreaData(): Observable<AreaData>

    //版本更新
    @FormUrlEncoded
    @POST("Public/getAppVersion")
    fun getAppVersionUpdate(@Field("type") type: String): Observable<BaseResponse<AppUpdateData>>
}
