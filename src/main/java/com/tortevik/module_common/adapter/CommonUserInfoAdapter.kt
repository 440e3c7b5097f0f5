/*
 * Binds each Communication row of a contact-info form. It shows the title, with a star for marked
 * fields, then picks a view type from mode and the field's short name. Types 3 and 4 are text
 * edits whose watchers write typed text back into the item. Types 5 and 6 open
 * UserInfoHelper.showFieldPicker on click, and any other type shows read-only text. Watchers are
 * recorded in textWatchers by view, and convert removes a recycled holder's old watcher before
 * showing and rebinding it.
 */
package com.tortevik.module_common.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import app.communication.diff.CommunicationDiff
import app.userinfo.UserInfoHelper
import app.util.CollectionUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.R
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_data.main.Communication

/**
 * 联系人基本信息view使用Adapter
 *
 */

class CommonUserInfoAdapter(
    data: MutableList<Communication>,
    private val mode: Int = 2,
    private val defaultType: Int = 1,
    private val shortNames: List<String>? = null
) : BaseQuickAdapter<Communication, BaseViewHolder>(
    R.layout.common_user_info,
    data
) {

    /**
     * A row is the Communication object its text watchers write into, so only the same object
     * counts as the same item; a new list's rows (another mode's fields) are bound afresh even
     * where their contents match the old ones.
     */
    init {
        setDiffCallback(object : DiffUtil.ItemCallback<Communication>() {
            override fun areItemsTheSame(
                oldItem: Communication,
                newItem: Communication
            ) = oldItem === newItem

            // Rows that are the same object but differ by CommunicationDiff are rebound; rows
            // equal by that check keep their current binding.
            override fun areContentsTheSame(
                oldItem: Communication,
                newItem: Communication
            ) = CommunicationDiff.areContentsSame(oldItem, newItem)
        })
    }

    /**
     * Order matters here: detach old watchers, set the visible view and its text, then attach new
     * listeners.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: Communication
    ) {
        var filedName = item.field_name
        // A name containing "*" anywhere counts as required and loses its first character, so
        // "*Phone" shows the star and the title "Phone"; the check guarantees at least one
        // character, so substring(1) cannot fail.
        if (filedName.contains("*")) {
            holder.setGone(R.id.iv_star, false)

            filedName = filedName.substring(1)
        } else {
            holder.setGone(R.id.iv_star, true)
        }
        holder.setText(R.id.tv_title, filedName)

        // Mode 1 uses the field's own type only for short names listed in shortNames; a null or
        // empty list makes every row type 1, not defaultType. Modes 2 and 3 (the edit forms) type
        // every row by its short name. Any other mode uses defaultType for all rows.
        val finalViewType = when (mode) {
            1 -> {
                when {
                    // The null check also smart-casts shortNames so the contains call in the next
                    // branch compiles.
                    shortNames == null || !CollectionUtil.isCollectionNotEmpty(shortNames) -> 1
                    shortNames.contains(item.field_short) -> {
                        typeForShortName(item.field_short)
                    }
                    else -> 1
                }
            }
            2, 3 -> {
                typeForShortName(item.field_short)
            }
            else -> {
                defaultType
            }
        }

        // Without this, setText in showViewForType would fire the watcher left by the holder's
        // previous row and copy this row's value into the old Communication.
        detachTextWatchers(holder)

        showViewForType(finalViewType, holder, item)

        // Attached after the text is set, so filling in the stored value does not trigger a
        // write-back into the item.
        bindInputListeners(finalViewType, holder, item)
    }

    /**
     * Holds at most one watcher per EditText, keyed by the view itself; an entry stays until that
     * view is rebound.
     */
    private val textWatchers = HashMap<TextView, TextWatcher>()

    /**
     * Adds the watcher and records it, so detachTextWatchers can find it on the next bind.
     */
    private fun TextView.addTrackedTextWatcher(watcher: TextWatcher) {
        addTextChangedListener(watcher)
        textWatchers[this] = watcher
    }

    private fun detachTextWatchers(holder: BaseViewHolder) {
        // Only these two views ever get text watchers; the click targets tv_input and tv_choose
        // need no cleanup, because setOnClickListener replaces their previous listener.
        listOf(R.id.et_input, R.id.et_phone).forEach { id ->
            val view = holder.getView<TextView>(id)
            textWatchers.remove(view)?.let { view.removeTextChangedListener(it) }
        }
    }

    /**
     * Key sets are checked in this order and the first match wins, so a key in both
     * contactFieldKeys and mobileKeys maps to 3; a key in none maps to defaultType.
     */
    private fun typeForShortName(shortName: String) =
        when {
            UserInfoHelper.contactFieldKeys.contains(shortName) -> {
                3
            }
            UserInfoHelper.mobileKeys.contains(shortName) -> {
                4
            }
            UserInfoHelper.companyFieldKeys.contains(shortName) -> {
                5
            }
            UserInfoHelper.reminderKeys.contains(shortName) -> {
                6
            }
            else -> defaultType
        }

    /**
     * Returns the text to display for a row; only number_source values are translated, all other
     * fields show their stored value.
     */
    private fun displayValue(communication: Communication): String? {
        // Empty values go straight through, so no label lookup runs for them.
        if (communication.value.isEmptyString()) {
            return communication.value
        }

        return if (communication.field_short == "number_source") {
            // For number_source the stored value is an id: with a value of "2" and a label entry
            // whose id is 2, the entry's name is shown. If no entry matches, null is returned and
            // the view gets null text; missing or empty label data falls back to the raw value.
            val labelBean = LabelUtil.getLabelData3()

            if (labelBean != null) {
                if (CollectionUtil.isCollectionNotEmpty(labelBean.number_source)) {
                    val numberSource = labelBean.number_source.find {
                        it.id.toString() == communication.value
                    }
                    numberSource?.name
                } else {
                    communication.value
                }
            } else {
                communication.value
            }
        } else {
            communication.value
        }
    }

    /**
     * Text types write back on every edit, and picker types open a picker on click; any other type
     * gets no listener.
     */
    private fun bindInputListeners(
        viewType: Int,
        holder: BaseViewHolder,
        communication: Communication
    ) {
        when (viewType) {
            3 -> {
                holder.getView<TextView>(R.id.et_input)
                    .addTrackedTextWatcher(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            // A null Editable is stored as an empty string, so value is never set
                            // to null here.
                            communication.value = s?.toString() ?: ""
                        }
                    })
            }
            4 -> {
                holder.getView<TextView>(R.id.et_phone)
                    .addTrackedTextWatcher(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            communication.value = s?.toString() ?: ""
                        }
                    })
            }
            5 -> {
                holder.getView<View>(R.id.tv_input).run {
                    // 300ms 内的重复点击不处理
                    setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        // The last click time is kept per view through getClickTime/setClickTime;
                        // a Checkable view skips the 300ms wait.
                        if (currentTimeMillis - getClickTime() > 300L || this is Checkable) {
                            setClickTime(currentTimeMillis)
                            this as AppCompatTextView
                            // holder.adapterPosition is read when the click happens, not at bind
                            // time, so the picker gets the row's current position.
                            UserInfoHelper.showFieldPicker(
                                this@CommonUserInfoAdapter.context,
                                communication,
                                this@CommonUserInfoAdapter,
                                holder.adapterPosition
                            )
                        }
                    }
                }
            }
            6 -> {
                holder.getView<View>(R.id.tv_choose).run {
                    // 300ms 内的重复点击不处理
                    setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Same debounce and picker call as type 5, but on tv_choose.
                        if (currentTimeMillis - getClickTime() > 300L || this is Checkable) {
                            setClickTime(currentTimeMillis)
                            this as AppCompatTextView
                            UserInfoHelper.showFieldPicker(
                                this@CommonUserInfoAdapter.context,
                                communication,
                                this@CommonUserInfoAdapter,
                                holder.adapterPosition
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据类型，显示不同的view
     */
    private fun showViewForType(
        viewType: Int,
        holder: BaseViewHolder,
        communication: Communication
    ) {
        // Every branch sets the visibility of all five value views, so a recycled holder never
        // keeps the view of its previous type visible.
        when (viewType) {
            3 -> {
                //普通编辑文本框
                holder
                    .setGone(R.id.tv_content, true)
                    .setGone(R.id.et_input, false)
                    .setText(R.id.et_input, displayValue(communication))
                    .setGone(R.id.et_phone, true)
                    .setGone(R.id.tv_input, true)
                    .setGone(R.id.tv_choose, true)
            }
            4 -> {
                //电话编辑文本框
                holder
                    .setGone(R.id.tv_content, true)
                    .setGone(R.id.et_input, true)
                    .setGone(R.id.et_phone, false)
                    .setText(R.id.et_phone, displayValue(communication))
                    .setGone(R.id.tv_input, true)
                    .setGone(R.id.tv_choose, true)
            }
            5 -> {
                //字段值选择
                holder
                    .setGone(R.id.tv_content, true)
                    .setGone(R.id.et_input, true)
                    .setGone(R.id.et_phone, true)
                    .setGone(R.id.tv_input, false)
                    .setText(R.id.tv_input, displayValue(communication))
                    .setGone(R.id.tv_choose, true)
            }
            6 -> {
                //选择字段
                holder
                    .setGone(R.id.tv_content, true)
                    .setGone(R.id.et_input, true)
                    .setGone(R.id.et_phone, true)
                    .setGone(R.id.tv_input, true)
                    .setGone(R.id.tv_choose, false)
                    .setText(R.id.tv_choose, displayValue(communication))
            }
            else -> {
                // Covers type 1 and any defaultType outside 3–6: the value is shown read-only with
                // no listener.
                holder
                    .setGone(R.id.tv_content, false)
                    .setText(R.id.tv_content, displayValue(communication))
                    .setGone(R.id.et_input, true)
                    .setGone(R.id.et_phone, true)
                    .setGone(R.id.tv_input, true)
                    .setGone(R.id.tv_choose, true)
            }
        }
    }
}
