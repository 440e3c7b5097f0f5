/*
 * Shows a dropdown filter panel with grouped label choices in a RecyclerView, a start and end
 * date, and a search keyword, then reports all of them when the panel closes. Subclasses fill the
 * adapter through initAdapter, which runs when the lazy adapter is first read during construction.
 * The click listeners change the on-screen state and call reset or dismiss. Every dismiss, however
 * triggered, hides the keyboard, then reads the groups, date texts and keyword into callback
 * before the popup closes.
 */
package com.tortevik.module_common.common

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.DateFormatter
import app.util.PickerUtil
import app.util.ResourceUtil
import com.tortevik.module_common.R
import com.tortevik.module_common.adapter.CommonScreenPwAdapter
import com.tortevik.module_common.databinding.CommonPwScreenBinding
import com.tortevik.module_common.entity.CommonScreenData
import com.tortevik.module_common.entity.CommonScreenItem
import com.tortevik.module_common.entity.CommonScreenSelectType
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_data.main.Labels
import common.ktx.KeyboardUtil
import picker.DatePicker
import picker.DateSelectListener
import picker.PickedCalendar
import java.util.Date

abstract class CommonScreenPw(context: Context) : PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
    .LayoutParams.WRAP_CONTENT) {

    /**
     * Runs inside this class's constructor, because the init block reads the lazy adapter. The
     * subclass's own property initializers have not run yet, so this method must not rely on them.
     */
    abstract fun initAdapter(adapter: CommonScreenPwAdapter)

    var callback: ((labels: MutableMap<String, MutableList<Labels>>, startTime: String,
                    endTime: String, keyword: String) -> Unit)? = null

    /**
     * The property setter and this function would have the same JVM signature, so this one is
     * renamed for Java callers.
     */
    @JvmName("setCallbackFunction")
    fun setCallback(callback: (labels: MutableMap<String, MutableList<Labels>>, startTime: String,
                               endTime: String, keyword: String) -> Unit) {
        this.callback = callback
    }

    val adapter by lazy { CommonScreenPwAdapter(mutableListOf()).apply(::initAdapter) }

    /**
     * A live view of the adapter's list, not a copy, so it reflects check changes made in place.
     */
    val screenData: List<CommonScreenData> get() = adapter.data

    init {
        isFocusable = true
        isTouchable = true
        // 必须给背景属性才能使触摸外部或者键盘的back起作用
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true
        val rootView = CommonPwScreenBinding.inflate(LayoutInflater.from(context))
        contentView = rootView.root
        with(rootView.labelList) {
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = this@CommonScreenPw.adapter
        }
        bindClickListeners(rootView)
    }

    fun bindClickListeners(rootView: CommonPwScreenBinding) {
        // Each listener acts only when ActionThrottle.isIntervalElapsed(300) returns true, which
        // drops rapid repeated taps. Both the background view and the confirm text end in dismiss,
        // so either one delivers the callback.
        rootView.resetText.setOnClickListener(ResetClickListener(300, this@CommonScreenPw))
        rootView.backBgView.setOnClickListener(DismissClickListener(300, this@CommonScreenPw))
        rootView.confirmText.setOnClickListener(CancelClickListener(300, this@CommonScreenPw))
        rootView.startTimeText.setOnClickListener(StartTimeClickListener(300, this@CommonScreenPw))
        rootView.endTimeText.setOnClickListener(EndTimeClickListener(300, this@CommonScreenPw))
    }

    /**
     * Builds a map from group name to the labels of that group's checked items. Groups with an
     * empty list get no key. A group with nothing checked maps to an empty list. For example,
     * group "Type" with x checked and y unchecked gives {"Type": [x.labels]}.
     */
    fun getSelectedLabels() : MutableMap<String, MutableList<Labels>> {
        val selectLabels = mutableMapOf<String, MutableList<Labels>>()
        if (CollectionUtil.isEmpty(adapter.data)) {
            return selectLabels
        }
        adapter.data.forEach {
            logError("CommonScreenPw - this = $this, getSelectLabelList() adapter.data 循环检查勾选的选项 = $it")
            if (CollectionUtil.isEmpty(it.list)) {
                return@forEach
            }
            // Groups that share a name overwrite each other, so the last one wins.
            selectLabels[it.name] = it.list.filter(CommonScreenItem::check).map(CommonScreenItem::labels).toMutableList()
        }
        logError("CommonScreenPw - this = $this, getSelectLabelList() adapter.data 最后的 label 选择结果 = $selectLabels")
        return selectLabels
    }

    /**
     * Puts the date texts back to the placeholder, clears the keyword, and returns every group to
     * its default. Multi-choice groups end with nothing checked. Other groups end with only item 0
     * checked.
     */
    open fun reset() {
        val startTimeText = getContentView().findViewById<AppCompatTextView>(R.id.tv_start_time)
        val placeHolder = R.string.txt_is_empty_placeholder
        startTimeText.setText(placeHolder)

        val endTimeText = getContentView().findViewById<AppCompatTextView>(R.id.tv_end_time)
        endTimeText.setText(placeHolder)

        val searchEditText = getContentView().findViewById<AppCompatEditText>(R.id.ed_search)
        searchEditText.setText("")

        // 如有的分组清除选中选项才进行UI的刷新
        val needNotifyIndexList = mutableListOf<Int>()

        if (CollectionUtil.isEmpty(adapter.data)) {
            return
        }

        adapter.data.forEachIndexed { groupIndex, screenData ->
            if (CollectionUtil.isEmpty(screenData.list)) {
                return@forEachIndexed
            }
            var isListChanged = false
            // For a single-choice group [A, B✓, C], B is checked at index 1, so the group counts
            // as changed and A becomes checked. For [A✓, B, C] nothing counts as changed.
            screenData.list.forEachIndexed { index, item ->
                if (screenData.chooseType == CommonScreenSelectType.MULTI) {
                    if (item.check) {
                        isListChanged = true
                    }
                    item.check = false
                } else {
                    if (item.check && index != 0) {
                        isListChanged = true
                    }
                    item.check = index == 0
                }
            }
            if (isListChanged) {
                needNotifyIndexList.add(groupIndex)
            }
        }

        // Only groups whose selection actually moved away from the default are redrawn.
        needNotifyIndexList.forEach(adapter::notifyItemChanged)
    }

    /**
     * An empty title hides the whole search group. The title and hint are set either way.
     */
    fun setSearchTitle(title: String = "搜索", hint: String = "") {
        contentView?.run {
            findViewById<View>(R.id.group_search).visibility =
                    if (title.isNotEmptyString()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            findViewById<AppCompatTextView>(R.id.tv_search_title).text = title
            findViewById<AppCompatEditText>(R.id.ed_search).hint = hint
        }
    }

    fun setTimeTitle(title: String) {
        contentView?.run {
            findViewById<View>(R.id.group_time).visibility =
                if (title.isNotEmptyString()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            findViewById<AppCompatTextView>(R.id.tv_time_title).text = title
        }
    }

    fun invokeCallback() {
        // A date text that still shows the placeholder means no date was picked, so it is sent as
        // "". A missing contentView also yields "".
        var startTime = contentView?.findViewById<AppCompatTextView>(R.id.tv_start_time)?.text?.toString() ?: ""
        if (startTime == ResourceUtil.getString2(R.string.txt_is_empty_placeholder)) startTime = ""
        var endTime = contentView?.findViewById<AppCompatTextView>(R.id.tv_end_time)?.text?.toString() ?: ""
        if (endTime == ResourceUtil.getString2(R.string.txt_is_empty_placeholder)) endTime = ""
        val keyword = contentView?.findViewById<AppCompatEditText>(R.id.ed_search)?.text?.toString() ?: ""

        logError("CommonScreenPw - this = $this, callback() startTime = $startTime, endTime = $endTime, keyword = $keyword")

        // getSelectedLabels is computed at call time, so it reflects the checks as they are right
        // now.
        callback?.invoke(getSelectedLabels(), startTime, endTime, keyword)
    }

    /**
     * Hiding the keyboard first makes sure the keyword edit has given up input before the values
     * are read and the window closes.
     */
    override fun dismiss() {
        contentView?.let {
            // 先收起软键盘
            KeyboardUtil.hideSoftInput(it)
        }
        // Runs before super.dismiss, while the content views still hold the user's input.
        invokeCallback()
        super.dismiss()
    }

    class ResetClickListener(private val interval: Long, private val target: CommonScreenPw) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(interval)) {
                target.reset()
            }
        }
    }

    class DismissClickListener(private val interval: Long, private val target: CommonScreenPw) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(interval)) {
                target.dismiss()
            }
        }
    }

    class CancelClickListener(private val interval: Long, private val target: CommonScreenPw) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(interval)) {
                target.dismiss()
            }
        }
    }

    class StartTimeClickListener(private val interval: Long, private val target: CommonScreenPw) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(interval)) {
                // Opens the picker at today's date. PickerUtil.createPickerBuilder may return
                // null, and the safe calls then pass null as the picker options.
                DatePicker.show(target.contentView.context, Date(), PickerUtil.createPickerBuilder(target.contentView.context)?.setMiddleTitleText("请选择时间")?.setItemTextSize(14)?.build(), StartTimePickedCallback(target))
            }
        }
    }

    class EndTimeClickListener(private val interval: Long, private val target: CommonScreenPw) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ActionThrottle.isIntervalElapsed(interval)) {
                DatePicker.show(target.contentView.context, Date(), PickerUtil.createPickerBuilder(target.contentView.context)?.setMiddleTitleText("请选择时间")?.setItemTextSize(14)?.build(), EndTimePickedCallback(target))
            }
        }
    }

    class StartTimePickedCallback(private val target: CommonScreenPw) : DateSelectListener {
        override fun onDateSelected(selectDate: PickedCalendar) {
            // Overwrites the placeholder with the picked day as yyyy-MM-dd, which invokeCallback
            // later passes on unchanged.
            target.contentView?.findViewById<AppCompatTextView>(R.id.tv_start_time)?.text = DateFormatter.format(selectDate.time, "yyyy-MM-dd")
        }
    }

    class EndTimePickedCallback(private val target: CommonScreenPw) : DateSelectListener {
        override fun onDateSelected(selectDate: PickedCalendar) {
            target.contentView?.findViewById<AppCompatTextView>(R.id.tv_end_time)?.text = DateFormatter.format(selectDate.time, "yyyy-MM-dd")
        }
    }
}
