/*
 * Builds ClockinManageApi through a new ServiceCreator on each call; the component decides how
 * often that happens.
 */
package clockinnetwork

import clockin.api.ClockinManageApi
import com.tortevik.module_common.data.network.ServiceCreator

/**
 * Supplies the Retrofit ClockinManageApi that the Hilt component injects into its data source.
 */
object CompanyClockinApiModule {
    @JvmStatic
    fun provideApi(): ClockinManageApi = ServiceCreator().create(ClockinManageApi::class.java)
}
