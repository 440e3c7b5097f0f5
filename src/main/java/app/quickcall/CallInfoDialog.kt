/*
 * A bottom-anchored dialog that cannot be cancelled by the user and shows one call entry. It
 * displays the phone number (masked unless show_status is 0), the call count, the customer name, a
 * type icon, the company name and a list of logs from numberInfo. initViews runs from the base
 * constructor and only sizes the window and wires the click handlers. The views are filled by
 * onAfterShow, which onCreate calls. Picking a log row closes the dialog and reports the call, and
 * the close icon closes it and reports onCancel.
 */
package app.quickcall

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseCenterDialog
import app.util.ScreenUtil
import app.util.ToastHelper
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.quickcall.adapter.CallLogInfoAdapter
import com.tortevik.wcy.employee.quickcall.data.entity.CallList
import com.tortevik.wcy.employee.quickcall.data.entity.NumberInfo

/**
 * 通话信息弹窗
 */
class CallInfoDialog(context: Context, call: CallList, info: NumberInfo) :
    BaseCenterDialog(context, R.layout.call_info_dialog) {

    /**
     * When this is null, the row and close actions still dismiss the dialog but notify no one.
     */
    private var listener: OnCallActionListener? = null

    fun setListener(listener: OnCallActionListener?) {
        this.listener = listener
    }
    /**
     * These are assigned after the base init block has already run initViews. They may be read
     * only inside callbacks or later methods such as onAfterShow.
     */
    val callInfo: CallList = call
    val numberInfo: NumberInfo = info

    override fun initViews() {
        window?.attributes?.run {
            width = WindowManager.LayoutParams.MATCH_PARENT
            hostContext?.let { ScreenUtil.getRealScreenSize(it) }?.let {
                // Height is the real screen height minus a tenth, using integer division. For
                // example, 2400 px gives 2400 - 240 = 2160, which leaves a strip above the
                // bottom-anchored dialog.
                height = it.y - it.y / 10
            }
            gravity = Gravity.BOTTOM
        }
        // Back presses and outside touches are both ignored, so the dialog closes only through its
        // own close icon or a log row.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_call_copy).setOnClickListener {
            val manager = hostContext?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            // If no clipboard manager is available, nothing is copied and no toast appears.
            if (manager != null) {
                // Copies the same text the dialog displays: the raw mobile only when show_status
                // renders as "0", otherwise the maskSensitive form.
                val clip = ClipData.newPlainText("phone", if (TextUtils.equals("0", "${callInfo.show_status}"))callInfo.mobile else callInfo.mobile.maskSensitive())
                manager.setPrimaryClip(clip)
                ToastHelper.showToast("号码复制成功")
            }
        }
        findViewById<ImageView>(R.id.iv_call_dialog_phone_cancel).setOnClickListener(this)
    }

    override fun onAfterShow() {
        val phone = if (TextUtils.equals("0", callInfo.show_status.toString()))callInfo.mobile else callInfo.mobile.maskSensitive()
        // The count suffix is added only for more than one call. For example, call_num 3 gives the
        // number followed by "（3）", while 1 shows the bare number.
        findViewById<TextView>(R.id.tv_call_dialog_phone_number).text = if (callInfo.call_num > 1){
            phone + "（${callInfo.call_num}）"
        }else phone
        // An empty custom_name leaves the layout's existing text in place.
        if (!TextUtils.isEmpty(callInfo.custom_name)) findViewById<TextView>(R.id.tv_call_dialog_phone_name).text = callInfo.custom_name
            // custom_type 2 selects the boss_v icon; any other value gets normal_v.
            findViewById<ImageView>(R.id.iv_call_dialog_phone_type).setImageResource(
            if (callInfo.custom_type == 2) R.drawable.boss_v else R.drawable.normal_v
        )
        findViewById<TextView>(R.id.tv_call_dialog_company_name).apply {
            if (!TextUtils.isEmpty(callInfo.company_name)){
                visibility = android.view.View.VISIBLE
                text = callInfo.company_name
            }else visibility = android.view.View.GONE
        }
        findViewById<RecyclerView>(R.id.rv_call_dialog_log).apply {
            layoutManager = LinearLayoutManager(hostContext)
            // toMutableList hands the adapter its own new list instead of numberInfo's list.
            adapter = CallLogInfoAdapter(numberInfo.list.toMutableList()).apply {
                // The dialog is cancelled before the listener hears of the selection, so the
                // listener runs with the dialog already closing.
                setOnItemClickListener { _, _, _ ->
                    cancel()
                    listener?.onCallSelected(callInfo)
                }
            }
        }
    }

    override fun onViewClick(v: android.view.View?) {
        // Every click routed here cancels the dialog, but only the close icon also triggers
        // onCancel.
        cancel()
        v?.let {
            if (it.id == R.id.iv_call_dialog_phone_cancel){
                listener?.onCancel()
            }
        }
    }

    /**
     * Dialog calls onCreate when it is first shown, so the views are populated from callInfo and
     * numberInfo at that point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onAfterShow()
    }

    /**
     * Receives the chosen call on a log-row tap, or onCancel when the close icon is pressed.
     */
    interface OnCallActionListener{
        fun onCallSelected(call: CallList)

        fun onCancel()
    }
}
