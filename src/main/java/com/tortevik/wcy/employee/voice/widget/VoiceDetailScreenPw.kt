/*
 * A popup filter panel that shows a four-column grid of status items, a custom time field and a
 * set of buttons. Each button click is ignored if it comes too soon after the last click on that
 * button. The status grid allows only one selected item at a time. The reset button puts the first
 * item back as selected and restores the time field's placeholder. Every call to dismiss hides the
 * keyboard and then passes the selected status and the time text to the listener.
 */
package com.tortevik.wcy.employee.voice.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.PwVoiceDetailScreenBinding
import com.tortevik.wcy.employee.voice.adapter.VoiceDetailScreenAdapter
import com.tortevik.wcy.employee.voice.data.entity.StatusArr
import app.util.CollectionUtil
import app.util.DateFormatter
import app.util.PickerUtil
import common.ktx.KeyboardUtil
import picker.DateSelectListener
import picker.DatePicker
import picker.PickedCalendar
import java.util.Date

abstract class VoiceDetailScreenPw(context: Context) : PopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
) {

    /**
     * The first access to the value happens in init, when the adapter is set on the RecyclerView.
     * So initAdapter runs inside the base constructor, before a subclass's own property
     * initializers have run.
     */
    private val adapter = lazy {
        VoiceDetailScreenAdapter(arrayListOf()).also {
            initAdapter(it)
        }
    }


    init {
        isFocusable = true
        isTouchable = true
        // A non-null background is set together with isOutsideTouchable, so a touch outside the
        // popup dismisses it. Because that goes through dismiss, it also reports the selection.
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true
        val inflate = PwVoiceDetailScreenBinding.inflate(LayoutInflater.from(context))
        contentView = inflate.root
        inflate.recyclerView.run {
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(ItemDecoration(context))
            adapter = this@VoiceDetailScreenPw.getAdapter()
        }
        bindClicks(inflate)
    }

    /**
     * The subclass hook. It gets the empty adapter once, on first use, so it can fill or configure
     * it.
     */
    abstract fun initAdapter(adapter: VoiceDetailScreenAdapter)

    fun getAdapter() = adapter.value


    /**
     * Receives the status and the time text on every call to dismiss. If it is null, the selection
     * is worked out but not passed on.
     */
    private var selectionListener: ((Int, String) -> Unit)? = null


    /**
     * The reset button uses a 300 ms click window. The other buttons use 800 ms. The second and
     * first views both close the panel, and closing the panel is what reports the selection.
     */
    fun bindClicks(rootView: PwVoiceDetailScreenBinding) {

        rootView.secondTextView.run {//重置
            setOnClickListener(ResetClickListener(this, 300, this@VoiceDetailScreenPw))
        }
        rootView.second.setOnClickListener(
            DismissClickListener(
                rootView.second,
                800,
                this
            )
        )
        rootView.firstTextView.run {
            setOnClickListener(TextDismissClickListener(this, 800, this@VoiceDetailScreenPw))
        }

        rootView.thirdTextView.run {
            setOnClickListener(TimePickClickListener(this, 800, this@VoiceDetailScreenPw))
        }
        getAdapter().setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    /**
     * The status comes from the first item with isSelect set, or is -1 if no item is selected. A
     * blank time text, or the placeholder that resetSelection writes, is sent as an empty string.
     */
    fun confirmSelection() {
        val select = getAdapter().data.find {
            it.isSelect
        }
        val status = select?.status ?: -1

        var timeStr =
            (contentView?.findViewById<AppCompatTextView>(R.id.tv_valid_time)?.text?.toString()
                ?: "")
        if (timeStr.isEmptyString() || timeStr == "自定义") {
            timeStr = ""
        }

        selectionListener?.invoke(status, timeStr)

    }

    /**
     * The selection is reported before super.dismiss, while the content view and its time field
     * can still be read.
     */
    override fun dismiss() {
        contentView?.let {
            KeyboardUtil.hideSoftInput(it)
        }
        confirmSelection()
        super.dismiss()
    }


    private class DismissClickListener(
        val view: View, val delay: Long, val pw: VoiceDetailScreenPw
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // A click counts only if more than delay ms have passed since the last recorded click
            // on this view. With delay 800 and a last click at 1000, a click at 1500 is ignored
            // and a click at 1900 goes through. Views that are Checkable skip this check.
            if (currentTimeMillis - view.getClickTime() > delay || view is Checkable) {
                view.setClickTime(currentTimeMillis)
                pw.dismiss()
            }
        }
    }


    private class TextDismissClickListener(
        val view: View, val delay: Long, val pw: VoiceDetailScreenPw
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.getClickTime() > delay || view is Checkable) {
                view.setClickTime(currentTimeMillis)
                val textView = view as AppCompatTextView
                pw.dismiss()
            }
        }
    }

    private class ResetClickListener(
        val view: View, val delay: Long, val pw: VoiceDetailScreenPw
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.getClickTime() > delay || view is Checkable) {
                view.setClickTime(currentTimeMillis)
                val textView = view as AppCompatTextView
                // Goes through the companion, which calls resetSelection on the given popup.
                resetState(pw)
            }
        }

    }


    private class TimePickClickListener(
        val view: View, val delay: Long, val pw: VoiceDetailScreenPw
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.getClickTime() > delay || view is Checkable) {
                view.setClickTime(currentTimeMillis)
                val textView = view as AppCompatTextView
                // Opens the date picker, starting at the current moment, with a title. The builder
                // chain uses safe calls, so it may pass null to the picker.
                DatePicker.show(pw.contentView.context,
                    Date(),
                    PickerUtil.createPickerBuilder(pw.contentView.context)
                        ?.setMiddleTitleText("请选择时间")?.build(), TimeSelectCallback(pw)
                )
            }
        }

    }


    private class TimeSelectCallback(val pw: VoiceDetailScreenPw) : DateSelectListener {
        override fun onDateSelected(calendar: PickedCalendar) {
            pw.contentView?.run {
                findViewById<AppCompatTextView>(R.id.tv_valid_time)?.run {
                    isSelected = true
                    // Adds one day less one millisecond to the picked instant. For a picked
                    // midnight, this gives 23:59:59 of the same day. Setting isSelected marks the
                    // field as holding a custom value.
                    val date = calendar.time.time + 86400 * 1000L - 1
                    text = DateFormatter.formatMillis(date, "yyyy-MM-dd HH:mm:ss")

                }
            }
        }
    }

    /**
     * Selects only the tapped index and clears every other item. Only rows whose state changed are
     * redrawn. Tapping an item that is already selected leaves it selected.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        getAdapter().data.forEachIndexed { index, statusArr ->
            if (position == index) {
                if (!statusArr.isSelect) {
                    statusArr.isSelect = true
                    getAdapter().notifyItemChanged(index)
                }
            } else {
                if (statusArr.isSelect) {
                    statusArr.isSelect = false
                    getAdapter().notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Puts the time field back in its unselected state with its placeholder text. It also makes
     * index 0 the only selected item, redrawing only the rows that changed. An empty list leaves
     * the grid as it is.
     */
    fun resetSelection() {
        contentView.findViewById<AppCompatTextView>(R.id.tv_valid_time).run {
            isSelected = false
            text = "自定义"
        }
        if (CollectionUtil.isCollectionNotEmpty(getAdapter().data)) {
            getAdapter().data.forEachIndexed { index, statusArr ->
                val before = statusArr.isSelect
                statusArr.isSelect = index == 0
                if (before != statusArr.isSelect) {
                    getAdapter().notifyItemChanged(index)
                }
            }
        }
    }

    fun setSelectionListener(listener: ((Int, String) -> Unit)?) {
        this.selectionListener = listener
    }

    companion object {
        fun resetState(pw: VoiceDetailScreenPw) {
            pw.resetSelection()
        }
    }
}
