/*
 * Receives pushed server messages from a long connection and turns group-call pushes into EventBus
 * events. handleMessage parses the JSON once loosely, only to read its type, and returns early
 * when no type is found. For type "qc" it hands the same string to handleGroupCall. That method
 * parses it again into typed GroupCallData and posts a start, pause or extension-logout event
 * according to eventType. onBytesMessage only logs. The two providers are set from outside and are
 * read only to enrich log lines.
 */
package app.longlink

import app.call.CallState
import app.userinfo.AppStatusHelper
import app.util.ActivityUtil
import app.util.EventBusHelper
import com.tortevik.module_common.common.CommonLongLinkData
import com.tortevik.module_common.entity.GroupCallData
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import okio.ByteString
import java.nio.charset.Charset

/**
 * Description:
 * 处理长连接推送过来的后端消息，将群呼相关事件转发至 app.call 模块
 */
object LongLinkHandler {
    @JvmField var userIdProvider: (() -> Int)? = null
    @JvmField var userNickProvider: (() -> String)? = null
    /**
     * Returns the object itself, so Java-style `instance` access and direct object access reach
     * the same state.
     */
    val instance get() = this
    fun setUserIdProvider(provider: () -> Int) { userIdProvider = provider }
    fun setUserNickProvider(provider: () -> String) { userNickProvider = provider }

    /**
     *  群呼推送对应的 EventBusHelper 事件:
     *  1. 开始一个群呼任务：taskStart
     *  2. 暂停一个群呼任务：taskPause
     *  3. 分机登出：extensionLogout
     */
    fun handleGroupCall(json:String?) {
        // The anonymous TypeToken subclass keeps the generic argument at runtime. Gson can then
        // build a GroupCallData for the data field rather than a generic map.
        val typeToken = object : com.google.gson.reflect.TypeToken<CommonLongLinkData<GroupCallData>>(){}.type
        var data: CommonLongLinkData<GroupCallData>? = null

        // A parse failure is only logged and leaves data null, so no event is posted. Gson also
        // returns null for a null json string.
        try {
            data = com.google.gson.Gson().fromJson<CommonLongLinkData<GroupCallData>>(json, typeToken)
            logError("LongLinkHandler - handleGroupCall() 成功解析 群呼任务 的推送消息 data = $data")
        } catch (e: Exception) {
            logDebug("LongLinkHandler - handleGroupCall() 发生异常，应该是后端返回的格式不符合 JSON 标准格式的问题 message = ${e.message}, e = $e, text = $json")
        }

        data?.let {
            // Only the three event types below produce events; any other eventType is silently
            // ignored.
            when(it.eventType) {
                "taskStart" -> { //开始一条群呼任务
                    val task = (it.data as GroupCallData).task
                    // A message without a task posts nothing. Missing task and group names are
                    // sent as empty strings.
                    task?.let {
                        EventBusHelper.post2(CallState.GroupCallStartEvent(
                            taskId = task.id,
                            taskName = task.name?:"",
                            groupId = task.group_id,
                            groupName = task.group_name?:""
                        ))
                    }
                }

                "taskPause" -> { //暂停一条群呼任务
                    val task = (it.data as GroupCallData).task
                    task?.let {
                        EventBusHelper.post2(CallState.GroupCallPauseEvent(taskName = task.name?:""))
                    }
                }

                "extensionLogout" -> {
                    // An extension logout carries no payload, so the event is posted without
                    // reading data.
                    EventBusHelper.post2(CallState.Pacer())
                }
                else -> {}
            }
        }
    }

    fun handleMessage(json: String) {
        // Declaring data as Any lets any message parse. Only the top-level type is read here.
        val typeToken = object : com.google.gson.reflect.TypeToken<CommonLongLinkData<Any>>(){}.type
        var data: CommonLongLinkData<Any>? = null
        var type: String = ""

        try {
            data = com.google.gson.Gson().fromJson<CommonLongLinkData<Any>>(json, typeToken)
            // A missing type becomes an empty string, which triggers the early return below.
            type = data?.type?:""
        } catch (e: Exception) {
            logDebug("LongLinkHandler - handleStartGroupCall() 发生异常，应该是后端返回的格式不符合 JSON 标准格式的问题 message = ${e.message}, e = $e, json = $json")
        }

        logError("LongLinkHandler - onMessage() 收到了一条 $type 类型的后端消息推送 userId = ${userIdProvider?.invoke()}, userNickName = ${userNickProvider?.invoke()}, 当前回调是否处于主线程 = ${ActivityUtil.isInMainThread2()}, 当前 App 是否处于前台 = ${AppStatusHelper.isForeground()}")
        // The return comes after the log line, so even unparseable or typeless messages are logged
        // before being dropped.
        if (type.isEmptyString()) return

        // "qc" is the only handled type, and the raw string is passed on because handleGroupCall
        // needs the typed parse.
        when(type) {
            "qc" -> { //群呼
               handleGroupCall(json)
            }
        }
    }

    /**
     * 接收服务器推送过来的原始字节流
     */
    fun onBytesMessage(bytes: ByteString) {
        // Decodes the bytes with the platform default charset purely for logging. Nothing is
        // dispatched from binary frames.
        logError("LongLinkHandler - onMessage() 被调用，收到了一条 bytes = ${bytes.string(Charset.defaultCharset())} 的后端消息推送 bytes = $bytes, userId = ${userIdProvider?.invoke()}, userNickName = ${userNickProvider?.invoke()}, 当前回调是否处于主线程 = ${ActivityUtil.isInMainThread2()}, 当前 App 是否处于前台 = ${AppStatusHelper.isForeground()}")
    }
}
