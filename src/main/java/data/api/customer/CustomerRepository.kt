/*
 * Gives the customer screens one shared object for creating, editing, assigning, following up and
 * querying customers and their call and contact logs. Nothing is stored between calls. Each method
 * asks getCustomerApi for a new CrmApi, which reads ApiConfig.currentBaseUrl at that moment, and
 * returns that api method's result unchanged.
 */
package data.api.customer

import app.api.crm.CrmApi
import app.call.ApiConfig
import com.tortevik.module_common.data.network.ServiceCreator
import okhttp3.RequestBody

/**
 * Has no fields, so the singleton matters only for getInstance callers and any thread may use it.
 */
class CustomerRepository {

    companion object {
        private var instance: CustomerRepository? = null

        private val lock = Any()

        /**
         * Uses double-checked creation under lock; the second null check stops a thread that
         * waited from building a second instance.
         */
        fun getInstance(): CustomerRepository {
            return instance ?: synchronized(lock) {
                instance ?: CustomerRepository().also { instance = it }
            }
        }
    }

    /**
     * Builds a fresh CrmApi per call, so a base URL change in ApiConfig applies to the very next
     * request.
     */
    fun addCustomer(requestBody: RequestBody) = getCustomerApi().addComSea(requestBody)

    fun updateCustomer(requestBody: RequestBody) = getCustomerApi().addCustomerContacts(requestBody)

    /**
     * Only customer_id must be non-null; the nullable arguments go to the api as they are, in this
     * order.
     */
    fun transferCustomer(
        id: String?,
        title: String?,
        sea_type: String?,
        customer_id: String,
        customerTitle: String?,
        followDate: String?
    ) = getCustomerApi().addFollowUpLog(id, title, sea_type, customer_id, customerTitle, followDate)

    fun getAddSeaNumber(requestBody: RequestBody) = getCustomerApi().addSeaNumber(requestBody)

    /** 获取员工数据 */
    fun getStaffData(requestBody: RequestBody) = getCustomerApi().getCompanyPersonnel(requestBody)

    /** 获取客户列表 */
    fun getCustomerList(requestBody: RequestBody) = getCustomerApi().getCustomerList(requestBody)

    /** 客户的交易机会列表 */
    fun getDealChances(
        limit: String,
        page: String,
        id: String
    ) = getCustomerApi().getCustomerDealChanceList(limit, page, id)

    /** 客户的订单转化 */
    fun getOrderClosing(
        limit: String,
        page: String,
        id: String
    ) = getCustomerApi().getCustomerOrderClosingList(limit, page, id)

    /**
     * Forwards to the api's deleteCustomer with the id unchanged.
     */
    fun claimCustomer(id: String) = getCustomerApi().deleteCustomer(id)

    /**
     * Forwards to the api's deleteCustomerContacts with the id unchanged.
     */
    fun releaseCustomer(id: String) = getCustomerApi().deleteCustomerContacts(id)

    /**
     * Forwards to the api's deleteFollowUpLog with the id unchanged.
     */
    fun lockCustomer(id: String) = getCustomerApi().deleteFollowUpLog(id)

    /**
     * Passes the body to the api's distributeCustomer unchanged.
     */
    fun deleteCustomerRecord(requestBody: RequestBody) =
        getCustomerApi().distributeCustomer(requestBody)

    fun assignCustomer(requestBody: RequestBody) = getCustomerApi().editCustomInfo(requestBody)

    fun removeCustomer(requestBody: RequestBody) =
        getCustomerApi().editCustomerContacts(requestBody)

    /**
     * Creates a new ServiceCreator and CrmApi on every call and caches neither, so each request
     * uses the current base URL.
     */
    fun getCustomerApi(): CrmApi {
        return ServiceCreator().create(CrmApi::class.java, ApiConfig.currentBaseUrl)
    }

    /** 根据客户id获取相关沟通的通话记录 */
    fun getCustomCalls(
        limit: String,
        page: String,
        type: String,
        customer_id: String
    ) = getCustomerApi().getConnectLogCalls(limit, page, type, customer_id)

    /**  根据客户id获取相关沟通的记录 */
    fun getCustomLogs(
        limit: String,
        page: String,
        type: String,
        customer_id: String
    ) = getCustomerApi().getConnectLogRecords(limit, page, type, customer_id)

    /**  根据客户id返回该客户的相关信息 */
    fun getCustomData(id: String) = getCustomerApi().getCustomerInfo(id)

    /** 获取公海信息 */
    fun getComSeaList() = getCustomerApi().getInputSeaInfo()

    /**  修改用户默认客户类型 */
    fun getSeaByType(type: String) = getCustomerApi().setUserDefaultCustomType(type)
}
