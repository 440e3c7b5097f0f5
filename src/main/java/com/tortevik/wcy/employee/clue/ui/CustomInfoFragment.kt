/*
 * Shows one clue's details as two lists: rows built from the entity's data_arr, and a fixed set of
 * rows from entity.info. The entity comes first from the "data" argument in initView, then from
 * onClientClueEntityUpdate. It is cached in clientClueDetailEntity and drawn by setData on resume,
 * on refreshData, and on an update that arrives while resumed. Pull-to-refresh only posts an
 * event. The spinner is stopped later, when an update arrives or the fragment resumes. Missing
 * values are shown as "-".
 */
package com.tortevik.wcy.employee.clue.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.call.CallState
import com.tortevik.module_common.adapter.CommonUserInfoAdapter
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_data.main.Communication
import com.tortevik.wcy.databinding.FragmentCustomInfoBinding
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailEntity
import clue.ClueContactsView
import app.util.CollectionUtil
import app.util.EventBusHelper
import app.util.ScreenUtil

class CustomInfoFragment : BaseFragment<FragmentCustomInfoBinding>(), ClueContactsView {

    /**
     * Both adapters start empty. setData fills them through setList, which swaps in a new list
     * rather than appending to the old one.
     */
    private val baseInfoAdapter: CommonUserInfoAdapter by lazy { CommonUserInfoAdapter(mutableListOf(), 1) }
    private val dataProtectAdapter: CommonUserInfoAdapter by lazy { CommonUserInfoAdapter(mutableListOf(), 1) }

    /**
     * This is the last entity received. While it is null, no redraw path calls setData, so both
     * lists stay as they were.
     */
    private var clientClueDetailEntity: ClientClueDetailEntity? = null

    companion object {
        /**
         * The entity travels as a Serializable under the key "data", and initView reads it back
         * with the same key. A null entity is allowed and leaves both lists empty.
         */
        fun newInstance(clientClueDetailEntity: ClientClueDetailEntity?) =
            CustomInfoFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("data", clientClueDetailEntity)
                }
            }
    }

    /**
     * Redraws from the cached entity, and does nothing when none has arrived yet.
     */
    override fun refreshData() {
        clientClueDetailEntity?.let { setData(it) }
    }

    override fun onClientClueEntityUpdate(clientClueDetailEntity: ClientClueDetailEntity?) {
        logError("CustomInfoFragment - onClientClueEntityUpdate() 被调用 clientClueDetailEntity = $clientClueDetailEntity， isResumed = $isResumed")
        // The refresh is finished before the null check, so the spinner stops even when the update
        // carries no entity. A null update keeps the previous entity.
        viewBinding.refreshLayout.finishRefresh(true)
        clientClueDetailEntity?.let {
            this.clientClueDetailEntity = it
            // When the fragment is not resumed, the entity is only cached, and onResume draws it
            // later.
            if (isResumed)
                setData(it)
        }
    }

    override fun initView() {
        // The safe cast gives null when the argument is missing or holds another type.
        clientClueDetailEntity = arguments?.getSerializable("data") as? ClientClueDetailEntity
        logError("CustomInfoFragment - initView() clientClueDetailEntity = $clientClueDetailEntity")

        viewBinding.refreshLayout.setEnableLoadMore(false)

        // Both lists get the same spacing decoration, with sizes converted from dp to pixels for
        // the current screen.
        viewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(
                LinearSpaceItemDecoration(
                    ScreenUtil.dpToPx(context, 8f).toFloat(),
                    ScreenUtil.dpToPx(context, 1f).toFloat(),
                    0f
                )
            )
            adapter = baseInfoAdapter
        }
        viewBinding.recyclerView2.run {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(
                LinearSpaceItemDecoration(
                    ScreenUtil.dpToPx(context, 8f).toFloat(),
                    ScreenUtil.dpToPx(context, 1f).toFloat(),
                    0f
                )
            )
            adapter = dataProtectAdapter
        }
    }

    override fun initListener() {
        // The fragment loads no data itself. It posts CallState.Cursor2, and the spinner keeps
        // running until onClientClueEntityUpdate or onResume finishes it.
        viewBinding.refreshLayout.setOnRefreshListener {
            EventBusHelper.post(CallState.Cursor2())
        }
    }

    override fun onResume() {
        super.onResume()
        // Stops any refresh spinner left running while the fragment was in the background.
        viewBinding.refreshLayout.finishRefresh()
        clientClueDetailEntity?.let { setData(it) }
    }

    override fun createViewBinding(): FragmentCustomInfoBinding {
        return FragmentCustomInfoBinding.inflate(layoutInflater)
    }

    private fun setData(entity: ClientClueDetailEntity) {
        logError("CustomInfoFragment - setData() 被调用 clientClueDetailEntity = $entity， isResumed = $isResumed")
        // The base list is replaced only when data_arr has entries. An empty or missing array
        // leaves the rows from the previous entity on screen.
        if (CollectionUtil.isCollectionNotEmpty(entity.data_arr)) {
            val coms = mutableListOf<Communication>()
            for (e in entity.data_arr) {
                coms.add(
                    Communication(
                        0,
                        e.field_name,
                        e.field_short,
                        1,
                        0,
                        ""
                    ).apply {
                        // A null or empty value becomes "-", so an entry with no value still shows
                        // a row.
                        value = if (e.value.isEmptyString() || e.value == null) "-" else e.value!!
                    }
                )
            }
            baseInfoAdapter.setList(coms)
        }
        // The second list is rebuilt on every call, with nine rows in a fixed order. Each text
        // field falls back to "-" when it is null or empty.
        val coms = mutableListOf<Communication>()
        coms.add(
            Communication(
                0,
                "跟进进度",
                "custom_status_name",
                1,
                0,
                ""
            ).apply {
                value = entity.info.custom_status_name.let { if (it == null || it.isEmptyString()) "-" else it }
            }
        )
        coms.add(
            Communication(
                0,
                "所属人",
                "user_nickname",
                1,
                0,
                ""
            ).apply {
                value = entity.info.user_nickname.let { if (it == null || it.isEmptyString()) "-" else it }
            }
        )
        coms.add(
            Communication(
                0,
                "最近跟进人",
                "follow_name",
                1,
                0,
                ""
            ).apply {
                value = entity.info.follow_name.let { if (it == null || it.isEmptyString()) "-" else it }
            }
        )
        coms.add(
            Communication(
                0,
                "最近跟进时间",
                "follow_time",
                1,
                0,
                ""
            ).apply {
                value = entity.info.follow_time.let { if (it == null || it.isEmptyString()) "-" else it }
            }
        )
        coms.add(
            Communication(
                0,
                "创建人",
                "create_name",
                1,
                0,
                ""
            ).apply {
                value = entity.info.create_name.let { if (it == null || it.isEmptyString()) "-" else it }
            }
        )
        coms.add(
            Communication(
                0,
                "创建时间",
                "create_time",
                1,
                0,
                ""
            ).apply {
                value = entity.info.create_time.let { if (it == null || it.isEmptyString()) "-" else it }
            }
        )
        coms.add(
            Communication(
                0,
                "最近修改时间",
                "update_time",
                1,
                0,
                ""
            ).apply {
                value = entity.info.update_time.let { if (it == null || it.isEmptyString()) "-" else it }
            }
        )
        coms.add(
            Communication(
                0,
                "回公海时间",
                "fallsea_time",
                1,
                0,
                ""
            ).apply {
                value = entity.info.fallsea_time.let { if (it == null || it.isEmptyString()) "-" else it }
            }
        )
        coms.add(
            Communication(
                0,
                "回公海次数",
                "sea_number",
                1,
                0,
                ""
            ).apply {
                // A null count is shown as 0 followed by the suffix. For example, null gives "0次"
                // and 3 gives "3次".
                value = "${entity.info.sea_number ?: 0}次"
            }
        )
        dataProtectAdapter.setList(coms)
    }

    override fun onLoadFailed(reason: Int) {
    }

    override fun onCustomCountLoaded(customNum: Int, customFollowNum: Int) {
    }

    override fun onLoadComplete() {
    }
}
