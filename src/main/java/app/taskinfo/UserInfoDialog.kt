/*
 * Shows a customer's details in a full-width dialog anchored at the bottom of the screen.
 * initViews sizes the window and finds the header text views and the list. onAfterShow, called
 * from init, fills them from itemData: the header gets the mobile number and the name with the
 * company, and the remaining fields go to a RecyclerView adapter. Tapping the select row hands
 * selectTask to the listener, while the close icon cancels the dialog.
 */
package app.taskinfo

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.task.adapter.ShowUserInfoDialogAdapter
import com.tortevik.wcy.employee.task.data.entity.TaskNumberInfo
import app.dialog.BaseCenterDialog
import app.util.LogUtils
import app.util.ScreenUtil

class UserInfoDialog @JvmOverloads constructor(
    context: Context,
    private val itemData: TaskNumberInfo,
    private val selectTask: JsonObject
) :
    BaseCenterDialog(context, R.layout.dialog_user_info) {
    private var rvUserInfo: RecyclerView? = null
    private var tvMobile: TextView? = null
    private var tvName: TextView? = null
    private var listener: UserInfoListener? = null

    init {
        onAfterShow()
    }

    override fun onAfterShow() {
        super.onAfterShow()
        // The string form of show_status is compared with "0", so only that value shows the plain
        // number, and every other value shows the maskSensitive form.
        tvMobile!!.text = if (TextUtils.equals("0", itemData.info.show_status.toString())) {
            itemData.info.mobile
        } else {
            itemData.info.mobile.maskSensitive()
        }
        tvName!!.text = itemData.info.custom_name + " " + itemData.info.company_name
        // This loop and the next drop the first mobile and custom_name entries, because the header
        // already shows both. break is needed because the index range was fixed before removeAt
        // shrank the list. The loops change itemData's own list, and an empty list skips them.
        for (i in 0..itemData.field_name.size - 1) {
            if (itemData.field_name[i].field_short == "mobile") {
                itemData.field_name.removeAt(i)
                break
            }
        }
        for (i in 0..itemData.field_name.size - 1) {
            if (itemData.field_name[i].field_short == "custom_name") {
                itemData.field_name.removeAt(i)
                break
            }
        }


        val adapter = ShowUserInfoDialogAdapter(
            R.layout.item_user_info,
            itemData.field_name
        )
        rvUserInfo?.layoutManager = LinearLayoutManager(context)
        rvUserInfo?.adapter = adapter
    }


    override fun initViews() {
        val dialogWindow = window
        LogUtils.logInfo("initView")

        var lp: LayoutParams? = null
        if (dialogWindow != null) {
            lp = dialogWindow.attributes
        }
        if (lp != null) {
            lp.height =
                ScreenUtil.getRealScreenSize(context)!!.y - ScreenUtil.getRealScreenSize(context)!!.y / 10
        }
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        if (lp != null) {
            lp.gravity = Gravity.BOTTOM
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val close = findView(R.id.iv_close) as ImageView
        val select = findView(R.id.ll_select) as LinearLayout
        tvMobile = findView(R.id.tvMobile) as TextView
        tvName = findView(R.id.tvName) as TextView
        rvUserInfo = findView(R.id.rvUserInfo) as RecyclerView

        close.setOnClickListener(this)
        select.setOnClickListener(this)

    }

    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.iv_close ->
                cancel()
            R.id.ll_select ->
                listener!!.onConfirm(selectTask)
        }
    }


    interface UserInfoListener {
        fun onConfirm(task: JsonObject)
    }

    fun setListener(listener: UserInfoListener?) {
        this.listener = listener
    }
}
