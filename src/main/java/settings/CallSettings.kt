package settings

import app.call.CallState
import store.UserStore

/**
 * Account settings read by the user helpers: company account, call forwarding.
 */
object CallSettings {
    /** A company (admin) account, as set at login from user_type 3. */
    fun isCompany(): Boolean = CallState.isCompanyAccount

    /** Call forwarding is offered to card_type 1 (free service) accounts. */
    fun isCallForwardEnabled(): Boolean = UserStore().getUser()?.data?.card_type == 1
}
