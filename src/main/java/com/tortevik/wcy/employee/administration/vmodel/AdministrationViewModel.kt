/*
 * Exposes administration data to the UI by forwarding each call unchanged to the injected
 * AdministrationRepository and handing back its RxJava Observable of BaseResponse. The class keeps
 * no state besides the repository, so there is no caching, scheduling or disposal here: whoever
 * subscribes picks the threads and owns the subscription. Reads take a map of query values, a
 * prebuilt OkHttp RequestBody, a single id string or nothing, and writes take a RequestBody and
 * type their payload as Any. The calls are independent, so this class needs no order between them.
 */
package com.tortevik.wcy.employee.administration.vmodel

import androidx.lifecycle.ViewModel
import com.tortevik.module_common.data.network.BaseResponse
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
import admin.repository.AdministrationRepository

/**
 * Built with its repository passed in, so constructing it needs a ViewModelProvider factory or
 * injection; the default no-argument factory cannot create it.
 */
class AdministrationViewModel(
    private val repository: AdministrationRepository
) : ViewModel() {

    /**
     * The String-valued map reaches getResourceSetting as is, so empty or missing keys are not
     * checked here.
     */
    fun isSetResource(params: Map<String, String>):
            Observable<BaseResponse<IsSetResourceEntity>> {
        return repository.getResourceSetting(params)
    }

    /**
     * The body arrives already encoded, so its content and media type are set by whoever builds
     * it.
     */
    fun getIxmeLinPersonnel(requestBody: RequestBody): Observable<BaseResponse<IxmeLinPersonnelBean>> {
        return repository.getIxmeLinPersonnel(requestBody)
    }

    fun getNewRecharge(params: Map<String, String>): Observable<BaseResponse<NewRechargBean>> {
        return repository.getRecharge(params)
    }

    /**
     * The update and order calls carry no payload worth reading. Callers should rely on the
     * response itself.
     */
    fun postPersonnelUpdate(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return repository.submitCompanyInfo(requestBody)
    }

    //添加或编辑员工
    fun savePersonnel(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return repository.submitPersonnel(requestBody)
    }

    fun postIxmeLinUpdate(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return repository.deleteDepartment(requestBody)
    }

    fun postSeatUpdate(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return repository.submitCompanyInfo(requestBody)
    }

    fun postRoleUpdate(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return repository.submitIxmeLinPersonnel(requestBody)
    }

    //计费获取座席信息
    fun getBuySeat(num: String): Observable<BaseResponse<BuySeatBean>> {
        // num stays a String: nothing here parses or range-checks it, so empty or non-numeric text
        // goes straight to the repository.
        return repository.getBuySeat(num)
    }

    //计费支付下单
    fun postPayOrder(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return repository.submitPayOrder(requestBody)
    }

    //计费座席设置
    fun postSeatSetting(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return repository.submitSeatRequest(requestBody)
    }

    fun getCompany(requestBody: RequestBody): Observable<BaseResponse<CompanyBean>> {
        // The reads from here to getIxmeLin take a RequestBody rather than a map, so any filter
        // fields travel inside the body the caller builds.
        return repository.getCompany(requestBody)
    }

    fun getPersonnel(requestBody: RequestBody): Observable<BaseResponse<PersonnelBean>> {
        return repository.getPersonnel(requestBody)
    }

    fun getIxmeLin(requestBody: RequestBody): Observable<BaseResponse<IxmeLinBean>> {
        return repository.getIxmeLin(requestBody)
    }

    fun postVoiceUserUpdate(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return repository.submitPersonnelVoice(requestBody)
    }

    fun getAgreement(): Observable<BaseResponse<AgreementData>> {
        return repository.getAgreement()
    }

    /**
     *  通话日志
     */
    fun getCallLog(params: Map<String, Any>): Observable<BaseResponse<CallLogChart>> {
        // Map<String, Any> allows values that are not Strings, unlike the String-only maps of
        // isSetResource or getPayment; the repository decides how they are sent.
        return repository.getCallLog(params)
    }

    /**
     *  通话记录详情
     */
    fun getCallDetails(params: Map<String, Any>):
            Observable<BaseResponse<CallDetailsList>> {
        // Shares its heading with getCallHistoryDetails below but returns CallDetailsList and
        // accepts Any-typed values, so pick by the entity the screen needs.
        return repository.getCallDetails(params)
    }

    /**
     *  通话记录
     */
    fun getCallHistory(params: Map<String, Any>):
            Observable<BaseResponse<CallHistoryListEntity>> {
        return repository.getCallHistory(params)
    }

    /**
     *  通话记录详情
     */
    fun getCallHistoryDetails(params: Map<String, String>):
            Observable<BaseResponse<CallHistoryDetailsEntity>> {
        // Unlike getCallDetails, this takes String-only values and yields
        // CallHistoryDetailsEntity.
        return repository.getCallHistoryDetails(params)
    }

    fun getGroup(): Observable<BaseResponse<GroupBean>> {
        return repository.getGroups()
    }

    /**
     * 通话包记录列表
     */
    fun getPackPayList(params: Map<String, Any>):
            Observable<BaseResponse<GetPackPayListEntity>> {
        // The list read and the single-record read of pack payments both take Map<String, Any> and
        // pass it through untouched.
        return repository.getPackPayList(params)
    }

    /**
     * 缴费详情
     */
    fun getPackPayOne(params: Map<String, Any>):
            Observable<BaseResponse<GetPackPayOneEntity>> {
        return repository.getPackPayOne(params)
    }

    /**
     *获取缴费方式
     */
    fun getPayway(): Observable<BaseResponse<PaywayBean>> {
        return repository.getPayways()
    }

    fun getPersonnelInfo(id: String): Observable<BaseResponse<PersonnelInfoBean>> {
        // The id is forwarded untouched, and an empty string is not rejected here.
        return repository.getPersonnelInfo(id)
    }

    fun getIxmeLinInfo(requestBody: RequestBody): Observable<BaseResponse<IxmeLinInfoBean>> {
        return repository.getIxmeLinInfo(requestBody)
    }

    fun getPersonnelVoice(): Observable<BaseResponse<PersonnelVoiceBean>> {
        return repository.getPersonnelVoices()
    }

    fun getIxmeLinPersonnelInfo(requestBody: RequestBody): Observable<BaseResponse<IxmeLinPersonnelInfoBean>> {
        return repository.getIxmeLinPersonnelInfo(requestBody)
    }

    //获取对应角色的展示和设置权限
    fun getRoleInfo(id: String): Observable<BaseResponse<RoleInfoBean>> {
        // Same shape as getPersonnelInfo, a bare id string with no check here; getRoleListById
        // below takes a map instead.
        return repository.getRoleInfo(id)
    }

    //查询资源座席
    fun getSeat(): Observable<BaseResponse<SeatBean>> {
        // getSeat and getMoney take no parameters and map onto the repository's getSeats and
        // getMoneyInfo.
        return repository.getSeats()
    }

    //查询资源余额
    fun getMoney(): Observable<BaseResponse<MoneyBean>> {
        return repository.getMoneyInfo()
    }

    fun getVoiceUserArr(requestBody: RequestBody):
            Observable<BaseResponse<VoiceUserArrBean>> {
        // Looks users up through a request body, whereas getPersonnelVoice takes no arguments at
        // all.
        return repository.getVoiceUserList(requestBody)
    }

    /**
     *  获取支付信息
     */
    fun getPayment(params: Map<String, String>):
            Observable<BaseResponse<PaymentEntity>> {
        return repository.getPayment(params)
    }

    /**
     *  根据id获取角色列表
     */
    fun getRoleListById(params: Map<String, String>):
            Observable<BaseResponse<IdGetRoleListEntity>> {
        // Takes a String map instead of the single id string that getRoleInfo uses, so the caller
        // chooses the key that carries the id.
        return repository.getRoleListById(params)
    }


}
