/*
 * Thin pass-through over ClueApiRepository. Each method forwards its map or RequestBody unchanged
 * and returns the same Observable. It adds no caching, error handling or scheduling, so callers
 * pick the threads and handle errors and response shapes exactly as the network layer delivers
 * them.
 */
package app.clue.repository

import app.clue.api.ClueApiRepository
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

class ClueRepository(private val network: ClueApiRepository) {

    /**
     * Takes a prebuilt RequestBody, while getClientClueList and getClueDetails take maps, so
     * encoding the body is the caller's job.
     */
    fun getClueDetail(body: RequestBody): Observable<BaseResponse<ClientClueDetailEntity>> {
        return network.getClueDetail(body)
    }

    fun getClientClueList(params: Map<String, Any?>): Observable<BaseResponse<ClientClueEntity>> {
        return network.getClientClues(params)
    }

    /**
     * Forwards to network.getClue and returns the Clue entity as-is.
     */
    fun getClue(body: RequestBody): Observable<BaseResponse<Clue>> {
        return network.getClue(body)
    }

    //线索详情接口——拨打记录
    fun getCallHistory(map: Map<String, Any?>): Observable<BaseResponse<CallHistoryEntity>> {
        return network.getCallHistory(map)
    }

    //线索详情接口——基本信息
    fun getClueDetails(map: Map<String, Any?>): Observable<BaseResponse<NewClueDetailsEntity>> {
        // Delegates to getNewClueDetails, not getClueDetail, so it returns NewClueDetailsEntity
        // rather than ClientClueDetailEntity.
        return network.getNewClueDetails(map)
    }

    //线索详情接口——跟进信息
    fun getClueConnectLog(body: RequestBody): Observable<BaseResponse<ClientClueDetailConnectLog>> {
        // This call, the contacts call and the dynamics call take a RequestBody like
        // getClueDetail. The call-history and basic-info calls take maps.
        return network.getClueConnectLog(body)
    }

    //线索详情接口——联系人
    fun getClueContacts(body: RequestBody): Observable<BaseResponse<ClientClueDetailContactsEntity>> {
        return network.getClueContacts(body)
    }

    //线索详情接口——动态
    fun getClueDynamics(body: RequestBody): Observable<BaseResponse<ClientClueDetailDynamicsList>> {
        return network.getClueDynamics(body)
    }

    //获取我的线索
    fun getMyClueList(map: Map<String, Any?>): Observable<BaseResponse<NewClueListData>> {
        // Returns NewClueListData from getNewClueList, a different type from the ClientClueEntity
        // that getClientClueList returns.
        return network.getNewClueList(map)
    }
}
