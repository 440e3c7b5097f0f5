/*
 * Opens CallRegistrationMoreInfoActivity with a CallUserInfoBean holding customer fields and one
 * contact group, then steps through its save checks. The radio group switches the ViewPager2
 * between a customer page and a contacts page. Each page's fragment hands out the live list it
 * edits, so the test fills values by writing into those lists instead of typing. When the form is
 * complete, saving finishes the activity with result 1001 and the edited bean.
 */
package com.tortevik.module_call

import android.content.Intent
import android.view.View
import com.tortevik.module_call.data.entity.CallUserInfoBean
import com.tortevik.module_call.fragment.ContactsInfoFragment
import com.tortevik.module_call.fragment.CustomerInfoFragment
import com.tortevik.module_call.ui.CallRegistrationMoreInfoActivity
import com.tortevik.module_common.entity.CommonAddContactsInfo
import com.tortevik.module_data.main.Communication
import com.tortevik.wcy.admin.AdminTestSupport.app
import com.tortevik.wcy.admin.AdminTestSupport.click
import com.tortevik.wcy.admin.AdminTestSupport.lastToast
import com.tortevik.wcy.admin.AdminTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The registration form's extra fields: customer fields and contact groups, required ones checked. */
@RunWith(RobolectricTestRunner::class)
class CallRegistrationMoreInfoTest {

    /**
     * Every field built here has type "text", and required stays 0 unless given.
     */
    private fun field(short: String, name: String, required: Int = 0) = Communication(1, name, short, 1, required, "text")

    @Test fun aRequiredFieldLeftEmptyStopsTheSaveAndTheFilledFormGoesBack() {
        val name = field("custom_name", "*客户名称")
        val contact = field("contact_name", "*联系人姓名")
        val bean = CallUserInfoBean("2", mutableListOf(name, field("remarks", "备注")),
            mutableListOf(CommonAddContactsInfo(1, mutableListOf(contact, field("contact_position", "职位")))))
        val controller = Robolectric.buildActivity(CallRegistrationMoreInfoActivity::class.java,
            Intent(app, CallRegistrationMoreInfoActivity::class.java).putExtra("CALL_USER_INFO_BEAN", bean)).setup()
        val activity = controller.get()
        val b = activity.mViewBinding
        assertTrue(b.radioGroup.isShown)
        // The pager adapter has to report both pages before the test goes on.
        waitFor { b.viewPager2.adapter!!.itemCount == 2 }

        click(b.btnSave)
        // The customer name is still empty, so the first save is refused with the name's prompt.
        assertEquals("请填写客户名称", lastToast())
        val shown = (activity.supportFragmentManager.fragments.first { it is CustomerInfoFragment }
            as CustomerInfoFragment).getCustomerList()
        // Writing into the fragment's list changes the value the form saves; the result bean below
        // shows it.
        shown[0].value = "星河贸易"
        // A contact group with a value in it must be complete.
        b.radioGroup.check(b.rbContactsInfo.id)
        waitFor {
            // The pager makes its pages when it is laid out.
            b.root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            b.root.layout(0, 0, 1080, 1920)
            activity.supportFragmentManager.fragments.any { it is ContactsInfoFragment }
        }
        val contacts = (activity.supportFragmentManager.fragments.first { it is ContactsInfoFragment }
            as ContactsInfoFragment).getContactsList()
        // Filling only the position makes the group non-empty, so its empty name is now required;
        // the toast names the group by its number, 1.
        contacts[0].contactsList[1].value = "经理"
        click(b.btnSave)
        assertEquals("请填写联系人1的联系人姓名", lastToast())
        contacts[0].contactsList[0].value = "王五"
        click(b.btnSave)

        assertTrue(activity.isFinishing)
        // The result carries code 1001 and the bean under the same extra key the activity was
        // opened with.
        assertEquals(1001, shadowOf(activity).resultCode)
        val back = shadowOf(activity).resultIntent.getSerializableExtra("CALL_USER_INFO_BEAN") as CallUserInfoBean
        assertEquals("星河贸易", back.baseInfoList[0].value)
        assertEquals("王五", back.contactsInfoList[0].contactsList[0].value)
    }
}
