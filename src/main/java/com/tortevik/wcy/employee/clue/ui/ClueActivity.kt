/*
 * Shows a paged, filterable list of clues and starts a phone call for a chosen clue. The header,
 * list and order bar are set up in showEmptyView, and the click listeners in showErrorView. Each
 * onResume reloads page 1. The filters (owner, sort order, screen selections, time range, keyword)
 * live in fields. OrderHelper's dialog callbacks change them, and every change calls
 * loadData(true), which turns the fields into a JSON body for ClueViewModel.getClue and then
 * replaces or extends the adapter. startCall hands the same filter fields and pageNo to
 * CallManager.start3, and a CallState.Scheduler event on EventBus reloads the list.
 */
package com.tortevik.wcy.employee.clue.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.call.CallState
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.manager.CallManager
import com.tortevik.module_common.adapter.CommonScreenPwAdapter
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.entity.CommonScreenData
import com.tortevik.module_common.entity.CommonScreenItem
import com.tortevik.module_common.entity.CommonScreenSelectType
import com.tortevik.module_common.helper.GpsHelper
import com.tortevik.module_common.helper.OrderHelper
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_data.main.Labels
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityClueBinding
import com.tortevik.wcy.employee.clue.adapter.ClueAdapter
import com.tortevik.wcy.employee.clue.data.entity.Clue
import com.tortevik.wcy.employee.clue.vmodel.ClueViewModel
import dagger.hilt.android.AndroidEntryPoint
import clue.dialog.ClueDetailDialog
import common.ktx.KeyboardUtil
import common.ktx.bindToLifecycle
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ActionThrottle
import app.util.ActivityUtil
import app.util.CollectionUtil
import app.util.DateFormatter
import app.util.EventBusHelper
import app.util.JsonBodyFactory
import app.util.ResourceUtil as ResUtils
import app.util.ScreenUtil
import app.util.ToastHelper

@AndroidEntryPoint(BaseActivity::class)
class ClueActivity : Hilt_ClueActivity<ActivityClueBinding>() {

    /**
     * Starts empty and is filled only by loadData through setList or addData. The item listeners
     * cast its entries to Clue.ClueList.
     */
    private val adapter by lazy {
        ClueAdapter(mutableListOf())
    }

    /**
     * Sent as "rbac_type" only when non-empty, so null or an empty string means no owner filter.
     * loadDataByClueOwner changes it.
     */
    private var clueOwnerId: String? = null
    /**
     * Sent as "order" only when non-empty. loadDataByOrder changes it.
     */
    private var orderId: String? = null

    /**
     * Lazy, so the binding exists before the helper is built; dismissAll in showEmptyView is the
     * first use. The three callbacks connect the order bar's entries to the dialog methods below.
     */
    private val orderHelper by lazy {
        OrderHelper(
            mViewBinding.orderBinding.root,
            orderCallback = ::showOrderDialog,
            clueOwnerCallback = ::showClueOwnerDialog,
            screenCallback = ::showScreenDialog
        )
    }
    /**
     * Date strings from the screen dialog. loadData turns startTime into seconds and endTime into
     * the end of that day.
     */
    private var startTime: String? = null
    private var endTime: String? = null
    private var keyword: String? = null
    /**
     * -1 means no filter. loadData sends the parameter only when the value is not -1, and
     * startCall passes null instead.
     */
    private var screenCallTypeId: Int = -1 //联系方式筛选参数
    private var screenCallStatusId = -1 //拨打状态筛选参数
    private var screenCallPhoneStatusId: Int = -1 //号码状态

    //筛选参数--自定义状态
    private val screenCustomStatusList: MutableList<String> = mutableListOf()

    /**
     * Passed to CallManager.start3 for every call started from this screen.
     */
    private val gpsHelper = GpsHelper(this)

    /**
     * The last page that loaded successfully. Load-more asks for pageNo + 1, and only onSuccess
     * updates it, so a failed load-more asks for the same page again.
     */
    private var pageNo = 1

    private val viewModel by viewModels<ClueViewModel>()

    override fun createViewBinding(): ActivityClueBinding =
        ActivityClueBinding.inflate(layoutInflater)

    /**
     * Builds the header, list, empty view and order bar, then registers for EventBus. The
     * registration is undone in onDestroy.
     */
    override fun showEmptyView() {
        mViewBinding.headerBinding.apply {
            leftArrowLayout.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            titleText.text = "线索"
        }

        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ClueActivity)
            // The list uses 4dp vertical spacing and 1dp horizontal spacing between items.
            val spacingVertical = ScreenUtil.dpToPx(context, 4f)
            val spacingHorizontal = ScreenUtil.dpToPx(context, 1f)
            addItemDecoration(
                LinearSpaceItemDecoration(spacingVertical, spacingHorizontal, 0f)
            )
            adapter = this@ClueActivity.adapter
            // Inflated with the list as parent but not attached, so it gets layout params; the
            // adapter shows it while its data is empty.
            val emptyView = layoutInflater.inflate(R.layout.common_data_empty_view, mViewBinding.recyclerView, false).apply {
                setBackgroundColor(ResUtils.getColor(R.color.common_bgcolor_f8f8f8))
            }
            this@ClueActivity.adapter.setEmptyView(emptyView)
        }

        mViewBinding.orderBinding.root.setBackgroundResource(R.drawable.order_white_bg)

        orderHelper.dismissAll()

        EventBusHelper.register(this)
    }

    /**
     * Its only effect is LabelUtil.registerEvents().
     */
    override fun hideLoading() {
        LabelUtil.registerEvents()
    }

    /**
     * Attaches the back, refresh, load-more, tap, child-tap and long-press listeners.
     */
    override fun showErrorView() {

        mViewBinding.headerBinding.leftArrowLayout.setOnClickListener {
            // Taps within 300 ms of the last accepted action are dropped, so a fast double tap
            // cannot run finish twice.
            if (!ActionThrottle.isIntervalElapsed(300)) {
                return@setOnClickListener
            }
            KeyboardUtil.hideKeyboard(mViewBinding.root)
            finish()
        }

        // Pull-to-refresh asks for page 1, and load-more asks for page pageNo + 1.
        mViewBinding.refreshLayout.setOnRefreshListener { loadData(true) }
        mViewBinding.refreshLayout.setOnLoadMoreListener { loadData(false) }

        adapter.setOnItemClickListener { _, _, position ->
            KeyboardUtil.hideKeyboard(mViewBinding.root)
            // The position is bounds-checked before the cast. The keyboard is hidden even when the
            // tap is ignored.
            if (!CollectionUtil.isCollectionEmpty(adapter.data) && position >= 0 && (position < adapter.data.size)) {
                if (!ActionThrottle.isIntervalElapsed(700)) {
                    return@setOnItemClickListener
                }
                val clue = adapter.data[position] as Clue.ClueList
                startCall(clue)
            }
        }

        // Registering R.id.root makes child clicks on the item root reach the listener below.
        // There the tap opens a detail dialog whose confirm calls startCall.
        adapter.addChildClickViewIds(R.id.root)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (CollectionUtil.isCollectionEmpty(adapter.data) || position < 0 || position >= adapter.data.size) {
                return@setOnItemChildClickListener
            }
            if (view.id == R.id.root) {
                KeyboardUtil.hideKeyboard(mViewBinding.root)
                if (!ActionThrottle.isIntervalElapsed(700)) {
                    return@setOnItemChildClickListener
                }
                // The dialog gets the clue at the tapped position. On confirm, the clue is read
                // again from adapter.data at that position.
                val clueDetailDialog =
                    ClueDetailDialog(this@ClueActivity, adapter.data[position] as Clue.ClueList)
                clueDetailDialog.setListener(object : ClueDetailDialog.Listener {
                    override fun onConfirm() {
                        val clue = adapter.data[position] as Clue.ClueList
                        startCall(clue)
                    }
                    override fun onCancel() {
                    }
                })
                clueDetailDialog.show()
            }
        }

        // A long press copies the clue's phone number to the clipboard. Returning true consumes
        // the gesture.
        adapter.setOnItemLongClickListener { _, _, position ->
            val clipboardManager =
                getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
            clipboardManager?.let { clipboard ->
                val clue = adapter.data[position] as Clue.ClueList
                // show_status is compared as a string. "0" copies the full mobile, and any other
                // value copies the masked form.
                val phone = if ("0" == clue.show_status.toString()) {
                    clue.mobile
                } else {
                    clue.mobile?.maskSensitive()
                }
                val clip = ClipData.newPlainText("phone", phone)
                clipboard.setPrimaryClip(clip)
                ToastHelper.showToast("号码复制成功")
            }

            true
        }
    }

    /**
     * Unregisters from EventBus before super.onDestroy, pairing with the register call in
     * showEmptyView.
     */
    override fun onDestroy() {
        EventBusHelper.unregister(this)
        KeyboardUtil.hideKeyboard(mViewBinding.root)
        super.onDestroy()
    }

    /**
     * Clears the no-more-data flag and ends any pending refresh or load-more state before
     * reloading page 1. This happens on every return to the screen, including after a call.
     */
    override fun onResume() {
        super.onResume()
        mViewBinding.refreshLayout.setNoMoreData(false)
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
        loadData(true)
    }

    /**
     * Builds the request from the filter fields. isRefresh decides whether page 1 replaces the
     * list or the next page is appended.
     */
    private fun loadData(isRefresh: Boolean) {
        // When both dates are set and the start lies after the end of the end day (for example,
        // start is the day after end), a toast is shown and no request is sent.
        if (startTime.isNotEmptyString() && endTime.isNotEmptyString()) {
            val startTimeLong = DateFormatter.getTimestampSeconds(startTime)
            val endTimeLong = DateFormatter.getEndOfDayTimestamp(endTime)
            if (startTimeLong > endTimeLong) {
                ToastHelper.showToast("开始时间必须小于结束时间")
                return
            }
        }

        // With pageNo = 3, a refresh asks for page 1 and a load-more asks for page 4.
        val page = if (isRefresh) {
            1
        } else {
            pageNo + 1
        }

        // A limit of 15 matches the size check in onSuccess and the page size passed in startCall.
        val params = mutableMapOf<String, Any>(
            "page" to page.toString(),
            "limit" to "15"
        ).also {
            // The let gives a non-null ownerId for the map after the emptiness check.
            if (clueOwnerId.isNotEmptyString()) {
                clueOwnerId?.let { ownerId ->
                    it["rbac_type"] = ownerId
                }
            }
            if (orderId.isNotEmptyString()) {
                it["order"] = orderId.toString()
            }
        }

        if (screenCallTypeId != -1) {
            params["is_mobile"] = screenCallTypeId.toString()
        }

        if (screenCallStatusId != -1) {
            params["call_status"] = screenCallStatusId.toString()
        }

        if (screenCallPhoneStatusId != -1) {
            params["phone_state"] = screenCallPhoneStatusId.toString()
        }

        // Sent as the list of selected follow-up id strings, filled in loadDataByScreen.
        if (CollectionUtil.isCollectionNotEmpty(screenCustomStatusList)) {
            params["custom_status"] = screenCustomStatusList
        }

        if (startTime.isNotEmptyString()) {
            // Both timestamps are recomputed from the stored strings on every request.
            params["start_time"] = DateFormatter.getTimestampSeconds(startTime)
        }

        if (endTime.isNotEmptyString()) {
            params["end_time"] = DateFormatter.getEndOfDayTimestamp(endTime)
        }

        if (keyword.isNotEmptyString()) {
            params["keywords"] = keyword ?: ""
        }

        val body = JsonBodyFactory.toJsonBody(params)
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        viewModel.getClue(body)
            .bindToLifecycle(this)
            .subscribe(object : BaseObserver<Clue>() {
                override fun onSuccess(data: Clue) {
                    // pageNo is committed only after a successful response, so it always names a
                    // page the adapter holds.
                    pageNo = page
                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh(true)
                        mViewBinding.refreshLayout.resetNoMoreData()
                        // A refresh replaces the whole list, and a null list becomes an empty one,
                        // which shows the empty view.
                        adapter.setList(data.list ?: mutableListOf())
                    } else {
                        if (CollectionUtil.isCollectionNotEmpty(data.list)) {
                            mViewBinding.refreshLayout.finishLoadMore(true)
                            adapter.addData(data.list ?: mutableListOf())
                        }
                        // Fewer than 15 rows means this was the last page. For example, 15 rows
                        // keep load-more enabled, while 7 rows or an empty list end it.
                        if ((data.list?.size ?: 0) < 15) {
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                // Both refresh and load-more are finished as failed, because either one may be the
                // running request.
                override fun onRxFailure(e: Throwable) {
                    ToastHelper.showToastResId(R.string.net_error)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }

                override fun onServerFailure(data: BaseResponse<Clue>) {
                    // The parent's server-failure handling runs first, then both loading states
                    // are ended.
                    super.onServerFailure(data)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }
            })
    }

    private fun showClueOwnerDialog() {
        logError("${logTag}showClueOwnerDialog() 被调用")
        // The first lambda reports whether the activity is still alive. The second writes the
        // chosen owner's name into the order bar before reloading.
        orderHelper.showClueOwnerDialog(this, mViewBinding.orderBinding.clCustomerSubLayout,
            {
                ActivityUtil.isAliveActivity(this)
            },
            { selectClueOwnerId, selectClueOwnerName ->
                mViewBinding.orderBinding.tvCustomerSubTxt.text = selectClueOwnerName
                loadDataByClueOwner(selectClueOwnerId)
            })
    }

    private fun showOrderDialog() {
        logError("${logTag}showOrderDialog() 被调用")
        orderHelper.showOrderDialog(this, mViewBinding.orderBinding.clCustomerOverLayout,
            {
                ActivityUtil.isAliveActivity(this)
            },
            {
                // Adds four sort options to the order dialog: create, claim, fallsea and remind
                // time.
                it.data.add(orderHelper.createTime)
                it.data.add(orderHelper.claimTime)
                it.data.add(orderHelper.fallseaTime)
                it.data.add(orderHelper.remindTime)
            },
            { selectOrderId ->
                loadDataByOrder(selectOrderId)
            })
    }

    private fun showScreenDialog() {
        logError("${logTag}showScreenDialog() 被调用")
        // Sets up the screen dialog's sections and its time and search titles. The dialog's result
        // goes to loadDataByScreen.
        orderHelper.showScreenDialog(
            this, mViewBinding.orderBinding.clCustomerStatus,
            {
                ActivityUtil.isAliveActivity(this)
            },
            {
                setupScreenFilter(it)
            },
            {
                it.setTimeTitle("添加时间")
                it.setSearchTitle(hint = "请输入联系方式/联系人/企业名称")
            }
        ) { labelsMap, startTime, endTime, keyword ->
            loadDataByScreen(labelsMap, startTime, endTime, keyword)
        }
    }

    /**
     * Adds four sections in order: contact way, call result, phone state, and follow-up status.
     * The follow-up section starts with only the "all" item, and the label entries are appended
     * once LabelUtil returns them.
     */
    private fun setupScreenFilter(adapter: CommonScreenPwAdapter) {
        // 联系方式
        adapter.data.add(orderHelper.contactWay)
        // 拨打状态选项
        adapter.data.add(orderHelper.callResult)
        // 号码状态选项
        adapter.data.add(orderHelper.phoneState)
        // 跟进进度数据
        val customStatusList = mutableListOf(orderHelper.screenAll())
        adapter.data.add(
            CommonScreenData(
                getString(R.string.follow_type),
                CommonScreenSelectType.ALL_AND_MULTI,
                customStatusList
            )
        )

        // The callback arrives later, so it returns early if the activity is finishing or
        // destroyed.
        LabelUtil.requestLabelData { followUpStatus ->
            if (isFinishing || isDestroyed) {
                return@requestLabelData
            }
            if (CollectionUtil.isCollectionNotEmpty(followUpStatus.custom_status)) {
                for (labelEntity in followUpStatus.custom_status) {
                    val item = CommonScreenItem(labelEntity.name, false, labelEntity)
                    customStatusList.add(item)
                }
                logError("${logTag}loadLabelData() 跟进进度 customStatusList 加载完的最后所有数据 = $customStatusList")
                // Position 3 is the follow-up section only if the adapter held no entries before
                // the four adds above.
                adapter.notifyItemChanged(3)
            }
        }
    }

    private fun loadDataByClueOwner(selectClueOwnerId: String?) {
        logError("${logTag}loadDataByClueOwner() clueOwnerId = $clueOwnerId, selectClueOwnerId = $selectClueOwnerId")
        // The same selection as the current one, including null after null, triggers no reload.
        if (selectClueOwnerId == clueOwnerId) {
            return
        }
        clueOwnerId = selectClueOwnerId
        loadData(true)
    }

    private fun loadDataByOrder(selectOrderId: String?) {
        logError("${logTag}loadDataByOrder() orderId = $orderId, selectOrderId = $selectOrderId")
        if (selectOrderId == orderId) {
            return
        }
        orderId = selectOrderId
        loadData(true)
    }

    /**
     * Every filter is reset to -1 or cleared before it is read, so a section left unselected drops
     * its old value. The map keys are the section titles. A first entry with id -1 stands for
     * "all" and leaves the filter off.
     */
    private fun loadDataByScreen(
        labelsMap: Map<String, List<Labels>>,
        startTime: String?,
        endTime: String?,
        keyword: String?
    ) {
        logError("${logTag}loadDataByScreen() labelsMap = $labelsMap, startTime = $startTime, endTime = $endTime, keyword = $keyword")

        // 一、筛选联系方式
        screenCallTypeId = -1
        labelsMap["联系方式"]?.let { list ->
            if (!CollectionUtil.isCollectionEmpty(list) && list[0].id != -1) {
                screenCallTypeId = list[0].id
            }
        }

        // 二、筛选 拨打情况
        screenCallStatusId = -1
        labelsMap["拨打状态"]?.let { list ->
            if (!CollectionUtil.isCollectionEmpty(list) && list[0].id != -1) {
                screenCallStatusId = list[0].id
            }
        }

        // 三、筛选 号码状态
        screenCallPhoneStatusId = -1
        labelsMap["号码状态"]?.let { list ->
            if (!CollectionUtil.isCollectionEmpty(list) && list[0].id != -1) {
                screenCallPhoneStatusId = list[0].id
            }
        }

        // 四、筛选 跟进进度
        screenCustomStatusList.clear()
        labelsMap[getString(R.string.follow_type)]?.let { list ->
            if (!CollectionUtil.isCollectionEmpty(list) && list[0].id != -1) {
                // For follow-up, all selected ids are kept. For example, labels with ids 5 and 8
                // become ["5", "8"].
                screenCustomStatusList.addAll(list.map { it.id.toString() })
            }
        }

        // The parameters shadow the fields, so `this.` is needed to store them.
        this.startTime = startTime
        this.endTime = endTime
        this.keyword = keyword
        loadData(true)
    }

    /**
     * 监听通话列表上传完成的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadCallRegistration(event: CallState.Scheduler) {
        // Runs on the main thread, and each CallState.Scheduler event reloads page 1.
        logError("${logTag}onUploadCallRegistration() 被调用")
        loadData(true)
    }

    private fun startCall(clue: Clue.ClueList) {
        logError("${logTag}startCall() 被调用 mobile = ${clue.mobile}, id = ${clue.id}, pageNo = $pageNo, screenCallStatusId = $screenCallStatusId, orderId = $orderId, screenCallTypeId = $screenCallTypeId, screenKeyword = $keyword, screenStartTime = $startTime, screenEndTime = $endTime, screenCustomStatusList = $screenCustomStatusList")
        // The call data gets the clue's mobile and its id as an Int, the current pageNo and a page
        // size of 15. The -1 filters are passed as null, and the keyword, dates and follow-up ids
        // are passed as stored.
        CallManager.start3(
            this, gpsHelper, CallDataHelper.createClueData(
                clue.mobile,
                clue.id.toInt(),
                pageNo,
                15,
                if (screenCallStatusId == -1) null else "$screenCallStatusId",
                orderId,
                if (screenCallTypeId == -1) null else "$screenCallTypeId",
                keyword,
                startTime,
                endTime,
                screenCustomStatusList
            )
        )
    }
}
