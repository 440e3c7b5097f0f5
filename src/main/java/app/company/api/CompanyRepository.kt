/*
 * A thin repository that forwards each company, customer, opportunity, bill and follow-record
 * request to CompanyService and returns the resulting RxJava Observable unchanged. Nothing is
 * subscribed here, so callers choose the threading and the error handling. Every public call goes
 * through getService(), which asks a new ServiceCreator for a service built with the base URL
 * ApiConfig reports at that moment. A change of base URL therefore applies to the next request
 * without replacing the repository. The repository itself is reached through a lazily created
 * instance in the companion object.
 */
package app.company.api

import app.call.ApiConfig
import app.service.CompanyService
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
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

class CompanyRepository {

    companion object {
        /**
         * Null until the first getInstance call, which creates the repository and stores it here.
         */
        private var instance: CompanyRepository? = null
        /**
         * Monitor that getInstance holds while it creates the repository.
         */
        val lock = Any()

        /**
         * The first read skips locking once an instance exists. The second check inside
         * synchronized stops a thread that waited on the lock from building another repository
         * after an earlier thread has already set one.
         */
        fun getInstance(): CompanyRepository {

            return instance ?: synchronized(lock) {
                instance ?: CompanyRepository().also {
                    instance = it
                }
            }
        }
    }

    /**
     * Takes no arguments, so the service call decides what sales data is returned.
     */
    fun getSaleData(): Observable<BaseResponse<SaleData>> {
        return getService().getSaleData()
    }

    fun getCompanySea(requestBody: RequestBody): Observable<BaseResponse<CompanySeaBean>> {
        return getService().getCompanySea(requestBody)
    }

    /**
     * Returns the same CompanySeaBean type as getCompanySea but through a separate service method.
     * The caller picks the endpoint by picking the method, and the request body is passed along
     * untouched.
     */
    fun getCompanySeaPage(requestBody: RequestBody): Observable<BaseResponse<CompanySeaBean>> {
        return getService().getCompanySeaPage(requestBody)
    }

    fun getComSea(): Observable<BaseResponse<ComSeaBean>> {
        return getService().getComSea()
    }

    fun getSaleTarget(requestBody: RequestBody): Observable<BaseResponse<SaleTargeBean>> {
        return getService().getSaleTarget(requestBody)
    }

    fun getOpportunityStatistics(): Observable<BaseResponse<OpportunityStatisticsBean>> {
        return getService().getOpportunityStatistics()
    }

    fun getOpportunityList(requestBody: RequestBody): Observable<BaseResponse<OpportunityBean>> {
        return getService().getOpportunityList(requestBody)
    }

    fun getCustomData(id: String): Observable<BaseResponse<CustomData>> {
        return getService().getCustomData(id)
    }

    fun getBillInfo(id: String): Observable<BaseResponse<BillInfo>> {
        return getService().getBillInfo(id)
    }

    fun getOpportunityInfo(id: String): Observable<BaseResponse<OpportunityInfo>> {
        return getService().getOpportunityInfo(id)
    }

    fun getCustomerList(requestBody: RequestBody): Observable<BaseResponse<Customer.CustomerList>> {
        return getService().getCustomerList(requestBody)
    }

    fun postFormParams(params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>> {
        return getService().postFormParams(params)
    }

    fun getProductList(params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<ProductList>> {
        return getService().getProductList(params)
    }

    /**
     * The create, delete and update calls are typed BaseResponse<Any>, so callers get the response
     * envelope without a typed payload.
     */
    fun postOpportunity(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return getService().postOpportunity(requestBody)
    }

    fun deleteOpportunity(id: String): Observable<BaseResponse<Any>> {
        return getService().deleteOpportunity(id)
    }

    fun postCustomer(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return getService().postCustomer(requestBody)
    }

    fun deleteCustomer(id: String): Observable<BaseResponse<Any>> {
        return getService().deleteCustomer(id)
    }

    fun postBill(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return getService().postBill(requestBody)
    }

    fun deleteBill(id: String): Observable<BaseResponse<Any>> {
        return getService().deleteBill(id)
    }

    fun getBillList(requestBody: RequestBody): Observable<BaseResponse<BillBean>> {
        return getService().getBillList(requestBody)
    }

    /**
     * The type string is passed through as given; nothing here checks or restricts its value.
     */
    fun getBillStatistics(type: String): Observable<BaseResponse<BillStatisticsBean>> {
        return getService().getBillStatistics(type)
    }

    fun updateCustomer(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return getService().updateCustomer(requestBody)
    }

    fun updateOpportunity(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return getService().updateOpportunity(requestBody)
    }

    fun updateStatus(id: String): Observable<BaseResponse<Any>> {
        return getService().updateStatus(id)
    }

    fun getFollowRecords(id: String): Observable<BaseResponse<FollowRecordBean>> {
        return getService().getFollowRecords(id)
    }

    /**
     * Despite the name, params is a ready-built RequestBody, not a map.
     */
    fun submitParams(params: RequestBody): Observable<BaseResponse<Any>> {
        return getService().submitParams(params)
    }

    /**
     * Builds a new ServiceCreator on every call and reads the current base URL each time. No
     * service is cached in this class.
     */
    fun getService(): CompanyService {
        return ServiceCreator().create(CompanyService::class.java, ApiConfig.getCurrentBaseUrl())
    }

}
