/*
 * Declares the customer-management HTTP calls as a Retrofit interface. Each call is a POST whose
 * path is relative to the base URL of the Retrofit instance that builds it, and each returns an
 * RxJava Observable of BaseResponse wrapping the parsed entity. Calls take either a caller-built
 * RequestBody, whose content type the caller sets, or form-encoded fields. The two getConnectLog
 * methods post the same path with the same fields and differ only in the entity Gson parses into.
 * The caller picks the method whose type matches what the server returns for the type value
 * passed.
 */
package app.api.crm

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.customer.data.entity.AddSeaNumber
import com.tortevik.wcy.employee.customer.data.entity.ComSeaBean
import com.tortevik.wcy.employee.customer.data.entity.CustomCall
import com.tortevik.wcy.employee.customer.data.entity.CustomData
import com.tortevik.wcy.employee.customer.data.entity.CustomLog
import com.tortevik.wcy.employee.customer.data.entity.Customer
import com.tortevik.wcy.employee.customer.data.entity.DealChance
import com.tortevik.wcy.employee.customer.data.entity.OrderColsing
import com.tortevik.wcy.employee.customer.data.entity.StaffData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * desc : 客户相关
 */
interface CrmApi {
    /**
     * 获取客户列表
     */
    @POST("crm/customerAll")
    fun getCustomerList(@Body requestBody: RequestBody) : Observable<BaseResponse<Customer.CustomerList>>

    //获取客户详情
    @FormUrlEncoded
    @POST("crm/getCustomerInfo")
    fun getCustomerInfo(@Field("id") id: String) :  Observable<BaseResponse<CustomData>>

    @POST("Role/companyPersonnelIndex")
    fun getCompanyPersonnel(@Body requestBody: RequestBody) :  Observable<BaseResponse<StaffData>>

    //获取日志 通话记录
    @FormUrlEncoded
    @POST("crm/getConnectLog")
    fun getConnectLogCalls(
        @Field("limit") limit: String,
        @Field("page") page: String,
        @Field("type") type: String,
        @Field("customer_id") id: String) :  Observable<BaseResponse<CustomCall>>

    //获取日志 跟进记录
    @FormUrlEncoded
    @POST("crm/getConnectLog")
    fun getConnectLogRecords(
        @Field("limit") limit: String,
        @Field("page") page: String,
        @Field("type") type: String,
        @Field("customer_id") id: String) :  Observable<BaseResponse<CustomLog>>

    //添加联系人
    @POST("crm/addCustomerContacts")
    fun addCustomerContacts(@Body requestBody: RequestBody) : Observable<BaseResponse<Any>>

    //删除联系人
    @FormUrlEncoded
    @POST("crm/delCustomerContacts")
    fun deleteCustomerContacts(@Field("id") id: String) : Observable<BaseResponse<Any>>

    //添加客户至公海
    @POST("crm/addComSea")
    fun addComSea(@Body requestBody: RequestBody) : Observable<BaseResponse<Any>>

    //编辑客户信息
    @POST("crm/editCustomInfo")
    fun editCustomInfo(@Body requestBody: RequestBody) : Observable<BaseResponse<Any>>

    //添加客户到公海
    @POST("crm/addSeaNumber")
    fun addSeaNumber(@Body requestBody: RequestBody) : Observable<BaseResponse<AddSeaNumber>>

    //删除客户
    @FormUrlEncoded
    @POST("crm/delCustomer")
    fun deleteCustomer(@Field("id") id: String) : Observable<BaseResponse<Any>>

    //获取导入的公海客户
    @POST("crm/getInputSeaInfo")
    fun getInputSeaInfo() : Observable<BaseResponse<ComSeaBean>>

    //添加跟进记录
    @FormUrlEncoded
    @POST("crm/addGjLog")
    fun addFollowUpLog(
        @Field("custom_status") customStatus: String?,
        @Field("custom_grade") customGrade: String?,
        @Field("remarks") remarks: String?,
        @Field("customer_id") id: String,
        @Field("connect_way") connectWay: String?,
        @Field("parent_id") parentId: String?) :  Observable<BaseResponse<Any>>

    //删除跟进记录
    @FormUrlEncoded
    @POST("crm/delGjLog")
    fun deleteFollowUpLog(@Field("id") id: String) : Observable<BaseResponse<Any>>

    //分配客户
    @POST("crm/distributionCustomer")
    fun distributeCustomer(@Body requestBody: RequestBody) : Observable<BaseResponse<Any>>

    //订单成交
    @FormUrlEncoded
    @POST("crm/customerOrderColsingList")
    fun getCustomerOrderClosingList(
        @Field("limit") limit: String,
        @Field("page") page: String,
        @Field("id") id: String) :  Observable<BaseResponse<OrderColsing>>

    //编辑联系人
    @POST("crm/editCustomerContacts")
    fun editCustomerContacts(@Body requestBody: RequestBody) : Observable<BaseResponse<Any>>

    //商机列表
    @FormUrlEncoded
    @POST("crm/customerDealChanceList")
    fun getCustomerDealChanceList(
        @Field("limit") limit: String,
        @Field("page") page: String,
        @Field("id") id: String) :  Observable<BaseResponse<DealChance>>

    /**
     * Posts the same path and field as UserApi.setDefaultCustomType, so a change to that server
     * contract has to be mirrored in both interfaces. The value is non-null, so the field is
     * always sent.
     */
    @FormUrlEncoded
    @POST("user/setUserDefaultCustomType")
    fun setUserDefaultCustomType(@Field("default_custom_type") default_custom_type: String): Observable<BaseResponse<Any>>
}
