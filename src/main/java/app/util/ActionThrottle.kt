/*
 * Rate-limits actions by wall-clock time. Every single-argument wrapper goes through check, so all
 * callers share one timestamp. A rejected call leaves that timestamp unchanged.
 */
package app.util

object ActionThrottle {
    private var lastTimeMillis: Long = 0L

    /** Return true if interval passed since last action; otherwise false. */
    fun check(intervalMs: Long): Boolean {
        val now = System.currentTimeMillis()
        // An equal gap counts as elapsed: with an interval of 500 and the last pass at 1000, a
        // call at 1500 passes.
        return if (now - lastTimeMillis >= intervalMs) {
            lastTimeMillis = now
            true
        } else {
            false
        }
    }

    // Callers use these names too.
    val instance get() = this
    fun isIntervalElapsed(mills: Long) = check(mills)
    /**
     * This overload uses a strict >, so an exactly equal gap is rejected here, and update receives
     * the new time only on success.
     */
    fun isIntervalElapsed(last: Long, mills: Long, update: (Long) -> Unit) =
        System.currentTimeMillis().let { now -> (now - last > mills).also { if (it) update(now) } }
    fun intervalElapsed(mills: Long) = check(mills)
    fun canClick(mills: Long) = check(mills)
    fun isClickAllowed(mills: Long) = check(mills)
    fun isAllowed(mills: Long) = check(mills)
    fun canTrigger(mills: Long) = check(mills)
    fun doThrottle(mills: Long) = check(mills)
    fun onAction(mills: Long) = check(mills)
}
