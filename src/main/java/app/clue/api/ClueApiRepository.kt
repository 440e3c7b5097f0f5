/*
 * Passes clue requests straight through to the ClueService held in mApi and returns its RxJava
 * Observables unchanged, with no mapping, caching or threading added. There are two request
 * styles. The new-clue list, new-clue details, client clues and call history take a key-value
 * parameter map. The directory list and the client-clue detail, dynamics, contacts and connect-log
 * calls take a RequestBody the caller has already built. mApi must be assigned before any method
 * here is called.
 */
package app.clue.api

import app.clue.api2.ClueService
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

class ClueApiRepository {

    /**
     * This is assigned from outside after construction. Reading it through getApi before then
     * throws UninitializedPropertyAccessException, so every request method fails until it is set.
     */
    lateinit var mApi: ClueService

    fun getApi(): ClueService {
        return this.mApi
    }

    fun getNewClueList(params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any?>): Observable<BaseResponse<NewClueListData>> {
        return getApi().getNewClueList(params)
    }

    fun getNewClueDetails(
        params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any?>
    ): Observable<BaseResponse<NewClueDetailsEntity>> {
        return getApi().getNewClueDetails(params)
    }

    fun getClientClues(
        params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any?>
    ): Observable<BaseResponse<ClientClueEntity>> {
        return getApi().getClientClues(params)
    }

    fun getCallHistory(
        params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any?>
    ): Observable<BaseResponse<CallHistoryEntity>> {
        return getApi().getCallHistory(params)
    }

    /**
     * Although it is named getClue, this call is served by the service's getDirectoryList
     * endpoint.
     */
    fun getClue(requestBody: RequestBody): Observable<BaseResponse<Clue>> {
        return getApi().getDirectoryList(requestBody)
    }

    fun getClueDetail(requestBody: RequestBody): Observable<BaseResponse<ClientClueDetailEntity>> {
        return getApi().getClientClueDetail(requestBody)
    }

    fun getClueDynamics(requestBody: RequestBody): Observable<BaseResponse<ClientClueDetailDynamicsList>> {
        return getApi().getClientClueDetailDynamics(requestBody)
    }

    fun getClueContacts(requestBody: RequestBody): Observable<BaseResponse<ClientClueDetailContactsEntity>> {
        return getApi().getClientClueDetailContacts(requestBody)
    }

    fun getClueConnectLog(requestBody: RequestBody): Observable<BaseResponse<ClientClueDetailConnectLog>> {
        return getApi().getClientClueDetailConnectLog(requestBody)
    }
}
