/*
 * Shows a list of Opportunity rows in a bottom sheet about nine tenths of the screen tall and
 * reports the chosen row position or a close-icon tap. It uses the same list layout as the
 * contacts dialog, with a different title and row adapter. initViews must run before the init
 * block, because filling the list reads the lateinit recyclerView. Both item taps and close clicks
 * cancel the dialog before calling the listener.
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
import com.tortevik.wcy.employee.company.adapter.OpportunitysAdapter
import com.tortevik.wcy.employee.company.data.entity.Opportunity

open class OpportunityDialog(context: Context,list:List<Opportunity>) : BaseCenterDialog(context, R.layout.company_dialog_select_list) {
    lateinit var recyclerView :RecyclerView
    lateinit var cancelView:ImageView

    var items: List<Opportunity> = list

    private var listener: SelectListener? = null

    fun setListener(listener: SelectListener?) {
        this.listener = listener
    }

    /**
     * 初始化列表
     */
    init {
        // Safe ordering here relies on items being declared above this block and on initViews
        // having assigned recyclerView.
        onAfterShow()
    }



    override fun onAfterShow() {
        // The adapter holds a copy of items, so reassigning items afterwards leaves the displayed
        // rows unchanged until this runs again.
        val adapter = OpportunitysAdapter(R.layout.company_opportunity_item,items.toMutableList())
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            cancel()
            // position indexes the adapter's copy, in the same order as items was at build time.
            listener?.onItemSelected(position)
        }
    }



    override fun initViews() {
        val lp = window?.attributes
        // Integer math gives height minus a tenth, rounded down. For example, 2400 gives 2400 −
        // 240 = 2160, and 2405 gives 2405 − 240 = 2165. Either !! throws if the screen size lookup
        // returns null.
        lp?.height = (ScreenUtil.getRealScreenSize(context)!!.y-ScreenUtil.getRealScreenSize(context)!!.y/10)
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.gravity = Gravity.BOTTOM
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        recyclerView = findView(R.id.page_recycler_view) as RecyclerView
        cancelView = (findView(R.id.iv_cancel) as ImageView).apply {
            setOnClickListener(this@OpportunityDialog)
        }
        (findView(R.id.dialogTitle) as TextView).apply {
            // The shared layout's title is set here so this reuse reads as the opportunity-linking
            // list.
            setText("关联成交机会")
        }
    }

    /**
     * Every click closes the dialog. onCancel is reported only for iv_cancel and only if
     * setListener supplied a non-null listener.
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
