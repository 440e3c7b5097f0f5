/*
 * Holds one notification channel's settings as immutable fields and derives the rest from them. A
 * sound and its audio attributes exist only when playSound is set, and vibration is on exactly
 * when a pattern is given.
 */
package channelconfig

import android.app.Notification
import android.app.NotificationManager
import android.media.AudioAttributes
import android.net.Uri

/**
 * A notification channel's settings, as NotificationUtils registers them: b() id, c() name, d() description,
 * f() importance, e() vibrates, i() vibration pattern, h() sound with a() its audio attributes, g() lock screen visibility.
 */
class ChannelConfig(
    private val id: String,
    private val name: String,
    private val importance: Int = NotificationManager.IMPORTANCE_DEFAULT,
    private val playSound: Boolean = false,
    private val soundUri: Uri? = null,
    private val vibrates: LongArray? = null
) {
    fun a(): AudioAttributes? = if (playSound) AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build() else null

    fun b(): String = id

    fun c(): String = name

    /**
     * The description is the same string as the channel name.
     */
    fun d(): String = name

    fun e(): Boolean = vibrates != null

    fun f(): Int = importance

    /**
     * Every channel is shown in full on the lock screen.
     */
    fun g(): Int = Notification.VISIBILITY_PUBLIC

    fun h(): Uri? = if (playSound) soundUri else null

    fun i(): LongArray? = vibrates
}
