// Stands in for the app's backend: real-name verification. Face verification is a plain stand-in:
// the server records the submitted identity and photos and marks the account verified.
package backend

private const val VE = "com.tortevik.module_verify."

fun Routes.verify() {
    // A photo of the company verification, under the field naming it; no recogniser here, so the read-out
    // texts come back empty for the user to type (the app fills its fields from them).
    post("user/user_verification") {
        val (field, f) = files.entries.firstOrNull()?.toPair() ?: throw Fail("请上传图片")
        val url = upload(f)
        when (field) {
            "business_license" -> mapOf("url" to url, "data_arr" to mapOf("company_name" to "", "business_license_code" to "", "legal_person" to ""))
            "card_f" -> mapOf("url" to url, "name" to "", "card" to "")
            "legal_person_photo" -> mapOf("url" to url, "data_arr" to mapOf("company_name" to "", "legal_person" to "", "legal_person_idcard" to ""))
            else -> mapOf("url" to url)
        }
    }
    post("user/getVerifyType", VE + "company.data.entity.CompanyVerifyType") { mapOf("info" to mapOf("is_lawyer" to 0)) }
    post("verify/precheck") { mapOf<String, Any?>() }
    post("verify/qrcodeLogin") { mapOf<String, Any?>() }
    post("user/getAuthData", VE + "company.data.entity.AuthDataInfo") {
        val a = me["auth_info"] as? Map<*, *> ?: emptyMap<String, Any?>()
        a + mapOf("user_id" to str(myId), "company_id" to company, "company_name" to companyRow()["company_name"], "is_auth" to me["auth_status"], "is_show" to 1)
    }
    post("verify/submitInfo") {
        me["auth_info"] = p; me["truename"] = p["truename"] ?: p["name"]; me["idcard"] = p["idcard"]
        me["auth_status"] = 1; me["face_status"] = 1; me["auth_time"] = now(); mapOf<String, Any?>()
    }
    post("verify/threeElements", VE + "employee.data.entity.ThreeElementsVerifyEntity") {
        // The app sends name, idcard and is_oneself; an ID number that is no 18-character one fails the check.
        val idcard = need("idcard", "身份证号"); need("name", "姓名")
        if (!Regex("^[0-9]{17}[0-9Xx]$").matches(idcard)) mapOf("code" to 0, "msg" to "手机三要素验证不通过")
        else mapOf("code" to 1, "msg" to "验证通过")
    }
    post("verify/config") { mapOf("face_type" to 1) }
    post("verify/face", VE + "employee.data.entity.VerifyFaceData") {
        val id = store.add("face_log", mapOf("user_id" to myId, "idcard" to s("idcard"), "name" to s("truename")))
        mapOf("orderNo" to "F${id["id"]}", "faceId" to "F${id["id"]}", "success" to true, "user_id" to str(myId), "nonce" to java.util.UUID.randomUUID().toString(),
            "appid" to "IDA00000", "sign" to java.util.UUID.randomUUID().toString().replace("-", ""), "licence" to "licence-$myId", "log_id" to str(id["id"]))
    }
    post("verify/faceStatus", VE + "employee.data.entity.VerifyFaceStatus") {
        // Tries on this ID number in the last 24 h (6 at most); time is how many seconds are left to wait at 6.
        val logs = store.where("face_log") { it["idcard"] == s("idcard") && num(it["create_time"]).toLong() > now() - 86400 }
        mapOf("face_log_num" to logs.size, "time" to if (logs.size >= 6) num(logs.first()["create_time"]).toLong() + 86400 - now() else 0)
    }
}
