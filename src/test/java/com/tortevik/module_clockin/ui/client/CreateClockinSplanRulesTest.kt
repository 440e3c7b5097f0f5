/*
 * Submits CreateClockinSplanActivity with missing fields and reads the latest toast to see which
 * check refused it: first the empty name, then, once a name is typed, the missing date. It also
 * adds and removes client rows with the row buttons. No backend is started, because every submit
 * here stops at a check on the screen.
 */
package com.tortevik.module_clockin.ui.client

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.tortevik.module_clockin.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The checks the create-plan screen makes before it sends anything. */
@RunWith(RobolectricTestRunner::class)
class CreateClockinSplanRulesTest {

    /**
     * Lays the list out at a fixed 1080x1920 so that view holders can be found. It has to run
     * again after the adapter changes.
     */
    private fun RecyclerView.layOut() {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun anEmptyNameOrDateIsRefusedAndRowsAreAddedAndRemoved() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CreateClockinSplanActivity::class.java)
        Robolectric.buildActivity(CreateClockinSplanActivity::class.java, intent).setup().use { controller ->
            val binding = controller.get().viewBinding
            assertEquals("新建计划", binding.titleBar.titleText.text.toString())
            assertEquals("拜访客户", binding.tvCreateSplanType.text.toString())

            // With both name and date empty only the name message shows, so the name is checked
            // first.
            binding.tvSubmitReport.performClick()
            assertEquals("请输入计划名称", ShadowToast.getTextOfLatestToast())

            // The last row offers to add another; every row but the last can be removed.
            val list = binding.rvSplanAddClientList
            list.layOut()
            // Tapping add on the single row appends a second row, and the list is laid out again
            // so the new holder exists.
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.tv_add_client_listener).performClick()
            list.layOut()
            assertEquals(2, list.adapter!!.itemCount)
            // Once another row follows it, row 0 is no longer last, and its delete control removes
            // it, leaving one row.
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.tv_add_client_delete).performClick()
            assertEquals(1, list.adapter!!.itemCount)
        }
        // A named plan still needs its day.
        Robolectric.buildActivity(CreateClockinSplanActivity::class.java, intent).setup().use { controller ->
            val binding = controller.get().viewBinding
            // A fresh activity is built from the same intent, so the row changes above do not
            // carry over.
            binding.tvCreateSplanName.setText("周一拜访")
            binding.tvSubmitReport.performClick()
            assertEquals("请选择计划时间", ShadowToast.getTextOfLatestToast())
        }
    }
}
