// Stands in for the app's backend: its in-memory data. Rows are keyed by the field names of the app's
// entity classes. Seed data is two accounts only (see SEED below) plus the company's form schema.
package backend

import java.util.concurrent.ConcurrentHashMap

class Session(val userId: Int, var expires: Long)

class Store {
    private val tables = ConcurrentHashMap<String, MutableList<Row>>()
    private var nextId = 1
    val sessions = ConcurrentHashMap<String, Session>()
    /** Codes sent by SMS or voice call, by mobile; a test reads them back through BackendServer.smsCode. */
    val codes = ConcurrentHashMap<String, String>()
    val tokenLifeSeconds = 7 * 24 * 3600L

    fun t(name: String): MutableList<Row> = tables.getOrPut(name) { java.util.Collections.synchronizedList(mutableListOf()) }

    @Synchronized
    fun add(table: String, row: Map<String, Any?>): Row {
        val r: Row = LinkedHashMap(row)
        r["id"] = nextId++
        r.putIfAbsent("create_time", now())
        r.putIfAbsent("update_time", r["create_time"])
        t(table).add(r)
        return r
    }

    fun find(table: String, id: Any?): Row? = t(table).firstOrNull { num(it["id"]).toInt() == num(id).toInt() }
    fun get(table: String, id: Any?, what: String = "记录"): Row = find(table, id) ?: throw Fail("${what}不存在")
    fun remove(table: String, id: Any?): Row { val r = get(table, id); t(table).remove(r); return r }
    fun where(table: String, test: (Row) -> Boolean): List<Row> = t(table).filter(test)

    /** Copies the given fields onto a row (id and ownership stay), stamping update_time. */
    fun edit(row: Row, fields: Map<String, Any?>, keep: Set<String> = setOf("id", "company_id", "user_id", "create_time")): Row {
        for ((k, v) in fields) if (k !in keep) row[k] = v
        row["update_time"] = now()
        return row
    }

    fun user(id: Any?): Row? = find("user", id)
    fun userByMobile(mobile: String): Row? = t("user").firstOrNull { it["mobile"] == mobile || it["user_login"] == mobile }
    fun name(userId: Any?): String = str(user(userId)?.get("user_nickname"))

    fun login(user: Row): String {
        val token = java.util.UUID.randomUUID().toString().replace("-", "")
        sessions[token] = Session(num(user["id"]).toInt(), now() + tokenLifeSeconds)
        user["last_login_time"] = now()
        return token
    }

    fun session(token: String?): Row? {
        val s = sessions[token ?: return null] ?: return null
        if (s.expires < now()) { sessions.remove(token); return null }
        return user(s.userId)
    }

    fun newCode(mobile: String): String {
        val code = (100000 + java.security.SecureRandom().nextInt(900000)).toString()
        codes[mobile] = code
        return code
    }

    /** A code matches once; it is used up by the check. */
    fun useCode(mobile: String, code: String): Boolean = code.isNotEmpty() && codes.remove(mobile, code)

    init { seed() }

    /**
     * SEED: company admin 13800000001 / admin123 (user_type 3, company "演示公司"), employee
     * 13800000002 / staff123 (user_type 1, in that company). The company balance starts at 0.
     */
    private fun seed() {
        val admin = add("user", account("13800000001", "admin123", "管理员", 3, 0))
        admin["parent_id"] = 0
        admin["company_id"] = admin["id"]
        add("role", mapOf("name" to "演示公司", "parent_id" to 0, "company_id" to admin["id"]))
        add("user", account("13800000002", "staff123", "员工", 1, num(admin["id"]).toInt()))
    }

    fun account(mobile: String, pass: String, nick: String, type: Int, company: Int): Row = mutableMapOf(
        "user_type" to type, "mobile" to mobile, "user_login" to mobile, "user_pass" to pass, "user_nickname" to nick,
        "parent_id" to company, "company_id" to company, "company_name" to "演示公司", "user_status" to 1, "auth_status" to 0,
        "face_status" to 0, "balance" to "0.00", "total_balance" to "0.00", "seat_num" to 0, "voice_num" to 0,
        "voice_free_min" to 0, "voice_valid_time" to 0, "show_min" to 0, "message_num" to "0", "default_custom_type" to 1,
        "custom_type" to listOf("1", "2"), "call_type" to listOf<String>(), "charge_model" to 1, "is_buy_voice" to 0,
        "open_product" to 1, "role_name" to (if (type == 3) "管理员" else "员工"), "department_id" to 0, "role_id" to 0)
}
