/*
 * Provides one shared repository that turns each voice, recharge, balance, and seat-allocation
 * request into a call on OilVoiceApi and returns the resulting Observable unchanged. It never
 * subscribes, maps, or schedules anything, so callers choose threads, subscribe, and handle
 * errors. Every method goes through getService(), so the base URL is read again on each request.
 */
package app.ixmelin

import app.call.ApiConfig
import app.voice.api.OilVoiceApi
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.wcy.company.data.entity.AllocationOfSeatsResult
import com.tortevik.wcy.company.data.entity.AllocationOfSeatsUser
import com.tortevik.wcy.company.data.entity.BuyVoiceBean
import com.tortevik.wcy.company.data.entity.NewPackVoiceBean
import com.tortevik.wcy.company.data.entity.OrderStatus
import com.tortevik.wcy.company.data.entity.PayRecordList
import com.tortevik.wcy.company.data.entity.ShareBuyVoiceBean
import com.tortevik.wcy.company.data.entity.ShareVoiceMoneyBean
import com.tortevik.wcy.company.data.entity.ShareIxmeLinBean
import com.tortevik.wcy.company.data.entity.VoiceMoneyBean
import com.tortevik.wcy.company.data.entity.VoicePacketDetailsData
import com.tortevik.wcy.company.data.entity.VoicePacketListData
import com.tortevik.wcy.employee.administration.data.entity.MoneyBean
import io.reactivex.Observable

/**
 * 语音数据仓库（单例）
 * 统一封装语音相关服务调用
 */
class IxmeLinRepository {

    /**
     * Lazy singleton. getInstance checks instance once without the lock and again inside it, so
     * concurrent first callers still create only one repository.
     */
    companion object {
        private var instance: IxmeLinRepository? = null

        val lock = Any()

        fun getInstance(): IxmeLinRepository {
            // The second null check inside synchronized stops a thread that waited on the lock
            // from replacing an instance another thread just created.
            return instance ?: synchronized(lock) {
                instance ?: IxmeLinRepository().also { instance = it }
            }
        }
    }

    /**
     * 获取新包语音列表
     */
    fun fetchNewPackVoice(): Observable<BaseResponse<NewPackVoiceBean>> {
        return getService().getNewPackVoiceList()
    }

    /**
     * 获取不添加语音包的语音详情
     */
    fun fetchVoiceMoney(params: Map<String, String>): Observable<BaseResponse<VoiceMoneyBean>> {
        // Returns the same VoiceMoneyBean type as fetchVoiceMoneyDetail, but goes to
        // getNotIxmeLinShare instead of getVoiceMoney.
        return getService().getNotIxmeLinShare(params)
    }

    /**
     * 不添加语音包的购买语音
     */
    fun fetchBuyVoiceOrder(params: Map<String, String>): Observable<BaseResponse<BuyVoiceBean>> {
        // One of three methods that yield BuyVoiceBean. This one uses buyNotAddIxmeLinShare,
        // fetchBuyVoice uses buyAddIxmeLinShare, and fetchBuyVoiceRecord uses buyPackVoice.
        return getService().buyNotAddIxmeLinShare(params)
    }

    /**
     * 取消充值订单
     */
    fun submitVoiceRequest(requestBody: Map<String, String>): Observable<BaseResponse<Any>> {
        // Despite the method name, this goes to the cancelRecharge endpoint, and the response body
        // is untyped.
        return getService().cancelRecharge(requestBody)
    }

    /**
     * 获取账户余额
     */
    fun fetchMoney(): Observable<BaseResponse<MoneyBean>> {
        return getService().getUserMoney()
    }

    /**
     * 获取账户分配结果
     */
    fun fetchAllocationResult(params: Map<String, Any>): Observable<BaseResponse<AllocationOfSeatsResult>> {
        // Takes Map<String, Any>, so non-string values are passed straight to the service.
        return getService().getVoiceDistribution(params)
    }

    /**
     * 获取用户账户分配列表
     */
    fun fetchAllocationUser(params: Map<String, String>): Observable<BaseResponse<AllocationOfSeatsUser>> {
        return getService().getVoiceDistributionUserList(params)
    }

    /**
     * 获取语音金额
     */
    fun fetchVoiceMoneyDetail(params: Map<String, String>): Observable<BaseResponse<VoiceMoneyBean>> {
        return getService().getVoiceMoney(params)
    }

    /**
     * 帮其他人充值
     */
    fun fetchBuyVoice(params: Map<String, String>): Observable<BaseResponse<BuyVoiceBean>> {
        // Goes to buyAddIxmeLinShare, the counterpart of the endpoint used by fetchBuyVoiceOrder.
        return getService().buyAddIxmeLinShare(params)
    }

    /**
     * 获取分享语音包金额
     */
    fun fetchShareVoiceMoney(params: Map<String, Any>): Observable<BaseResponse<ShareVoiceMoneyBean>> {
        // The parameter map allows non-string values, like the other share-oil calls.
        return getService().getIxmeLinShareOil(params)
    }

    /**
     * 获取帮别人充值语音详情
     */
    fun fetchShareBuyVoiceRecord(params: Map<String, Any>): Observable<BaseResponse<ShareBuyVoiceBean>> {
        // Shares the ShareBuyVoiceBean result type with fetchShareBuyVoice but uses
        // buyIxmeLinShareOil.
        return getService().buyIxmeLinShareOil(params)
    }

    /**
     * 获取帮别人充值语音账号
     */
    fun fetchShareIxmeLin(params: Map<String, String>): Observable<BaseResponse<ShareIxmeLinBean>> {
        return getService().getIxmeLinShareOilList(params)
    }

    /**
     * 不添加语音包的购买账号
     */
    fun fetchShareBuyVoice(params: Map<String, Any>): Observable<BaseResponse<ShareBuyVoiceBean>> {
        // Uses buyNotIxmeLinShareOil, the counterpart of fetchShareBuyVoiceRecord's endpoint.
        return getService().buyNotIxmeLinShareOil(params)
    }

    /**
     * 获取订单状态
     */
    fun fetchOrderStatus(requestBody: Map<String, String>): Observable<BaseResponse<OrderStatus>> {
        return getService().getOrderStatus(requestBody)
    }

    /**
     * 获取充值记录
     */
    fun fetchPayRecords(params: Map<String, String>): Observable<BaseResponse<PayRecordList>> {
        return getService().getRechargeList(params)
    }

    /**
     * 获取语音明细详情
     */
    fun fetchVoicePacketDetails(params: Map<String, String>): Observable<BaseResponse<VoicePacketDetailsData>> {
        return getService().getVoiceDetailedInfo(params)
    }

    /**
     * 获取语音明细列表
     */
    fun fetchVoicePacketList(requestBody: Map<String, String>): Observable<BaseResponse<VoicePacketListData>> {
        return getService().getVoiceDetailedList(requestBody)
    }

    /**
     * 购买语音账号
     */
    fun fetchBuyVoiceRecord(params: Map<String, String>): Observable<BaseResponse<BuyVoiceBean>> {
        // Goes to buyPackVoice and is the third source of BuyVoiceBean.
        return getService().buyPackVoice(params)
    }

    /**
     * 创建网络服务
     */
    fun getService(): OilVoiceApi {
        // Each call builds the service through a new ServiceCreator, using whatever
        // ApiConfig.getCurrentBaseUrl() returns at that moment. This lets a base URL switch take
        // effect on the next request.
        return ServiceCreator().create(
            OilVoiceApi::class.java,
            ApiConfig.getCurrentBaseUrl()
        )
    }
}
