/*
 * Builds a new UserApi on each call through ServiceCreator's create, with no base URL argument.
 */
package usernetwork

import app.api.user.UserApi
import com.tortevik.module_common.data.network.ServiceCreator

/**
 * Supplies the Retrofit UserApi that the Hilt component injects into its data source.
 */
object MyApiModule {
    @JvmStatic
    fun provideApi(): UserApi = ServiceCreator().create(UserApi::class.java)
}
