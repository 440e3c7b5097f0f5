/*
 * Reminder repository that keeps one shared instance and forwards each call straight to the
 * RemindNetwork it was built with. It returns the network Observable unchanged, so threading,
 * error handling and subscription stay with the caller.
 */
package app.remind.repository

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.remind.data.entity.RemindBean
import com.tortevik.wcy.employee.remind.data.entity.RemindColorBean
import com.tortevik.wcy.employee.remind.data.entity.RemindInfoBean
import com.tortevik.wcy.employee.remind.data.entity.RemindTimeBean
import db.RemindNetwork
import io.reactivex.Observable
import okhttp3.RequestBody

class RemindRepository(private val mApi: RemindNetwork){
    companion object {
        private var INSTANCE: RemindRepository? = null
        private val lock = Any()

        /**
         * Double-checked creation: the outer null test skips locking once an instance exists, and
         * the inner test stops two threads that both saw null from each building one. Only the
         * network passed on the first call is kept; later arguments are ignored.
         */
        fun getInstance(network: RemindNetwork): RemindRepository {
            if (INSTANCE == null) {
                synchronized(lock) {
                    if (INSTANCE == null) {
                        INSTANCE = RemindRepository(network)
                    }
                }
            }
            return INSTANCE!!
        }

    }

    //获取新建提醒颜色列表
    fun getRemindColors(): Observable<BaseResponse<RemindColorBean>> {
        return mApi.getRemindColors()
    }

    // 添加新提醒
    fun addRemind(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return mApi.addRemind(requestBody)
    }
    //获取提醒时间列表
    fun getRemindTimes(): Observable<BaseResponse<RemindTimeBean>> {
        return mApi.getRemindTimes()
    }

    //获取提醒信息
    fun getRemindInfo(id: String): Observable<BaseResponse<RemindInfoBean>> {
        return mApi.getRemindInfo(id)
    }

    //删除提醒
    fun deleteRemind(id: String): Observable<BaseResponse<Any>> {
        return mApi.deleteRemind(id)
    }

    //获取提醒列表
    fun getReminds(time: String): Observable<BaseResponse<RemindBean>> {
        return mApi.getReminds(time)
    }
}
