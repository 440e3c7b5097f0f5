package app.util

import app.call.CallState as Events
import org.greenrobot.eventbus.EventBus

object EventBusHelper {

    /**
     * Event Bus 注册事件
     */
    fun register(instance: Any) {
        // greenrobot EventBus throws if the instance has no @Subscribe methods or is already
        // registered.
        EventBus.getDefault().register(instance)
    }

    /**
     * Event Bus 取消注册事件
     */
    fun unregister(instance: Any) {
        EventBus.getDefault().unregister(instance)
    }

    // Callers use these names too.
    fun register4(instance: Any) = register(instance)
    fun unregister2(instance: Any) = unregister(instance)
    fun post2(instance: Any) = post(instance)

    /**
     * Event Bus 推送事件
     */
    fun post(instance: Any) {
        EventBus.getDefault().post(instance)
    }

    /**
     * Event Bus 推送事件（发送默认的事件）
     */
    fun postDefaultEvent() {
        EventBus.getDefault().post(Events.UserInfoEvent())
    }
}
