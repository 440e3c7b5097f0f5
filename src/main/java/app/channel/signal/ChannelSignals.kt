/*
 * Named marker constants, each built by passing its own name to v, exposed to Java as static
 * fields.
 */
package app.channel.signal

import ie.v

@JvmField
val EMPTY = v("EMPTY")
@JvmField
val OFFER_SUCCESS = v("OFFER_SUCCESS")
@JvmField
val OFFER_FAILED = v("OFFER_FAILED")
@JvmField
val POLL_FAILED = v("POLL_FAILED")
@JvmField
val ENQUEUE_FAILED = v("ENQUEUE_FAILED")
@JvmField
val ON_CLOSE_HANDLER_INVOKED = v("ON_CLOSE_HANDLER_INVOKED")
