// Stands in for the app's backend: accounts — login by password or by an SMS/voice code, codes,
// passwords, profile, user info, settings, menus, uploads and the form schema (labels and fields).
package backend

private const val USER_ENTITY = "com.tortevik.module_user.data.entity."
private const val MAIN = "com.tortevik.module_data.main."

/** The user as the app's UserInfo reads it: company figures computed from stored records. */
fun Req.userView(u: Row): Row {
    val v: Row = LinkedHashMap(u)
    v.remove("user_pass")
    val company = if (num(u["user_type"]).toInt() == 3) u else store.user(u["parent_id"]) ?: u
    val uid = num(u["id"]).toInt()
    v["balance"] = money(num(company["balance"]))
    v["total_balance"] = money(num(company["balance"]))
    v["company_name"] = company["company_name"]
    v["seat_num"] = store.where("seat") { num(it["company_id"]).toInt() == num(company["id"]).toInt() }.size
    v["message_num"] = store.where("message") { num(it["user_id"]).toInt() == uid && num(it["is_read"]).toInt() == 0 }.size.toString()
    val packs = store.where("voice_pack") { num(it["user_id"]).toInt() == uid && num(it["valid_time"]) > now() }
    v["voice_free_min"] = packs.sumOf { num(it["surplus_min"]).toInt() }
    v["voice_valid_time"] = packs.maxOfOrNull { num(it["valid_time"]).toLong() } ?: 0
    v["voice_num"] = packs.size
    v["is_buy_voice"] = if (packs.isEmpty()) 0 else 1
    v["show_min"] = v["voice_free_min"]
    v["role_name"] = store.find("role", u["role_id"])?.get("name") ?: u["role_name"]
    return v
}

fun Req.loginAnswer(u: Row): Row = mutableMapOf("token" to store.login(u), "user_id" to u["id"], "user_type" to u["user_type"], "mobile" to u["mobile"])

private fun Req.sendCode(): Row {
    val mobile = need("mobile", "手机号")
    if (mobile.length != 11) throw Fail("手机号位数必须为11位！")
    store.newCode(mobile)
    return mutableMapOf("mobile" to mobile)
}

private fun Req.checkPassword(pass: String, again: String) {
    if (!Regex(PASS_RULE).matches(pass)) throw Fail("密码须为6-20位字母或数字")
    if (again.isNotEmpty() && again != pass) throw Fail("两次输入的密码不一致！")
}

const val PASS_RULE = "^[0-9A-Za-z]{6,20}$"

/** The company's form schema: which fields a customer, a company, a contact and a communication log have. */
private val FIELDS = mapOf(
    "custom_fields" to listOf("custom_name:客户名称", "mobile:手机号", "sex:性别", "birthday:生日", "wechat:微信", "custom_addr:详细地址", "remarks:备注"),
    "company_fields" to listOf("custom_name:公司名称", "mobile:手机号", "trade:行业", "scale:规模", "custom_addr:详细地址", "remarks:备注"),
    "contact_fields" to listOf("contact_name:联系人姓名", "contact_mobile:联系人电话", "contact_position:职位"),
    "communication_fields" to listOf("custom_status:客户状态", "custom_grade:客户等级", "connect_way:沟通方式", "remarks:沟通内容", "connect_result:沟通结果"))

/** The schema's fields of a customer (custom_type 1: a person, 2: a company) as field_short to field_name. */
fun schemaFields(customType: Int): List<Pair<String, String>> =
    FIELDS.getValue(if (customType == 2) "company_fields" else "custom_fields").map { it.substringBefore(':') to it.substringAfter(':') }

/** The schema's contact fields as field_short to field_name. */
fun contactFields(): List<Pair<String, String>> = FIELDS.getValue("contact_fields").map { it.substringBefore(':') to it.substringAfter(':') }

/** Label dictionaries of the schema (ids the app sends back as custom_status, custom_grade, ...). */
val LABELS = mapOf(
    "custom_status" to listOf("未联系", "有意向", "无意向", "已成交"), "custom_grade" to listOf("A", "B", "C", "D"),
    "custom_colour" to listOf("重点", "普通"), "trade" to listOf("互联网", "制造业", "服务业", "其他"), "sex" to listOf("男", "女"),
    "stage_id" to listOf("初步接洽", "需求确认", "方案报价", "谈判", "赢单", "输单"), "number_source" to listOf("自行录入", "导入", "公海领取"),
    "scale" to listOf("1-20人", "21-100人", "100人以上"), "phone_state" to listOf("空号", "接通率高", "停机", "接通率低", "常投诉"))

fun label(kind: String, id: Any?): String = LABELS[kind]?.getOrNull(num(id).toInt() - 1) ?: ""

fun Routes.account() {
    val login = "com.tortevik.module_login.data.entity.LoginData"
    post("user/login", login, public = true) {
        if (has("code")) {
            val mobile = need("mobile", "手机号")
            val u = store.userByMobile(mobile) ?: throw Fail("账号不存在")
            if (!store.useCode(mobile, s("code"))) throw Fail("验证码错误")
            loginAnswer(u)
        } else {
            val u = store.userByMobile(need("username", "账号"))
            if (u == null || u["user_pass"] != need("password", "密码")) throw Fail("账号或密码错误")
            if (num(u["user_status"]).toInt() != 1) throw Fail("账号已停用")
            loginAnswer(u)
        }
    }
    post("public/sendSms", public = true) { sendCode() }
    post("public/sendVoiceCode", public = true) { sendCode() }
    post("public/getPassPreg", "com.tortevik.module_login.data.entity.PregData", public = true) { mapOf("preg" to PASS_RULE) }
    post("public/getTelPreg", USER_ENTITY + "UserConfigure") { mapOf("regx" to PASS_RULE) }
    post("public/getAgreement", USER_ENTITY + "AgreementData", public = true) {
        mapOf("agreement" to "用户协议：本服务由所在公司开通，账号仅限本人使用。", "relief_agreement" to "免责声明：通话内容由使用者自行负责。")
    }
    // App releases as the vendor publishes them (rows of "app_version", fields as AppUpdateData names them, "type" 2 for
    // Android); with none published the answer is an empty release, which the app takes as no update.
    post("Public/getAppVersion", "com.tortevik.module_common.business.data.entity.AppUpdateData", public = true) {
        store.where("app_version") { str(it["type"]).ifEmpty { "2" } == s("type") }.maxByOrNull { num(it["apkVersionCode"]) }
    }
    post("user/checkCode", public = true) {
        val mobile = need("mobile", "手机号")
        if (store.codes[mobile] != s("code") || s("code").isEmpty()) throw Fail("验证码错误")
        mapOf("mobile" to mobile)
    }
    post("user/forgetPassword", login, public = true) {
        val mobile = need("mobile", "手机号")
        val u = store.userByMobile(mobile) ?: throw Fail("账号不存在")
        checkPassword(need("password", "密码"), s("re_password"))
        if (!store.useCode(mobile, s("code"))) throw Fail("验证码错误")
        u["user_pass"] = s("password")
        loginAnswer(u)
    }
    post("user/register", public = true) {
        store.add("register_apply", p + mapOf("status" to 0))
    }
    post("user/logout") {
        store.sessions.entries.removeIf { it.value.userId == myId }
        mapOf<String, Any?>()
    }
    post("user/get_user_info", "com.tortevik.module_data.user.User") { mapOf("data" to userView(me)) }
    post("user/passwordPost") {
        if (me["user_pass"] != s("oldPassword").ifEmpty { s("old_password") }) throw Fail("原密码错误")
        checkPassword(need("password", "新密码"), s("re_password"))
        me["user_pass"] = s("password")
        mapOf<String, Any?>()
    }
    post("user/setUserDefaultCustomType") {
        me["default_custom_type"] = need("default_custom_type").toInt()
        mapOf<String, Any?>()
    }
    post("user/bindPhone") {
        val mobile = need("mobile", "手机号")
        if (store.userByMobile(mobile) != null) throw Fail("该手机号已被使用")
        if (!store.useCode(mobile, s("code"))) throw Fail("验证码错误")
        me["mobile"] = mobile; me["user_login"] = mobile
        mapOf<String, Any?>()
    }
    post("user/updateProfile") {
        for (k in listOf("avatar", "user_nickname", "sex", "user_email")) if (p.containsKey(k)) me[k] = p[k]
        mapOf<String, Any?>()
    }
    post("user/updateUserInfo") {
        store.edit(me, p.filterKeys { it in setOf("avatar", "user_nickname", "sex", "user_email", "birthday", "address") })
        // The settings screen's log upload: the uploaded files' addresses and the measured speed.
        if (p.containsKey("content")) store.add("app_log", mapOf("user_id" to myId, "content" to p["content"], "network_speed" to p["network_speed"]))
        mapOf<String, Any?>()
    }
    // The after-call popup settings (is_open_eject_app, ...) are kept on the user, where get_user_info returns them.
    post("user/submitAuthData") { me["auth_data"] = p; me["auth_data_status"] = 1; store.edit(me, p.filterKeys { it.endsWith("_app") }); mapOf<String, Any?>() }
    post("user/cancelAccount") {
        if (isAdmin) throw Fail("企业主账号暂不支持自主注销")
        if (!store.useCode(me["mobile"].toString(), s("code"))) throw Fail("验证码错误")
        store.sessions.entries.removeIf { it.value.userId == myId }
        store.remove("user", me["id"])
    }
    post("user/pushAliasStatus") { me["push_alias"] = p; mapOf<String, Any?>() }
    post("public/upload", "com.tortevik.module_data.user.UrlBean") {
        val f = files.entries.firstOrNull() ?: throw Fail("请选择文件")
        mapOf("url" to upload(f.value))
    }
    post("public/getUploadUrl", "com.tortevik.wcy.employee.my.data.entity.UrlBean") { mapOf("url" to upload(files.values.firstOrNull() ?: ByteArray(0))) }
    post("public/getUploadUrls", "com.tortevik.wcy.employee.my.data.entity.UrlsBean") { mapOf("list" to files.values.map { upload(it) }) }
    // Shaped by menus() from the app's Data class; not shaped again, so a denied entry stays left out.
    post("index/get_menu_list") { mapOf("data" to menus(Shape.of(USER_ENTITY + "Data", emptyMap<String, Any?>()), allowedMenus())) }
    for (path in listOf("public/getCommunication", "public/getCommunicationData")) post(path, MAIN + "CommunicationBean") {
        FIELDS.mapValues { (_, fs) -> fs.mapIndexed { i, f -> mapOf("id" to i + 1, "field_short" to f.substringBefore(':'), "field_name" to f.substringAfter(':'),
            "is_look" to 1, "is_required" to 0, "field_type" to "text") } }
    }
    for (path in listOf("public/getLabel", "public/getLabelData")) post(path, MAIN + "LabelBean") { LABELS.mapValues { (_, names) -> names.mapIndexed { i, n -> mapOf("id" to i + 1, "name" to n, "colour" to "") } } }
    post("public/getFollow", MAIN + "FollowBean") { mapOf("data" to LABELS.getValue("custom_status").mapIndexed { i, n -> mapOf("id" to i + 1, "title" to n) }) }
    post("public/getResourceType", MAIN + "ResourceTypeBean") { mapOf("data" to LABELS.getValue("number_source").mapIndexed { i, n -> mapOf("id" to i + 1, "name" to n, "title" to n) }) }
    post("user/getUserAuth", MAIN + "UserAuthBean") {
        mapOf("data" to listOf(mapOf("id" to 1, "name" to "我的")) + if (isAdmin) listOf(mapOf("id" to 2, "name" to "全部")) else emptyList())
    }
    // The same lists under the names the app's ApiService calls them by.
    for ((alias, path) in listOf("public/getFollowData" to "public/getFollow", "public/getResourceTypeData" to "public/getResourceType", "public/getUserAuthData" to "user/getUserAuth"))
        map[alias.lowercase()] = map.getValue(path.lowercase())
    // Provinces, cities and districts as flat rows (level 0..2, parent_code); AreaUtils builds the tree.
    post("Public/getAreaList", public = true) {
        mapOf("list" to AREAS.flatMap { (province, cities) -> listOf(mapOf("level" to 0, "name" to province.substringAfter(':'), "code" to province.substringBefore(':'), "parent_code" to "0")) +
            cities.flatMap { (city, areas) -> listOf(mapOf("level" to 1, "name" to city.substringAfter(':'), "code" to city.substringBefore(':'), "parent_code" to province.substringBefore(':'))) +
                areas.map { mapOf("level" to 2, "name" to it.substringAfter(':'), "code" to it.substringBefore(':'), "parent_code" to city.substringBefore(':')) } } })
    }
}

/** A few of the administrative divisions (code:name), province → city → districts. */
val AREAS = mapOf("110000:北京市" to mapOf("110100:北京市" to listOf("110101:东城区", "110105:朝阳区")),
    "310000:上海市" to mapOf("310100:上海市" to listOf("310101:黄浦区", "310115:浦东新区")),
    "440000:广东省" to mapOf("440100:广州市" to listOf("440106:天河区"), "440300:深圳市" to listOf("440305:南山区")))

/** Stores an upload and gives the address it is served at (here: a data reference the server keeps). */
fun Req.upload(bytes: ByteArray): String {
    val f = store.add("file", mapOf("size" to bytes.size, "user_id" to myId))
    f["bytes"] = bytes
    return "upload/${f["id"]}"
}

/** Menu ids the caller's role grants; an admin or a role without a list gets every menu. */
fun Req.allowedMenus(): Set<String>? {
    if (isAdmin) return null
    val role = store.find("role", me["role_id"]) ?: return null
    return ids(role["menu_ids"]).map { it.toString() }.toSet().ifEmpty { null }
}

/**
 * What a menu entry opens, by id (WorkbenchAdapter and the quick-entry panel route on these ids):
 * the title of the screen it starts, or the tab it switches to.
 */
val MENU_NAMES = mapOf("1316" to "客户", "1319" to "任务", "1317" to "公司公海", "1321" to "成交机会", "1582" to "客户线索",
    "1320" to "线索", "1322" to "签单", "1323" to "考勤计划", "1340" to "考勤计划", "1327" to "员工管理", "1328" to "部门管理",
    "1329" to "通话统计", "1330" to "语音包消耗统计", "1331" to "通话记录", "1324" to "购买坐席", "1325" to "购买语音包",
    "1326" to "语音包明细", "1764" to "群呼任务", "1332" to "添加客户", "1333" to "添加提醒", "1334" to "添加员工",
    "1335" to "添加沟通日志", "1336" to "扫一扫", "1337" to "快速拨号")

/** Fills the permission tree: every kNNNN node gets id NNNN and its name; nodes outside [allowed] are left out. */
@Suppress("UNCHECKED_CAST")
fun menus(tree: Any?, allowed: Set<String>?): Any? {
    if (tree !is MutableMap<*, *>) return tree
    val m = tree as MutableMap<String, Any?>
    for (k in m.keys.toList()) {
        val id = Regex("^k(\\d+)$").find(k)?.groupValues?.get(1) ?: continue
        if (allowed != null && id !in allowed) { m.remove(k); continue }
        (m[k] as? MutableMap<String, Any?>)?.let { node -> node["id"] = if (node["id"] is Number) id.toInt() else id; node["name"] = str(node["name"]).ifEmpty { MENU_NAMES[id] ?: id }; node["status"] = 1; menus(node["children"], allowed) }
    }
    return m
}
