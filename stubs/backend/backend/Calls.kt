// Stands in for the app's backend: call records (made, registered, with recordings), number lookups,
// quick-dial history, the workbench figures, and group-call (qc) tasks, seats and their logs.
package backend

private const val CALL = "com.tortevik.module_call.data.entity."

fun Req.customerByMobile(mobile: String): Row? = store.where("customer") { num(it["company_id"]).toInt() == company && it["mobile"] == mobile }.firstOrNull()
    ?: store.where("contact") { num(it["company_id"]).toInt() == company && it["contact_mobile"] == mobile }.firstOrNull()?.let { store.find("customer", it["customer_id"]) }

/** A call the app made or was told about; duration and recording are filled in later. */
fun Req.newCall(mobile: String, kind: String): Row {
    val c = customerByMobile(mobile)
    c?.let { it["update_time"] = now() }
    return store.add("call_log", mapOf("user_id" to myId, "company_id" to company, "mobile" to mobile, "caller" to me["mobile"], "customer_id" to c?.get("id"),
        "custom_name" to c?.get("custom_name"), "call_type" to kind, "call_duration" to 0, "record_url" to "", "user_nickname" to me["user_nickname"],
        "call_id" to "C" + (store.t("call_log").size + 1)))
}

private fun Req.call(): Row = (store.find("call_log", p["id"] ?: p["call_log_id"]) ?: store.t("call_log").firstOrNull { has("call_id") && it["call_id"] == s("call_id") })
    ?.takeIf { num(it["company_id"]).toInt() == company } ?: throw Fail("通话记录不存在")

private fun Req.finishCall(c: Row): Row {
    for (k in listOf("call_duration", "record_url")) if (has(k)) c[k] = p[k]
    if (has("duration")) c["call_duration"] = i("duration")
    // The app reports only the talk time: a call with some is answered (call_status 2), else not (1).
    c["call_status"] = if (num(c["call_duration"]) > 0) 2 else 1
    return c
}

private fun Req.numberInfo(mobile: String): Row {
    val c = customerByMobile(mobile)
    // The number's calls by this user, newest first, each with the number's customer: the keypad dials a row with its id (0
    // for none) and type, the page type the call requests send (1 a customer's id, 0 a typed number's).
    return mutableMapOf("list" to store.where("call_log") { it["mobile"] == mobile && num(it["user_id"]).toInt() == myId }.reversed().map { mapOf("id" to num(c?.get("id")).toInt(), "type" to if (c == null) 0 else 1,
        "mobile" to mobile, "custom_name" to c?.get("custom_name"), "custom_type" to num(c?.get("custom_type")).toInt(), "show_status" to 1,
        "call_status" to num(it["call_status"]).toInt(), "call_duration" to num(it["call_duration"]).toInt(), "create_time" to it["create_time"]) })
}

fun Routes.calls() {
    post("task/getMobileInfo", "com.tortevik.module_data.call.CallCustomerInformationBean") {
        val mobile = need("mobile", "号码")
        val c = customerByMobile(mobile)
        // The incoming-call card shows the row's label (name) and picks its header fields by field_short.
        val fields = c?.let { customerView(it) }?.filterKeys { it in setOf("custom_name", "mobile", "company_name", "remarks", "custom_addr", "custom_status_name", "custom_grade_name") }
            ?.map { (k, v) -> mapOf("field_short" to k, "field_name" to k, "name" to k, "value" to str(v)) }.orEmpty()
        mapOf("is_custom" to if (c == null) 0 else 1, "custom_type" to num(c?.get("custom_type")).toInt(), "show_status" to 1, "data" to fields, "field_arr" to fields,
            "customer_contacts" to (c?.let { contacts(it) } ?: emptyList()), "min" to store.where("voice_pack") { num(it["user_id"]).toInt() == myId }.sumOf { num(it["surplus_min"]) }.toInt(), "id" to c?.get("id"),
            // The ids the app sends back with the call's result (CallUtil.quickUploadCallRegistration): the last call to this number.
            "id_arr" to listOfNotNull(store.t("call_log").lastOrNull { it["mobile"] == mobile && num(it["user_id"]).toInt() == myId }?.let { mapOf("field_short" to "call_log_id", "value" to it["id"]) }))
    }
    post("call/quickRegistration") {
        // The app sends the mobile for custom_type 1 only; else the call comes by id_arr's call_log_id.
        val log = if (has("call_log_id")) call() else null
        val mobile = s("mobile").ifEmpty { str(log?.get("mobile")) }.ifEmpty { need("mobile", "号码") }
        // The result chosen after the call (missed_status: a phone_state label's id, or the app's own codes 0-5 without labels).
        if (has("missed_status")) (log ?: store.t("call_log").lastOrNull { it["mobile"] == mobile && num(it["user_id"]).toInt() == myId })?.let { it["missed_status"] = i("missed_status") }
        val c = customerByMobile(mobile) ?: addCustomer(false, myId)
        store.t("call_log").lastOrNull { it["mobile"] == mobile && num(it["user_id"]).toInt() == myId }?.let { it["customer_id"] = c["id"]; it["custom_name"] = c["custom_name"] }
        if (has("remarks") || has("custom_status")) addLog(c)
        c
    }
    // The after-call registration form: the customer is created or updated from the fields sent, with a follow-up log.
    post("call/registration") {
        val mobile = s("mobile").ifEmpty { (p["contact_arr"] as? List<*>)?.mapNotNull { (it as? Map<*, *>)?.get("contact_mobile") }?.firstOrNull()?.toString().orEmpty() }
        val c = customerByMobile(mobile.ifEmpty { need("mobile", "手机号") }) ?: addCustomer(false, myId)
        for (k in listOf("custom_name", "company_name", "custom_type", "custom_status", "custom_grade", "province", "city", "area", "custom_addr", "remarks")) if (has(k)) c[k] = p[k]
        // What the call came to (the form's connect_result) is the follow-up's text; remarks above is the customer's own note.
        addLog(c).also { if (has("connect_result")) it["remarks"] = s("connect_result") }
        c
    }
    // A push-card dial's receipt state (1 accepted, 2 dismissed) for the PC side.
    post("call/pushCardCallStatus") {
        store.add("push_receipt", mapOf("user_id" to myId, "list_id" to i("id"), "call_id" to s("call_id"), "status" to i("jpush_receive_status")))
    }
    // The phone state the app reports after an incoming call.
    post("call/callState") { store.add("call_state", mapOf("user_id" to myId, "state" to s("remark"), "mobile" to s("task_content_ids"))) }
    post("call/callRecord") { newCall(s("mobile").ifEmpty { need("phone", "号码") }, "direct").also { it["remarks"] = s("message") } }
    // A callback, card, point, transfer or direct dial the app starts: the call is recorded and its call_id handed back. A
    // callback answers with the code the account's line gives (300 asks for line reactivation, see "resumePhone").
    post("call/backCall", CALL + "RequestCallEntity") {
        val c = newCall(s("mobile").ifEmpty { need("callee", "号码") }, "callback")
        c + mapOf("code" to num(me["back_call_code"]).toInt().takeIf { it != 0 }, "show_status" to 1, "tel_x" to me["mobile"], "resumePhone" to me["resume_phone"],
            "msg" to if (num(me["back_call_code"]).toInt() == 300) "线路需要复机，请拨打复机号码" else "")
    }
    post("call/updateCardCall", CALL + "CallCardBean") {
        val kind = when (s("call_type")) { "2" -> "point"; "3" -> "transfer"; else -> "card" }
        // A click (point) call dials the account's middle number (tel_x, given on the PC side) when it has one.
        (store.t("call_log").firstOrNull { has("call_id") && it["call_id"] == s("call_id") } ?: newCall(need("mobile", "号码"), kind)) + mapOf("code" to 1, "is_transfer" to if (kind == "transfer") 1 else 0,
            "tel_x" to me["tel_x"].takeIf { kind == "point" })
    }
    post("call/updateDirectCall") { store.t("call_log").firstOrNull { has("call_id") && it["call_id"] == s("call_id") } ?: newCall(need("mobile", "号码"), "direct") }
    for (path in listOf("call/updateCallStatus")) post(path) {
        val c = if (has("id") || has("call_id") || has("call_log_id")) call() else newCall(need("mobile", "号码"), path.substringAfter("update"))
        finishCall(c)
    }
    post("call/uploadCardCall") { finishCall(newCall(need("mobile", "号码"), "card")) }
    // Where the recording of a call was uploaded to (public/upload's url), after the upload.
    post("call/uploadRecordInfo") { call().also { it["record_url"] = need("record_url", "录音地址") } }
    post("call/uploadRecord") {
        val f = files.values.firstOrNull() ?: throw Fail("请选择录音文件")
        val c = store.t("call_log").lastOrNull { num(it["user_id"]).toInt() == myId && (!has("mobile") || it["mobile"] == s("mobile")) } ?: throw Fail("通话记录不存在")
        c["record_url"] = upload(f); c
    }
    post("call/numberStatus") { val m = need("mobile", "号码"); mapOf("mobile" to m, "status" to num(customerByMobile(m)?.get("phone_state")).toInt()) }
    post("call/sipInfo") { mapOf("sip_host" to "", "telUser" to me["telUser"], "telPwd" to me["telPwd"]) }
    // Asked as a list's call starts (mobile: the number being called): the entry after it, none past the last one.
    post("call/nextCall") {
        val rest = customers(false).filter { num(it["user_id"]).toInt() == myId && store.where("call_log") { l -> num(l["customer_id"]) == num(it["id"]) }.isEmpty() && it["mobile"] != s("mobile") }
        rest.firstOrNull()?.let { mapOf("id" to it["id"], "mobile" to it["mobile"], "custom_name" to it["custom_name"], "company_name" to it["company_name"],
            "phone_state" to num(it["phone_state"]).toInt(), "show_status" to 1) } ?: emptyMap<String, Any?>()
    }
    // One row per number called: its last call (time, status), how many calls, and the customer's company and type.
    post("call/callList", "com.tortevik.wcy.employee.quickcall.data.entity.CallBean") {
        val rows = store.where("call_log") { num(it["user_id"]).toInt() == myId }.groupBy { it["mobile"] }.values.map { calls ->
            val c = customerByMobile(str(calls.last()["mobile"]))
            calls.last() + mapOf("call_num" to calls.size, "company_name" to c?.get("company_name"), "custom_type" to c?.get("custom_type")) }
        Lists.query(rows, this)
    }
    post("call/numberInfo", "com.tortevik.wcy.employee.quickcall.data.entity.NumberInfo") { numberInfo(need("mobile", "号码")) }
    post("call/numberDetail", "com.tortevik.wcy.employee.quickcall.data.entity.NumberInfo") { numberInfo(need("mobile", "号码")) }

    // Workbench figures, from the stored records.
    post("workbench/saleBusiness", "com.tortevik.wcy.company.data.entity.SaleBusinessData") {
        val since = now() - when (s("time_type")) { "2" -> 7; "3" -> 30; else -> 1 } * 86400L
        val calls = store.where("call_log") { num(it["company_id"]).toInt() == company && num(it["create_time"]) >= since }
        val connected = calls.count { num(it["call_duration"]) > 0 }
        val deals = bills().filter { num(it["create_time"]) >= since }
        mapOf("add_num" to customers(false).count { num(it["create_time"]) >= since }, "order_num" to deals.size, "order_money" to money(deals.sumOf { num(it["deal_money"]) }),
            "c_contact" to mapOf("name" to "通话", "num" to calls.size, "rate" to 0f), "t_contact" to mapOf("name" to "接通", "num" to connected,
                "rate" to if (calls.isEmpty()) 0f else connected * 100f / calls.size))
    }
    // An employee's call targets for today, set by the admin on the PC side (rows of "call_target": title, num, and
    // "connected" 1 to count only answered calls), against today's calls.
    post("workbench/targetInfo", "com.tortevik.wcy.home.data.entity.DataArr") {
        val today = store.where("call_log") { num(it["user_id"]).toInt() == myId && num(it["create_time"]) >= now() - now() % 86400 }
        mapOf("data_arr" to store.where("call_target") { num(it["user_id"]).toInt() == myId }.map {
            val done = if (num(it["connected"]) > 0) today.count { c -> num(c["call_duration"]) > 0 } else today.size
            mapOf("title" to it["title"], "num" to str(it["num"]), "new_num" to str(done), "abs_num" to str(maxOf(0, num(it["num"]).toInt() - done)),
                "is_complete" to if (done >= num(it["num"])) 1 else 0) })
    }
    // Follow-ups the employee logged today, this week and this month; visit_num counts today's.
    post("workbench/newFollowList", "com.tortevik.wcy.home.data.entity.NewFollowList") {
        val logs = store.where("connect_log") { num(it["user_id"]).toInt() == myId }
        val spans = listOf("今日跟进" to 1L, "本周跟进" to 7L, "本月跟进" to 30L).mapIndexed { i, (title, days) ->
            mapOf("id" to i + 1, "title" to title, "start_time" to now() - days * 86400, "end_time" to now(),
                "num" to logs.count { num(it["create_time"]) >= now() - days * 86400 }) }
        mapOf("list" to spans, "visit_num" to spans[0]["num"])
    }
    post("workbench/voice", "com.tortevik.wcy.home.data.entity.IxmeLinEntity") {
        mapOf("data" to mapOf("is_real" to num(me["is_real"]).toInt(), "free_min" to store.where("voice_pack") { num(it["user_id"]).toInt() == myId }.sumOf { num(it["surplus_min"]) }.toInt()))
    }

    // Group calls: tasks are set up on the PC side (rows of "qc_task"); the app watches and reports its seat.
    fun Req.tasks() = store.where("qc_task") { num(it["company_id"]).toInt() == company }
    post("qc_task/panel", CALL + "GroupCallTaskFuncOpenBean") { mapOf("status" to if (tasks().isEmpty() && store.where("qc_extension") { num(it["company_id"]).toInt() == company }.isEmpty()) 0 else 1) }
    post("qc_task/index", CALL + "GroupCallTaskBean") { mapOf("data" to Lists.sort(Lists.filter(tasks(), this), this)) }
    // With no task running the app takes an empty task (no group) as its answer.
    post("qc_task/process", CALL + "RunningTaskBean") { tasks().firstOrNull { num(it["status"]).toInt() == 2 } }
    // The detail tabs' lists: one page (page/limit) of the rows of a task of the caller's company, narrowed by the filters sent.
    fun Req.ofTask(table: String): Rows = store.where(table) { r -> num(r["task_id"]) == num(p["task_id"]) && tasks().any { num(it["id"]) == num(r["task_id"]) } }
    fun Req.pageOf(rows: Rows): Any? = Lists.page(Lists.filter(rows, this, setOf("group_id")), this)["data"]
    post("qc_task/callLogList", CALL + "GroupCallCallLogBean") { mapOf("data" to pageOf(Lists.sort(ofTask("call_log"), this))) }
    post("qc_task/extensionList", CALL + "GroupCallSeatBean") { mapOf("data" to pageOf(store.where("qc_extension") { num(it["company_id"]).toInt() == company && (!has("group_id") || num(it["group_id"]) == num(p["group_id"])) }
        .map { it + mapOf("user_nickname" to store.name(it["user_id"]), "mobile" to store.user(it["user_id"])?.get("mobile")) })) }
    post("qc_task/numberIndex", CALL + "GroupCallPhoneNumBean") { mapOf("data" to pageOf(ofTask("qc_number"))) }
    post("qc_task/operateLogIndex", CALL + "GroupCallOperateLogBean") { mapOf("data" to pageOf(Lists.sort(ofTask("qc_operate"), this)
        .map { it + ("create_time" to java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date(num(it["create_time"]).toLong() * 1000))) })) }
    post("qc_task/statistics", CALL + "OverviewInfoBean") {
        val nums = store.where("qc_number") { num(it["task_id"]) == num(p["task_id"]) }
        val calls = store.where("call_log") { num(it["task_id"]) == num(p["task_id"]) && num(it["task_id"]) > 0 }
        val conn = calls.count { num(it["call_duration"]) > 0 }
        mapOf("count" to nums.size, "call_status_0" to nums.count { num(it["call_status"]).toInt() == 0 }, "call_status_2" to nums.count { num(it["call_status"]).toInt() == 2 },
            "callee_connected_count" to conn, "callee_connected_rate" to if (calls.isEmpty()) "0" else money(conn * 100.0 / calls.size),
            "call_minutes" to calls.sumOf { (num(it["call_duration"]).toInt() + 59) / 60 }, "call_duration_avg" to if (conn == 0) "0" else str(calls.sumOf { num(it["call_duration"]).toInt() } / conn),
            // The seats' side (calls a seat picked up), time talked, what the calls cost, and unanswered numbers by reason.
            "caller_connected_count" to calls.count { num(it["seat_answered"]) > 0 }, "caller_connected_rate" to if (calls.isEmpty()) "0" else money(calls.count { num(it["seat_answered"]) > 0 } * 100.0 / calls.size),
            "call_duration_transfer" to calls.sumOf { num(it["call_duration"]).toInt() }.let { String.format("%02d:%02d:%02d", it / 3600, it / 60 % 60, it % 60) },
            "account_consume" to money(calls.sumOf { num(it["consume"]) }), "rebate_account_consume" to money(calls.sumOf { num(it["rebate_consume"]) })) +
            listOf(1, 2, 3, 4, 5, 6, 9).associate { k -> "missed_status_$k" to nums.count { num(it["missed_status"]).toInt() == k } }
    }
    post("qc_task/taskNumberDetail", CALL + "GroupCallInComingInfoBean") {
        val c = customerByMobile(need("mobile", "号码"))
        mapOf("show_status" to 1, "custom_name" to (c?.get("custom_name") ?: store.where("qc_number") { it["mobile"] == s("mobile") }.firstOrNull()?.get("custom_name")))
    }
    post("qc_extension/getLoginInfo", CALL + "GroupCallLoginInfoBean") {
        store.where("qc_extension") { num(it["user_id"]).toInt() == myId && (i("group_id") <= 0 || num(it["group_id"]) == num(p["group_id"])) }.firstOrNull()
            ?: if (i("group_id") <= 0) null else throw Fail("未分配群呼坐席") // no task running: an empty login info, nothing to sync
    }
    // Seat states the app reports, in its codes (GroupCallDataHelper): son_status 1 offline, 2 free, 3 busy, 4 talking;
    // status 2 registered, 1 not. Registering brings an offline seat to free and keeps any other state.
    for ((path, state) in listOf("reportRegister" to 0, "reportFree" to 2, "reportBusy" to 3, "reportTalking" to 4, "reportOffline" to 1)) post("qc_extension/$path") {
        val x = store.get("qc_extension", p["id"], "坐席")
        if (num(x["user_id"]).toInt() != myId) throw Fail("无权操作")
        x["son_status"] = if (state == 0) maxOf(2, num(x["son_status"]).toInt()) else state
        x["user_agent"] = s("user_agent"); x["status"] = if (state == 1) 1 else 2
        store.add("qc_operate", mapOf("task_id" to 0, "username" to me["user_nickname"], "operation" to path, "message" to "坐席状态$state")); x
    }

    // The recording's address for a call the app made (its call_id), once uploaded.
    post("call/uploadRecordInfo") {
        val c = store.t("call_log").firstOrNull { it["call_id"] == need("call_id", "通话ID") && num(it["company_id"]).toInt() == company } ?: throw Fail("通话记录不存在")
        c["record_url"] = need("record_url", "录音地址"); c
    }
    // Line reactivation after a callback: the outcomes the app offers (the last one asks for a description), and the report.
    post("Public/listenList", "com.tortevik.module_common.business.data.entity.CallRebootList") {
        mapOf("list" to listOf("已接通，线路恢复", "无人接听", "提示号码停机", "其他").mapIndexed { i, d -> mapOf("type" to i.toString(), "desc" to d) })
    }
    post("Public/addRecoveryCode") {
        store.add("recovery_code", mapOf("user_id" to myId, "company_id" to company, "type" to need("type", "接通状态"), "desc" to need("desc", "描述")))
    }
}
