// Stands in for the app's backend: the company balance, recharge orders (unpaid until a test marks one
// paid: BackendServer.markOrderPaid), seats and voice packs bought from the balance and shared to staff.
package backend

private const val CD = "com.tortevik.wcy.company.data.entity."
private const val AD = "com.tortevik.wcy.employee.administration.data.entity."

/** What is for sale (the seller's price list): voice packs and the seat price per month. */
val PACKS = listOf(
    mapOf("id" to 1, "voice_name" to "语音包500分钟", "money" to "100.00", "minute" to "500", "valid_day" to "30", "type" to 1, "charge_model" to 1, "line_status" to 1, "describe" to "30天有效", "buy_num" to 1),
    mapOf("id" to 2, "voice_name" to "语音包2000分钟", "money" to "360.00", "minute" to "2000", "valid_day" to "90", "type" to 2, "charge_model" to 1, "line_status" to 1, "describe" to "90天有效", "buy_num" to 1))
const val SEAT_PRICE = 50.0

fun Req.companyRow(): Row = store.user(company) ?: throw Fail("公司不存在")
fun Req.balance(): Double = num(companyRow()["balance"])

/** Takes [amount] from the company balance, or refuses: whatever is paid from the balance waits for a paid recharge. */
fun Req.charge(amount: Double, what: String) {
    val co = companyRow()
    if (num(co["balance"]) < amount) throw Fail("余额不足，请先充值（需${money(amount)}元，余额${money(num(co["balance"]))}元）")
    co["balance"] = money(num(co["balance"]) - amount)
    store.add("bill_flow", mapOf("company_id" to company, "user_id" to myId, "money" to money(-amount), "remarks" to what))
}

fun payOrder(store: Store, id: Any): Row {
    val o = store.find("recharge", id) ?: store.t("recharge").firstOrNull { it["order_id"] == str(id) } ?: throw Fail("订单不存在")
    if (num(o["status"]).toInt() == 1) return o
    if (num(o["status"]).toInt() == 2) throw Fail("订单已取消")
    o["status"] = 1; o["pay_time"] = now()
    val co = store.user(o["company_id"])!!
    co["balance"] = money(num(co["balance"]) + num(o["money"]))
    notify(store, o["user_id"], 3, "充值成功", "订单${o["order_id"]}已到账${o["money"]}元")
    return o
}

/** An order's state as the app numbers it: 1 paid, 2 cancelled, 3 awaiting payment. */
fun appStatus(o: Row): Int = when (num(o["status"]).toInt()) { 1 -> 1; 2 -> 2; else -> 3 }

/** The pack a request names: a fuel pack by oil_id, else by voice_id, else the pack of the shared purchase share_id, else by id. */
fun Req.pack(): Map<String, Any?> = PACKS.firstOrNull { num(it["id"]) == num(p["oil_id"] ?: p["voice_id"] ?: p["share_id"]?.let { shareBuy()?.get("voice_id") } ?: p["id"]) } ?: throw Fail("语音包不存在")

fun Req.users(): List<Row> = ids(p["user_arr"] ?: p["user_id"]).map { store.user(it)?.takeIf { u -> num(u["parent_id"]).toInt() == company || num(u["id"]).toInt() == company } ?: throw Fail("员工不存在") }

/**
 * Buys [num] of a pack for the given staff from the balance; each gets its minutes. With a share_id the packs join that
 * shared purchase and end with it: an add-on adds packs (seats), a fuel pack (oil_id) adds minutes only.
 */
private fun Req.buyPack(): Row {
    val pk = pack()
    val share = if (has("share_id")) shareBuy() ?: throw Fail("语音包不存在") else null
    val users = users().ifEmpty { listOf(me) }
    val n = i("num").coerceAtLeast(1)
    val cost = num(pk["money"]) * n * users.size
    charge(cost, str(pk["voice_name"]))
    val valid = share?.get("valid_time") ?: (now() + num(pk["valid_day"]).toLong() * 86400 * n)
    val buy = share?.apply { if (!has("oil_id")) this["num"] = num(this["num"]).toInt() + n; this["money"] = money(num(this["money"]) + cost) }
        ?: store.add("voice_buy", mapOf("company_id" to company, "voice_id" to pk["id"], "num" to n, "money" to money(cost), "valid_time" to valid, "seats" to users.size))
    users.forEach { u -> store.add("voice_pack", mapOf("user_id" to u["id"], "company_id" to company, "buy_id" to buy["id"], "voice_name" to pk["voice_name"],
        "surplus_min" to num(pk["minute"]).toInt() * n, "free_min" to num(pk["minute"]).toInt() * n, "consume_min" to 0, "valid_time" to valid)) }
    return mutableMapOf("status" to 1, "num" to n, "buy_min" to str(num(pk["minute"]).toInt() * n), "valid_time" to valid, "surplus_min" to num(pk["minute"]).toInt() * n,
        "first_data" to java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(num(valid).toLong() * 1000)), "message" to "购买成功", "share_id" to str(buy["id"]))
}

/** The company's shared purchase the app names by share_id (or id); its seats are one per pack bought, less those given out. */
fun Req.shareBuy(): Row? = store.find("voice_buy", p["share_id"] ?: p["id"])?.takeIf { num(it["company_id"]).toInt() == company }
fun Req.freeSeats(b: Row): Int = num(b["num"]).toInt() - store.where("voice_pack") { num(it["buy_id"]) == num(b["id"]) && it["seat"] == true }.size

/** Price of a pack for the given staff, without buying. */
fun Req.price(): Row {
    val pk = pack()
    val n = i("num").coerceAtLeast(1); val users = users().size.coerceAtLeast(1)
    val total = num(pk["money"]) * n * users
    return mutableMapOf("pay_money" to money(total), "total_money" to money(total), "yj_money" to money(total), "discount_money" to "0.00",
        "cycle_num" to n.toString(), "buy_str" to "${users}人×${n}份", "voice_info" to pk + mapOf("cycle_num" to n.toString()), "oil_pack" to pk + mapOf("oil_name" to pk["voice_name"]))
}

fun Routes.purchases() {
    post("Buy/getUserMoney", AD + "MoneyBean") {
        val frozen = store.where("recharge") { num(it["company_id"]).toInt() == company && num(it["status"]).toInt() == 0 }.sumOf { num(it["money"]) }
        mapOf("list" to mapOf("user_money" to money(balance()), "user_balance" to money(balance()), "frozen_balance" to money(0.0), "unpaid" to money(frozen), "url" to ""))
    }
    post("recharge/newRecharge", AD + "NewRechargBean") {
        val m = num(p["money"] ?: p["actual_money"])
        if (m <= 0) throw Fail("请输入充值金额")
        val o = store.add("recharge", mapOf("company_id" to company, "user_id" to myId, "money" to money(m), "pay_type" to s("pay_type"), "status" to 0,
            "receiving_subject" to "演示公司", "msg" to "待支付", "voucher" to p["voucher"]))
        o["order_id"] = "R" + o["id"]; o["pay_url"] = "pay/${o["order_id"]}"
        mapOf("order_id" to o["order_id"], "need_pay" to o["money"])
    }
    post("recharge/payment", AD + "PaymentEntity") {
        val o = store.t("recharge").firstOrNull { (it["order_id"] == s("order_id") || it["order_id"] == s("id")) && num(it["company_id"]).toInt() == company } ?: throw Fail("订单不存在")
        mapOf("pay_url" to o["pay_url"])
    }
    post("recharge/get_order_status") {
        // No id (the 充值 screen's WeChat payment, whose order the mini-program makes): the caller's latest order.
        val o = (if (!has("id") && !has("order_id")) store.t("recharge").lastOrNull { num(it["user_id"]).toInt() == myId }
            else store.t("recharge").firstOrNull { (it["order_id"] == s("order_id") || it["order_id"] == s("id") || num(it["id"]) == num(p["id"])) && num(it["company_id"]).toInt() == company }) ?: throw Fail("订单不存在")
        mapOf("order_id" to o["order_id"], "status" to appStatus(o), "pay_status" to appStatus(o), "money" to o["money"])
    }
    post("recharge/recharge_list", CD + "PayRecordList") {
        Lists.query(store.where("recharge") { num(it["company_id"]).toInt() == company }.map { it + mapOf("id" to it["order_id"], "status" to appStatus(it), "pay_type_int" to num(it["pay_type"]).toInt(),
            "msg" to when (num(it["status"]).toInt()) { 1 -> "已支付"; 2 -> "已取消"; else -> "待支付" }) }, this)
    }
    post("recharge/cancel") {
        val o = store.t("recharge").firstOrNull { (it["order_id"] == s("order_id") || it["order_id"] == s("id")) && num(it["company_id"]).toInt() == company } ?: throw Fail("订单不存在")
        if (num(o["status"]).toInt() != 0) throw Fail("订单不可取消")
        o["status"] = 2; o["cancel_time"] = now(); o
    }
    // The accounts that receive payments (the bank-transfer screen shows the public account).
    post("recharge/payways", AD + "PaywayBean") {
        mapOf("public_account" to mapOf("account_name" to "演示公司", "bank" to "演示银行", "account" to "6222000000000000"),
            "alipay" to mapOf("account_name" to "支付宝", "account" to "", "account_url" to ""), "wechat" to mapOf("account_name" to "微信", "account" to "", "account_url" to ""))
    }

    post("voice/getNewPackVoiceList", CD + "NewPackVoiceBean") {
        // Quantity bounds per purchase: a trial pack (type 1) is sold one at a time.
        // An owned pack's cycles are the company's purchases of it, the latest first (the app buys onto the first).
        mapOf("list" to PACKS.map { pk -> val buys = store.where("voice_buy") { num(it["voice_id"]) == num(pk["id"]) && num(it["company_id"]).toInt() == company }
            pk + mapOf("purchase_limit" to if (num(pk["type"]).toInt() == 1) 1 else 99, "is_buy" to if (buys.isEmpty()) 0 else 1,
                "cycle_list" to buys.sortedByDescending { num(it["valid_time"]) }.map { mapOf("id" to it["id"], "start_time" to it["create_time"], "valid_time" to it["valid_time"], "unassigned_seats" to freeSeats(it)) }) })
    }
    post("voice/getIxmeLinShareOilList", CD + "ShareIxmeLinBean") { mapOf("list" to PACKS.map { it + mapOf("voice_pack_id" to it["id"], "oil_name" to it["voice_name"]) }) }
    for (path in listOf("voice/getNotIxmeLinShare", "voice/getVoiceMoney")) post(path, CD + "VoiceMoneyBean") { price() }
    post("voice/getIxmeLinShareOil", CD + "ShareVoiceMoneyBean") { price() }
    for (path in listOf("voice/buyNotAddIxmeLinShare", "voice/buyAddIxmeLinShare", "voice/buyPackVoice")) post(path, CD + "BuyVoiceBean") { buyPack() }
    for (path in listOf("voice/buyNotIxmeLinShareOil", "voice/buyIxmeLinShareOil")) post(path, CD + "ShareBuyVoiceBean") { buyPack() }
    // Both voice-pack detail lists come a page (page, limit: 15 by default) at a time, as the screens ask.
    post("voice/voiceDetailedList", CD + "VoicePacketListData") {
        Lists.page(store.where("voice_buy") { num(it["company_id"]).toInt() == company }.map { b ->
            val packs = store.where("voice_pack") { num(it["buy_id"]) == num(b["id"]) }
            val pk = PACKS.first { num(it["id"]) == num(b["voice_id"]) }
            b + mapOf("id" to str(b["id"]), "free_min" to str(packs.sumOf { num(it["surplus_min"]) }.toInt()), "buy_min" to str(packs.sumOf { num(it["free_min"]) }.toInt()),
                "voice_pack" to pk, "valid_name" to pk["voice_name"], "unassigned_seats" to str(freeSeats(b)), "voice_buy_num" to b["num"])
        }, this)
    }
    post("voice/voiceDetailedInfo", CD + "VoicePacketDetailsData") {
        val packs = store.where("voice_pack") { num(it["buy_id"]) == num(p["id"]) && num(it["company_id"]).toInt() == company }
        Lists.page(packs.groupBy { num(it["user_id"]) }.values.map { vs -> val v = vs.first(); val u = store.user(v["user_id"]); v + mapOf("user_nickname" to u?.get("user_nickname"), "mobile" to u?.get("mobile"),
            "role_name" to u?.get("role_name"), "buy_min" to vs.sumOf { num(it["free_min"]) }.toInt(), "free_min" to vs.sumOf { num(it["surplus_min"]) }.toInt(), "consume_min" to vs.sumOf { num(it["consume_min"]) }.toInt()) }, this, mapOf("unassigned_seats" to str(shareBuy()?.let { freeSeats(it) } ?: 0),
            "volid_time_list" to packs.take(1).map { mapOf("id" to str(it["buy_id"]), "start_time" to day(num(it["create_time"]).toLong()), "valid_time" to day(num(it["valid_time"]).toLong()), "is_valid" to 1) }))
    }
    post("voice/getVoiceDistributionUserList", CD + "AllocationOfSeatsUser") {
        mapOf("list" to staff().map { u -> u + mapOf("free_min" to str(store.where("voice_pack") { num(it["user_id"]) == num(u["id"]) && num(it["valid_time"]) > now() }.sumOf { num(it["surplus_min"]) }.toInt())) },
            "unassigned_seats" to str(shareBuy()?.let { freeSeats(it) } ?: 0))
    }
    post("voice/getVoiceDistribution", CD + "AllocationOfSeatsResult") {
        // Seats the chosen staff on a shared purchase (one seat per pack bought), moving its pack minutes to them.
        val b = shareBuy() ?: throw Fail("没有可分配的语音包")
        val from = store.where("voice_pack") { num(it["buy_id"]) == num(b["id"]) && num(it["surplus_min"]) > 0 }
        val to = users()
        if (from.isEmpty() || to.isEmpty()) throw Fail("没有可分配的语音包")
        if (to.size > freeSeats(b)) return@post mapOf("status" to 0, "num" to "0", "unassigned_seats" to str(freeSeats(b)), "message" to "可分配坐席不足")
        if (to.any { u -> store.where("voice_pack") { num(it["buy_id"]) == num(b["id"]) && num(it["user_id"]) == num(u["id"]) && it["seat"] == true }.isNotEmpty() })
            return@post mapOf("status" to 0, "num" to "0", "unassigned_seats" to str(freeSeats(b)), "message" to "员工已分配过该语音包")
        val src = from.first(); val each = num(src["surplus_min"]).toInt() / to.size
        to.forEach { u -> store.add("voice_pack", src.filterKeys { it !in setOf("id", "user_id") } + mapOf("user_id" to u["id"], "surplus_min" to each, "free_min" to each, "seat" to true)) }
        src["surplus_min"] = num(src["surplus_min"]).toInt() - each * to.size
        mapOf("status" to 1, "num" to to.size.toString(), "unassigned_seats" to str(freeSeats(b)), "message" to "分配成功")
    }
    // The admin's view of voice packs: what is on offer, who holds how many minutes, moving minutes.
    fun Req.minutes(uid: Any?) = store.where("voice_pack") { num(it["user_id"]) == num(uid) && num(it["valid_time"]) > now() }
    post("admin/voiceList", AD + "IxmeLinBean") { mapOf("list" to PACKS.map { it + mapOf("status" to if (companyRow()["voice_off_${it["id"]}"] == true) 0 else 1) }) }
    post("admin/setVoiceState") { adminOnly(); val pk = pack(); companyRow()["voice_off_${pk["id"]}"] = s("status") == "0"; mapOf<String, Any?>() }
    post("admin/voicePersonnel", AD + "IxmeLinPersonnelBean") { Lists.query(staff().map { it + mapOf("pack_free_min" to minutes(it["id"]).sumOf { m -> num(m["surplus_min"]) }.toInt()) }, this) }
    post("admin/voiceInfo", AD + "IxmeLinInfoBean") { mapOf("list" to staff().map { it + mapOf("min" to minutes(it["id"]).filter { m -> !has("id") || num(m["buy_id"]) == num(p["id"]) }.sumOf { m -> num(m["surplus_min"]) }.toInt()) }) }
    post("admin/personnelVoices", AD + "PersonnelVoiceBean") { mapOf("list" to staff().flatMap { u -> minutes(u["id"]).map { m -> u + mapOf("min" to str(m["surplus_min"]), "voice_name" to m["voice_name"]) } }) }
    post("admin/personnelVoiceInfo", AD + "IxmeLinPersonnelInfoBean") { mapOf("list" to minutes(p["user_id"] ?: p["id"]).map { it + mapOf("free_min" to it["surplus_min"]) }) }
    post("admin/assignVoice") {
        adminOnly()
        val from = minutes(p["from_user_id"] ?: company).firstOrNull { num(it["surplus_min"]) >= num(p["min"]) } ?: throw Fail("可分配分钟数不足")
        val to = store.user(p["user_id"])?.takeIf { num(it["parent_id"]).toInt() == company } ?: throw Fail("员工不存在")
        from["surplus_min"] = num(from["surplus_min"]).toInt() - i("min")
        store.add("voice_pack", from.filterKeys { it !in setOf("id", "user_id") } + mapOf("user_id" to to["id"], "surplus_min" to i("min"), "free_min" to i("min")))
    }
    post("admin/voiceUserPrice", AD + "VoiceUserArrBean") {
        val pr = price()
        pr + mapOf("user_money" to money(balance()), "user_balance" to money(balance()), "frozen_balance" to "0.00", "voice_name" to pack()["voice_name"],
            "num" to str(users().size), "sc_arr" to mapOf("user_arr_name" to users().map { it["user_nickname"] }, "money" to pr["pay_money"], "num" to str(users().size)))
    }
    // An employee's own voice packs: minutes left of those bought, valid until; status 1 in use, 2 expired (filter), end_time caps valid_time.
    post("voice/my_voice_consume_detail", "com.tortevik.wcy.employee.voice.data.entity.VoiceDetailEntity") {
        val states = listOf("使用中", "过期")
        val fmt = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val rows = store.where("voice_pack") { num(it["user_id"]).toInt() == myId }.map { v -> val st = if (num(v["valid_time"]) > now()) 1 else 2
            mapOf("id" to v["id"], "voice_name" to v["voice_name"], "free_min" to v["surplus_min"], "buy_min" to v["free_min"], "start_time" to v["create_time"],
                "valid_time" to fmt.format(java.util.Date(num(v["valid_time"]).toLong() * 1000)), "status" to states[st - 1], "state" to st, "valid_at" to v["valid_time"]) }
            .filter { (!has("status") || num(it["state"]) == num(p["status"])) && (!has("end_time") || fmt.format(java.util.Date(num(it["valid_at"]).toLong() * 1000)) <= s("end_time")) }
        Lists.page(Lists.sort(rows, this), this, mapOf("status_arr" to states.mapIndexed { i, t -> mapOf("status" to i + 1, "text" to t) }))
    }
}
