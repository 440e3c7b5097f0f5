/*
 * Reads the saved token from preferences through a PreferencesData delegate on each getToken call.
 */
package app.call

import com.tortevik.module_common.data.sp.PreferencesData

class TokenStore {
    fun getToken(): String {
        val token by PreferencesData("token", "")
        return token
    }

    companion object
}
