/*
 * Builds the caller card activity with a phone-number extra against a signed-in BackendServer
 * whose store holds one customer, then checks what the card shows for a known and an unknown
 * number. For the known caller, the header shows the customer's status, grade and a placeholder
 * for a missing field, and the remaining field is listed in the adapter. An unknown number leaves
 * the empty view.
 */
package com.tortevik.wcy.common.incoming_call

import android.content.Intent
import android.os.Looper
import android.view.View
import backend.BackendServer
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.STAFF
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import com.tortevik.wcy.base.WcyApplication
import com.tortevik.wcy.common.incoming_call.adapter.IncomingUserDataListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The card an answered call opens: the caller's CRM data. A Hilt screen, so it runs under the app's Hilt application. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp", application = WcyApplication::class)
class IncomingCallCardTest {
    private lateinit var server: BackendServer

    @Before fun start() {
        server = AdminTestSupport.startSignedIn(STAFF) {
            // Given these values, the card below shows grade 1 as "A" and status 2 as "有意向", and
            // lists the remarks as its only row.
            it.store.add("customer", mapOf("company_id" to 1, "user_id" to 2, "custom_name" to "李先生", "mobile" to "13900000009",
                "custom_type" to 2, "custom_status" to 2, "custom_grade" to 1, "remarks" to "老客户"))
        }
    }
    @After fun stop() = server.shutdown()

    private fun card(number: String) = Robolectric.buildActivity(ShowIncomingUserInfoActivity::class.java,
        Intent(app, ShowIncomingUserInfoActivity::class.java).putExtra("incoming_phone_num", number)).setup().get()

    @Test fun theCardShowsTheCustomersStatusGradeAndOtherFields() {
        val b = card("13900000009").viewBinding
        // thirdLayout turns visible once the customer data is bound, so the header checks wait for
        // it.
        waitFor { b.thirdLayout.visibility == View.VISIBLE }
        assertEquals("资料信息", b.headerBinding.titleText.text.toString())
        assertEquals("有意向", b.callerGenderText.text.toString())
        assertEquals("A", b.callerPhoneText.text.toString())
        assertEquals("---", b.callerAgeText.text.toString())
        // The header's fields leave the list; the rest stay.
        val rows = (b.userList.adapter as IncomingUserDataListAdapter).data
        assertEquals(listOf("remarks"), rows.map { it.field_short })
        assertEquals("老客户", rows[0].value)
    }

    @Test fun anUnknownCallerLeavesTheEmptyCard() {
        val b = card("13700000000").viewBinding
        // Nothing visible marks the end of an unknown lookup, so the test sleeps in real time and
        // then runs the main looper's queued work before checking.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, b.emptyViewBinding.root.visibility)
        assertEquals(View.GONE, b.thirdLayout.visibility)
    }
}
