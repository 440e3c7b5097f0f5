/*
 * Exposes the company voice-package, recharge, sharing, seat-allocation, order and pay-record
 * requests as RxJava Observables. Each method passes its arguments unchanged to the injected
 * CompanyVoiceRepository and returns that stream as is. The class keeps no state of its own and
 * subscribes to nothing, so threading, disposal and error handling are left to whoever subscribes.
 * Parameter maps are typed Map<String, String> or Map<String, Any> per method, so values that are
 * not strings can only be sent through the methods taking Map<String, Any>.
 */
package com.tortevik.wcy.company.vmodel

import androidx.lifecycle.ViewModel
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
import data.api.company.CompanyVoiceRepository
import io.reactivex.Observable

/**
 * Declared open so it can be subclassed; CompanyModelFactory is what builds it here, passing the
 * repository it was given.
 */
open class CompanyViewModel(private val repository: CompanyVoiceRepository) : ViewModel() {

     /**
      * getBuyVoice, getBuyVoiceRecharge and getBuyVoiceGift all yield BuyVoiceBean, so a screen
      * can parse the three responses with the same code.
      */
     fun getBuyVoice(params: Map<String, String>): Observable<BaseResponse<BuyVoiceBean>>{
        return repository.getBuyVoice(params)
     }

     fun getBuyVoiceRecharge(params: Map<String, String>): Observable<BaseResponse<BuyVoiceBean>> {
        return repository.getBuyVoiceRecharge(params)
     }

      /**
       * Takes Map<String, Any> so the caller can send values that are not strings, unlike the buy
       * methods around it.
       */
      fun shareBuyVoice(params: Map<String, Any>): Observable<BaseResponse<ShareBuyVoiceBean>> {
        return repository.shareBuyVoice(params)
      }

      fun getBuyVoiceGift(params: Map<String, String>): Observable<BaseResponse<BuyVoiceBean>> {
        return repository.getBuyVoiceGift(params)
      }

      /**
       * Returns the same ShareBuyVoiceBean type as shareBuyVoice, so both responses can be handled
       * by one code path.
       */
      fun getShareBuyVoiceOrder(params: Map<String, Any>): Observable<BaseResponse<ShareBuyVoiceBean>> {
        return repository.getShareBuyVoiceOrder(params)
      }

      /**
       * The payload type is Any, so callers get no typed body back and can only use the rest of
       * the BaseResponse.
       */
      fun submitVoiceRequest(requestBody: Map<String, String>): Observable<BaseResponse<Any>> {
        return repository.submitVoiceRequest(requestBody)
      }

      /**
       * Takes no parameters; whatever selects the result is left to the repository.
       */
      fun getNewPackVoice(): Observable<BaseResponse<NewPackVoiceBean>> {
        return repository.getNewPackVoice()
      }

      /**
       * getVoiceMoney and getVoiceMoneyRecord share VoiceMoneyBean as their result type.
       */
      fun getVoiceMoney(params: Map<String, String>): Observable<BaseResponse<VoiceMoneyBean>> {
        return repository.getVoiceMoney(params)
      }

      fun getMoney(): Observable<BaseResponse<MoneyBean>> {
        return repository.getMoney()
      }

      /**
       * Map<String, Any> here, while getAllocationOfSeatsUsers below takes only strings; pick the
       * map type to match each method.
       */
      fun getAllocationOfSeats(params: Map<String, Any>): Observable<BaseResponse<AllocationOfSeatsResult>> {
        return repository.getAllocationOfSeats(params)
      }

      fun  getAllocationOfSeatsUsers(params: Map<String, String>):  Observable<BaseResponse<AllocationOfSeatsUser>> {
        return  repository.getAllocationOfSeatsUsers(params)
      }

      fun getVoiceMoneyRecord(params: Map<String, String>): Observable<BaseResponse<VoiceMoneyBean>> {
        return repository.getVoiceMoneyRecord(params)
      }

      fun getShareVoiceMoney(params: Map<String, Any>): Observable<BaseResponse<ShareVoiceMoneyBean>> {
        return repository.getShareVoiceMoney(params)
      }

      fun getShareIxmeLin(params: Map<String, String>): Observable<BaseResponse<ShareIxmeLinBean>> {
        return repository.getShareIxmeLin(params)
      }

      /**
       * Takes its map as requestBody, like submitVoiceRequest and getVoicePacketList, but the
       * repository call receives it exactly as the params maps are passed.
       */
      fun getOrderStatus(requestBody: Map<String, String>): Observable<BaseResponse<OrderStatus>> {
        return repository.getOrderStatus(requestBody)
      }

      fun getPayRecords(params: Map<String, String>): Observable<BaseResponse<PayRecordList>> {
        return repository.getPayRecords(params)
      }

      fun getVoicePacketDetails(params: Map<String, String>): Observable<BaseResponse<VoicePacketDetailsData>> {
        return repository.getVoicePacketDetails(params)
      }

      fun getVoicePacketList(requestBody: Map<String, String>): Observable<BaseResponse<VoicePacketListData>> {
        return repository.getVoicePacketList(requestBody)
      }

}
