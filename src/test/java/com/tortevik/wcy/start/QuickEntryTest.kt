package com.tortevik.wcy.start

import android.content.Intent
import backend.BackendServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.module_user.data.entity.CommonK
import com.tortevik.module_user.utils.EditMenuPermissionUtil
import com.tortevik.wcy.admin.AdminTestSupport
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.common.main.ui.Iterator9MainWindowQuickEntryActivity
import com.tortevik.wcy.employee.remind.ui.AddRemindActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job: the quick-entry panel — its entries by permission, opening one, closing the panel. */
@RunWith(RobolectricTestRunner::class)
class QuickEntryTest {
    private lateinit var server: BackendServer
    @After fun stop() = server.shutdown()

    @Test fun employeePanelOpensAReminderAndCloses() {
        server = AdminTestSupport.startSignedIn(AdminTestSupport.STAFF)
        EditMenuPermissionUtil.permissionData = null
        val panel = Robolectric.buildActivity(Iterator9MainWindowQuickEntryActivity::class.java,
            Intent(app, Iterator9MainWindowQuickEntryActivity::class.java)).setup().get()
        val list = panel.viewBinding.recyclerView
        assertEquals(listOf("添加待办提醒", "扫一扫"), (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as CommonK).name })
        AdminTestSupport.tapRow(list, 0)
        val next = shadowOf(panel).nextStartedActivity
        assertEquals(AddRemindActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("type", 0))
        click(panel.viewBinding.firstImage)
        assertTrue(panel.isFinishing)
    }
}
