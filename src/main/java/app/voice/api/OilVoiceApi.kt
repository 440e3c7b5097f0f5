/*
 * Declares the Retrofit endpoints for voice-package balances, purchases, sharing, seat
 * distribution and recharge records. Each method returns an RxJava Observable of BaseResponse
 * wrapping the endpoint's entity type. Parameters are sent in one of two ways: form-encoded field
 * maps, or a single map serialized as the request body by the Retrofit converter. Paths are
 * relative, so they resolve against the Retrofit instance's base URL.
 */
package app.voice.api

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
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OilVoiceApi {

    @POST("Buy/getUserMoney")
    fun getUserMoney(
    ): Observable<BaseResponse<MoneyBean>>

    /**
     * With encoded = true, Retrofit writes the map's keys and values into the form body without
     * percent-encoding them, so callers must pass already-encoded text; a raw '&' or '=' in a
     * value would otherwise split or corrupt the fields.
     */
    @FormUrlEncoded
    @POST("recharge/cancel")
    fun cancelRecharge(
        @FieldMap(encoded = true) param: Map<String, String>,
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("voice/getNotIxmeLinShare")
    fun getNotIxmeLinShare(
        @FieldMap param: Map<String, String>
    ): Observable<BaseResponse<VoiceMoneyBean>>

    @POST("voice/getIxmeLinShareOil")
    fun getIxmeLinShareOil(
        @Body param: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<BaseResponse<ShareVoiceMoneyBean>>

    @FormUrlEncoded
    @POST("voice/getVoiceMoney")
    fun getVoiceMoney(
        @FieldMap param: Map<String, String>
    ): Observable<BaseResponse<VoiceMoneyBean>>


    @FormUrlEncoded
    @POST("voice/getVoiceDistributionUserList")
    fun getVoiceDistributionUserList(
        @FieldMap(encoded = true) param: Map<String, String>
    ): Observable<BaseResponse<AllocationOfSeatsUser>>

    @FormUrlEncoded
    @POST("recharge/recharge_list")
    fun getRechargeList(
        @FieldMap(encoded = true) param: Map<String, String>
    ): Observable<BaseResponse<PayRecordList>>

    @FormUrlEncoded
    @POST("recharge/get_order_status")
    fun getOrderStatus(
        @FieldMap(encoded = true) param: Map<String, String>
    ): Observable<BaseResponse<OrderStatus>>

    /**
     * Same body-map style and result type as buyIxmeLinShareOil; only the path differs.
     */
    @POST("voice/buyNotIxmeLinShareOil")
    fun buyNotIxmeLinShareOil(
        @Body param: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<BaseResponse<ShareBuyVoiceBean>>


    @FormUrlEncoded
    @POST("voice/voiceDetailedInfo")
    fun getVoiceDetailedInfo(
        @FieldMap(encoded = true) param: Map<String, String>
    ): Observable<BaseResponse<VoicePacketDetailsData>>


    @POST("voice/buyIxmeLinShareOil")
    fun buyIxmeLinShareOil(
        @Body param: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<BaseResponse<ShareBuyVoiceBean>>

    /**
     * Form-field purchase, returning BuyVoiceBean like buyPackVoice and buyAddIxmeLinShare.
     */
    @FormUrlEncoded
    @POST("voice/buyNotAddIxmeLinShare")
    fun buyNotAddIxmeLinShare(
        @FieldMap params: Map<String, String>
    ): Observable<BaseResponse<BuyVoiceBean>>

    @FormUrlEncoded
    @POST("voice/buyPackVoice")
    fun buyPackVoice(
        @FieldMap params: Map<String, String>
    ): Observable<BaseResponse<BuyVoiceBean>>

    @POST("voice/getVoiceDistribution")
    fun getVoiceDistribution(
        @Body param: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<BaseResponse<AllocationOfSeatsResult>>

    @FormUrlEncoded
    @POST("voice/voiceDetailedList")
    fun getVoiceDetailedList(
        @FieldMap(encoded = true) param: Map<String, String>
    ): Observable<BaseResponse<VoicePacketListData>>

    /**
     * Takes no parameters, so the POST is sent with no form fields.
     */
    @POST("voice/getNewPackVoiceList")
    fun getNewPackVoiceList(): Observable<BaseResponse<NewPackVoiceBean>>

    @FormUrlEncoded
    @POST("voice/getIxmeLinShareOilList")
    fun getIxmeLinShareOilList(
        @FieldMap params: Map<String, String>
    ): Observable<BaseResponse<ShareIxmeLinBean>>

    @FormUrlEncoded
    @POST("voice/buyAddIxmeLinShare")
    fun buyAddIxmeLinShare(
        @FieldMap params: Map<String, String>
    ): Observable<BaseResponse<BuyVoiceBean>>

}
