/*
 * Shows a dialog where a customer's labels appear in a three-column grid, and lets the user toggle
 * them and submit. newInstance puts the customer id and the label list in the arguments bundle,
 * wrapping the list in a Serializable holder, and lazy fields read them back. Item taps flip each
 * label's select flag in place. The submit listener later reads those flags through the public
 * adapter, customerId and clueApi fields. Cancel and submit are handled by separate listener
 * classes, and each throttles clicks to 300 ms.
 */
package com.tortevik.wcy.employee.clue.dialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clue.api2.ClueService
import app.util.ActionThrottle
import app.util.ScreenUtil
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.base.BaseDialogFragment
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_common.widget.GridSpaceItemDecoration
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.clue.adapter.LabelAdapter
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailCustomColour
import java.io.Serializable

/**
 * desc   : 标签弹窗
 */
class LabelDialog : BaseDialogFragment() {

    companion object {

        /**
         * Holder that lets the label list travel through the arguments Bundle through
         * putSerializable.
         */
        class SerializableList(
            var list: List<ClientClueDetailCustomColour>
        ) : Serializable

        fun newInstance(customerId: Int, data: List<ClientClueDetailCustomColour>): LabelDialog {
            return LabelDialog().apply {
                arguments = Bundle().apply {
                    putInt("id", customerId)
                    putSerializable("data", SerializableList(data))
                }
            }
        }
    }

    val customerId by lazy {
        // Falls back to 0 when the arguments are missing or have no id entry.
        arguments?.getInt("id", 0) ?: 0
    }

    private val data: List<ClientClueDetailCustomColour> by lazy {
        // The safe cast turns a missing or mismatched data entry into an empty list instead of an
        // exception.
        val list = arguments?.getSerializable("data") as? SerializableList
        list?.list ?: arrayListOf()
    }

    val clueApi = ServiceCreator().create(ClueService::class.java)

    val adapter: LabelAdapter by lazy {
        // The adapter gets its own mutable list, but the label objects are shared with data, so
        // toggling select changes them in both.
        LabelAdapter(this.data.toMutableList())
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_clue_label
    }

    override fun initArgs() {
        setWidthRatio(ScreenUtil.dpToPx(BaseApplication.getContext(), 52f))
        setTouchOutsideCancelable(false)
        setDialogCancelable(false)
    }

    override fun initView() {
        // 优先复用缓存中的视图，类型不符时重新查找并缓存
        val cachedRecyclerView = getViewCache()[R.id.rvLabel]
        // Reuses the cached view only when the entry exists and is a RecyclerView; otherwise it
        // finds the view in the inflated layout and overwrites the cache entry.
        val recyclerView: View = if (getViewCache().containsKey(R.id.rvLabel) && cachedRecyclerView is RecyclerView) {
            cachedRecyclerView
        } else {
            val view: View = requireView().findViewById(R.id.rvLabel)
            getViewCache()[R.id.rvLabel] = view
            view
        }
        (recyclerView as RecyclerView).apply {
            layoutManager = GridLayoutManager(context, 3)
            // The spacing matches the grid's 3 columns, with 15 dp and 8 dp gaps converted to
            // pixels.
            addItemDecoration(
                GridSpaceItemDecoration(
                    3,
                    ScreenUtil.dpToPx(context, 15f).toFloat(),
                    ScreenUtil.dpToPx(context, 8f).toFloat()

                )
            )
            adapter = this@LabelDialog.adapter
        }
    }

    override fun initEvent() {
        val cachedCancelView = getViewCache()[R.id.cancel]
        // The cached view is reused only if it is an AppCompatTextView, and the same
        // lookup-and-cache pattern repeats for submit below.
        val cancelView: View = if (getViewCache().containsKey(R.id.cancel) && cachedCancelView is AppCompatTextView) {
            cachedCancelView
        } else {
            val view: View = requireView().findViewById(R.id.cancel)
            getViewCache()[R.id.cancel] = view
            view
        }
        cancelView.setOnClickListener(
            DismissClickListener(300, this@LabelDialog)
        )
        val cachedSubmitView = getViewCache()[R.id.submit]
        val submitView: View = if (getViewCache().containsKey(R.id.submit) && cachedSubmitView is AppCompatTextView) {
            cachedSubmitView
        } else {
            val view: View = requireView().findViewById(R.id.submit)
            getViewCache()[R.id.submit] = view
            view
        }
        submitView.setOnClickListener(
            SubmitClickListener(300, this@LabelDialog)
        )
        // Toggles the tapped label's select flag in place and redraws only that row, and
        // SubmitClickListener later collects these flags. The tap is ignored when ActionThrottle
        // reports that 300 ms have not elapsed.
        adapter.setOnItemClickListener { _, _, position ->
            if (ActionThrottle.isIntervalElapsed(300)) {
                adapter.data[position].select = !adapter.data[position].select
                adapter.notifyItemChanged(position)
            }
        }
    }
}
