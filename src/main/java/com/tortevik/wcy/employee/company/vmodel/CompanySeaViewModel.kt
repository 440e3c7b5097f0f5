/*
 * Gives UI code access to CompanyApi through a ViewModel: every method passes its argument
 * unchanged to one repository method and returns that method's Observable of BaseResponse as is.
 * It keeps no state, caching or threading of its own, so callers subscribe, choose schedulers and
 * tie each stream to a lifecycle themselves. Inputs come in three shapes: a prebuilt RequestBody,
 * a String, or a parameter Map, and three calls take nothing.
 */
package com.tortevik.wcy.employee.company.vmodel

import androidx.lifecycle.ViewModel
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
import company.CompanyApi
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * The CompanyApi is a constructor argument, so the default ViewModelProvider factory cannot build
 * this class; a factory that supplies the repository is needed.
 */
class CompanySeaViewModel(private val repository: CompanyApi) : ViewModel() {

    /**
     * RequestBody methods such as this one send the body exactly as the caller serialized it; no
     * fields or content type are added here.
     */
    fun saveCompanySea(requestBody: RequestBody): Observable<BaseResponse<Any>> = repository.addCompany(requestBody)

    fun updateCompanySea(requestBody: RequestBody): Observable<BaseResponse<Any>> = repository.updateCompany(requestBody)

    fun deleteCompanySea(requestBody: RequestBody): Observable<BaseResponse<Any>> = repository.saveCompany(requestBody)

    fun getCompanySeaList(requestBody: RequestBody): Observable<BaseResponse<CompanySeaBean>> = repository.getCompanySeaList(requestBody)

    fun getCustomerList(requestBody: RequestBody): Observable<BaseResponse<Customer.CustomerList>> = repository.getCustomerList(requestBody)

    fun getOpportunityList(requestBody: RequestBody): Observable<BaseResponse<OpportunityBean>> = repository.getOpportunityList(requestBody)

    /**
     * String-based methods hand the value on untouched, with no validation or trimming here, so
     * callers must pass a usable id.
     */
    fun transferCompanySea(id: String): Observable<BaseResponse<Any>> = repository.deleteCompany(id)

    fun claimCompanySea(id: String): Observable<BaseResponse<Any>> = repository.deleteCustomer(id)

    fun releaseCompanySea(id: String): Observable<BaseResponse<Any>> = repository.deleteOpportunity(id)

    fun addFollowRecord(requestBody: RequestBody): Observable<BaseResponse<Any>> = repository.addOpportunity(requestBody)

    fun editFollowRecord(requestBody: RequestBody): Observable<BaseResponse<Any>> = repository.updateOpportunity(requestBody)

    fun getCustomerDetail(id: String): Observable<BaseResponse<CustomData>> = repository.getCustomerData(id)

    fun getOpportunityDetail(id: String): Observable<BaseResponse<OpportunityInfo>> = repository.getOpportunityInfo(id)

    fun getFollowRecord(id: String): Observable<BaseResponse<FollowRecordBean>> = repository.getFollowRecord(id)

    /**
     * Takes no input, so the request carries nothing supplied by the caller.
     */
    fun getComSeaList(): Observable<BaseResponse<ComSeaBean>> = repository.getComSeaList()

    fun getBillInfo(id: String): Observable<BaseResponse<BillInfo>> = repository.getBillInfo(id)

    /**
     * Takes a Map instead of a RequestBody, so how its entries are encoded is left to CompanyApi.
     */
    fun getProductList(params: Map<String, Any>): Observable<BaseResponse<ProductList>> = repository.getProductList(params)

    fun getSaleData(): Observable<BaseResponse<SaleData>> = repository.getSaleData()

    fun getBillList(requestBody: RequestBody): Observable<BaseResponse<BillBean>> = repository.getBillList(requestBody)

    fun getBillStatistics(type: String): Observable<BaseResponse<BillStatisticsBean>> = repository.getBillStatistics(type)

    fun deleteOpportunity(id: String): Observable<BaseResponse<Any>> = repository.deleteBill(id)

    fun submitBill(params: RequestBody): Observable<BaseResponse<Any>> = repository.saveFollowRecord(params)

    fun getOpportunityStatistics(): Observable<BaseResponse<OpportunityStatisticsBean>> = repository.getOpportunityStatistics()

    fun getSaleTarget(requestBody: RequestBody): Observable<BaseResponse<SaleTargeBean>> = repository.getSaleTarget(requestBody)

    fun searchCompanySea(requestBody: RequestBody): Observable<BaseResponse<CompanySeaBean>> = repository.getCompanySea(requestBody)

    /**
     * Like getProductList, it takes a Map of Any values, which pass through without conversion or
     * checks.
     */
    fun updateSaleData(params: Map<String, Any>): Observable<BaseResponse<Any>> = repository.submitCompanyParams(params)

}
