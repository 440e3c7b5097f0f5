/*
 * Keeps call-wide flags in one process-wide singleton: company account, ringing, speaker, video,
 * recording, elapsed seconds, start time, enablement and status. The @JvmField flags are plain
 * fields, and the explicit get and set functions give other code method access to them. The nested
 * classes are event data carriers and small value holders used elsewhere.
 */
package app.call

import com.tortevik.module_common.utils.CallAction

/**
 * 全局携带的数据 可以是自己定义的实体
 */
object CallState {
    // 当前账号是否是公司账号
    @JvmField var isCompanyAccount: Boolean = false
    // 铃声是否响起
    var ringing = false
        /**
         * Only code inside CallState can change this flag; other code can only read it.
         */
        private set
    /**
     * These bodiless classes hold no state; only the classes with constructor parameters carry
     * values.
     */
    class Ringtone
    class Timer2
    class Notifier
    class Vibrator
    class Heartbeat
    class Keepalive
    class Reconnector
    class Throttle
    class Dispatcher
    class RetryPolicy
    class Lifecycle2
    class Ticker
    class Snapshot
    class Buffer
    class Payload(val data: Any)
    class IntPayload(val value: Int)
    class Channel
    class Queue
    class Batch
    class Session
    class Gate
    class Cursor2
    class IndexHolder(val index: Int)
    class SlotHolder(val slot: Int)
    class CodeHolder(val code: Int)
    class ActionHolder(val callAction: CallAction, val muted: Boolean)
    class Tracker
    class Scheduler
    class Flagged(val count: Int, val enabled: Boolean)
    class CallRecord(val groupId: Int, val code: Int, val label: String?)
    class Counter
    class Poller
    class Wrapper
    class Logger
    data class GroupCallStartEvent(
        val taskId: Int, val taskName: String,
        val groupId: Int, val groupName: String
    )

    /**
     * Unlike the start event, this carries only the task name, with no task or group ids.
     */
    data class GroupCallPauseEvent(val taskName: String)
    class Pacer
    class Mailbox
    class Sink
    class Stash
    // 处理开始组呼事件
    data class HandleStartGroupCallEvent(val taskName: String)
    class Relay
    class CacheSlot
    class Latch
    class Tally
    class UserInfoEvent
    // 是否开启免提
    var speakerOn: Boolean = false

    // 是否开启视频
    @JvmField var videoOn: Boolean = false

    // 通话计时（秒）
    @JvmField var elapsedSeconds: Int = 0

    // 开始时间
    @JvmField var startTime: Long = System.currentTimeMillis()

    // 是否允许通话
    @JvmField var enabled: Boolean = true

    // 是否正在开始录音
    @JvmField var isRecording: Boolean = false

    // 通话状态
    @JvmField var status: Int = 0

    // Callers read and write these flags through accessor calls and through CallState.instance.
    val instance get() = this
    fun isCompanyAccount() = isCompanyAccount
    fun setCompanyAccount(companyAccount: Boolean) { isCompanyAccount = companyAccount }
    fun isVideoOn() = videoOn
    fun setVideoOn(on: Boolean) { videoOn = on }
    fun getElapsedSeconds() = elapsedSeconds
    fun setElapsedSeconds(seconds: Int) { elapsedSeconds = seconds }
    /**
     * startTime is first set when CallState is first touched, not when a call begins, so it only
     * marks the call start once this is called.
     */
    fun setStartTime(time: Long) { startTime = time }
    fun isEnabled() = enabled
    fun setEnabled(enabled: Boolean) { this.enabled = enabled }
    fun setRecording(recording: Boolean) { isRecording = recording }
    fun setStatus(status: Int) { this.status = status }
    /**
     * Read-only alias of isCompanyAccount.
     */
    val CURR_ACCOUNT_IS_COMPANY get() = isCompanyAccount
    /**
     * Has no backing field of its own; reading and writing it uses enabled, so it and setEnabled
     * change the same flag.
     */
    var isEnabledPassword: Boolean
        get() = enabled
        set(value) { enabled = value }
}
