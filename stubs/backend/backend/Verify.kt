// Stands in for the app's backend: real-name verification. Face verification is a plain stand-in:
// the server records the submitted identity and photos and marks the account verified.
package backend

private const val VE = "com.tortevik.module_verify."

fun Routes.verify() {
    post("user/user_verification") {
        val f = files.values.firstOrNull() ?: throw Fail("请上传图片")
        mapOf("url" to upload(f))
    }
    post("user/getAuthData", VE + "company.data.entity.AuthDataInfo") {
        val a = me["auth_info"] as? Map<*, *> ?: emptyMap<String, Any?>()
        a + mapOf("user_id" to str(myId), "company_id" to company, "company_name" to companyRow()["company_name"], "is_auth" to me["auth_status"], "is_show" to 1)
    }
    post("verify/submitInfo") {
        me["auth_info"] = p; me["truename"] = p["truename"] ?: p["name"]; me["idcard"] = p["idcard"]
        me["auth_status"] = 1; me["face_status"] = 1; me["auth_time"] = now(); mapOf<String, Any?>()
    }
    post("verify/threeElements", VE + "employee.data.entity.ThreeElementsVerifyEntity") {
        need("idcard", "身份证号"); need("truename", "姓名")
        mapOf("code" to 1, "msg" to "验证通过")
    }
    post("verify/config") { mapOf("face_type" to 1) }
    post("verify/face", VE + "employee.data.entity.VerifyFaceData") {
        val id = store.add("face_log", mapOf("user_id" to myId, "idcard" to s("idcard"), "name" to s("name")))
        mapOf("orderNo" to "F${id["id"]}", "faceId" to "F${id["id"]}", "success" to true, "user_id" to str(myId), "nonce" to java.util.UUID.randomUUID().toString())
    }
    post("verify/faceStatus", VE + "employee.data.entity.VerifyFaceStatus") {
        val logs = store.where("face_log") { num(it["user_id"]).toInt() == myId }
        mapOf("face_log_num" to logs.size, "time" to (logs.lastOrNull()?.get("create_time") ?: 0))
    }
}
