/*
 * Process-wide repository that passes both workbench requests to its network object unchanged.
 */
package mainrepository

import network.EmployeeMainNetwork

/**
 * 员工工作台的数据仓库，请求都交给 [EmployeeMainNetwork]
 */
class EmployeeMainRepository private constructor(private val network: EmployeeMainNetwork) {

    fun getDataArr() = network.getDataArr()

    fun getNewFollowList() = network.getNewFollowList()

    companion object {
        private var instance: EmployeeMainRepository? = null

        // The network given on the first call is kept, and later calls return that instance and
        // ignore their argument.
        @Synchronized
        fun get(network: EmployeeMainNetwork): EmployeeMainRepository =
            instance ?: EmployeeMainRepository(network).also { instance = it }
    }
}
