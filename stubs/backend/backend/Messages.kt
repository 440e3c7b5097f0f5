// Stands in for the app's backend: the user's messages (1 in-site, 2 announcements, 3 system, 4 customer
// follow-up), written by this server when something concerns the user, read and counted per kind.
package backend

private const val ME = "com.tortevik.module_message.data.entity."
private val KINDS = listOf("站内信", "公告", "系统更新", "客户跟进")

fun notify(store: Store, userId: Any?, type: Int, title: String, content: String) =
    store.add("message", mapOf("user_id" to num(userId).toInt(), "type" to type, "title" to title, "content" to content, "is_read" to 0, "is_show" to 1))

fun Routes.messages() {
    post("Message/getMessageNum", ME + "MessageMainNum") {
        val mine = store.where("message") { num(it["user_id"]).toInt() == myId && num(it["is_read"]).toInt() == 0 }
        mapOf("remind_num" to mine.size, "list" to KINDS.mapIndexed { i, k -> mapOf("title" to k, "num" to mine.count { num(it["type"]).toInt() == i + 1 }) })
    }
    post("Message/updatePushList", ME + "MessageListEntity") {
        Lists.query(store.where("message") { num(it["user_id"]).toInt() == myId }.map { it + mapOf("is_show" to if (num(it["is_read"]).toInt() == 0) 1 else 0) }, this)
    }
    post("Message/getUpdatePush", ME + "MessageDetails") {
        val m = store.get("message", p["id"], "消息")
        if (num(m["user_id"]).toInt() != myId) throw Fail("消息不存在")
        m["is_read"] = 1
        m + mapOf("create_time" to java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(java.util.Date(num(m["create_time"]).toLong() * 1000)))
    }
}
