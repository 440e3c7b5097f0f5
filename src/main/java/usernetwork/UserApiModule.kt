/*
 * Builds a new SettingsApi on each call through ServiceCreator's create, with no base URL
 * argument.
 */
package usernetwork

import app.api.user.SettingsApi
import com.tortevik.module_common.data.network.ServiceCreator

/**
 * Supplies the Retrofit SettingsApi that the Hilt component injects into its data source.
 */
object UserApiModule {
    @JvmStatic
    fun provideApi(): SettingsApi = ServiceCreator().create(SettingsApi::class.java)
}
