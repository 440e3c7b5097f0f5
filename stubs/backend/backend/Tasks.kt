// Stands in for the app's backend: outbound call tasks (set up on the PC side, rows of "call_task") and
// their numbers ("task_number": status 0 not dialled, 1 connected, 2 not connected with a missed_status).
package backend

private const val TASK = "com.tortevik.wcy.employee.task.data.entity."
private val MISSED = listOf("无人接听", "关机", "空号", "占线", "拒接")

fun Req.callTasks(): List<Row> = store.where("call_task") { num(it["company_id"]).toInt() == company &&
    (isAdmin || num(it["user_id"]).toInt() == myId || store.where("task_number") { n -> num(n["task_id"]) == num(it["id"]) && num(n["user_id"]).toInt() == myId }.isNotEmpty()) }

private fun Req.taskNumbers(taskId: Any?): List<Row> = store.where("task_number") { num(it["task_id"]) == num(taskId) &&
    num(it["company_id"]).toInt() == company && (isAdmin || num(it["user_id"]).toInt() == myId) }

private fun Req.taskFields(): Rows = listOf("custom_name" to "客户名称", "mobile" to "联系方式", "company_name" to "公司名称").mapIndexed { i, (short, name) ->
    mapOf<String, Any?>("id" to i + 1, "company_id" to company, "field_name" to name, "field_short" to short, "field_type" to "text", "is_show" to 1, "custom_type" to 1) }

private fun numberView(n: Row): Row = (LinkedHashMap(n) as Row).apply {
    this["show_status"] = num(n["show_status"]).toInt(); this["call_number"] = num(n["call_number"]).toInt()
    this["missed_name"] = MISSED.getOrNull(num(n["missed_status"]).toInt() - 1) ?: ""
}

fun Routes.tasks() {
    post("task/taskList", "com.tortevik.wcy.home.data.entity.Task") {
        Lists.query(callTasks().map { t -> t + mapOf("nocall_num" to taskNumbers(t["id"]).count { num(it["status"]).toInt() == 0 },
            "iphone_num" to taskNumbers(t["id"]).size) }, this)
    }
    post("task/taskDetail", TASK + "TaskDetail") {
        val rows = taskNumbers(need("task_id", "任务")).filter { num(it["status"]).toInt() == 0 && (!has("status") || num(it["phone_state"]) == num(p["status"])) }
        Lists.page(rows, this, mapOf("field" to taskFields())).also { it["list"] = (it["list"] as Rows).map { n -> numberView(LinkedHashMap(n)) } }
    }
    post("task/unConnectDetail", TASK + "TaskUnConnectDetail") {
        val rows = taskNumbers(need("task_id", "任务")).filter { num(it["status"]).toInt() == 2 && (!has("missed_status") || num(it["missed_status"]) == num(p["missed_status"])) }
        Lists.page(rows.map { numberView(LinkedHashMap(it)) }, this, mapOf("field" to taskFields()))
    }
    post("task/failedCall", TASK + "TaskFailedCall") {
        val missed = taskNumbers(need("task_id", "任务")).filter { num(it["status"]).toInt() == 2 }.groupBy { num(it["missed_status"]).toInt() }
        Lists.page(missed.map { (k, v) -> mapOf("missed_status" to k.toString(), "num" to v.size.toString(), "missed_name" to (MISSED.getOrNull(k - 1) ?: "其他")) }, this)
    }
    post("task/taskInfo", TASK + "TaskInfo") {
        val numbers = taskNumbers(need("task_id", "任务"))
        mapOf("list" to numbers.groupBy { num(it["user_id"]).toInt() }.map { (uid, ns) ->
            val called = ns.count { num(it["status"]).toInt() != 0 }; val connected = ns.count { num(it["status"]).toInt() == 1 }
            mapOf("user_id" to uid, "user_nickname" to store.name(uid), "mobile" to store.user(uid)?.get("mobile"), "num" to ns.size.toString(),
                "call_num" to called.toString(), "connect_num" to connected.toString(), "no_call" to (ns.size - called).toString(),
                "connect_rate" to if (called == 0) "0%" else "${connected * 100 / called}%")
        })
    }
    post("task/callInfo", TASK + "TaskCallInfo") {
        val ns = taskNumbers(need("task_id", "任务"))
        val called = ns.count { num(it["status"]).toInt() != 0 }; val connected = ns.count { num(it["status"]).toInt() == 1 }
        val customers = ns.count { n -> customerByMobile(str(n["mobile"])) != null }
        fun rate(a: Int, b: Int) = if (b == 0) "0%" else "${a * 100 / b}%"
        mapOf("total_num" to ns.size, "no_call_num" to ns.size - called, "call_num" to called, "connect_num" to connected, "custom_num" to customers,
            "complete_rate" to rate(called, ns.size), "call_rate" to rate(connected, called), "conversion_rate" to rate(customers, ns.size))
    }
    post("task/numberInfo", TASK + "TaskNumberInfo") {
        val n = store.get("task_number", need("id", "号码"), "号码").takeIf { num(it["company_id"]).toInt() == company } ?: throw Fail("号码不存在")
        mapOf("info" to numberView(n), "field_name" to taskFields().map { f -> mapOf("field_name" to f["field_name"], "field_short" to f["field_short"], "value" to str(n[f["field_short"] as String])) })
    }
}
