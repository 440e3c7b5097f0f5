/*
 * Gives screens access to customer operations by passing each call straight to the injected
 * CustomerRepository and returning its Observable unchanged. No threading, caching or error
 * handling is added, so the caller handles subscribing, scheduling and disposal. The class holds
 * no state besides the repository, and no method depends on another having run first.
 */
package com.tortevik.wcy.employee.customer.vmodel

import androidx.lifecycle.ViewModel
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
import data.api.customer.CustomerRepository
import okhttp3.RequestBody

class CustomerViewModel(
    val repository: CustomerRepository
) : ViewModel() {
    fun saveCustomer(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return repository.addCustomer(requestBody)
    }

    fun updateCustomer(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return repository.updateCustomer(requestBody)
    }

    /**
     * All six arguments go to repository.transferCustomer in the same order. Only customer_id is
     * non-null; the other values may be null and are passed on as they are.
     */
    fun addFollowUp(id: String?, method: String?, nextTime: String?, customer_id: String, content: String?, contact: String?):
            Observable<BaseResponse<Any>> {
        return repository.transferCustomer(id, method, nextTime, customer_id, content, contact)
    }

    fun addSeaNumber(requestBody: RequestBody): Observable<BaseResponse<AddSeaNumber>> {
        return repository.getAddSeaNumber(requestBody)
    }

    fun getStaffData(requestBody: RequestBody): Observable<BaseResponse<StaffData>> {
        return repository.getStaffData(requestBody)
    }

    fun getCustomerList(requestBody: RequestBody): Observable<BaseResponse<Customer.CustomerList>> {
        return repository.getCustomerList(requestBody)
    }

    /**
     * Paging values are strings, so the caller turns numbers into text before calling, for example
     * limit "20". The same holds for getOrderColsing, getCustomCalls and getCustomLogs.
     */
    fun getDealChances(limit: String, page: String, id: String): Observable<BaseResponse<DealChance>> {
        return repository.getDealChances(limit, page, id)
    }

    fun getOrderColsing(limit: String, page: String, id: String): Observable<BaseResponse<OrderColsing>> {
        return repository.getOrderClosing(limit, page, id)
    }

    /**
     * This call and the next two take only a customer id and forward it to
     * repository.claimCustomer, releaseCustomer and lockCustomer in that order. The request that
     * goes out is whatever that repository method builds.
     */
    fun removeCustomer(id: String): Observable<BaseResponse<Any>> {
        return repository.claimCustomer(id)
    }

    fun removeCustomerFromSea(id: String): Observable<BaseResponse<Any>> {
        return repository.releaseCustomer(id)
    }

    fun transferCustomer(id: String): Observable<BaseResponse<Any>> {
        return repository.lockCustomer(id)
    }

    /**
     * This call and the next two pass their request body unchanged to
     * repository.deleteCustomerRecord, assignCustomer and removeCustomer in that order. The caller
     * must build the body in the form that repository method expects.
     */
    fun assignCustomer(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return repository.deleteCustomerRecord(requestBody)
    }

    fun changeCustomerOwner(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return repository.assignCustomer(requestBody)
    }

    fun uploadCustomerLog(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return repository.removeCustomer(requestBody)
    }

    fun getCustomCalls(
        limit: String,
        page: String,
        type: String,
        customer_id: String
    ): Observable<BaseResponse<CustomCall>> {
        return repository.getCustomCalls(limit, page, type, customer_id)
    }

    fun getCustomLogs(
        limit: String,
        page: String,
        type: String,
        customer_id: String
    ): Observable<BaseResponse<CustomLog>> {
        return repository.getCustomLogs(limit, page, type, customer_id)
    }

    fun getCustomData(id: String): Observable<BaseResponse<CustomData>> {
        return repository.getCustomData(id)
    }

    fun getComSeaBean(): Observable<BaseResponse<ComSeaBean>> {
        return repository.getComSeaList()
    }

    /**
     * The payload is typed Any, so callers must cast or parse the data themselves.
     */
    fun getSeaList(type: String): Observable<BaseResponse<Any>> {
        return repository.getSeaByType(type)
    }
}
