/*
 * Checks the app's lookup lists, reactivation-outcome reports and recording upload against a
 * server that starts already signed in as the staff account. The server is made in the field
 * initializer, so each test instance gets its own, and it is shut down after each test. Some
 * results are checked in the responses and some directly in the tables of server.store.
 */
package backend

import api.ApiProvider
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.wcy.admin.AdminTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.RecordApi

/** The public lists, line-reactivation reports and recording addresses the app asks for, through its own ApiService. */
@RunWith(RobolectricTestRunner::class)
class PublicDataTest {
    private val server = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF)
    @After fun stop() = server.shutdown()

    @Test fun listsAreasReactivationOutcomesAndRecordings() {
        val api = ApiProvider.get()
        assertEquals(listOf("我的"), api.getUserAuthData().blockingFirst().data.data.map { it.name })
        assertFalse(api.getFollowData().blockingFirst().data.data.isEmpty())
        val areas = api.getAreaData().blockingFirst().data.list
        // Finds the district by name, looks up its parent by parent_code, and expects that
        // parent's own parent_code to be "110000". This walks two levels up the area tree.
        assertEquals("110000", areas.single { it.name == "朝阳区" }.let { a -> areas.single { it.code == a.parent_code }.parent_code })

        val outcomes = api.listenList().blockingFirst().data.list
        assertEquals("其他", outcomes.last().desc)
        // The last outcome needs a description; sent without desc, it is refused with a prompt
        // message instead of being stored.
        assertEquals("请填写描述", api.addRecoveryCode(mapOf("type" to outcomes.last().type)).blockingFirst().msg)
        // let ignores the response and counts recovery_code rows: the refused request above adds
        // none, and this one adds exactly one.
        assertEquals(1, api.addRecoveryCode(mapOf("type" to "0", "desc" to outcomes[0].desc)).blockingFirst().let { server.store.t("recovery_code").size })

        // A call_log row is made through the raw call/callRecord endpoint, so there is a call_id
        // to attach the recording to.
        val call = AdminTestSupport.call(server, AdminTestSupport.token(), "call/callRecord", mapOf("mobile" to "13900000031"))["data"] as Map<*, *>
        ServiceCreator().create(RecordApi::class.java).uploadRecordInfo(mapOf("call_type" to 0, "call_id" to call["call_id"]!!, "record_url" to "upload/7")).blockingFirst()
        assertEquals("upload/7", server.store.t("call_log").single()["record_url"])
    }
}
