// Stands in for the app's backend: the user's messages (1 in-site, 2 announcements, 3 system, 4 customer
// follow-up), written by this server when something concerns the user, read and counted per kind.
package backend

private const val ME = "com.tortevik.module_message.data.entity."

fun notify(store: Store, userId: Any?, type: Int, title: String, content: String) =
    store.add("message", mapOf("user_id" to num(userId).toInt(), "type" to type, "title" to title, "content" to content, "is_read" to 0, "is_show" to 1))

fun Routes.messages() {
    // The tab's rows in its order: reminders to come, customer follow-up (4), in-site (1), announcements (2),
    // system updates (3); each with its newest title and its unread count.
    post("Message/getMessageNum", ME + "MessageMainNum") {
        val mine = store.where("message") { num(it["user_id"]).toInt() == myId }
        val unread = mine.filter { num(it["is_read"]).toInt() == 0 }
        val reminds = store.where("remind") { num(it["user_id"]).toInt() == myId && num(it["remind_start_time"]) >= now() }
            .sortedBy { num(it["remind_start_time"]) }
        val rows = listOf(mapOf("title" to reminds.firstOrNull()?.get("content"), "num" to reminds.size)) + listOf(4, 1, 2, 3).map { t ->
            mapOf("title" to mine.lastOrNull { num(it["type"]).toInt() == t }?.get("title"), "num" to unread.count { num(it["type"]).toInt() == t })
        }
        mapOf("remind_num" to unread.size, "list" to rows)
    }
    // is_show as the list shows it: 0 unread (red dot), 1 read
    post("Message/updatePushList", ME + "MessageListEntity") {
        Lists.query(store.where("message") { num(it["user_id"]).toInt() == myId }.map { it + mapOf("is_show" to num(it["is_read"]).toInt()) }, this)
    }
    post("Message/getUpdatePush", ME + "MessageDetails") {
        val m = store.get("message", p["id"], "消息")
        if (num(m["user_id"]).toInt() != myId) throw Fail("消息不存在")
        m["is_read"] = 1
        m + mapOf("create_time" to java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(java.util.Date(num(m["create_time"]).toLong() * 1000)))
    }
}
