/*
 * Opens CallRebootEditActivity with no extras and checks its starting form. The status hint, the
 * status trigger with its default prompt, the remark field and the next-step button are all shown.
 */
package com.tortevik.module_common.ui

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallRebootEditActivityTest {

    @Test
    fun showsTheStatusChoiceRemarkAndNextStep() {
        Robolectric.buildActivity(CallRebootEditActivity::class.java).setup().use { controller ->
            val binding = controller.get().viewBinding
            assertEquals(View.VISIBLE, binding.tvCallRebootStatusHint.visibility)
            assertEquals("请选择", binding.tvCallRebootStatusTrigger.text.toString())
            assertEquals(View.VISIBLE, binding.etRebootRemark.visibility)
            assertEquals(View.VISIBLE, binding.btnRebootNextStep.visibility)
        }
    }
}
