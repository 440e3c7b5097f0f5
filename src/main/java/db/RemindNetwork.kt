package db

import app.call.ApiConfig
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.wcy.employee.remind.data.entity.RemindBean
import com.tortevik.wcy.employee.remind.data.entity.RemindColorBean
import com.tortevik.wcy.employee.remind.data.entity.RemindInfoBean
import com.tortevik.wcy.employee.remind.data.entity.RemindTimeBean
import io.reactivex.Observable
import okhttp3.RequestBody
import remind.RemindApi

/**
 * 提醒网络层：每次调用按当前线路创建 RemindApi
 */
class RemindNetwork {

    companion object {
        private val shared by lazy { RemindNetwork() }

        fun getInstance(): RemindNetwork = shared
    }

    fun getRemindColors(): Observable<BaseResponse<RemindColorBean>> = getService().getRemindColor()

    fun addRemind(requestBody: RequestBody): Observable<BaseResponse<Any>> = getService().addRemind(requestBody)

    fun getRemindTimes(): Observable<BaseResponse<RemindTimeBean>> = getService().getRemindTimeList()

    fun getRemindInfo(id: String): Observable<BaseResponse<RemindInfoBean>> = getService().getRemindInfo(id)

    fun deleteRemind(id: String): Observable<BaseResponse<Any>> = getService().deleteRemind(id)

    fun getReminds(time: String): Observable<BaseResponse<RemindBean>> = getService().getRemindList(time)

    private fun getService(): RemindApi = ServiceCreator().create(RemindApi::class.java, ApiConfig.getCurrentBaseUrl())
}
