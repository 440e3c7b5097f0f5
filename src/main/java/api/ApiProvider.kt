/*
 * Each get call makes a new ServiceCreator and a new ApiService proxy, and nothing is cached here.
 */
package api

import com.tortevik.module_common.data.network.ServiceCreator

/**
 * Builds the [ApiService] on each call, so it always uses the current base URL.
 */
object ApiProvider {
    fun get(): ApiService = ServiceCreator().create(ApiService::class.java)
}
