/*
 * Exposes clue-related network calls to the UI layer: each method hands its argument unchanged to
 * one ClueRepository method and returns that method's Observable of BaseResponse as is. No state
 * is held besides the repository, and nothing is subscribed, scheduled or cached here, so callers
 * choose threads and dispose subscriptions themselves. Two input styles appear: some calls take a
 * prebuilt okhttp RequestBody, others a map of parameters whose values may be null.
 */
package com.tortevik.wcy.employee.clue.vmodel

import androidx.lifecycle.ViewModel
import app.clue.repository.ClueRepository
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.clue.data.entity.CallHistoryEntity
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailConnectLog
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailContactsEntity
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailDynamicsList
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailEntity
import com.tortevik.wcy.employee.clue.data.entity.ClientClueEntity
import com.tortevik.wcy.employee.clue.data.entity.Clue
import com.tortevik.wcy.employee.clue.data.entity.NewClueDetailsEntity
import com.tortevik.wcy.employee.clue.data.entity.NewClueListData
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * The repository comes from whoever constructs this class, such as ClueModelFactory; every method
 * only forwards to it.
 */
class ClueViewModel(private val repository: ClueRepository) : ViewModel() {

    fun getClientClueDetail(requestBody: RequestBody): Observable<BaseResponse<ClientClueDetailEntity>> {
        return repository.getClueDetail(requestBody)
    }

    fun getClientClue(params: Map<String, Any?>): Observable<BaseResponse<ClientClueEntity>> {
        return repository.getClientClueList(params)
    }

    fun getClue(requestBody: RequestBody): Observable<BaseResponse<Clue>> {
        return repository.getClue(requestBody)
    }

    fun getCallHistory(params: Map<String, Any?>): Observable<BaseResponse<CallHistoryEntity>> {
        return repository.getCallHistory(params)
    }

    /**
     * getNewClueDetails maps to repository.getClueDetails, a different call from
     * getClientClueDetail, which maps to getClueDetail and takes a RequestBody instead of a map.
     */
    fun getNewClueDetails(params: Map<String, Any?>): Observable<BaseResponse<NewClueDetailsEntity>> {
        return repository.getClueDetails(params)
    }

    fun getConnectLog(requestBody: RequestBody): Observable<BaseResponse<ClientClueDetailConnectLog>> {
        return repository.getClueConnectLog(requestBody)
    }

    fun getContactsList(requestBody: RequestBody): Observable<BaseResponse<ClientClueDetailContactsEntity>> {
        return repository.getClueContacts(requestBody)
    }

    fun getDynamicsList(requestBody: RequestBody): Observable<BaseResponse<ClientClueDetailDynamicsList>> {
        return repository.getClueDynamics(requestBody)
    }

    /**
     * getNewClueList is served by the repository's getMyClueList.
     */
    fun getNewClueList(params: Map<String, Any?>): Observable<BaseResponse<NewClueListData>> {
        return repository.getMyClueList(params)
    }
}
