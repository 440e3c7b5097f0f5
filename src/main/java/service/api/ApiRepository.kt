/*
 * Builds a new ClueService through ServiceCreator on each call, passing no base URL.
 */
package service.api

import app.clue.api2.ClueService
import com.tortevik.module_common.data.network.ServiceCreator

object ApiRepository {
    fun getService(): ClueService {
        return ServiceCreator().create(ClueService::class.java)
    }
}
