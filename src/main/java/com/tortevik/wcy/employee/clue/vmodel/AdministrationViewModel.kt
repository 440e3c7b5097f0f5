/*
 * Exposes the administration calls of AdministrationRepository to screens, each method forwarding
 * its argument unchanged and returning the repository's Observable as is. Nothing is subscribed,
 * cached or scheduled here, so the caller must subscribe, pick threads and dispose. Calls taking a
 * RequestBody leave building and encoding that body to the caller; the rest take a plain id, num
 * or nothing.
 */
package com.tortevik.wcy.employee.clue.vmodel

import admin.repository.AdministrationRepository
import androidx.lifecycle.ViewModel
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_user.data.entity.AgreementData
import com.tortevik.wcy.employee.administration.data.entity.BuySeatBean
import com.tortevik.wcy.employee.administration.data.entity.CompanyBean
import com.tortevik.wcy.employee.administration.data.entity.GroupBean
import com.tortevik.wcy.employee.administration.data.entity.MoneyBean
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
 * Open and exposing repository as a public val, so subclasses and callers can reach the repository
 * directly and bypass these wrappers.
 */
open class AdministrationViewModel(val repository: AdministrationRepository) : ViewModel() {
    // #region CRM
    fun getBuySeat(num: String): Observable<BaseResponse<BuySeatBean>> = repository.getBuySeat(num)

    /**
     * Save, update, assign, remove and delete calls return BaseResponse<Any>, so callers get the
     * response envelope without a typed payload.
     */
    fun saveSeatOrder(requestBody: RequestBody): Observable<BaseResponse<Any>> = repository.saveSeatOrder(requestBody)

    fun saveIxmeLinOrder(requestBody: RequestBody): Observable<BaseResponse<Any>> = repository.saveIxmeLinOrder(requestBody)

    fun getCompany(requestBody: RequestBody): Observable<BaseResponse<CompanyBean>> = repository.getCompany(requestBody)

    fun getPersonnel(requestBody: RequestBody): Observable<BaseResponse<PersonnelBean>> = repository.getPersonnel(requestBody)

    fun getIxmeLin(requestBody: RequestBody): Observable<BaseResponse<IxmeLinBean>> = repository.getIxmeLin(requestBody)

    fun updateIxmeLin(requestBody: RequestBody): Observable<BaseResponse<Any>> = repository.updateIxmeLin(requestBody)

    /**
     * Agreement, groups, payways, personnel voice, seats and money lookups take no argument; any
     * filtering is left to the repository.
     */
    fun getAgreement(): Observable<BaseResponse<AgreementData>> = repository.getAgreement()

    fun getGroups(): Observable<BaseResponse<GroupBean>> = repository.getGroups()

    fun getPayways(): Observable<BaseResponse<PaywayBean>> = repository.getPayways()

    /**
     * Personnel and role details are fetched by a String id, while the IxmeLin detail calls need a
     * full RequestBody.
     */
    fun getPersonnelInfo(id: String): Observable<BaseResponse<PersonnelInfoBean>> = repository.getPersonnelInfo(id)

    fun getIxmeLinInfo(requestBody: RequestBody): Observable<BaseResponse<IxmeLinInfoBean>> = repository.getIxmeLinInfo(requestBody)

    fun getPersonnelVoice(): Observable<BaseResponse<PersonnelVoiceBean>> = repository.getPersonnelVoice()

    fun getIxmeLinPersonnelInfo(requestBody: RequestBody): Observable<BaseResponse<IxmeLinPersonnelInfoBean>> = repository.getIxmeLinPersonnelInfo(requestBody)

    fun getRoleInfo(id: String): Observable<BaseResponse<RoleInfoBean>> = repository.getRoleInfo(id)

    fun getSeats(): Observable<BaseResponse<SeatBean>> = repository.getSeats()

    fun getMoney(): Observable<BaseResponse<MoneyBean>> = repository.getMoney()

    fun getVoiceUsers(requestBody: RequestBody): Observable<BaseResponse<VoiceUserArrBean>> = repository.getVoiceUsers(requestBody)

    fun getIxmeLinPersonnel(requestBody: RequestBody): Observable<BaseResponse<IxmeLinPersonnelBean>> = repository.getIxmeLinPersonnel(requestBody)

    fun assignIxmeLin(requestBody: RequestBody): Observable<BaseResponse<Any>> = repository.assignIxmeLin(requestBody)

    fun removePersonnel(requestBody: RequestBody): Observable<BaseResponse<Any>> = repository.removePersonnel(requestBody)

    fun updateIxmeLinPersonnel(requestBody: RequestBody): Observable<BaseResponse<Any>> = repository.updateIxmeLinPersonnel(requestBody)

    fun deleteIxmeLin(requestBody: RequestBody): Observable<BaseResponse<Any>> = repository.deleteIxmeLin(requestBody)


    // #endregion
}
