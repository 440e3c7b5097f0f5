package app.util

object ActionThrottle {
    /**
     * A single timestamp is shared by every caller, so any passing check restarts the window for
     * all actions.
     */
    private var lastTimeMillis: Long = 0L

    /** Return true if interval passed since last action; otherwise false. */
    fun check(intervalMs: Long): Boolean {
        val now = System.currentTimeMillis()
        return if (now - lastTimeMillis >= intervalMs) {
            lastTimeMillis = now
            true
        } else {
            false
        }
    }
}
