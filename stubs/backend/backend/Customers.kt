// Stands in for the app's backend: customers, their contacts, communication logs (follow-ups), call
// logs and dynamics; leads (client clues) are customer rows with is_clue = 1, the public pool has user_id 0.
package backend

private const val CUST = "com.tortevik.wcy.employee.customer.data.entity."
private const val CLUE = "com.tortevik.wcy.employee.clue.data.entity."

/** Customers the caller may see: the company's, an employee's own ones plus the pool. */
fun Req.customers(clue: Boolean? = null): List<Row> = store.where("customer") { c ->
    num(c["company_id"]).toInt() == company && (clue == null || (num(c["is_clue"]).toInt() == 1) == clue) &&
        (isAdmin || num(c["user_id"]).toInt() == myId || num(c["user_id"]).toInt() == 0 || r2(c))
}.filter { c -> if (s("rbac_type") == "1") num(c["user_id"]).toInt() == myId else true }

private fun Req.r2(c: Row) = num(c["user_id"]).toInt() in subordinates()

/** Staff under the caller's departments (a manager sees them). */
fun Req.subordinates(): Set<Int> = store.where("user") { num(it["parent_id"]).toInt() == company && num(it["leader_id"]).toInt() == myId }.map { num(it["id"]).toInt() }.toSet()

fun Req.customer(id: Any? = p["customer_id"] ?: p["id"]): Row = store.get("customer", id, "客户").also {
    if (num(it["company_id"]).toInt() != company) throw Fail("客户不存在")
}

/** A customer row as the app's Customer / Info / ClueList read it: names of labels, owner, contacts. */
fun Req.customerView(c: Row): Row {
    val v: Row = LinkedHashMap(c)
    v["custom_status_name"] = label("custom_status", c["custom_status"])
    v["custom_grade_name"] = label("custom_grade", c["custom_grade"])
    v["user_nickname"] = store.name(c["user_id"])
    v["create_name"] = store.name(c["create_id"])
    v["follow_name"] = v["user_nickname"]
    val contacts = contacts(c)
    v["customer_contacts"] = contacts
    v["contact_num"] = contacts.size
    v["custom_colour_name"] = ids(c["custom_colour"]).map { mapOf("id" to it, "name" to label("custom_colour", it), "select" to true) }
    v["call_number"] = store.where("call_log") { num(it["customer_id"]) == num(c["id"]) }.size
    v["customer_id"] = c["id"]
    return v
}

/** A customer's contacts, each with its fields as the contact list reads them (info). */
fun Req.contacts(c: Row): List<Row> = store.where("contact") { num(it["customer_id"]) == num(c["id"]) }.map { ct ->
    (LinkedHashMap(ct) as Row).apply { this["info"] = contactFields().map { (k, n) -> mapOf("field_name" to n, "field_short" to k, "value" to str(ct[k])) } } }

/** A number as the app masks it (maskSensitive): the first 3 and last 2 digits around six stars. */
private fun masked(n: String) = if (n.length > 4) n.replaceRange(3, n.length - 2, "******") else n

@Suppress("UNCHECKED_CAST")
private fun Req.saveContacts(c: Row) {
    (p["contact_arr"] as? List<Map<String, Any?>>)?.forEach { ct ->
        val old = ct["id"]?.let { store.find("contact", it) }
        if (old != null) store.edit(old, ct) else store.add("contact", ct + mapOf("customer_id" to c["id"], "company_id" to company, "show_status" to 1, "mobile" to ct["contact_mobile"]))
    }
}

private val CUSTOMER_FIELDS = setOf("contact_arr", "token", "id", "customer_id", "user_id", "company_id", "is_clue")

fun Req.addCustomer(clue: Boolean, owner: Int): Row {
    val mobile = need("mobile", "手机号")
    if (store.where("customer") { num(it["company_id"]).toInt() == company && it["mobile"] == mobile }.isNotEmpty()) throw Fail("该客户已存在")
    val c = store.add("customer", p.filterKeys { it !in CUSTOMER_FIELDS } + mapOf("custom_name" to s("custom_name").ifEmpty { mobile },
        "company_id" to company, "user_id" to owner, "create_id" to myId, "is_clue" to if (clue) 1 else 0, "show_status" to 1,
        "sea_type" to if (owner == 0) 1 else 0, "fallsea_time" to if (owner == 0) now() else 0, "data_source" to 1, "number_source" to s("number_source").ifEmpty { "1" }))
    saveContacts(c)
    dynamic(c, "新建客户", "${me["user_nickname"]}创建了客户")
    return c
}

fun Req.dynamic(c: Row, title: String, content: String) = store.add("dynamic", mapOf("customer_id" to c["id"], "title" to title, "content" to content,
    "user_id" to myId, "user_nickname" to me["user_nickname"], "add_time" to now()))

/** A communication (follow-up) log; it also moves the customer's status and grade. */
fun Req.addLog(c: Row): Row {
    // The app sends "0" for a status or grade left unchosen: the customer keeps its own.
    val status = s("custom_status").takeUnless { it == "0" }.orEmpty(); val grade = s("custom_grade").takeUnless { it == "0" }.orEmpty()
    val log = store.add("connect_log", mapOf("customer_id" to c["id"], "company_id" to company, "user_id" to myId, "user_nickname" to me["user_nickname"],
        "remarks" to s("remarks").ifEmpty { s("content") }, "connect_way" to s("connect_way"), "custom_status" to status.ifEmpty { str(c["custom_status"]) },
        "custom_grade" to grade.ifEmpty { str(c["custom_grade"]) }, "parent_id" to i("parent_id"), "custom_colour" to c["custom_colour"]))
    if (status.isNotEmpty()) c["custom_status"] = status
    if (grade.isNotEmpty()) c["custom_grade"] = grade
    c["update_time"] = now()
    dynamic(c, "跟进记录", str(log["remarks"]))
    return log
}

private fun Req.logView(l: Map<String, Any?>): Row = (LinkedHashMap(l) as Row).apply {
    this["custom_status_name"] = label("custom_status", l["custom_status"])
    this["custom_grade_name"] = label("custom_grade", l["custom_grade"])
    this["proposal_list"] = store.where("connect_log") { num(it["parent_id"]) == num(l["id"]) }
    this["proposalList"] = this["proposal_list"]
    this["avatar"] = store.user(l["user_id"])?.get("avatar")
}

fun Routes.customers() {
    post("crm/customerAll", CUST + "Customer\$CustomerList") { Lists.query(customers(false).filter { num(it["user_id"]).toInt() != 0 }.map { customerView(it) }, this) }
    post("crm/getCustomerInfo", CUST + "CustomData|" + CLUE + "ClientClueDetailEntity") {
        val c = customer()
        val view = customerView(c)
        val all = customers(num(c["is_clue"]).toInt() == 1).sortedBy { num(it["id"]) }
        val at = all.indexOfFirst { it["id"] == c["id"] }
        mapOf("info" to view, "data_arr" to schemaFields(num(c["custom_type"]).toInt()).map { (k, name) -> mapOf("field_name" to name, "field_short" to k, "value" to str(c[k])) },
            "customer_next" to mapOf("last_id" to (all.getOrNull(at - 1)?.get("id") ?: 0), "next_id" to (all.getOrNull(at + 1)?.get("id") ?: 0)))
    }
    post("crm/addSeaNumber", CUST + "AddSeaNumber") { addCustomer(false, myId); mapOf("code" to 1, "msg" to "添加成功") }
    // With an id (PutSeaHelper) the customer goes back into the pool; without, a new one is added there.
    post("crm/addComSea") {
        if (!has("id")) addCustomer(true, 0) else customer().also { c ->
            c["user_id"] = 0; c["sea_type"] = 1; c["fallsea_time"] = now(); if (has("customer_group_id")) c["customer_group_id"] = s("customer_group_id")
            if (has("role_id")) c["role_id"] = s("role_id") // a department's pool (PutSeaHelper in a call)
            dynamic(c, "放入公海", "${me["user_nickname"]}放入公海")
        }
    }
    post("crm/editCustomInfo") {
        val c = customer()
        store.edit(c, p.filterKeys { it !in CUSTOMER_FIELDS })
        saveContacts(c)
        dynamic(c, "编辑客户", "${me["user_nickname"]}编辑了客户资料"); c
    }
    post("crm/delCustomer") { store.remove("customer", customer()["id"]) }
    post("crm/distributionCustomer") {
        val to = store.user(p["user_id"]) ?: throw Fail("员工不存在")
        val list = ids(p["arr_id"] ?: p["ids"] ?: p["id"]).map { customer(it) }
        list.forEach { it["user_id"] = to["id"]; it["sea_type"] = 0; it["update_time"] = now(); dynamic(it, "转移客户", "转给${to["user_nickname"]}") }
        notify(store, to["id"], 4, "客户转移", "${me["user_nickname"]}转给您${list.size}个客户")
        mapOf("num" to list.size)
    }
    post("crm/editCustomerColour") { val c = customer(); c["custom_colour"] = ids(p["custom_colour"] ?: p["colour_id"]); c }
    post("crm/addCustomerContacts") {
        // AddEditContactsDialog names its customer custom_id.
        val c = customer(p["custom_id"] ?: p["customer_id"] ?: p["id"])
        store.add("contact", p.filterKeys { it !in setOf("id", "customer_id", "custom_id") } + mapOf("customer_id" to c["id"], "company_id" to company,
            "mobile" to (p["contact_mobile"] ?: p["mobile"]), "show_status" to 1))
    }
    post("crm/editCustomerContacts") {
        val ct = store.get("contact", p["id"], "联系人")
        // A number the employee was shown masked (show_status not 0) comes back masked: the stored one stays.
        val q = if (s("contact_mobile") == masked(str(ct["contact_mobile"]))) p - "contact_mobile" else p
        store.edit(ct, q + mapOf("mobile" to (q["contact_mobile"] ?: ct["mobile"])))
    }
    post("crm/delCustomerContacts") { store.remove("contact", p["id"]) }
    post("crm/getCustomerContactsList", CLUE + "ClientClueDetailContactsEntity") { mapOf("list" to contacts(customer())) }
    post("crm/getCustomerDynamicsList", CLUE + "ClientClueDetailDynamicsList") {
        val c = customer()
        mapOf("list" to Lists.sort(store.where("dynamic") { num(it["customer_id"]) == num(c["id"]) }, this))
    }
    post("crm/addGjLog") { addLog(customer()) }
    post("crm/delGjLog") { store.remove("connect_log", p["id"]) }
    post("crm/getConnectLog", CUST + "CustomLog|" + CUST + "CustomCall|" + CLUE + "ClientClueDetailConnectLog") {
        val c = customer()
        // type 1: calls made to the customer; otherwise communication logs.
        val rows = if (s("type") == "1") store.where("call_log") { num(it["customer_id"]) == num(c["id"]) }
            else store.where("connect_log") { num(it["customer_id"]) == num(c["id"]) && num(it["parent_id"]).toInt() == 0 }
        Lists.page(Lists.sort(rows, this).map { logView(it) + mapOf("custom_name" to c["custom_name"], "mobile" to (it["mobile"] ?: c["mobile"])) }, this)
    }
    post("crm/getInputSeaInfo", CUST + "ComSeaBean") {
        val co = store.user(company)!!
        mapOf("company_info" to mapOf("id" to company, "user_id" to company, "sea_switch" to num(co["sea_switch"]).toInt(), "customer_group_type" to 1),
            "role_list" to store.where("role") { num(it["company_id"]).toInt() == company }, "customer_group" to store.where("department") { num(it["company_id"]).toInt() == company }
                .map { mapOf("id" to it["id"], "company_id" to company, "name" to it["name"]) },
            "role_id" to me["role_id"], "customer_group_id" to me["department_id"])
    }
    post("crm/customerDealChanceList", CUST + "DealChance") { Lists.page(Lists.sort(opportunities().filter { num(it["customer_id"]) == num(p["id"]) }, this), this) }
    post("crm/customerOrderColsingList", CUST + "OrderColsing") { Lists.page(Lists.sort(bills().filter { num(it["customer_id"]) == num(p["id"]) }, this), this) }
    // StaffListActivity sends its own user_id along: the list is the company's staff, not filtered by it.
    post("Role/companyPersonnelIndex", CUST + "StaffData") { Lists.page(Lists.sort(Lists.filter(staff(), this, setOf("user_id")), this), this) }

    // Leads (client clues).
    post("clue/client_clue_list", CLUE + "ClientClueEntity") { Lists.query(customers(true).map { customerView(it) }, this) }
    post("Directories/newDirectoryList", CLUE + "Clue") { Lists.query(customers(true).map { customerView(it) }, this) }
    post("koios/getMyClueList", CLUE + "NewClueListData") {
        Lists.query(customers(true).filter { num(it["user_id"]).toInt() == myId }.map { customerView(it) + mapOf("company_name" to (it["company_name"] ?: it["custom_name"])) }, this)
    }
    post("koios/getClueData", CLUE + "NewClueDetailsEntity") {
        val c = customer()
        val mine = customers(true).sortedBy { num(it["id"]) }
        val at = mine.indexOfFirst { it["id"] == c["id"] }
        customerView(c) + mapOf("company_name" to (c["company_name"] ?: c["custom_name"]), "company_address" to c["custom_addr"], "contact" to c["custom_name"],
            "up_id" to (mine.getOrNull(at - 1)?.get("id") ?: 0), "next_id" to (mine.getOrNull(at + 1)?.get("id") ?: 0), "page" to at + 1,
            "koios_mobile" to (listOf(c) + contacts(c)).map { mapOf("id" to str(it["id"]), "custom_name" to (it["contact_name"] ?: it["custom_name"]), "mobile" to it["mobile"],
                "phone_state" to num(it["phone_state"]).toInt(), "show_status" to 1, "trade" to c["trade"]) })
    }
    post("koios/getClueCallLogList", CLUE + "CallHistoryEntity") {
        val c = customer()
        Lists.page(Lists.sort(store.where("call_log") { num(it["customer_id"]) == num(c["id"]) }, this), this)
    }
    post("clue/convertSea") {
        val list = ids(p["ids"] ?: p["arr_id"] ?: p["id"]).map { customer(it) }
        list.forEach { it["user_id"] = 0; it["sea_type"] = num(p["sea_type"]).toInt().coerceAtLeast(1); it["fallsea_time"] = now(); dynamic(it, "放入公海", "${me["user_nickname"]}放入公海") }
        mapOf("num" to list.size)
    }
    post("clue/toCustomer") {
        val c = customer()
        c["is_clue"] = 0; c["user_id"] = myId; c["sea_type"] = 0
        addLog(c); c
    }
}
