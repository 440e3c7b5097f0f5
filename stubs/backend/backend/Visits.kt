// Stands in for the app's backend: field visits — visit plans with their route of customers, GPS
// points, check-in/out at each stop, and the manager's statistics computed from them.
package backend

private const val CE = "com.tortevik.module_clockin.data.entity."

@Suppress("UNCHECKED_CAST")
private fun Req.routes(plan: Row): List<Row> = store.where("visit_route") { num(it["plan_id"]) == num(plan["id"]) }.sortedBy { num(it["visit_time"]) }

private fun Req.planView(plan: Row): Row {
    val u = store.user(plan["user_id"])
    val rs = routes(plan).map { r -> val c = store.find("customer", r["custom_id"]); r + mapOf("id" to str(r["id"]), "plan_id" to str(plan["id"]), "custom_id" to str(r["custom_id"]),
        "custom_name" to (c?.get("custom_name") ?: r["client_name"]), "mobile" to c?.get("mobile"), "custom_mobile" to c?.get("mobile"),
        "user_nickname" to u?.get("user_nickname"), "role_name" to u?.get("role_name"), "plan_status" to plan["plan_status"], "check_status" to plan["check_status"],
        "splan_name" to plan["name"], "plan_time" to plan["plan_time"]) }
    return (LinkedHashMap(plan) as Row).apply {
        this["id"] = str(plan["id"]); this["user_id"] = str(plan["user_id"]); this["plan_route"] = rs
        this["user_nickname"] = u?.get("user_nickname"); this["role_name"] = u?.get("role_name")
        this["plan_route_log"] = store.where("visit_log") { num(it["plan_id"]) == num(plan["id"]) }
    }
}

private fun day(t: Any?) = java.time.Instant.ofEpochSecond(num(t).toLong()).atZone(java.time.ZoneId.systemDefault()).toLocalDate()

/** The app's list_type: 0 today's plans, 1 future ones, 2 past ones, 3 those awaiting the manager's check. */
private fun Req.byListType(plans: List<Row>): List<Row> {
    val today = java.time.LocalDate.now()
    return when (if (has("list_type")) i("list_type") else -1) {
        0 -> plans.filter { day(it["plan_time"]) == today }
        1 -> plans.filter { day(it["plan_time"]) > today }
        2 -> plans.filter { day(it["plan_time"]) < today }
        3 -> plans.filter { num(it["check_status"]).toInt() == 0 }
        else -> plans
    }
}

private fun Req.plans(all: Boolean = false): List<Row> = store.where("visit_plan") { num(it["company_id"]).toInt() == company && (all && isAdmin || num(it["user_id"]).toInt() == myId) }
private fun Req.plan(): Row = store.get("visit_plan", p["id"] ?: p["plan_id"], "计划").also { if (num(it["company_id"]).toInt() != company) throw Fail("计划不存在") }

@Suppress("UNCHECKED_CAST")
private fun Req.savePlan(old: Row?): Row {
    val stops = p["plan_config"] as? List<Map<String, Any?>> ?: throw Fail("请选择拜访客户")
    val fields = mapOf("name" to need("name", "计划名称"), "plan_time" to num(p["plan_time"]).toLong(), "type" to i("type"))
    val plan = if (old != null) store.edit(old, fields) else store.add("visit_plan", fields + mapOf("user_id" to myId, "company_id" to company, "plan_status" to 0, "check_status" to 0))
    store.t("visit_route").removeIf { num(it["plan_id"]) == num(plan["id"]) }
    stops.forEach { s -> store.add("visit_route", s + mapOf("plan_id" to plan["id"], "user_id" to myId, "visit_status" to 0, "custom_id" to num(s["custom_id"]).toInt())) }
    return plan
}

fun Routes.visits() {
    post("filter/search_visit_custom", CE + "ClientEntity") {
        Lists.query(customers(false).map { it + mapOf("id" to str(it["id"])) }, this)
    }
    post("visit/plan_add") { savePlan(if (has("id")) plan() else null) }
    post("visit/plan_update") { savePlan(plan()) }
    post("visit/plan_delete") { val pl = plan(); store.t("visit_route").removeIf { num(it["plan_id"]) == num(pl["id"]) }; store.remove("visit_plan", pl["id"]) }
    post("visit/plan_detail", CE + "PlanDetail") { planView(plan()) }
    post("visit/plan_index", CE + "PlanIndexEntity") { Lists.query(byListType(plans()).map { planView(it) }, this) }
    post("visit/running_plan", CE + "GetRunningPlanEntity") { mapOf("items" to plans().filter { num(it["plan_status"]).toInt() == 1 }.map { str(it["id"]) }) }
    post("visit/change_plan_status") { val pl = plan(); pl["plan_status"] = i("plan_status").takeIf { has("plan_status") } ?: i("status"); pl }
    post("visit/check_time_overlapping") {
        val t = num(p["plan_time"]).toLong(); val day = t / 86400
        if (plans().any { num(it["plan_time"]).toLong() / 86400 == day && num(it["id"]) != num(p["id"]) && t > 0 }) throw Fail("该时间段已有拜访计划")
        mapOf<String, Any?>()
    }
    post("visit/plan_gps_record") {
        store.add("visit_gps", mapOf("user_id" to myId, "plan_id" to (p["plan_id"] ?: p["id"]), "lat" to p["lat"], "lng" to p["lng"], "addr" to p["addr"],
            "status" to p["status"], "action" to p["action"]))
    }
    post("visit/plan_sign") {
        val r = store.get("visit_route", p["route_id"] ?: p["id"], "拜访点")
        val pl = store.get("visit_plan", r["plan_id"], "计划")
        if (num(pl["user_id"]).toInt() != myId) throw Fail("无权操作")
        val signOut = s("action") == "out" || s("type") == "2" || num(r["visit_status"]).toInt() == 1
        r["visit_status"] = if (signOut) 2 else 1
        if (!signOut) { r["actual_visit_time"] = now(); r["visit_lat"] = p["lat"]; r["visit_lng"] = p["lng"]; r["visit_addr"] = p["addr"] ?: p["visit_addr"] }
        if (has("remark")) r["remark"] = s("remark"); if (has("visit_img")) r["visit_img"] = s("visit_img")
        pl["plan_status"] = if (routes(pl).all { num(it["visit_status"]).toInt() == 2 }) 2 else 1
        store.add("visit_log", mapOf("plan_id" to pl["id"], "route_id" to r["id"], "custom_id" to r["custom_id"], "action" to if (signOut) "签退" else "签到",
            "status" to r["visit_status"], "lat" to p["lat"], "lng" to p["lng"], "addr" to p["addr"]))
    }
    post("visit/plan_route_detail", CE + "PlanRouteDetail") {
        val r = store.get("visit_route", p["id"] ?: p["route_id"], "拜访点"); val c = store.find("customer", r["custom_id"])
        // The app shows the check-in's own place under lat/lng once the stop is visited.
        r + mapOf("custom_name" to c?.get("custom_name"), "custom_mobile" to c?.get("mobile"), "lat" to (r["visit_lat"] ?: r["lat"]), "lng" to (r["visit_lng"] ?: r["lng"]))
    }

    // The manager's view.
    post("visit/manage_plan_index", CE + "CompanyPlanIndexEntity") { Lists.query(byListType(plans(true)).map { planView(it) }, this) }
    post("visit/manage_plan_detail", CE + "CompanyManageVisitRecordEntity") { planView(plan()) }
    post("visit/manage_plan_check") { val pl = plan(); pl["check_status"] = if (has("check_status")) i("check_status") else 1; pl }
    post("visit/manage_search", CE + "CompanyManageSearch") {
        val kw = s("keywords").ifEmpty { s("keyword") }
        val people = staff().filter { str(it["user_nickname"]).contains(kw) }.map { it + mapOf("user_id" to str(it["id"]), "count" to plans(true).count { p -> num(p["user_id"]) == num(it["id"]) }.toString()) }
        val custs = customers().filter { str(it["custom_name"]).contains(kw) }.map { it + mapOf("custom_id" to str(it["id"]), "count" to store.where("visit_route") { r -> num(r["custom_id"]) == num(it["id"]) }.size.toString()) }
        // The app's search_type: "0" staff, "1" customers.
        mapOf("list" to when { s("search_type") == "0" -> people; s("search_type") == "1" || s("type") == "2" -> custs; else -> people + custs })
    }
    post("visit/manage_staff_visit_index", CE + "ManageStaffVisitIndexEntity") { Lists.query(plans(true).filter { !has("user_id") || num(it["user_id"]) == num(p["user_id"]) }.map { planView(it) }, this) }
    post("visit/manage_custom_visit_index", CE + "CompanyManageCustomVisitIndex") {
        val c = customer(p["custom_id"] ?: p["id"])
        val visits = store.where("visit_route") { num(it["custom_id"]) == num(c["id"]) && num(it["visit_status"]).toInt() > 0 }.map { r ->
            val pl = store.find("visit_plan", r["plan_id"]); r + mapOf("id" to str(r["id"]), "route_id" to str(r["id"]), "name" to pl?.get("name"), "plan_time" to pl?.get("plan_time"),
                "user_id" to str(pl?.get("user_id")), "user_nickname" to store.name(pl?.get("user_id"))) }
        mapOf("custom_detail" to c + mapOf("id" to str(c["id"])), "list" to visits)
    }
    val visitCounts: Req.() -> Any? = {
        val done = store.where("visit_route") { num(it["visit_status"]).toInt() > 0 && store.find("visit_plan", it["plan_id"])?.let { pl -> num(pl["company_id"]).toInt() == company } == true }
        mapOf("list" to done.groupBy { str(it["user_id"]) to str(it["custom_id"]) }.map { (k, v) -> mapOf("user_id" to k.first, "custom_id" to k.second,
            "visit_count" to v.size.toString(), "user_nickname" to store.name(k.first), "custom_name" to store.find("customer", k.second)?.get("custom_name")) })
    }
    post("visit/manage_staff_visit_statistics", CE + "CompanyCustomVisitStatisticsEntity", h = visitCounts)
    post("visit/manage_custom_visit_statistics", CE + "CompanyCustomVisitStatisticsEntity", h = visitCounts)
    post("visit/manage_finish_statistics", CE + "CompanyManageFinishStatisticsEntity") {
        mapOf("list" to staff().map { u ->
            val rs = store.where("visit_route") { num(it["user_id"]) == num(u["id"]) }
            mapOf("user_id" to str(u["id"]), "user_nickname" to u["user_nickname"], "finished" to rs.count { num(it["visit_status"]).toInt() == 2 }.toDouble(),
                "unfinished" to rs.count { num(it["visit_status"]).toInt() != 2 }.toDouble())
        })
    }
}
