/*
 * Drives the message screens under Robolectric against a local backend seeded in start with three
 * messages for the staff account: two of type 1 and one of type 2 whose body is HTML. Each test
 * builds its screen, then polls with waitFor until the list adapter has been filled from the
 * backend before it asserts on rows. Taps go through tapRow, and the screen started next is read
 * back with nextStarted. The last test enters through the push receiver instead of a tap, then
 * checks the read flag in the store and the details page built from the intent.
 */
package com.tortevik.module_message

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.notify
import cn.jpush.android.api.NotificationMessage
import com.tortevik.module_jpush.JPushReceiver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.module_message.data.entity.MessageEntity
import com.tortevik.module_message.data.entity.MessageList
import com.tortevik.module_message.ui.MessageDetailsActivity
import com.tortevik.module_message.ui.MessageFragment
import com.tortevik.module_message.ui.MessageListActivity
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.nextStarted
import com.tortevik.wcy.admin.AdminTestSupport.tapRow
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Message categories with unread counts, one category's list, reading a message. */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {
    /**
     * A fresh server per test: start creates it and stop shuts it down, so each test sees only its
     * own three seeded messages.
     */
    private lateinit var server: BackendServer

    @Before fun start() {
        server = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF)
        // The staff user's id from the store, so that notify attaches the messages to the account
        // the app is signed in as.
        val me = server.store.userByMobile(AdminTestSupport.STAFF)!!["id"]
        // Two messages of type 1 and one of type 2: the unread counts asserted below, 2 for type 1
        // and 1 for type 2, follow from these three calls.
        notify(server.store, me, 1, "欢迎使用", "账号已开通")
        notify(server.store, me, 1, "座席到期提醒", "座席将于7天后到期")
        notify(server.store, me, 2, "春节放假通知", "<p>放假安排</p>")
    }

    @After fun stop() = server.shutdown()

    /**
     * The rows are read as Any, and each test casts them to the entity that its adapter holds.
     */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.rows() = (adapter as BaseQuickAdapter<Any, *>).data

    @Test fun showsTheCategoriesWithUnreadCountsAndOpensOne() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MessageFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.mViewBinding.recyclerView
        // Row 2 is the type-1 category, and its count reaches 2 only once the backend's answer has
        // been bound, so this waits for the data rather than for layout.
        waitFor { (list.rows()[2] as MessageEntity).noReadNum == 2 }
        val rows = list.rows().map { it as MessageEntity }
        // The category order the fragment shows, by msgType. Type 1 is at index 2 and type 2 at
        // index 3, which the next lines rely on.
        assertEquals(listOf(5, 4, 1, 2, 3), rows.map { it.msgType })
        // The type-1 row shows 座席到期提醒, the later of its two seeded messages.
        assertEquals("座席到期提醒", rows[2].content)
        assertEquals(1, rows[3].noReadNum)
        // Type 3 has no seeded message, so its row carries the empty-category text.
        assertEquals("暂无消息", rows[4].content)

        // Tapping the type-1 category opens that category's list, and the type is passed on as the
        // message_list_type extra.
        tapRow(list, 2)
        val next = nextStarted(host)
        assertEquals(MessageListActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("message_list_type", 0))
    }

    @Test fun readsAnInSiteMessageAndOpensAnAnnouncementPage() {
        val inSite = Robolectric.buildActivity(MessageListActivity::class.java,
            Intent(app, MessageListActivity::class.java).putExtra("message_list_type", 1)).setup().get()
        // With message_list_type 1, the list screen titles itself 站内消息.
        assertEquals("站内消息", inSite.viewBinding.header.titleText.text.toString())
        val list = inSite.viewBinding.recyclerView
        waitFor { list.rows().size == 2 }
        val first = list.rows()[0] as MessageList
        // Before the tap, the first in-site message is marked unshown.
        assertEquals(0, first.is_show)
        tapRow(list, 0)
        // Polled because the tap marks the row only after the backend has answered.
        waitFor { first.is_show == 1 }
        assertNotNull(ShadowDialog.getLatestDialog())
        // Reading is written back to the backend: the stored row's is_read becomes 1.
        assertEquals(1, server.store.find("message", first.id)!!["is_read"])

        val notices = Robolectric.buildActivity(MessageListActivity::class.java,
            Intent(app, MessageListActivity::class.java).putExtra("message_list_type", 2)).setup().get()
        val noticeList = notices.viewBinding.recyclerView
        waitFor { noticeList.rows().size == 1 }
        tapRow(noticeList, 0)
        var page: Intent? = null
        // The details intent is started only after an asynchronous step, so this polls; page keeps
        // the first intent seen.
        waitFor { nextStarted(notices)?.also { page = it } != null }
        assertEquals(MessageDetailsActivity::class.java.name, page!!.component!!.className)
        // A type-2 row opens the HTML details page titled 公告详情.
        assertEquals("公告详情", page!!.getStringExtra("common_html_title"))
    }

    @Test fun anOpenedPushNotificationShowsItsMessage() {
        val host = Robolectric.buildActivity(MessageListActivity::class.java,
            Intent(app, MessageListActivity::class.java).putExtra("message_list_type", 1)).setup().get()
        // single() fails the test if the seeding ever yields anything other than exactly one
        // type-2 message.
        val notice = server.store.where("message") { it["type"] == 2 }.single()
        val push = NotificationMessage().apply {
            notificationId = 7
            // The extras JSON carries the message id as a string, plus type 2, which selects the
            // announcement page.
            notificationExtras = """{"type":"message","data":{"id":"${notice["id"]}","type":2}}"""
        }
        // The receiver is called directly, as the push SDK does when the user opens a
        // notification; no tap on the list takes place.
        JPushReceiver().onNotifyMessageOpened(app, push)
        var page: Intent? = null
        waitFor { nextStarted(host)?.also { page = it } != null }
        assertEquals(MessageDetailsActivity::class.java.name, page!!.component!!.className)
        assertEquals("公告详情", page!!.getStringExtra("common_html_title"))
        // The map taken from the store before the push now shows is_read 1, so opening the push
        // marks the message read.
        assertEquals(1, notice["is_read"])
        // The details screen is built from the very intent the receiver started.
        val details = Robolectric.buildActivity(MessageDetailsActivity::class.java, page).setup().get().viewBinding
        assertEquals("春节放假通知", details.tvMessageDetailsTitle.text.toString())
        // The HTML body reaches the WebView through loadDataWithBaseURL, checked through the
        // shadow's record of the last such call.
        assertTrue(shadowOf(details.webView).lastLoadDataWithBaseURL.data.contains("<p>放假安排</p>"))
    }
}
