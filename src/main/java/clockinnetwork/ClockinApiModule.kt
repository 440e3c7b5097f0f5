/*
 * Builds ClockinPlanApi through a new ServiceCreator on every call; the component decides how
 * often it is called.
 */
package clockinnetwork

import clockin.api.ClockinPlanApi
import com.tortevik.module_common.data.network.ServiceCreator

/**
 * Supplies the Retrofit ClockinPlanApi that the Hilt component injects into its data source.
 */
object ClockinApiModule {
    @JvmStatic
    fun provideApi(): ClockinPlanApi = ServiceCreator().create(ClockinPlanApi::class.java)
}
