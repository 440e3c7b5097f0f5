// Stands in for the app's backend: an HTTP server on a loopback port (OkHttp's MockWebServer with a
// routing dispatcher) serving the app's Retrofit endpoints from memory, and its long-link WebSocket.
package backend

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class BackendServer {
    val store = Store()
    val routes = Routes().apply { account(); customers(); deals(); visits(); admin(); purchases(); messages(); calls(); verify(); tasks() }
    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private var server = MockWebServer()
    /** Long-link sockets that sent their login message, with the user they carry. */
    val sockets = CopyOnWriteArrayList<Pair<WebSocket, Int>>()

    /** Base URL in the app's own shape (it ends in api/home/). */
    val url: String get() = server.url("/api/home/").toString()
    val wsUrl: String get() = server.url("/wss").toString().replaceFirst("http", "ws")

    fun start(port: Int = 0): BackendServer {
        server.dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) = handle(request) }
        if (server !== front) server.start(InetAddress.getByName("127.0.0.1"), port)
        return this
    }

    fun shutdown() {
        sockets.forEach { it.first.close(1001, null) }
        // The shared listener stays up for the next test's server; until then it answers 503.
        if (server === front) server.dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(503) }
        else server.shutdown()
    }

    /** The last SMS / voice code issued for [mobile] (what the phone would have received). */
    fun smsCode(mobile: String): String? = store.codes[mobile]

    /** A test's stand-in for the payment provider: marks a recharge order paid and credits the company. */
    fun markOrderPaid(orderId: Any): Row = payOrder(store, orderId)

    /** Ends every session, so the next call gets the "log in again" answer. */
    fun expireTokens() = store.sessions.values.forEach { it.expires = 0 }

    /** Pushes a group-call event (type "qc": taskStart, taskPause, extensionLogout) to the users' long links. */
    fun pushGroupCall(eventType: String, taskId: Int, taskName: String, groupId: Int, groupName: String, userId: Int? = null): Int {
        val msg = gson.toJson(mapOf("type" to "qc", "time" to now().toString(), "eventType" to eventType,
            "data" to mapOf("task" to mapOf("id" to taskId, "group_id" to groupId, "name" to taskName, "group_name" to groupName))))
        return sockets.filter { userId == null || it.second == userId }.count { it.first.send(msg) }
    }

    private fun handle(rq: RecordedRequest): MockResponse {
        val path = rq.requestUrl?.encodedPath ?: "/"
        if (path.endsWith("/wss")) return longLink(rq)
        val route = routes.find(path) ?: return MockResponse().setResponseCode(404).setBody("Not Found")
        val user = store.session(rq.getHeader("XX-token"))
        val body = try {
            if (!route.public && user == null) envelope("10001", "登录已失效，请重新登录", null)
            else {
                val (p, files) = params(rq)
                val req = Req(path, p, files, user, store)
                envelope("1", "success", Shape.of(route.entity, route.handler(req) ?: LinkedHashMap<String, Any?>()))
            }
        } catch (f: Fail) {
            envelope(f.code, f.message ?: "", null)
        }
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)
    }

    private fun envelope(code: String, msg: String, data: Any?) = gson.toJson(mapOf("code" to code, "msg" to msg, "data" to data))

    /** Query, form fields, a JSON body and multipart parts, merged into one map. */
    private fun params(rq: RecordedRequest): Pair<Map<String, Any?>, Map<String, ByteArray>> {
        val p = LinkedHashMap<String, Any?>()
        val files = LinkedHashMap<String, ByteArray>()
        rq.requestUrl?.let { u -> u.queryParameterNames.forEach { p[it] = u.queryParameter(it) } }
        val type = rq.getHeader("Content-Type") ?: ""
        val bytes = rq.body.readByteArray()
        val text = String(bytes, Charsets.UTF_8)
        when {
            type.startsWith("multipart/") -> multipart(bytes, type.substringAfter("boundary=").trim('"'), p, files)
            text.trimStart().startsWith("{") -> @Suppress("UNCHECKED_CAST") p.putAll(Gson().fromJson(text, Map::class.java) as Map<String, Any?>)
            text.isNotEmpty() -> text.split('&').filter { it.isNotEmpty() }.forEach {
                val k = URLDecoder.decode(it.substringBefore('='), "UTF-8").removeSuffix("[]")
                val v = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
                val old = p[k]
                p[k] = if (old == null) v else if (old is MutableList<*>) (old as MutableList<Any?>).apply { add(v) } else mutableListOf(old, v)
            }
        }
        return p to files
    }

    private fun multipart(bytes: ByteArray, boundary: String, p: MutableMap<String, Any?>, files: MutableMap<String, ByteArray>) {
        val latin = String(bytes, Charsets.ISO_8859_1)
        for (part in latin.split("--$boundary")) {
            val head = part.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) continue
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            if (head.contains("filename=")) files[name] = content else p[name] = String(content, Charsets.UTF_8)
        }
    }

    /** The long link: a WebSocket that needs a live token, answers "login" and pushes events later. */
    private fun longLink(rq: RecordedRequest): MockResponse {
        val user = store.session(rq.getHeader("XX-token")) ?: return MockResponse().setResponseCode(401)
        val uid = num(user["id"]).toInt()
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val m = try { JsonParser.parseString(text).asJsonObject } catch (e: Exception) { return }
                when (m.get("type")?.asString) {
                    "login" -> {
                        sockets.removeIf { it.first == webSocket }
                        sockets.add(webSocket to uid)
                        webSocket.send(gson.toJson(mapOf("type" to "login", "time" to now().toString(), "eventType" to "loginSuccess",
                            "data" to mapOf("room_id" to m.get("room_id")?.asString, "client_name" to m.get("client_name")?.asString, "user_id" to uid))))
                    }
                    "ping" -> webSocket.send("{\"type\":\"pong\"}")
                }
            }
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(code, null) }
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { sockets.removeIf { it.first == webSocket } }
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { sockets.removeIf { it.first == webSocket } }
        })
    }

    companion object {
        /** One listening server that the servers started for the app take in turn, so network clients the app made once (kept in singletons) reach the current one. */
        private var front: MockWebServer? = null

        /**
         * Starts a server and points the app at it through its own settings, before or after the
         * application starts: the base URL goes into preference "app_base_url_dynamic" (PreferenceUtils'
         * "Realnen" file, which BaseApplication restores at start, and PreferencesData's "app_prefs",
         * which the login screen's line switch writes), the long-link address into "long_link_url";
         * a running BaseApplication is asked to restore the URL again (its initBaseUrl2).
         */
        @JvmStatic
        fun start(context: Context): BackendServer {
            val s = BackendServer().apply { server = front ?: MockWebServer().also { it.start(InetAddress.getByName("127.0.0.1"), 0); front = it } }.start()
            for (file in listOf("Realnen", "app_prefs")) context.getSharedPreferences(file, Context.MODE_PRIVATE).edit()
                .putString("app_base_url_dynamic", s.url).putString("long_link_url", s.wsUrl).commit()
            val app = context.applicationContext
            try { app.javaClass.getMethod("initBaseUrl2").invoke(app) } catch (e: Exception) { }
            return s
        }

        /** Runs it on its own (README: start command); the first argument is the port, default 8080. */
        @JvmStatic
        fun main(args: Array<String>) {
            val s = BackendServer().start(args.firstOrNull()?.toInt() ?: 8080)
            println("backend at ${s.url}  long link at ${s.wsUrl}")
            Thread.currentThread().join()
        }
    }
}
