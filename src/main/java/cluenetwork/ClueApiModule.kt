/*
 * Builds ClueService through a new ServiceCreator on each call, for the component to inject.
 */
package cluenetwork

import app.clue.api2.ClueService
import com.tortevik.module_common.data.network.ServiceCreator

/**
 * Supplies the Retrofit ClueService that the Hilt component injects into its data source.
 */
object ClueApiModule {
    @JvmStatic
    fun provideApi(): ClueService = ServiceCreator().create(ClueService::class.java)
}
