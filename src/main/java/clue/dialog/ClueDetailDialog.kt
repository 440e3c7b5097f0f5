/*
 * Shows one clue's details in a centered dialog with cancel and confirm buttons, and reports which
 * button was pressed. The init block runs onAfterShow, which binds the views of
 * dialog_clue_detail, routes both button clicks to this dialog and fills the rows from the clue,
 * hiding rows whose field is empty. A click closes the dialog before any listener is told. A
 * Listener can be attached with setListener any time before the click.
 */
package clue.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import app.dialog.BaseCenterDialog
import app.util.DateUtil

import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.clue.data.entity.Clue

open class ClueDetailDialog(
    context: Context,
    protected val clue: Clue.ClueList,
) : BaseCenterDialog(context, R.layout.dialog_clue_detail) {
    protected lateinit var mBtnCancel: Button
    protected lateinit var mBtnConfirm: Button
    protected lateinit var tv_custom_status: TextView
    protected lateinit var tv_custom_grade: TextView
    protected lateinit var tv_number: TextView
    protected lateinit var tv_name: TextView
    protected lateinit var tv_company_name: TextView
    protected lateinit var tv_time: TextView
    protected lateinit var tv_content: TextView
    protected lateinit var tv_status_0: TextView
    protected lateinit var tv_status_1: TextView
    protected lateinit var tv_status_2: TextView
    protected lateinit var re_layout_name: RelativeLayout
    protected lateinit var re_layout_company_name: RelativeLayout
    protected lateinit var re_layout_time: RelativeLayout
    protected lateinit var re_layout_content: RelativeLayout
    private var listener: Listener? = null

    /**
     * clue is a constructor property, so it is already set when this runs, and the lateinit views
     * are assigned here before anything reads them.
     */
    init {
        onAfterShow()
    }

    override fun onAfterShow() {
        mBtnCancel = findViewById(R.id.btn_cancel)
        mBtnConfirm = findViewById(R.id.btn_confirm)
        tv_custom_status = findViewById(R.id.tv_custom_status)
        tv_custom_grade = findViewById(R.id.tv_custom_grade)
        tv_number = findViewById(R.id.tv_number)
        tv_name = findViewById(R.id.tv_name)
        tv_company_name = findViewById(R.id.tv_company_name)
        tv_time = findViewById(R.id.tv_time)
        tv_content = findViewById(R.id.tv_content)
        tv_status_0 = findViewById(R.id.tv_status0)
        tv_status_1 = findViewById(R.id.tv_status1)
        tv_status_2 = findViewById(R.id.tv_status2)
        re_layout_content = findViewById(R.id.re_layout_content)
        re_layout_company_name = findViewById(R.id.re_layout_company_name)
        re_layout_time = findViewById(R.id.re_layout_time)
        re_layout_name = findViewById(R.id.re_layout_name)
        // Both buttons report to this dialog, and onViewClick then tells them apart by view id.
        mBtnCancel.setOnClickListener(this)
        mBtnConfirm.setOnClickListener(this)

        if (clue == null) {
            return
        }

        // With an empty or null mobile, the number view keeps the text the layout gives it.
        if (!TextUtils.isEmpty(clue.mobile)) {
            // show_status "0" shows the full number, anything else shows it masked
            tv_number.text =
                if (TextUtils.equals(clue.show_status.toString(), "0")) {
                    clue.mobile
                } else {
                    clue.mobile?.maskSensitive()
                }
        }

        // An empty status or grade name falls back to the pending_tracking string instead of
        // hiding the row.
        if (!TextUtils.isEmpty(clue.customStatusName)) {
            tv_custom_status.text = clue.customStatusName
        } else {
            tv_custom_status.text = context.getString(R.string.pending_tracking)
        }

        if (!TextUtils.isEmpty(clue.customGradeName)) {
            tv_custom_grade.text = clue.customGradeName
        } else {
            tv_custom_grade.text = context.getString(R.string.pending_tracking)
        }

        // The name, company and remarks rows are removed from the layout entirely when their field
        // is empty.
        if (!TextUtils.isEmpty(clue.customName)) {
            tv_name.text = clue.customName
        } else {
            re_layout_name.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(clue.companyName)) {
            tv_company_name.text = clue.companyName
        } else {
            re_layout_company_name.visibility = View.GONE
        }

        // A null or zero time hides the time row. Otherwise the seconds value is scaled to
        // milliseconds, e.g. updateTime 60 becomes 60000, and then formatted as yyyy-MM-dd HH:mm.
        if (clue.updateTime != null && clue.updateTime != 0L) {
            // updateTime is in seconds
            val timestamp: Long = clue.updateTime!! * 1000
            tv_time.text =
                DateUtil.formatTimestamp(timestamp, "yyyy-MM-dd HH:mm")

            // The call status markers are checked only when a time is present. Status 0, 1 or 2
            // reveals one marker, and any other value leaves all three at their layout visibility.
            if (clue.callStatus == 0) {
                tv_status_0.visibility = View.VISIBLE
            } else if (clue.callStatus == 1) {
                tv_status_1.visibility = View.VISIBLE
            } else if (clue.callStatus == 2) {
                tv_status_2.visibility = View.VISIBLE
            }

        } else {
            re_layout_time.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(clue.remarks)) {
            tv_content.text = clue.remarks
        } else {
            re_layout_content.visibility = View.GONE
        }

    }

    override fun initViews() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * The dialog closes on any click, even when no listener is set.
     */
    override fun onViewClick(v: View?) {
        cancel()
        if (listener == null) {
            return
        }

        // A null view or an id other than the two buttons notifies nobody.
        when (v?.id) {
            R.id.btn_cancel -> {
                listener?.onCancel()
            }
            R.id.btn_confirm -> {
                listener?.onConfirm()
            }
        }
    }

    /**
     * Passing null detaches the listener, so later clicks only close the dialog.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onCancel()
        fun onConfirm()
    }
}
