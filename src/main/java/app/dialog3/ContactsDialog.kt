/*
 * Shows a list of Contacts in a bottom sheet about 92% of the screen tall, then reports the picked
 * row position or a tap on the close icon. initViews assigns the views and sets the title, and
 * then the init block fills the list. Each path through the listener calls cancel() first. The
 * listener is private and can only be set through setListener.
 */
package app.dialog3

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseCenterDialog
import app.util.ScreenUtil
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.company.adapter.ContactsAdapter
import com.tortevik.wcy.employee.company.data.entity.Contacts

open class ContactsDialog(context: Context,list:List<Contacts>) : BaseCenterDialog(context, R.layout.company_dialog_select_list) {
    lateinit var recyclerView :RecyclerView
    lateinit var cancelView:ImageView

    var items: List<Contacts> = list

    /**
     * Null means taps still close the dialog but nobody is told.
     */
    private var listener: SelectListener? = null

    fun setListener(listener: SelectListener?) {
        this.listener = listener
    }

    /**
     * 初始化列表
     */
    init {
        // Needs recyclerView already assigned by initViews, and items already initialized because
        // it is declared above this block.
        onAfterShow()
    }



    override fun onAfterShow() {
        // The adapter holds a copy of items, so a later assignment to items is not shown until
        // onAfterShow runs again.
        val adapter = ContactsAdapter(R.layout.company_contact_people,items.toMutableList())
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            cancel()
            listener?.onItemSelected(position)
        }
    }



    override fun initViews() {
        val lp = window?.attributes
        // Height is 92% of the real screen height, truncated. For example, a height of 2400 gives
        // 2208. The !! throws if getRealScreenSize returns null.
        lp?.height = (ScreenUtil.getRealScreenSize(context)!!.y * .92).toInt()
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.gravity = Gravity.BOTTOM
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        recyclerView = findView(R.id.page_recycler_view) as RecyclerView
        cancelView = (findView(R.id.iv_cancel) as ImageView).apply {
            setOnClickListener(this@ContactsDialog)
        }
        (findView(R.id.dialogTitle) as TextView).apply {
            // This shared list layout is reused by other dialogs, so the title is set here for the
            // contact-selection case.
            setText("请选择对接联系人")
        }
    }

    /**
     * cancel() runs for every click. onCancel is sent only for the iv_cancel view and only when a
     * listener exists.
     */
    override fun onViewClick(v: View?) {
        cancel()
        listener ?: return
        when (v?.id) {
            R.id.iv_cancel -> {
                listener?.onCancel()
            }
        }
    }

    interface SelectListener {
        fun onItemSelected(position: Int?)
        fun onCancel()
    }

}
