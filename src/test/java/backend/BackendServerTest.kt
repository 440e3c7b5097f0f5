/*
 * Starts a BackendServer and drives it with OkHttp the way the app's requests would: every call is
 * a POST carrying the XX-token header, with a JSON or form body and a Gson-parsed reply. token is
 * a field, so each login changes which user the later calls act as. The tests also act on the
 * server directly: they expire tokens, read SMS codes, mark orders paid and push group calls.
 */
package backend

import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The backend replacement over plain HTTP, the way the app's Retrofit calls reach it. */
class BackendServerTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own server and an empty
     * token. stop shuts the server down afterwards.
     */
    private val server = BackendServer().start()
    private val http = OkHttpClient()
    /**
     * An empty token makes the first calls go out unauthenticated.
     */
    private var token = ""

    @After fun stop() = server.shutdown()

    @Suppress("UNCHECKED_CAST")
    private fun call(path: String, body: RequestBody = FormBody.Builder().build()): Map<String, Any?> {
        // The header is sent on every call, even while token is still empty.
        val rq = Request.Builder().url(server.url + path).header("XX-token", token).post(body).build()
        return Gson().fromJson(http.newCall(rq).execute().body!!.string(), Map::class.java) as Map<String, Any?>
    }
    private fun form(vararg kv: Pair<String, String>) = FormBody.Builder().apply { kv.forEach { add(it.first, it.second) } }.build()
    private fun json(vararg kv: Pair<String, Any?>) = Gson().toJson(mapOf(*kv)).toRequestBody("application/json".toMediaType())
    @Suppress("UNCHECKED_CAST")
    private fun data(r: Map<String, Any?>) = r["data"] as Map<String, Any?>

    /**
     * login_app is sent with every password login.
     */
    private fun login(user: String, pass: String) = call("user/login", json("username" to user, "password" to pass, "login_app" to "1"))

    @Test fun loginChecksPasswordAndTokens() {
        // A wrong password answers code "0", while a call with no token answers "10001".
        assertEquals("0", login("13800000002", "wrong")["code"])
        assertEquals("10001", call("user/get_user_info")["code"])
        token = data(login("13800000002", "staff123"))["token"] as String
        assertEquals("13800000002", data(data(call("user/get_user_info")))["mobile"])
        // After expireTokens, the token that worked a moment earlier is refused with the same
        // 10001.
        server.expireTokens()
        assertEquals("10001", call("user/get_user_info")["code"])
        call("public/sendSms", form("mobile" to "13800000001"))
        // The code is read from the server's own record, so no message has to be delivered.
        val code = server.smsCode("13800000001")!!
        // A code other than the one sent fails with "0". The right code logs this account in with
        // user_type 3.
        assertEquals("0", call("user/login", json("mobile" to "13800000001", "code" to "000000x"))["code"])
        assertEquals(3.0, data(call("user/login", json("mobile" to "13800000001", "code" to code)))["user_type"])
    }

    @Test fun customerIsListedAndFound() {
        token = data(login("13800000002", "staff123"))["token"] as String
        assertEquals("1", call("crm/addSeaNumber", json("custom_type" to 2, "custom_name" to "张三", "mobile" to "13900000001",
            "contact_arr" to listOf(mapOf("contact_name" to "李四", "contact_mobile" to "13900000002"))))["code"])
        call("crm/addSeaNumber", json("custom_type" to 1, "custom_name" to "王五公司", "mobile" to "13900000003"))
        // Two customers were added, so total is 2. The keyword search then narrows the list to the
        // single customer whose name matches.
        val all = data(call("crm/customerAll", json("page" to "1", "limit" to "15")))
        assertEquals(2.0, all["total"])
        val found = data(call("crm/customerAll", json("page" to "1", "limit" to "15", "keywords" to "张三")))["list"] as List<*>
        assertEquals(1, found.size)
        val id = (found[0] as Map<*, *>)["id"].toString().toDouble().toInt().toString()
        val info = data(call("crm/getCustomerInfo", form("id" to id)))["info"] as Map<*, *>
        assertEquals("李四", ((info["customer_contacts"] as List<*>)[0] as Map<*, *>)["contact_name"])
    }

    @Test fun rechargeStaysUnpaidUntilMarked() {
        token = data(login("13800000001", "admin123"))["token"] as String
        val order = data(call("recharge/newRecharge", form("money" to "100", "pay_type" to "3")))["order_id"] as String
        // A new order starts at status 3. While it is unpaid, buying a voice pack is refused with
        // "0". After markOrderPaid the status becomes 1 and the same purchase answers "1".
        assertEquals(3.0, data(call("recharge/get_order_status", form("order_id" to order)))["status"])
        assertEquals("0", call("voice/buyPackVoice", form("voice_id" to "1", "num" to "1"))["code"])
        server.markOrderPaid(order)
        assertEquals(1.0, data(call("recharge/get_order_status", form("order_id" to order)))["status"])
        assertEquals("1", call("voice/buyPackVoice", form("voice_id" to "1", "num" to "1"))["code"])
    }

    @Test fun longLinkAnswersLoginAndPushesGroupCall() {
        token = data(login("13800000002", "staff123"))["token"] as String
        val got = LinkedBlockingQueue<String>()
        // The listener queues every text frame, and each poll waits up to five seconds for the
        // next one.
        val ws = http.newWebSocket(Request.Builder().url(server.wsUrl).header("XX-token", token).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { got.add(text) }
        })
        // The server must answer this login frame with a frame that mentions login.
        ws.send("{\"type\":\"login\",\"client_name\":\"员工\",\"room_id\":\"app_2\"}")
        assertTrue(got.poll(5, TimeUnit.SECONDS)!!.contains("\"login\""))
        // With this one socket connected, the server is expected to return 1, and a frame
        // mentioning qc should follow.
        assertEquals(1, server.pushGroupCall("taskStart", 7, "任务", 1, "一组"))
        assertTrue(got.poll(5, TimeUnit.SECONDS)!!.contains("\"qc\""))
        // 1000 is the standard normal-closure code.
        ws.close(1000, null)
    }
}
