// Stands in for the app's backend: company administration — departments, roles, staff accounts,
// seats — and call statistics computed from the stored call records.
package backend

import java.text.SimpleDateFormat
import java.util.Date

private const val AD = "com.tortevik.wcy.employee.administration.data.entity."
private const val CD = "com.tortevik.wcy.company.data.entity."

/** Everyone in the caller's company, the admin included. */
fun Req.staff(): Rows = store.where("user") { num(it["id"]).toInt() == company || num(it["parent_id"]).toInt() == company }
    .map { userView(it) + mapOf("user_id" to it["id"], "department_name" to store.find("department", it["department_id"])?.get("name")) }

fun Req.adminOnly() { if (!isAdmin) throw Fail("仅管理员可操作") }

private fun Req.deptView(d: Row): Row = (LinkedHashMap(d) as Row).apply {
    // The app's departments are its roles: staff belong to one through role_id.
    val members = store.where("user") { num(it["role_id"]) == num(d["id"]) && num(it["parent_id"]).toInt() == company }
    this["personnel_num"] = members.size
    this["children"] = store.where("role") { num(it["parent_id"]) == num(d["id"]) }.size
    this["user_list"] = members.map { mapOf("id" to str(it["id"]), "user_nickname" to it["user_nickname"], "parent_id" to str(d["id"])) }
}

/** A tree level: the path from the root to [parent] and the departments directly under it. */
private fun Req.tree(table: String, parent: Int): Row {
    val path = mutableListOf<Row>()
    var at = store.find(table, parent)
    while (at != null) { path.add(0, deptView(at)); at = store.find(table, at["parent_id"]) }
    return mutableMapOf("parent_list" to path, "children_list" to store.where(table) { num(it["company_id"]).toInt() == company && num(it["parent_id"]).toInt() == parent }.map { deptView(it) })
}

/** Add, edit or delete (delete=1) a row of a company tree table (departments, roles). */
private fun Req.saveNode(table: String, what: String): Any? {
    adminOnly()
    val old = p["id"]?.let { store.find(table, it) }?.takeIf { num(it["company_id"]).toInt() == company }
    if (old != null && (s("delete") == "1" || s("type") == "delete" || s("type") == "3")) {
        if (store.where(table) { num(it["parent_id"]) == num(old["id"]) }.isNotEmpty()) throw Fail("请先删除下级$what")
        return store.remove(table, old["id"])
    }
    val name = need("name", "${what}名称")
    return if (old != null) store.edit(old, mapOf("name" to name, "parent_id" to (p["parent_id"] ?: old["parent_id"]), "menu_ids" to (p["menu_ids"] ?: old["menu_ids"])))
    else store.add(table, mapOf("name" to name, "parent_id" to i("parent_id"), "company_id" to company, "menu_ids" to p["menu_ids"]))
}

/** A stored time (epoch seconds) as the screens show it. */
private fun dateTime(t: Any?): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(num(t).toLong() * 1000))

fun Req.callsOf(users: Collection<Int>): Rows = store.where("call_log") { num(it["user_id"]).toInt() in users }

private fun Req.between(rows: Rows): Rows {
    val start = num(p["start_time"]).toLong(); val end = num(p["end_time"]).toLong().takeIf { it > 0 } ?: Long.MAX_VALUE
    return rows.filter { num(it["create_time"]).toLong() in start..end }
}

/** Call figures of one person or day: calls, connected calls, talk time. */
private fun figures(rows: Rows): Map<String, Any?> {
    val connected = rows.filter { num(it["call_duration"]) > 0 }
    return mapOf("total_num" to rows.size.toString(), "connect_num" to connected.size.toString(), "call_duration" to str(connected.sumOf { num(it["call_duration"]) }.toInt()),
        "valid_duration" to str(connected.sumOf { num(it["call_duration"]) }.toInt()), "proportion" to if (rows.isEmpty()) "0" else money(connected.size * 100.0 / rows.size))
}

fun Routes.admin() {
    // The department tree is the role tree; the app names the level to open role_id (0 or 1: the top).
    post("admin/departments", AD + "CompanyBean") { tree("role", i("role_id").takeIf { it > 1 } ?: i("parent_id")) }
    post("admin/saveDepartment") { saveNode("role", "部门") }
    post("admin/deleteDepartment") {
        adminOnly()
        val d = store.get("role", p["id"], "部门").takeIf { num(it["company_id"]).toInt() == company } ?: throw Fail("部门不存在")
        if (store.where("role") { num(it["parent_id"]) == num(d["id"]) }.isNotEmpty()) throw Fail("请先删除下级部门")
        if (store.where("user") { num(it["role_id"]) == num(d["id"]) }.isNotEmpty()) throw Fail("部门下还有员工，不能删除")
        store.remove("role", d["id"])
    }
    post("admin/roleList", CD + "IdGetRoleListEntity") { tree("role", i("role_id").takeIf { it > 1 } ?: i("parent_id").takeIf { it > 0 } ?: i("id")) }
    post("admin/saveRole") { saveNode("role", "角色") }
    post("admin/roleInfo", AD + "RoleInfoBean") {
        val r = store.get("role", p["id"], "角色")
        val members = store.where("user") { num(it["role_id"]) == num(r["id"]) }
        r + mapOf("parent_name" to store.find("role", r["parent_id"])?.get("name"), "personnel_num" to members.size, "person" to members)
    }
    post("admin/groups", AD + "GroupBean") { mapOf("data" to store.where("department") { num(it["company_id"]).toInt() == company }.map { mapOf("id" to it["id"], "group_name" to it["name"]) }) }
    post("admin/personnel", AD + "PersonnelBean") { Lists.query(staff(), this) }
    post("admin/personnelInfo", AD + "PersonnelInfoBean") {
        val u = staff().firstOrNull { num(it["id"]) == num(p["id"]) } ?: throw Fail("员工不存在")
        u + mapOf("role_parent_id" to store.find("role", u["role_id"])?.get("parent_id"), "rbac_id" to u["role_id"])
    }
    post("admin/savePersonnel") {
        adminOnly()
        val old = p["id"]?.let { store.user(it) }?.takeIf { num(it["parent_id"]).toInt() == company }
        if (old != null) {
            if (s("delete") == "1") return@post store.remove("user", old["id"]).also { u -> store.sessions.entries.removeIf { it.value.userId == num(u["id"]).toInt() } }
            store.edit(old, p.filterKeys { it in setOf("user_nickname", "role_id", "department_id", "user_status", "leader_id") })
            if (has("password")) old["user_pass"] = s("password")
            if (num(old["user_status"]).toInt() != 1) store.sessions.entries.removeIf { it.value.userId == num(old["id"]).toInt() }
            old
        } else {
            val mobile = need("mobile", "手机号")
            if (store.userByMobile(mobile) != null) throw Fail("该手机号已注册")
            val pass = s("password").ifEmpty { mobile.takeLast(6) }
            store.add("user", store.account(mobile, pass, need("user_nickname", "姓名"), 1, company) + mapOf("company_name" to companyRow()["company_name"],
                "role_id" to i("role_id"), "department_id" to i("department_id")))
        }
    }
    post("admin/changeDepartment") {
        adminOnly()
        ids(p["user_arr"] ?: p["user_id"] ?: p["id"]).mapNotNull { store.user(it) }.filter { num(it["parent_id"]).toInt() == company }
            .onEach { it["department_id"] = i("department_id").takeIf { d -> d > 0 } ?: i("group_id") }.size.let { mapOf("num" to it) }
    }
    // Whether a recording (url) exists before it is played: 1 when a call of the company's staff keeps it as its recording.
    post("admin/resourceSetting", CD + "IsSetResourceEntity") {
        mapOf("status_code" to if (has("url") && callsOf(staff().map { num(it["id"]).toInt() }).any { it["record_url"] == s("url") }) 1 else 0)
    }
    post("admin/seats", AD + "SeatBean") {
        val seats = store.where("seat") { num(it["company_id"]).toInt() == company }
        val active = seats.filter { num(it["end_time"]) > now() }
        mapOf("total_num" to seats.size.toString(), "seat_num" to active.size.toString(), "seat_cost" to SEAT_PRICE.toInt().toString(), "balance" to money(balance()),
            "day" to str(((active.minOfOrNull { num(it["end_time"]).toLong() } ?: now()) - now()) / 86400))
    }
    post("admin/buySeatPrice", AD + "BuySeatBean") { val n = i("num").coerceAtLeast(1); mapOf("code" to 1, "num" to n.toString(), "seat_num" to money(n * SEAT_PRICE)) }
    post("admin/buySeat", AD + "BuySeatBean") {
        adminOnly()
        val n = i("num"); val months = i("month").coerceAtLeast(1)
        if (n <= 0) throw Fail("坐席数必须大于0")
        // The answer's code says how it went: 1 bought, 2 the balance is too low (nothing is charged).
        if (balance() < n * months * SEAT_PRICE) return@post mapOf("code" to 2, "num" to n.toString())
        charge(n * months * SEAT_PRICE, "购买坐席")
        (1..n).forEach { store.add("seat", mapOf("company_id" to company, "user_id" to 0, "end_time" to now() + months * 30L * 86400)) }
        mapOf("code" to 1, "num" to n.toString(), "seat_num" to store.where("seat") { num(it["company_id"]).toInt() == company && num(it["end_time"]) > now() }.size.toString())
    }
    post("admin/assignSeat") {
        adminOnly()
        val seat = store.get("seat", p["id"], "坐席"); val u = store.user(p["user_id"]) ?: throw Fail("员工不存在")
        seat["user_id"] = u["id"]; seat
    }

    // Call statistics, from the stored call records.
    post("stat/callLog", AD + "CallLogChart") {
        val rows = between(callsOf(staff().map { num(it["id"]).toInt() }))
        val f = figures(rows)
        mapOf("list" to rows.groupBy { SimpleDateFormat("yyyy-MM-dd").format(Date(num(it["create_time"]).toLong() * 1000)) }.toSortedMap()
            .map { (d, day) -> figures(day) + mapOf("daytime" to d) }, "sum_total_num" to f["total_num"], "sum_connect_num" to f["connect_num"], "proportion" to f["proportion"])
    }
    post("stat/callDetails", CD + "CallDetailsList") {
        val people = staff().map { u -> u + figures(between(callsOf(listOf(num(u["id"]).toInt())))) + mapOf("id" to str(u["id"]), "user_id" to str(u["id"])) }
        Lists.query(people, this, mapOf("sum_total_num" to str(people.sumOf { num(it["total_num"]).toInt() }), "sum_connect_num" to str(people.sumOf { num(it["connect_num"]).toInt() })))
    }
    post("stat/callHistory", CD + "CallHistoryListEntity") {
        val rows = between(callsOf(if (has("user_id")) listOf(i("user_id")) else staff().map { num(it["id"]).toInt() }))
        Lists.query(rows.map { it + mapOf("user_name" to store.name(it["user_id"])) }, this, mapOf("call_duration_all" to str(rows.sumOf { num(it["call_duration"]).toInt() })))
    }
    post("stat/callHistoryDetails", CD + "CallHistoryDetailsEntity") {
        val c = store.get("call_log", p["id"], "通话记录")
        val cu = store.find("customer", c["customer_id"])
        // Shown as sent under their labels: 拨打时间 a date-time, 通话分钟数 (call_duration) minutes begun, 通话时长 (minute) h:m:s.
        val sec = num(c["call_duration"]).toInt()
        c + mapOf("user_nickname" to store.name(c["user_id"]), "custom_name" to cu?.get("custom_name"), "customer_name" to cu?.get("custom_name"),
            "custom_status_name" to label("custom_status", cu?.get("custom_status")), "custom_grade_name" to label("custom_grade", cu?.get("custom_grade")),
            "create_time" to dateTime(c["create_time"]), "call_duration" to str((sec + 59) / 60), "minute" to String.format("%02d:%02d:%02d", sec / 3600, sec / 60 % 60, sec % 60))
    }
    post("stat/packPayList", CD + "GetPackPayListEntity") {
        val people = staff().map { u -> u + mapOf("id" to str(u["id"]), "call_duration_all" to str(between(callsOf(listOf(num(u["id"]).toInt()))).sumOf { num(it["call_duration"]).toInt() })) }
        mapOf("list" to people, "call_duration_all" to str(people.sumOf { num(it["call_duration_all"]).toInt() }))
    }
    post("stat/packPayOne", CD + "GetPackPayOneEntity") { mapOf("list" to between(callsOf(listOf(i("user_id").takeIf { it > 0 } ?: i("id")))).map { it + ("create_time" to dateTime(it["create_time"])) }) }
}
