package constant

import app.call.CallState

/**
 * App-wide flags read by the incoming-call receiver and the older workbench screens.
 */
object GlobalConstant {
    /** The company's charge model, as UserHelper stores it in CallState.status. */
    val CURR_CHARGE_MODEL: Int get() = CallState.status

    /** Company verification goes through CompanyVerifyActivity when true. */
    var IS_COMPANY_VERIFY_OPEN = false

    /** Card dialling is off: incoming-call broadcasts are ignored. */
    var IS_PROHIBIT_CARDCALL = false

    /** Set while an incoming call rings, cleared once it is answered or ends. */
    var IS_INCOMING_CALL = false

    /** When the app started, in milliseconds; 0 until set. */
    var APP_FIRST_START_TIME = 0L

    /** How long after the start an answered call counts without a ringing state, in milliseconds. */
    const val LISTENER_GET_PHONE_VALIDTIME = 3000L
}
