/*
 * Forwards company, customer, opportunity, bill and follow-up requests to a CompanyRepository.
 * Each method passes its argument straight through and returns the repository's Observable
 * unchanged. No scheduling, error mapping or response unwrapping happens here, so callers
 * subscribe and handle BaseResponse themselves. The only shared state is the singleton in the
 * companion object. It binds one repository for the life of the process: the repository passed on
 * the first getInstance call is the one every later call uses.
 */
package company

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
import app.company.api.CompanyRepository
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 公司模块接口
 * **/
class CompanyApi(private val network: CompanyRepository) {
    //获取销售目标
    fun getSaleTarget(requestBody: RequestBody
    ): Observable<BaseResponse<SaleTargeBean>> {
        return network.getSaleTarget(requestBody)
    }

    //获取客户公海
    fun getCompanySea(
        requestBody: RequestBody
    ): Observable<BaseResponse<CompanySeaBean>> {
        return network.getCompanySea(requestBody)
    }

    //提交公司参数
    fun submitCompanyParams(params: Map<String, Any>): Observable<BaseResponse<Any>> {
        // The map goes to the repository unchanged; keys and value types are whatever the caller
        // built, and nothing is copied or validated here.
        return network.postFormParams(params)
    }

    //添加公司
    fun addCompany(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return network.postOpportunity(requestBody)
    }

    //编辑公司
    fun updateCompany(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return network.postCustomer(requestBody)
    }

    //保存公司
    fun saveCompany(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return network.postBill(requestBody)
    }

    //获取客户公海列表
    fun getCompanySeaList(
        requestBody: RequestBody
    ): Observable<BaseResponse<CompanySeaBean>> {
        return network.getCompanySeaPage(requestBody)
    }

    //获取客户列表
    fun getCustomerList(
        requestBody: RequestBody
    ): Observable<BaseResponse<Customer.CustomerList>> {
        return network.getCustomerList(requestBody)
    }

    //获取商机列表
    fun getOpportunityList(
        requestBody: RequestBody
    ): Observable<BaseResponse<OpportunityBean>> {
        return network.getOpportunityList(requestBody)
    }

    //删除公司
    fun deleteCompany(id: String): Observable<BaseResponse<Any>> {
        // The id is passed as given; an empty or unknown id is not checked on this side and is
        // left for the repository and server to handle.
        return network.deleteOpportunity(id)
    }

    //删除客户
    fun deleteCustomer(id: String): Observable<BaseResponse<Any>> {
        return network.deleteCustomer(id)
    }

    //删除商机
    fun deleteOpportunity(id: String): Observable<BaseResponse<Any>> {
        return network.deleteBill(id)
    }

    //添加商机
    fun addOpportunity(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return network.updateCustomer(requestBody)
    }

    //编辑商机
    fun updateOpportunity(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return network.updateOpportunity(requestBody)
    }

    //获取客户资料
    fun getCustomerData(id: String): Observable<BaseResponse<CustomData>> {
        return network.getCustomData(id)
    }

    //获取商机详情
    fun getOpportunityInfo(id: String): Observable<BaseResponse<OpportunityInfo>> {
        return network.getOpportunityInfo(id)
    }

    //跟进记录
    fun getFollowRecord(id: String): Observable<BaseResponse<FollowRecordBean>> {
        return network.getFollowRecords(id)
    }

    //客户公海条件
    fun getComSeaList(): Observable<BaseResponse<ComSeaBean>> {
        return network.getComSea()
    }

    //获取合同信息
    fun getBillInfo(id: String): Observable<BaseResponse<BillInfo>> {
        return network.getBillInfo(id)
    }

     //获取所属产品
    fun getProductList(params: Map<String, Any>): Observable<BaseResponse<ProductList>> {
        // Most methods here take a prebuilt RequestBody, but this one takes a parameter map and
        // leaves encoding to the repository.
        return network.getProductList(params)
    }

    //获取所属销售员
    fun getSaleData(): Observable<BaseResponse<SaleData>> {
        return network.getSaleData()
    }

    //获取合同列表
    fun getBillList(
        requestBody: RequestBody
    ): Observable<BaseResponse<BillBean>> {
        return network.getBillList(requestBody)
    }

    //获取合同数量
    fun getBillStatistics(type: String
    ): Observable<BaseResponse<BillStatisticsBean>> {
        // The type string is forwarded as is; no allowed values are enforced on this side.
        return network.getBillStatistics(type)
    }

    //删除合同
    fun deleteBill(id: String): Observable<BaseResponse<Any>> {
        return network.updateStatus(id)
    }

    //保存跟进记录
    fun saveFollowRecord(params: RequestBody): Observable<BaseResponse<Any>> {
        // Follow-up records are saved from a full RequestBody here, while reading them through
        // getFollowRecord takes only an id.
        return network.submitParams(params)
    }

    //获取商机数量
    fun getOpportunityStatistics(): Observable<BaseResponse<OpportunityStatisticsBean>> {
        return network.getOpportunityStatistics()
    }

    /**
     * Holds the process-wide instance; lock is public, so any other code that synchronizes on it
     * contends with getInstance.
     */
    companion object {

        //单例加锁
        val lock = Any()

        private var instance: CompanyApi? = null

        fun getInstance(network: CompanyRepository): CompanyApi {
            // Fast path: once instance is set, the call returns it without taking the lock and
            // does not use the network argument.
            return instance ?: synchronized(lock) {
                // The second check inside the lock means two threads racing past the first check
                // build only one CompanyApi; the thread that enters second gets the first one's
                // instance.
                instance ?: CompanyApi(network).also {
                    instance = it
                }
            }
        }
    }
}
