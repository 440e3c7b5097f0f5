/*
 * Shows a full-screen, bottom-anchored list of SeaEntity rows and reports either the tapped row or
 * a press on the cancel text. The views must be assigned by initViews before the init block builds
 * the adapter. Both an item tap and the cancel click call cancel() before notifying the listener,
 * if one is set.
 */
package app.dialog3

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseCenterDialog
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.company.adapter.AloneSeasAdapter
import com.tortevik.wcy.employee.company.data.entity.SeaEntity

class AloneSeasDialog(context: Context, list: List<SeaEntity>) :
    BaseCenterDialog(context, R.layout.company_dialog_alone_seas) {

    lateinit var recyclerView: RecyclerView
    lateinit var backView: AppCompatTextView

    var items: List<SeaEntity> = list

    var listener: SelectListener? = null

    /**
     * 初始化列表
     */
    init {
        // Runs after items is assigned, because the property initializers above it execute first.
        // recyclerView must already be set by initViews, or the lateinit read throws.
        onAfterShow()
    }

    override fun onAfterShow() {
        // The adapter gets a copy of items, so reassigning items later does not change the shown
        // rows unless onAfterShow runs again.
        val adapter = AloneSeasAdapter(R.layout.company_item_alone_seas, items.toMutableList())
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            cancel()
            // position is the adapter index, which matches the order items had when the adapter
            // was built.
            listener?.onItemSelected(position)
        }
    }

    override fun initViews() {
        val lp = window?.attributes
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.gravity = Gravity.BOTTOM
        // With back-press and outside-touch dismissal off, the dialog closes only through an item
        // tap or the cancel view.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        recyclerView = findView(R.id.page_recycler_view) as RecyclerView
        backView = (findView(R.id.tvCancel) as AppCompatTextView).apply {
            setOnClickListener(this@AloneSeasDialog)
        }

    }

    /**
     * Any click routed here closes the dialog. onCancel fires only when a listener is set and the
     * clicked view is tvCancel.
     */
    override fun onViewClick(v: View?) {
        cancel()
        listener?: return
        when (v?.id) {
            R.id.tvCancel -> {
                listener?.onCancel()
            }
        }
    }

    interface SelectListener {
        fun onItemSelected(position: Int?)
        fun onCancel()
    }

}
