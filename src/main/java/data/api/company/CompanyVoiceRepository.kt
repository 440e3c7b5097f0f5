/*
 * Hands out one shared repository through which the company screens reach their voice-package,
 * balance, seat-allocation, order-status and payment-record endpoints. getInstance builds the
 * instance on its first call and keeps the IxmeLinRepository given then. Each method forwards its
 * argument map, or no argument, to one api method and returns that call's Observable of a
 * BaseResponse. The stored api is the only state the methods share, and the code requires no call
 * order beyond getInstance.
 */
package data.api.company

import app.ixmelin.IxmeLinRepository
import com.tortevik.module_common.data.network.BaseResponse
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
 * Pass-through over IxmeLinRepository. Every method returns the api's Observable unchanged and
 * adds no checks on the maps.
 */
class CompanyVoiceRepository private constructor(private val api: IxmeLinRepository) {

    /**
     * Lazily built singleton, so every caller after the first shares the api passed on that first
     * call.
     */
    companion object {

        /**
         * Stays null until the first getInstance call, then holds that instance for the life of
         * the process.
         */
        private var instance: CompanyVoiceRepository? = null

        /**
         * Serves only as the monitor for getInstance, so two threads that both see a null instance
         * cannot both build one.
         */
        private var lock = Any()

        /**
         * Later calls return the stored instance and never read network, so passing a different
         * IxmeLinRepository afterwards changes nothing.
         */
        fun getInstance(network: IxmeLinRepository): CompanyVoiceRepository {
            return instance ?: synchronized(lock) {
                // Checks again inside the lock: a thread that waited on the lock finds the
                // instance the first thread stored and returns it.
                instance ?: CompanyVoiceRepository(network).also { instance = it }
            }
        }
    }

    /** 分享购买语音包 */
    fun shareBuyVoice(params: Map<String, Any>): Observable<BaseResponse<ShareBuyVoiceBean>> {
        // Takes Map<String, Any>, unlike the String-valued maps used by most methods here,
        // so values need not be strings.
        return api.fetchShareBuyVoice(params)
    }

    /**
     * Shares the BuyVoiceBean result type with getBuyVoiceRecharge and getBuyVoiceGift, but each
     * of the three calls a different api method.
     */
    fun getBuyVoice(params: Map<String, String>): Observable<BaseResponse<BuyVoiceBean>> {
        return api.fetchBuyVoice(params)
    }

    /** 充值语音 */
    fun getBuyVoiceRecharge(params: Map<String, String>): Observable<BaseResponse<BuyVoiceBean>> {
        // Forwards to the api's order call, so the map goes to that endpoint and not to
        // fetchBuyVoice.
        return api.fetchBuyVoiceOrder(params)
    }

    /** 赠送语音 */
    fun getBuyVoiceGift(params: Map<String, String>): Observable<BaseResponse<BuyVoiceBean>> {
        // Forwards to the api's record call, even though the result type is the same BuyVoiceBean
        // as the buy and recharge calls.
        return api.fetchBuyVoiceRecord(params)
    }

    /**
     * Like shareBuyVoice, it takes Any values and returns ShareBuyVoiceBean, but it forwards to
     * the api's record call.
     */
    fun getShareBuyVoiceOrder(params: Map<String, Any>): Observable<BaseResponse<ShareBuyVoiceBean>> {
        return api.fetchShareBuyVoiceRecord(params)
    }

    /** 申请语音 */
    fun submitVoiceRequest(requestBody: Map<String, String>): Observable<BaseResponse<Any>> {
        return api.submitVoiceRequest(requestBody)
    }

    /**
     * Takes no parameters, so the request holds nothing from the caller.
     */
    fun getNewPackVoice(): Observable<BaseResponse<NewPackVoiceBean>> {
        return api.fetchNewPackVoice()
    }

    /** 查询语音包 */
    fun getVoiceMoney(params: Map<String, String>): Observable<BaseResponse<VoiceMoneyBean>> {
        return api.fetchVoiceMoney(params)
    }

    /** 获取现金余额 */
    fun getMoney(): Observable<BaseResponse<MoneyBean>> {
        return api.fetchMoney()
    }

    /**
     * Takes Any values, unlike getAllocationOfSeatsUsers below, which needs String values.
     */
    fun getAllocationOfSeats(params: Map<String, Any>): Observable<BaseResponse<AllocationOfSeatsResult>> {
        return api.fetchAllocationResult(params)
    }

    /** 获取团员列表 */
    fun getAllocationOfSeatsUsers(params: Map<String, String>): Observable<BaseResponse<AllocationOfSeatsUser>> {
        return api.fetchAllocationUser(params)
    }

    /** 查询语音包的流动记录 */
    fun getVoiceMoneyRecord(params: Map<String, String>): Observable<BaseResponse<VoiceMoneyBean>> {
        return api.fetchVoiceMoneyDetail(params)
    }

    /** 分享查询语音包 */
    fun getShareVoiceMoney(params: Map<String, Any>): Observable<BaseResponse<ShareVoiceMoneyBean>> {
        return api.fetchShareVoiceMoney(params)
    }

    /** 分享语音包 */
    fun getShareIxmeLin(requestBody: Map<String, String>): Observable<BaseResponse<ShareIxmeLinBean>> {
        return api.fetchShareIxmeLin(requestBody)
    }

    /** 订单支付状态查询 */
    fun getOrderStatus(requestBody: Map<String, String>): Observable<BaseResponse<OrderStatus>> {
        return api.fetchOrderStatus(requestBody)
    }

    /** 获取支付记录 */
    fun getPayRecords(params: Map<String, String>): Observable<BaseResponse<PayRecordList>> {
        return api.fetchPayRecords(params)
    }

    /** 获取语音包详情 */
    fun getVoicePacketDetails(params: Map<String, String>): Observable<BaseResponse<VoicePacketDetailsData>> {
        return api.fetchVoicePacketDetails(params)
    }

    /** 获取语音包列表 */
    fun getVoicePacketList(requestBody: Map<String, String>): Observable<BaseResponse<VoicePacketListData>> {
        return api.fetchVoicePacketList(requestBody)
    }
}
