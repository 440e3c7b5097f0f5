/*
 * Shows one client clue's details: a header with the clue's own fields, a horizontal strip of
 * labels, and tabbed pages driven by ClientClueDetailVpAdapter. loadData posts the id as JSON
 * through ClueViewModel, stores the reply in clueDetail, passes it to the pager adapter and binds
 * the header through showContent. The previous and next buttons load other clues using the ids in
 * customer_next. Most action buttons read clueDetail and do nothing until a load has succeeded.
 * EventBus subscribers, registered in initView and unregistered in onDestroy, reload the detail or
 * refresh pager pages when events arrive.
 */
package com.tortevik.wcy.employee.clue.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.VectorDrawable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.helper.GpsHelper
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.orDefault
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_common.widget.MoreIconTextView
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityClientClueDetailBinding
import com.tortevik.wcy.employee.clue.adapter.ClientClueDetailVpAdapter
import com.tortevik.wcy.employee.clue.adapter.ClientClueLabelAdapter
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailCustomColour
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailEntity
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailInfo
import com.tortevik.wcy.employee.clue.data.entity.CustomerNext
import com.tortevik.wcy.employee.clue.dialog.AddCommunicationLogDialog
import com.tortevik.wcy.employee.clue.dialog.AllDynamicPw
import com.tortevik.wcy.employee.clue.dialog.GiveCustomDialog
import com.tortevik.wcy.employee.clue.dialog.LabelDialog
import com.tortevik.wcy.employee.clue.vmodel.ClueViewModel
import com.tortevik.wcy.employee.customer.ui.EditCustomerActivity
import com.tortevik.wcy.util.PutSeaHelper
import dagger.hilt.android.AndroidEntryPoint
import app.call.CallState.CodeHolder
import app.call.CallState.Cursor2 as Cursor
import app.call.CallState.IndexHolder
import app.call.CallState.IntPayload
import app.call.CallState.Payload
import app.call.CallState.Scheduler
import app.call.CallState.SlotHolder
import app.call.CallState.Tracker
import app.dialog.LoadingView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import common.ktx.RxHelper
import app.util.ActionThrottle
import app.util.ActivityUtil
import app.util.CollectionUtil
import app.util.EventBusHelper
import app.util.ToastHelper

@AndroidEntryPoint(BaseActivity::class)
class ClientClueDetailActivity : Hilt_ClientClueDetailActivity<ActivityClientClueDetailBinding>() {

    /**
     * Read from the "id" extra in initView and replaced in loadData's success path when another
     * clue is opened, so it always names the clue whose detail was last loaded successfully.
     */
    private var clientClueId = 0
    /**
     * Stays null until the first successful load, and every failure branch checks this to choose
     * between the failure layout and keeping the old content on screen; it is not cleared when a
     * later load fails.
     */
    private var clueDetail: ClientClueDetailEntity? = null
    /**
     * Created on first use in showAllDynamicDialog and then reused, so its listeners are attached
     * only once.
     */
    private var allDynamicPopup: AllDynamicPw? = null
    private val adapter by lazy {
        ClientClueLabelAdapter(
            ArrayList()
        )
    }
    /**
     * The lazy block reads clientClueId when the adapter is first used; initView assigns
     * clientClueId before it sets viewPager.adapter, so the adapter gets the id from the intent
     * rather than 0.
     */
    private val vpAdapter by lazy {
        ClientClueDetailVpAdapter(
            supportFragmentManager,
            clientClueId,
            intent
        )
    }

    val mGpsHelper = GpsHelper(this)

    private val clueViewModel: ClueViewModel by viewModels()

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * which the Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            "${logTag}activityResult 被调用 resultCode = ${it.resultCode}, intent = ${it.data}".logDebug()
            // Only result code 1002 leads to a reload; other results, including a plain back
            // press, leave the screen as it is.
            if (it.resultCode == 1002) {
                // 编辑客户返回后刷新数据
                loadData(clientClueId, false)
                // Argument 0 is the same value that onCallEnd passes when it refreshes the pages.
                vpAdapter.refreshData(mViewBinding.viewPager.id, 0)
            }
        }

    override fun createViewBinding(): ActivityClientClueDetailBinding {
        return ActivityClientClueDetailBinding.inflate(layoutInflater)
    }

    /**
     * The loading indicator shown here is hidden by the observer's disLoadingDialog override in
     * loadData.
     */
    override fun initData() {
        showLoading()
        // Label events are registered here, before the label strip asks LabelUtil for label data
        // in handleCustomLabelView.
        LabelUtil.registerEvents()
        // manual is false here, so loadData skips updateFilter when clientClueId already equals
        // this id.
        loadData(clientClueId, false)
    }

    override fun initView() {
        // A missing extra gives 0, which is then sent as the id in the request.
        clientClueId = intent.getIntExtra("id", 0)
        val recyclerView = mViewBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.addItemDecoration(LabelItemDecoration(this))
        recyclerView.adapter = adapter
        val viewPager = mViewBinding.viewPager
        viewPager.adapter = vpAdapter
        mViewBinding.pagerIndicator.setViewPager(viewPager)
        // Paired with the unregister call in onDestroy; without it, none of the @Subscribe methods
        // below would receive events.
        EventBusHelper.register(this)
    }

    /**
     * Builds the label strip: a fixed "+" entry with id -1 comes first, then every global label
     * whose id also appears in this clue's custom_colour_name, in the order of the global list.
     */
    private fun handleCustomLabelView(info: ClientClueDetailInfo) {
        LabelUtil.requestLabelData {
            // The callback may arrive after the activity has closed, so the views are left alone
            // in that case.
            if (isFinishing || isDestroyed) return@requestLabelData

            // If there are no global labels, the strip is hidden even when the clue itself has
            // labels.
            if (CollectionUtil.isCollectionEmpty(it.custom_colour)) {
                mViewBinding.recyclerView.visibility = View.GONE
                return@requestLabelData
            }

            mViewBinding.recyclerView.visibility = View.VISIBLE

            // 标签数据， （-1 代表 " + "）
            val labelIds =
                mutableListOf(
                    ClientClueDetailCustomColour(
                        -1,
                        "+"
                    ).apply { select = true }
                )

            // For example, global ids [3, 5, 9] with clue labels [9, 3] give the list [-1, 3, 9];
            // ids not found in the clue are skipped by the continue.
            for (value in it.custom_colour) {
                info.custom_colour_name?.firstOrNull { label ->
                    label.id == value.id
                }?.apply {
                    labelIds.add(this.apply { select = true })
                } ?: continue
            }

            adapter.setList(labelIds)
        }
    }

    /**
     * Despite its name, this method only attaches click listeners; each one checks ActionThrottle
     * first, so a second tap within 300 ms is ignored.
     */
    override fun showEmptyView() {
        mViewBinding.textView1.setOnClickListener {
            if (!ActionThrottle.isIntervalElapsed(300L)) return@setOnClickListener
            finish()
        }

        // 上一条
        mViewBinding.dividerView2.setOnClickListener {
            if (!ActionThrottle.isIntervalElapsed(300L)) return@setOnClickListener

            clueDetail?.let {
                // A last_id of 0 or less means there is no previous clue, so the tap does nothing;
                // updateNextIconTint gives the arrow icon the other colour for the same condition.
                if (it.customer_next.last_id > 0) {
                    this@ClientClueDetailActivity.showLoading()
                    // manual = true makes onSuccess call updateFilter even if the id is unchanged.
                    loadData(it.customer_next.last_id, true)
                }
            }
        }

        // 下一条
        mViewBinding.dividerView1.setOnClickListener {
            if (!ActionThrottle.isIntervalElapsed(300L)) return@setOnClickListener

            clueDetail?.let {
                if (it.customer_next.next_id > 0) {
                    this@ClientClueDetailActivity.showLoading()
                    loadData(it.customer_next.next_id, true)
                }
            }
        }

        mViewBinding.pagerIndicator.setOnItemTabClickListener(object : DynamicPagerIndicator.OnItemTabClickListener {
            override fun onItemTabClick(index: Int) {
                // Only the tab at index 4 reacts to taps here; tapping it flips its selected
                // state, which opens or closes the popup, with a 200 ms throttle.
                if (index == 4) {
                    val textView =
                        (mViewBinding.pagerIndicator.getPagerTabView(index))?.tabTextView
                    if (textView != null) {
                        if (ActionThrottle.isIntervalElapsed(200L)) {
                            // 切换选中状态
                            textView.isSelected = !textView.isSelected

                            if (textView.isSelected) {
                                showAllDynamicDialog()
                            } else {
                                allDynamicPopup?.let { popupView ->
                                    if (popupView.isShowing) {
                                        popupView.dismiss()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })

        // Position 0 is always the "+" entry that handleCustomLabelView puts first, so only that
        // item opens the label dialog.
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                if (!ActionThrottle.isIntervalElapsed(300L)) return@setOnItemClickListener

                showLabelDialog()
            }

        }

        // 添加跟进动态
        mViewBinding.frameLayout2.setOnClickListener {
            if (!ActionThrottle.isIntervalElapsed(300L)) return@setOnClickListener

            showAddLogDialog()
        }

        // 修改
        mViewBinding.frameLayout4.setOnClickListener {
            if (!ActionThrottle.isIntervalElapsed(300L)) return@setOnClickListener

            clueDetail?.let {
                // The id is sent as a String here, while the remind screen below receives it as an
                // Int.
                resultLauncher.launch(
                    Intent(this, EditCustomerActivity::class.java).putExtra(
                        "id",
                        it.info.id.toString()
                    )
                )
            }
        }

        // 添加提醒
        mViewBinding.frameLayout3.setOnClickListener {
            if (!ActionThrottle.isIntervalElapsed(300L)) return@setOnClickListener

            clueDetail?.let {
                startActivity(
                    Intent(this, ClientClueAddRemindActivity::class.java)
                        .putExtra("id", it.info.id)
                        .putExtra("custom_name", it.info.custom_name)
                )
            }
        }

        // 放入公海
        mViewBinding.frameLayout1.setOnClickListener {
            if (!ActionThrottle.isIntervalElapsed(300L)) return@setOnClickListener

            clueDetail?.let {
                PutSeaHelper.start(this, it.info.id, it.info.custom_name)
            }
        }

        // 转给他人确认
        mViewBinding.frameLayout5.setOnClickListener {
            if (!ActionThrottle.isIntervalElapsed(300L)) return@setOnClickListener

            showGiveCustomDialog()
        }
    }

    /**
     * Each arrow is tinted only when its drawable is a VectorDrawable; it gets the first colour
     * when its id is greater than 0 and the second colour otherwise.
     */
    private fun updateNextIconTint(next: CustomerNext) {
        val lastIcon = mViewBinding.imageView3.drawable as? VectorDrawable
        lastIcon?.setTint(
            ContextCompat.getColor(
                this,
                if (next.last_id > 0) R.color._007DEE else R.color._FF7F7F
            )
        )
        val nextIcon = mViewBinding.imageView2.drawable as? VectorDrawable
        nextIcon?.setTint(
            ContextCompat.getColor(
                this,
                if (next.next_id > 0) R.color._007DEE else R.color._FF7F7F
            )
        )
    }

    @SuppressLint("SetTextI18n")
    private fun bindClueInfo(info: ClientClueDetailInfo) {
        // A custom_type of 1 selects the company icon; every other value, including 0, selects the
        // personal one.
        mViewBinding.imageView1.setImageResource(
            if (info.custom_type == 1) {
                R.drawable.icon_sea_company
            } else {
                R.drawable.icon_sea_personal
            }
        )

        mViewBinding.textView3.text = info.custom_name.orDefault()

        mViewBinding.textView2.text =
            "联系次数：${info.contact_num}（含去电次数：${info.call_number}）"

        mViewBinding.textView4.text = "预计掉入公海时间：${info.fallsea_time.orDefault()}"

        // The grade and status badges are hidden when their text is empty, so the header shows no
        // blank badges.
        if (isNotEmptyString(info.custom_grade_name)) {
            mViewBinding.textView5.visibility = View.VISIBLE
            mViewBinding.textView5.text = info.custom_grade_name
        } else {
            mViewBinding.textView5.visibility = View.GONE
        }

        if (isNotEmptyString(info.custom_status_name)) {
            mViewBinding.textView6.visibility = View.VISIBLE
            mViewBinding.textView6.text = info.custom_status_name
        } else {
            mViewBinding.textView6.visibility = View.GONE
        }
    }

    /**
     * id is the clue to fetch; manual forces the pager filter update even when id equals
     * clientClueId.
     */
    private fun loadData(id: Int, manual: Boolean) {
        val params = mutableMapOf<String, Int>()
        params["id"] = id
        // RxHelper.compose is given this activity together with the request observable.
        RxHelper.compose(
            clueViewModel.getClientClueDetail(
                Gson().toJson(params).toRequestBody("application/json".toMediaType())
            ), this
        )
            .subscribe(object : BaseObserver<ClientClueDetailEntity>() {
                override fun onSuccess(data: ClientClueDetailEntity) {
                    clueDetail = data
                    vpAdapter.updateDetail(mViewBinding.viewPager.id, data)
                    // The first load from initData has id == clientClueId and manual false, so it
                    // skips the filter update. Navigating from 5 to next_id 8 stores 8 and calls
                    // updateFilter(pagerId, 8, data.info.id).
                    if (clientClueId != id || manual) {
                        clientClueId = id
                        vpAdapter.updateFilter(
                            mViewBinding.viewPager.id,
                            id,
                            data.info.id
                        )
                    }

                    // 绑定数据
                    showContent(data)
                }

                override fun disLoadingDialog() {
                    dismissLoading()
                }

                override fun onRxFailure(e: Throwable) {
                    ToastHelper.showToastResId(R.string.error_get_data)
                    // If an earlier load succeeded, its content stays visible and only the toast
                    // tells the user that this load failed.
                    if (clueDetail == null) {
                        showLoadFailed()
                    }
                    // Both failure paths pass null so the pages are not left holding the failed
                    // id's detail; clueDetail itself keeps the previous value.
                    vpAdapter.updateDetail(mViewBinding.viewPager.id, null)
                }

                override fun onServerFailure(data: BaseResponse<ClientClueDetailEntity>) {
                    super.onServerFailure(data)
                    if (clueDetail == null) {
                        showLoadFailed()
                    }
                    vpAdapter.updateDetail(mViewBinding.viewPager.id, null)
                }

            })
    }

    /**
     * Returns without showing anything when LabelUtil has no cached label data or the list is
     * empty. Otherwise it rebuilds the full label list and marks as selected every label that the
     * strip shows, skipping the "+" entry. Example: global ids [1, 2, 3] and strip [-1, 2] show a
     * dialog with only 2 selected.
     */
    private fun showLabelDialog() {
        LabelUtil.getLabelData()?.let {
            if (CollectionUtil.isCollectionEmpty(it.custom_colour)) return

            val customColourList = ArrayList<ClientClueDetailCustomColour>()
            customColourList.addAll(it.custom_colour.map { model ->
                ClientClueDetailCustomColour(
                    model.id,
                    model.name
                )
            })

            if (CollectionUtil.isCollectionNotEmpty(adapter.data)) {
                for (value in adapter.data) {
                    if (value.id == -1) continue

                    customColourList.firstOrNull { it.id == value.id }?.apply {
                        this.select = true
                    }
                }
            }

            clueDetail?.info?.let { info ->
                LabelDialog.newInstance(info.id, customColourList).show2(this)
            }
        }
    }

    /**
     * This and showContent switch the same six views in opposite directions, so only the failure
     * layout or the content is visible at one time.
     */
    private fun showLoadFailed() {
        mViewBinding.apply {
            linearLayout1.visibility = View.VISIBLE
            group.visibility = View.GONE
            contentLayout.visibility = View.GONE
            pagerIndicator.visibility = View.GONE
            viewPager.visibility = View.GONE
            linearLayout2.visibility = View.GONE
        }
    }

    private fun showContent(detail: ClientClueDetailEntity) {
        mViewBinding.apply {
            linearLayout1.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE
            group.visibility = View.VISIBLE
            pagerIndicator.visibility = View.VISIBLE
            viewPager.visibility = View.VISIBLE
            linearLayout2.visibility = View.VISIBLE
        }

        // 绑定基本信息
        bindClueInfo(detail.info)

        // 下一条，上一条提示
        updateNextIconTint(detail.customer_next)

        // 标签
        handleCustomLabelView(detail.info)
    }

    private fun showAddLogDialog() {
        clueDetail?.info?.let { info ->
            val factory = AddCommunicationLogDialog.Companion
            // When the dialog invokes its callback, IntPayload(2) is posted;
            // onUpdateClientClueVPItemData in this activity receives it and calls refreshData with
            // 2.
            factory.create(info.id) {
                EventBusHelper.post(IntPayload(2))
            }.show2(this)
        }
    }

    /*
     * 全部动态标签
     */
    private fun showAllDynamicDialog() {
        "${logTag}showAllDynamicDialog() start".logDebug()
        // The listeners are attached only when the popup is created, so later calls just show the
        // existing popup again.
        if (allDynamicPopup == null) {
            allDynamicPopup = AllDynamicPw(this, vpAdapter.selectedPosition).apply {
                // 1. 监听选项
                onItemSelected = { index, name ->
                    // 3. 切换 Fragment
                    vpAdapter.notifyPageSelected(mViewBinding.viewPager.id, index)
                    // 4. 更新标签（词条）标题
                    vpAdapter.titles[4] = "$name*"
                    // 5. 更新标签文字
                    val tab = mViewBinding.pagerIndicator.getPagerTabView(4)
                    tab?.tabTextView?.apply {
                        // The popup returns short names, and the tab shows "所有" as "所有动态" and "其他"
                        // as "其他动态"; the popup's name is also written to vpAdapter.titles[4] with
                        // a "*" appended.
                        text = when (name) {
                            "所有" -> "所有动态"
                            "其他" -> "其他动态"
                            else -> name
                        }
                    }
                }

                // 2. 监听消失
                setOnDismissListener {
                    // 6. 更新标签图标
                    val tab = mViewBinding.pagerIndicator.getPagerTabView(4)
                    (tab?.tabTextView as? MoreIconTextView)?.updateIconTint(false)
                }
            }
        }
        // 6. 更新缩放图标
        val tab = mViewBinding.pagerIndicator.getPagerTabView(4)
        (tab?.tabTextView as? MoreIconTextView)?.updateIconTint(true)
        // Nothing is shown if the popup is already open, so repeated calls do not stack it.
        if (allDynamicPopup?.isShowing == false) {
            // 显示弹窗
            allDynamicPopup?.showAsDropDown(mViewBinding.pagerIndicator, -1, -2)

            // 7. 初始化弹窗选中状态
            var name = mViewBinding.pagerIndicator.getPagerTabView(4)?.tabTextView?.text?.toString() ?: "所有动态"
            if (name == "所有动态") {
                name = "所有"
            } else if(name == "其他动态") {
                name = "其他"
            }
            allDynamicPopup?.selectCategoryByName(name)
        }
        "${logTag}showAllDynamicDialog() end".logDebug()
    }

    private fun showGiveCustomDialog() {
        clueDetail?.let {
            // When the dialog invokes its callback, CodeHolder is posted with the current clue id
            // and the activity closes.
            GiveCustomDialog.newInstance(it.info.id) {
                EventBusHelper.post(CodeHolder(clientClueId))
                finish()
            }.show2(this)
        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops subscribers from touching views after the
        // activity is destroyed.
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateClientClueVPItemData(event: IntPayload) {
        "${logTag}onUpdateClientClueVPItemData() 被调用".logDebug()
        // The event's value is passed straight to the pager adapter; showAddLogDialog posts 2.
        vpAdapter.refreshData(mViewBinding.viewPager.id, event.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadCallRegistration(event: Scheduler) {
        "${logTag}onUploadCallRegistration() 被调用".logDebug()
        // The header is reloaded and the pager is refreshed with argument 2, the same value that
        // showAddLogDialog posts.
        loadData(clientClueId, false)
        vpAdapter.refreshData(mViewBinding.viewPager.id, 2)
    }

    /**
     * The cast only checks that data is a MutableList, because generic element types are erased at
     * runtime; a list of another element type would still be accepted here.
     */
    @Suppress("UNCHECKED_CAST")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateClientClueLabelData(event: Payload) {
        "${logTag}onUpdateClientClueLabelData() 被调用".logDebug()

        (event.data as? MutableList<ClientClueDetailCustomColour>)?.let {
            // The strip is replaced with exactly the posted list, so that list needs its own "+"
            // entry at position 0 for the item click handler to keep working.
            adapter.setList(it)
        }
    }

    /*
     * 添加单个公海，单个公司/个人
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddSingleCompanyOpenSea(event: SlotHolder) {
        "${logTag}onAddSingleCompanyOpenSea() 被调用".logDebug()
        // When this event arrives, the detail screen closes.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEnd(event: Tracker) {
        "${logTag}onCallEnd() 被调用".logDebug()

        // All four steps run inside the block passed to ActivityUtil.runMainInResumeActivity,
        // which posts IndexHolder with the current id, reloads the header and refreshes the pager
        // with 0 and 3.
        ActivityUtil.runMainInResumeActivity {
            EventBusHelper.post(IndexHolder(clientClueId))
            loadData(clientClueId, false)
            vpAdapter.refreshData(mViewBinding.viewPager.id, 0)
            vpAdapter.refreshData(mViewBinding.viewPager.id, 3)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClientClueInfoUpdate(event: Cursor) {
        "${logTag}onClientClueInfoUpdate() 被调用".logDebug()
        // Only the header data is reloaded here; unlike the handlers above, the pager is not told
        // to refresh.
        loadData(clientClueId, false)
    }
}
