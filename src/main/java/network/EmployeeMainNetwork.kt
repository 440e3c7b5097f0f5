/*
 * Holds the workbench Api and one Retrofit service for it, built lazily. The shared instance from
 * get() reuses that service for every request and returns its Observables unchanged.
 */
package network

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.wcy.employee.main.data.entity.DataArr
import com.tortevik.wcy.employee.main.data.entity.NewFollowList
import io.reactivex.Observable
import retrofit2.http.POST

/**
 * 员工工作台的网络请求：通话目标与新跟进
 */
class EmployeeMainNetwork {

    interface Api {
        @POST("workbench/targetInfo")
        fun getDataArr(): Observable<BaseResponse<DataArr>>

        @POST("workbench/newFollowList")
        fun getNewFollowList(): Observable<BaseResponse<NewFollowList>>
    }

    /**
     * Built once on first use with no base URL argument, so whatever base it gets stays fixed for
     * this object's lifetime.
     */
    private val api: Api by lazy { ServiceCreator().create(Api::class.java) }

    fun getDataArr() = api.getDataArr()

    fun getNewFollowList() = api.getNewFollowList()

    companion object {
        private var instance: EmployeeMainNetwork? = null

        // @Synchronized stops concurrent first callers from creating two instances.
        @Synchronized
        fun get(): EmployeeMainNetwork = instance ?: EmployeeMainNetwork().also { instance = it }
    }
}
