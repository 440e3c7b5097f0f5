// Stands in for the app's backend: opportunities (with follow records), deals/contracts (bills),
// products, sales targets and figures, the company public pool, and reminders.
package backend

import java.text.SimpleDateFormat
import java.util.Date

private const val CO = "com.tortevik.wcy.employee.company.data.entity."
private const val REM = "com.tortevik.wcy.employee.remind.data.entity."

fun Req.opportunities(): List<Row> = store.where("opportunity") { num(it["company_id"]).toInt() == company && (isAdmin || num(it["user_id"]).toInt() == myId) }
fun Req.bills(): List<Row> = store.where("bill") { num(it["company_id"]).toInt() == company && (isAdmin || num(it["user_id"]).toInt() == myId) }

private fun Req.dealView(r: Row): Row {
    val v: Row = LinkedHashMap(r)
    val c = store.find("customer", r["customer_id"])
    val ct = store.find("contact", r["contacts_id"])
    v["custom_name"] = c?.get("custom_name"); v["custom_type"] = c?.get("custom_type"); v["mobile"] = c?.get("mobile")
    v["custom_status_name"] = label("custom_status", c?.get("custom_status")); v["custom_grade_name"] = label("custom_grade", c?.get("custom_grade"))
    v["contact_name"] = ct?.get("contact_name"); v["user_name"] = store.name(r["user_id"]); v["user_nickname"] = v["user_name"]
    v["stage_name"] = label("stage_id", r["stage_id"]); v["stage_new_id"] = r["stage_id"]
    v["is_overdue"] = if (num(r["expect_deal_time"]) in 1.0..now().toDouble() && num(r["stage_id"]) < 5) 1 else 0
    return v
}

private val DEAL_SKIP = setOf("id", "company_id", "user_id", "create_time")

fun day(t: Long, f: String = "yyyy-MM-dd"): String = SimpleDateFormat(f).format(Date(t * 1000))

fun Routes.deals() {
    post("business/opportunityList", CO + "OpportunityBean") { Lists.query(opportunities().map { dealView(it) }, this) }
    post("business/opportunityInfo", CO + "OpportunityInfo") { dealView(store.get("opportunity", p["id"], "商机")) }
    post("business/addOpportunity") {
        customer(need("customer_id", "客户")); need("title", "商机名称")
        store.add("opportunity", p.filterKeys { it !in DEAL_SKIP } + mapOf("company_id" to company, "user_id" to myId, "stage_id" to s("stage_id").ifEmpty { "1" }))
    }
    post("business/editOpportunity") { store.edit(store.get("opportunity", p["id"], "商机"), p) }
    post("business/delOpportunity") { store.remove("opportunity", p["id"]) }
    post("business/opportunityStatistics", CO + "OpportunityStatisticsBean") {
        val all = opportunities()
        val stages = LABELS.getValue("stage_id").mapIndexed { i, name ->
            val at = all.filter { num(it["stage_id"]).toInt() == i + 1 }
            val overdue = at.count { num(it["expect_deal_time"]) in 1.0..now().toDouble() }
            mapOf("id" to i + 1, "name" to name, "num" to at.size.toString(), "money" to money(at.sumOf { num(it["money"]) }),
                "overdue_number" to overdue.toString(), "normal_number" to (at.size - overdue).toString(),
                "conversion_rate" to if (all.isEmpty()) 0.0 else at.size * 100.0 / all.size, "rate" to if (all.isEmpty()) 0.0 else at.size * 100.0 / all.size,
                "forecast_money" to money(at.sumOf { num(it["money"]) }))
        }
        mapOf("funnel_list" to stages, "stage_list" to stages)
    }
    post("business/followRecordList", CO + "FollowRecordBean") {
        val rows = store.where("follow_record") { num(it["chance_id"]) == num(p["id"] ?: p["chance_id"]) && num(it["parent_id"]).toInt() == 0 }
        mapOf("list" to Lists.sort(rows, this).map { it + mapOf("stage_name" to label("stage_id", it["stage_id"]), "user_nickname" to store.name(it["user_id"]),
            "proposal_list" to store.where("follow_record") { c -> num(c["parent_id"]) == num(it["id"]) }) })
    }
    post("business/addFollowRecord") {
        val o = store.get("opportunity", p["chance_id"] ?: p["id"], "商机")
        if (has("stage_id")) o["stage_id"] = s("stage_id")
        o["next_follow_time"] = p["next_follow_time"]; o["update_time"] = now()
        store.add("follow_record", p.filterKeys { it !in DEAL_SKIP } + mapOf("chance_id" to o["id"], "user_id" to myId, "parent_id" to i("parent_id")))
    }
    post("business/editFollowRecord") { store.edit(store.get("follow_record", p["id"], "跟进记录"), p) }
    post("business/delFollowRecord") { store.remove("follow_record", p["id"]) }

    post("business/billList", CO + "BillBean") { Lists.query(bills().map { dealView(it) }, this) }
    post("business/billInfo", CO + "BillInfo") { val b = store.get("bill", p["id"], "合同"); dealView(b) + mapOf("product_arr" to (b["product_arr"] ?: emptyList<Any>())) }
    post("business/addBill") {
        customer(need("customer_id", "客户")); need("deal_money", "成交金额")
        store.add("bill", p.filterKeys { it !in DEAL_SKIP } + mapOf("company_id" to company, "user_id" to myId, "collection_status" to i("collection_status")))
    }
    // Marking a deal's payment received sends only id and collection_time.
    post("business/editBill") { store.edit(store.get("bill", p["id"], "合同"), p + if (has("collection_time") && !has("collection_status")) mapOf("collection_status" to 2) else emptyMap()) }
    post("business/delBill") { store.remove("bill", p["id"]) }
    post("business/billStatistics", CO + "BillStatisticsBean") {
        val all = bills().filter { (num(it["deal_time"]).toLong().takeIf { t -> t > 0 } ?: num(it["create_time"]).toLong()) >= periodStart(i("type")) }
        val paid = all.filter { num(it["collection_status"]).toInt() == 2 }
        mapOf("order_total" to all.size.toString(), "collection_num" to paid.size.toString(), "no_collection_num" to (all.size - paid.size).toString(),
            "order_total_money" to money(all.sumOf { num(it["deal_money"]) }), "collection_money" to money(paid.sumOf { num(it["deal_money"]) }),
            "no_collection_money" to money((all - paid.toSet()).sumOf { num(it["deal_money"]) }))
    }
    post("business/productList", CO + "ProductList") { Lists.query(store.where("product") { num(it["company_id"]).toInt() == company }, this) }
    post("business/saleTarget", CO + "SaleTargeBean") {
        val months = (0..11).map { day(now() - it * 30L * 86400, "yyyy-MM") }.distinct().take(12)
        mapOf("list" to months.map { m ->
            val target = store.where("sale_target") { t -> t["month"] == m && num(t["company_id"]).toInt() == company && (isAdmin || num(t["user_id"]).toInt() == myId) }.sumOf { num(it["target_money"]) }
            val done = bills().filter { day(num(it["deal_time"]).toLong().takeIf { t -> t > 0 } ?: num(it["create_time"]).toLong(), "yyyy-MM") == m }.sumOf { num(it["deal_money"]) }
            mapOf("month" to m, "target_money" to money(target), "completion_money" to money(done), "completion_rate" to if (target > 0) money(done * 100 / target) else "0")
        })
    }
    post("business/setSaleTarget") {
        val m = need("month", "月份")
        store.where("sale_target") { it["month"] == m && num(it["user_id"]).toInt() == myId }.forEach { store.t("sale_target").remove(it) }
        store.add("sale_target", mapOf("month" to m, "target_money" to s("target_money"), "company_id" to company, "user_id" to myId))
    }
    // The sales stages the opportunity and follow-record screens pick from.
    post("business/saleData", CO + "SaleData") {
        mapOf("list" to LABELS.getValue("stage_id").mapIndexed { i, name -> mapOf("id" to i + 1, "name" to name) })
    }

    // The public pool: customers with no owner.
    post("crm/companySeaList", CO + "CompanySeaBean") { Lists.query(customers().filter { num(it["user_id"]).toInt() == 0 }.map { customerView(it) }, this) }
    post("crm/receiveSea") {
        if (!has("id") && !has("customer_id")) return@post claimSome()
        val c = customer(); if (num(c["user_id"]).toInt() != 0) throw Fail("该客户已被领取")
        c["user_id"] = myId; c["sea_type"] = 0; c["update_time"] = now(); dynamic(c, "领取客户", "${me["user_nickname"]}从公海领取"); c
    }
    post("crm/releaseSea") {
        val c = customer(); c["user_id"] = 0; c["sea_type"] = num(p["sea_type"]).toInt().coerceAtLeast(1); c["fallsea_time"] = now()
        dynamic(c, "放回公海", s("remarks").ifEmpty { "${me["user_nickname"]}放回公海" }); c
    }
    // An independent pool: the pool customers put into the chosen role's (or customer group's) pool; without a choice, the caller's own.
    post("crm/aloneSeaList", CO + "CompanySeaBean") {
        val (k, v) = if (has("customer_group_id")) "customer_group_id" to s("customer_group_id") else "role_id" to s("role_id").ifEmpty { str(me["role_id"]) }
        Lists.query(customers().filter { num(it["user_id"]).toInt() == 0 && num(v) > 0 && str(it[k]) == v }.map { customerView(it) }, this)
    }

    // Reminders: times are seconds; a day's list is the caller's reminders starting that local day.
    fun Req.mine() = store.where("remind") { num(it["user_id"]).toInt() == myId || myId in ids(it["user_arr"]) }
    fun Req.remindView(r: Row): Row {
        val c = store.find("customer", r["customer_id"])
        return (LinkedHashMap(r) as Row).apply {
            this["customer_name"] = c?.get("custom_name"); this["customer_mobile"] = c?.get("mobile"); this["custom_type"] = c?.get("custom_type")
            this["custom_status_name"] = label("custom_status", c?.get("custom_status")); this["custom_grade_name"] = label("custom_grade", c?.get("custom_grade"))
            this["create_name"] = store.name(r["user_id"]); this["is_show"] = 1
            this["user_list"] = ids(r["user_arr"]).mapNotNull { store.user(it) }.map { mapOf("id" to it["id"], "user_nickname" to it["user_nickname"], "avatar" to it["avatar"], "is_show" to 1) }
        }
    }
    post("Remind/remindListTime", REM + "RemindTimeBean") { mapOf("data" to mine().map { day(num(it["remind_start_time"]).toLong()) }.distinct().sorted()
        .map { (SimpleDateFormat("yyyy-MM-dd").parse(it)!!.time / 1000).toString() }) }
    post("Remind/remindList", REM + "RemindBean") {
        val d = day(num(p["time"]).toLong().takeIf { it > 0 } ?: now())
        mapOf("time" to num(p["time"]).toLong(), "list" to mine().filter { day(num(it["remind_start_time"]).toLong()) == d }.sortedBy { num(it["remind_start_time"]) }.map { remindView(it) })
    }
    post("Remind/addRemind") {
        need("content", "提醒内容")
        if (has("remind_end_time") && num(p["remind_end_time"]) < num(p["remind_start_time"])) throw Fail("结束时间不能早于开始时间")
        val old = p["id"]?.let { store.find("remind", it) }
        ids(p["user_arr"]).filter { it != myId }.forEach { notify(store, it, 1, "新的提醒", s("content")) }
        if (old != null) store.edit(old, p) else store.add("remind", p.filterKeys { it != "id" } + mapOf("user_id" to myId, "company_id" to company))
    }
    post("Remind/delRemind") { store.remove("remind", p["id"]) }
    post("Remind/getRemindInfo", REM + "RemindInfoBean") { remindView(store.get("remind", p["id"], "提醒")) }
    post("Public/getRemindColor", REM + "RemindColorBean") { mapOf("list" to listOf("#FF5A5A", "#FFA940", "#3C8BFF", "#52C41A", "#8C8C8C")) }
}

/** One-click claim: up to the account's sea_receive (set by the admin) of the oldest in the pool of sea_type (1 independent, else the company's). */
private fun Req.claimSome(): Row {
    val n = num(me["sea_receive"]).toInt()
    if (n <= 0) throw Fail("请联系企业管理员设置一键领取")
    val taken = customers().filter { num(it["user_id"]).toInt() == 0 && (num(it["sea_type"]).toInt() == 1) == (i("sea_type") == 1) }.sortedBy { num(it["fallsea_time"]) }.take(n)
    taken.forEach { c -> c["user_id"] = myId; c["sea_type"] = 0; c["update_time"] = now(); dynamic(c, "领取客户", "${me["user_nickname"]}从公海领取") }
    return mutableMapOf("num" to taken.size)
}

/** Start (seconds) of a statistics period: 1 the last seven days, 2 this month, 3 this quarter, 4 this year. */
private fun periodStart(type: Int): Long {
    val c = java.util.Calendar.getInstance()
    if (type <= 1) return now() - 7 * 86400
    c.set(java.util.Calendar.DAY_OF_MONTH, 1); c.set(java.util.Calendar.HOUR_OF_DAY, 0); c.set(java.util.Calendar.MINUTE, 0); c.set(java.util.Calendar.SECOND, 0)
    if (type == 3) c.set(java.util.Calendar.MONTH, c.get(java.util.Calendar.MONTH) / 3 * 3)
    if (type >= 4) c.set(java.util.Calendar.MONTH, 0)
    return c.timeInMillis / 1000
}
