/*
 * Forwards each administration request to an AdministrationApi service and returns that service's
 * Observable unchanged, so subscribing, threading and error handling stay with the caller. Every
 * method first calls getApi, which builds the service for the base URL ApiConfig reports at that
 * moment, then invokes the API method of the same name with the caller's argument. Arguments
 * arrive in three forms, a ready RequestBody, a parameter map, or a single string such as an id or
 * count, and pass through without checks or conversion. Callers usually reach the class through
 * getInstance, which keeps one lazily created instance in the companion object.
 */
package admin.repository

import admin.api.AdministrationApi
import app.call.ApiConfig
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_user.data.entity.AgreementData
import com.tortevik.wcy.company.data.entity.CallDetailsList
import com.tortevik.wcy.company.data.entity.CallHistoryDetailsEntity
import com.tortevik.wcy.company.data.entity.CallHistoryListEntity
import com.tortevik.wcy.company.data.entity.GetPackPayListEntity
import com.tortevik.wcy.company.data.entity.GetPackPayOneEntity
import com.tortevik.wcy.company.data.entity.IdGetRoleListEntity
import com.tortevik.wcy.company.data.entity.IsSetResourceEntity
import com.tortevik.wcy.employee.administration.data.entity.BuySeatBean
import com.tortevik.wcy.employee.administration.data.entity.CallLogChart
import com.tortevik.wcy.employee.administration.data.entity.CompanyBean
import com.tortevik.wcy.employee.administration.data.entity.GroupBean
import com.tortevik.wcy.employee.administration.data.entity.MoneyBean
import com.tortevik.wcy.employee.administration.data.entity.NewRechargBean
import com.tortevik.wcy.employee.administration.data.entity.PaymentEntity
import com.tortevik.wcy.employee.administration.data.entity.PaywayBean
import com.tortevik.wcy.employee.administration.data.entity.PersonnelBean
import com.tortevik.wcy.employee.administration.data.entity.PersonnelInfoBean
import com.tortevik.wcy.employee.administration.data.entity.PersonnelVoiceBean
import com.tortevik.wcy.employee.administration.data.entity.RoleInfoBean
import com.tortevik.wcy.employee.administration.data.entity.SeatBean
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinBean
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinInfoBean
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinPersonnelBean
import com.tortevik.wcy.employee.administration.data.entity.IxmeLinPersonnelInfoBean
import com.tortevik.wcy.employee.administration.data.entity.VoiceUserArrBean

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * Holds no state of its own because each call builds its service anew, so instances differ only in
 * identity, and the constructor stays public beside getInstance.
 */
class AdministrationRepository {

    /**
     * Argument-free calls such as this one, getMoneyInfo, getSeats, getPersonnelVoices, getPayways
     * and getAgreement leave the request contents entirely to the service definition.
     */
    fun getGroups(): Observable<BaseResponse<GroupBean>> {
        return getApi()
            .getGroups()
    }

    fun getMoneyInfo(): Observable<BaseResponse<MoneyBean>>{
        return getApi()
            .getMoneyInfo()
    }

    /**
     * Body-based methods like this one hand the RequestBody on as is, so building it, including
     * its media type and field names, is the caller's job.
     */
    fun getCompany(requestBody: RequestBody): Observable<BaseResponse<CompanyBean>>{
        return getApi()
            .getCompany(requestBody)
    }

    fun submitCompanyInfo(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return getApi()
            .submitCompanyInfo(requestBody)
    }

    fun deleteDepartment(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return getApi()
            .deleteDepartment(requestBody)
    }

    fun getPersonnel(requestBody: RequestBody): Observable<BaseResponse<PersonnelBean>> {
        return getApi()
            .getPersonnel(requestBody)
    }

    fun submitPersonnel(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return getApi()
            .submitPersonnel(requestBody)
    }

    fun getIxmeLin(requestBody: RequestBody): Observable<BaseResponse<IxmeLinBean>>{
        return getApi()
            .getIxmeLin(requestBody)
    }

    fun submitIxmeLinState(requestBody: RequestBody): Observable<BaseResponse<Any>>{
        return getApi()
            .submitIxmeLinState(requestBody)
    }

    fun submitIxmeLinPersonnel(requestBody: RequestBody): Observable<BaseResponse<Any>>{
        return getApi()
            .submitIxmeLinPersonnel(requestBody)
    }

    fun getIxmeLinPersonnel(requestBody: RequestBody): Observable<BaseResponse<IxmeLinPersonnelBean>> {
        return getApi()
            .getIxmeLinPersonnel(requestBody)
    }

    fun getSeats(): Observable<BaseResponse<SeatBean>> {
        return getApi()
            .getSeats()
    }

    fun submitSeatRequest(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return getApi()
            .submitSeatRequest(requestBody)
    }

    /**
     * Here the map is typed String to String, while getPackPayList, getPackPayOne and the call-log
     * methods take String to Any. Each type simply matches the API method it is passed to, so
     * values must already be converted before they arrive here.
     */
    fun getRecharge(params: Map<String, String>): Observable<BaseResponse<NewRechargBean>> {
        return getApi()
            .getRecharge(params)
    }

    fun submitPayOrder(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return getApi()
            .submitPayOrder(requestBody)
    }

    fun getPackPayList(params: Map<String, Any>): Observable<BaseResponse<GetPackPayListEntity>> {
        return getApi()
            .getPackPayList(params)
    }

    fun getPackPayOne(params: Map<String, Any>): Observable<BaseResponse<GetPackPayOneEntity>> {
        return getApi()
            .getPackPayOne(params)
    }

    fun getPayment(params: Map<String, String>) : Observable<BaseResponse<PaymentEntity>>{
        return getApi()
            .getPayment(params)
    }

    fun getRoleListById(params: Map<String, String>) : Observable<BaseResponse<IdGetRoleListEntity>>{
        return getApi()
            .getRoleListById(params)
    }

    /**
     * The seat count travels as a String, not a number, so callers format it before the call and
     * the repository does no parsing or range check.
     */
    fun getBuySeat(num: String): Observable<BaseResponse<BuySeatBean>> {
        return getApi()
            .getBuySeat(num)
    }

    fun getIxmeLinInfo(requestBody: RequestBody): Observable<BaseResponse<IxmeLinInfoBean>> {
        return getApi()
            .getIxmeLinInfo(requestBody)
    }

    /**
     * Looks a role up by a plain id string; an empty or unknown id is sent as given, with no check
     * here.
     */
    fun getRoleInfo(id: String): Observable<BaseResponse<RoleInfoBean>> {
        return getApi()
            .getRoleInfo(id)
    }

    fun getPersonnelInfo(id: String): Observable<BaseResponse<PersonnelInfoBean>> {
        return getApi()
            .getPersonnelInfo(id)
    }

    fun getPersonnelVoices(): Observable<BaseResponse<PersonnelVoiceBean>> {
        return getApi()
            .getPersonnelVoices()
    }

    fun submitPersonnelVoice(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return getApi()
            .submitPersonnelVoice(requestBody)
    }

    fun getIxmeLinPersonnelInfo(requestBody: RequestBody): Observable<BaseResponse<IxmeLinPersonnelInfoBean>> {
        return getApi()
            .getIxmeLinPersonnelInfo(requestBody)
    }

    fun submitGroupChange(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return getApi()
            .submitGroupChange(requestBody)
    }

    fun getPayways(): Observable<BaseResponse<PaywayBean>> {
        return getApi()
            .getPayways()
    }

    fun getAgreement(): Observable<BaseResponse<AgreementData>>{
        return getApi()
            .getAgreement()
    }

    fun getVoiceUserList(requestBody: RequestBody): Observable<BaseResponse<VoiceUserArrBean>>{
        return getApi()
            .getVoiceUserList(requestBody)
    }

    fun getResourceSetting(params: Map<String, String>): Observable<BaseResponse<IsSetResourceEntity>> {
        return getApi()
            .getResourceSetting(params)
    }


    /******************************************** 通话记录 *****************************************/

    fun getCallLog(params: Map<String, Any>): Observable<BaseResponse<CallLogChart>> {
        // The call-record group under the banner above uses the same pass-through with the chain
        // on one line; getCallHistoryDetails alone narrows its map to String values.
        return getApi().getCallLog(params)
    }

    fun getCallDetails(params: Map<String, Any>): Observable<BaseResponse<CallDetailsList>> {
        return getApi().getCallDetails(params)
    }

    fun getCallHistory(params: Map<String, Any>): Observable<BaseResponse<CallHistoryListEntity>> {
        return getApi().getCallHistory(params)
    }

    fun getCallHistoryDetails(params: Map<String, String>): Observable<BaseResponse<CallHistoryDetailsEntity>> {
        return getApi().getCallHistoryDetails(params)
    }

    /**
     * Builds a new ServiceCreator and reads getCurrentBaseUrl on every call. Each repository method
     * therefore gets a service for the current base URL, and a changed URL applies from the next
     * request on.
     */
    fun getApi(): AdministrationApi {
        return ServiceCreator().create(
            AdministrationApi::class.java,
            ApiConfig.getCurrentBaseUrl()
        )
    }

    companion object {
        /**
         * Stays null until the first getInstance call creates the shared repository; nothing
         * resets it afterwards.
         */
        private var instance: AdministrationRepository? = null
        /**
         * Monitor used by getInstance to serialize creation; it is public, so other code
         * synchronizing on it would contend with that creation.
         */
        val lock = Any()

        // 双重检查加锁的单例
        fun getInstance(): AdministrationRepository {
            // Returns the stored instance without locking when one exists; only a null read enters
            // the synchronized block.
            return instance ?: synchronized(lock) {
                // Checks again under the lock so a thread that waited behind another creating the
                // instance reuses that one instead of overwriting it, and stores the new object
                // before returning it.
                instance ?: AdministrationRepository().also { instance = it }
            }
        }
    }
}
