/*
 * Retrofit interface that posts to business/ and crm/ paths. Calls that list, create or edit send
 * a RequestBody built by the caller, while lookups and deletions by id send the single form field
 * id. Each call returns an Observable of BaseResponse that makes the request when it is
 * subscribed.
 */
package app.service

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.company.data.entity.BillBean
import com.tortevik.wcy.employee.company.data.entity.BillInfo
import com.tortevik.wcy.employee.company.data.entity.BillStatisticsBean
import com.tortevik.wcy.employee.company.data.entity.CompanySeaBean
import com.tortevik.wcy.employee.company.data.entity.FollowRecordBean
import com.tortevik.wcy.employee.company.data.entity.OpportunityBean
import com.tortevik.wcy.employee.company.data.entity.OpportunityInfo
import com.tortevik.wcy.employee.company.data.entity.OpportunityStatisticsBean
import com.tortevik.wcy.employee.company.data.entity.ProductList
import com.tortevik.wcy.employee.company.data.entity.SaleData
import com.tortevik.wcy.employee.company.data.entity.SaleTargeBean
import com.tortevik.wcy.employee.customer.data.entity.ComSeaBean
import com.tortevik.wcy.employee.customer.data.entity.CustomData
import com.tortevik.wcy.employee.customer.data.entity.Customer
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 商机、签单、产品、销售目标与客户公海接口（CompanyRepository 调用）
 */
interface CompanyService {
    @POST("business/saleData")
    fun getSaleData(): Observable<BaseResponse<SaleData>>

    /**
     * getCompanySea and getCompanySeaPage send the same kind of body to two paths, aloneSeaList
     * and companySeaList, and parse both replies into CompanySeaBean.
     */
    @POST("crm/aloneSeaList")
    fun getCompanySea(@Body body: RequestBody): Observable<BaseResponse<CompanySeaBean>>

    @POST("crm/companySeaList")
    fun getCompanySeaPage(@Body body: RequestBody): Observable<BaseResponse<CompanySeaBean>>

    /**
     * It takes no parameters, so Retrofit sends an empty POST body.
     */
    @POST("crm/getInputSeaInfo")
    fun getComSea(): Observable<BaseResponse<ComSeaBean>>

    @POST("business/saleTarget")
    fun getSaleTarget(@Body body: RequestBody): Observable<BaseResponse<SaleTargeBean>>

    @POST("business/opportunityStatistics")
    fun getOpportunityStatistics(): Observable<BaseResponse<OpportunityStatisticsBean>>

    @POST("business/opportunityList")
    fun getOpportunityList(@Body body: RequestBody): Observable<BaseResponse<OpportunityBean>>

    /**
     * Looks up by id under crm/, unlike the business/ lookups that follow.
     */
    @FormUrlEncoded
    @POST("crm/getCustomerInfo")
    fun getCustomData(@Field("id") id: String): Observable<BaseResponse<CustomData>>

    @FormUrlEncoded
    @POST("business/billInfo")
    fun getBillInfo(@Field("id") id: String): Observable<BaseResponse<BillInfo>>

    @FormUrlEncoded
    @POST("business/opportunityInfo")
    fun getOpportunityInfo(@Field("id") id: String): Observable<BaseResponse<OpportunityInfo>>

    @POST("crm/customerAll")
    fun getCustomerList(@Body body: RequestBody): Observable<BaseResponse<Customer.CustomerList>>

    // 签单收款（id、collection_time）
    @FormUrlEncoded
    @POST("business/editBill")
    fun postFormParams(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("business/productList")
    fun getProductList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<ProductList>>

    /**
     * Adds a follow record through the path business/addFollowRecord.
     */
    @POST("business/addFollowRecord")
    fun postOpportunity(@Body body: RequestBody): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("business/delOpportunity")
    fun deleteOpportunity(@Field("id") id: String): Observable<BaseResponse<Any>>

    /**
     * Adds an opportunity at business/addOpportunity.
     */
    @POST("business/addOpportunity")
    fun postCustomer(@Body body: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Deletes a follow record by id at business/delFollowRecord.
     */
    @FormUrlEncoded
    @POST("business/delFollowRecord")
    fun deleteCustomer(@Field("id") id: String): Observable<BaseResponse<Any>>

    @POST("business/addBill")
    fun postBill(@Body body: RequestBody): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("business/delBill")
    fun deleteBill(@Field("id") id: String): Observable<BaseResponse<Any>>

    @POST("business/billList")
    fun getBillList(@Body body: RequestBody): Observable<BaseResponse<BillBean>>

    /**
     * type is sent as the single form field type.
     */
    @FormUrlEncoded
    @POST("business/billStatistics")
    fun getBillStatistics(@Field("type") type: String): Observable<BaseResponse<BillStatisticsBean>>

    /**
     * Edits an opportunity at business/editOpportunity.
     */
    @POST("business/editOpportunity")
    fun updateCustomer(@Body body: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Edits a bill with a full body, while postFormParams above reaches the same business/editBill
     * path with form fields instead.
     */
    @POST("business/editBill")
    fun updateOpportunity(@Body body: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Deletes a customer by id at crm/delCustomer.
     */
    @FormUrlEncoded
    @POST("crm/delCustomer")
    fun updateStatus(@Field("id") id: String): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("business/followRecordList")
    fun getFollowRecords(@Field("id") id: String): Observable<BaseResponse<FollowRecordBean>>

    /**
     * Posts a body built by the caller to crm/receiveSea.
     */
    @POST("crm/receiveSea")
    fun submitParams(@Body body: RequestBody): Observable<BaseResponse<Any>>
}
