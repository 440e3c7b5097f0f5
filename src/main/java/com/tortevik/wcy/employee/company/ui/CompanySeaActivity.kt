/*
 * Shows a paged customer list from either the company pool (seaType 0) or a separate pool (seaType
 * 1), loaded 15 rows at a time through CompanySeaViewModel. The filters are sort order, follow-up
 * status, grade, time range and keywords. Startup runs hideLoading, then loadSeaData, which
 * fetches the separate-pool groups (roles or customer groups) and only then loads the first page.
 * Pull-to-refresh, load-more, the pool switch in replaceSeaTypeLogic and the OrderHelper filter
 * dialogs all write into the shared filter fields and call loadData. Tapping a row's portrait
 * deletes that customer and removes only its row, while the receive-all button claims customers
 * and reloads page 1.
 */
package com.tortevik.wcy.employee.company.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.adapter.CommonScreenPwAdapter
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.common.CommonConfirmDialog
import com.tortevik.module_common.common.CommonHintDialog
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.entity.CommonScreenData
import com.tortevik.module_common.entity.CommonScreenItem
import com.tortevik.module_common.entity.CommonScreenSelectType
import com.tortevik.module_common.helper.OrderHelper
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_data.main.Labels
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityCompanySeaBinding
import com.tortevik.wcy.employee.company.adapter.SeaAdapter
import com.tortevik.wcy.employee.company.data.entity.CompanySeaBean
import com.tortevik.wcy.employee.company.data.entity.SeaEntity
import com.tortevik.wcy.employee.company.data.entity.SeaList
import com.tortevik.wcy.employee.company.vmodel.CompanySeaViewModel
import com.tortevik.wcy.employee.company.vmodel.factory.CompanySeaFactory
import com.tortevik.wcy.employee.customer.data.entity.ComSeaBean
import company.CompanyApi
import app.call.CallState
import app.dialog3.AloneSeasDialog
import common.ktx.bindLifecycle
import common.ktx.hideKeyboard
import app.company.api.CompanyRepository
import app.util.ActionThrottle
import app.util.ActivityUtil
import app.util.CollectionUtil
import app.util.DateFormatter
import app.util.JsonBodyFactory
import app.util.ResourceUtil as ResUtils
import app.util.ScreenUtil
import app.util.ToastHelper

class CompanySeaActivity : BaseActivity<ActivityCompanySeaBinding>() {
    /**
     * Sort key chosen in the order dialog. When null or empty, no "order" parameter is sent, and
     * loadDataByOrder compares against it to skip a reload for the same choice.
     */
    private var orderId: String? = null
    /**
     * Date strings from the screen dialog. loadData turns startTime into seconds and endTime into
     * the end of that day, so a range on a single day still matches that whole day.
     */
    private var startTime: String? = null
    private var endTime: String? = null
    private var keywords: String? = null
    //0: 公司公海, 1: 独立公海
    private var seaType: Int = 0

    /**
     * Group used to filter when seaType is 1. loadSeaData sets it when a group id matches the
     * account's role_id or customer_group_id, and the pool dialog can replace it. It is never
     * cleared, so it keeps its last value across switches.
     */
    private var selectAloneSea: SeaEntity? = null

    /**
     * Created on first use, on the companyOrder include. Its two callbacks open this screen's
     * order dialog and screen dialog.
     */
    private val orderHelper: OrderHelper by lazy {
        OrderHelper(
            mViewBinding.companyOrder.root,
            orderCallback = { showOrderDialog() },
            screenCallback = { showScreenDialog() }
        )
    }

    /**
     * Label ids kept as strings. An empty list means the matching request parameter is left out.
     */
    private val customStatusIds: ArrayList<String> = arrayListOf()//跟进进度过滤 多选
    private val customGradeIds: ArrayList<String> = arrayListOf()//客户等级过滤 多选

    /**
     * Last page that loaded successfully. It changes only in onSuccess, so a failed load-more asks
     * for the same next page again.
     */
    private var page = 1
    /**
     * Rows are cast to SeaList in the child-click and delete handlers.
     */
    private val seaAdapter: SeaAdapter by lazy { SeaAdapter(arrayListOf()) }


    /**
     * The ViewModel is scoped to this activity and built from a factory over the shared CompanyApi
     * and CompanyRepository instances.
     */
    private val viewModel: CompanySeaViewModel by lazy {
        ViewModelProvider(this, CompanySeaFactory(CompanyApi.getInstance(CompanyRepository.getInstance())))
                .get(CompanySeaViewModel::class.java)
    }

    //独立公海列表 type: 1 角色, 2 客户分组
    private val aloneSeaList: ArrayList<SeaEntity> = arrayListOf()

    /**
     * Wires every click and refresh listener. Each click handler first checks ActionThrottle with
     * 300 ms and returns at once if the interval has not passed, then hides the keyboard. Cancel
     * and search close the screen, while menu, location and back all go through
     * replaceSeaTypeLogic.
     */
    override fun showErrorView() {
        mViewBinding.tvCancel.setOnClickListener {
            if (!ActionThrottle.isIntervalElapsed(300L)) return@setOnClickListener
            mViewBinding.root.hideKeyboard()
            finish()
        }
        mViewBinding.btnMenu.setOnClickListener {
            if (!ActionThrottle.isIntervalElapsed(300L)) return@setOnClickListener
            mViewBinding.root.hideKeyboard()
            replaceSeaTypeLogic()
        }
        mViewBinding.tvLocation.setOnClickListener {
            if (!ActionThrottle.isIntervalElapsed(300L)) return@setOnClickListener
            mViewBinding.root.hideKeyboard()
            replaceSeaTypeLogic()
        }
        mViewBinding.backIv.setOnClickListener {
            if (!ActionThrottle.isIntervalElapsed(300L)) return@setOnClickListener
            mViewBinding.root.hideKeyboard()
            replaceSeaTypeLogic()
        }

        mViewBinding.tvSearch.setOnClickListener {
            if (!ActionThrottle.isIntervalElapsed(300L)) return@setOnClickListener
            mViewBinding.root.hideKeyboard()
            finish()
        }

        // Refresh asks for page 1, and load-more asks for the page after the last one that
        // succeeded.
        mViewBinding.contactRefresh.setOnRefreshListener { loadData(true) }
        mViewBinding.contactRefresh.setOnLoadMoreListener { loadData(false) }

        // The portrait view must be registered as a child-click view, or the child-click listener
        // below never fires for it.
        seaAdapter.addChildClickViewIds(R.id.portraitImageView)
        seaAdapter.setOnItemChildClickListener { _, view, position ->
            mViewBinding.root.hideKeyboard()
            // The range check guards against a stale position. The throttle check comes last, so
            // because of short-circuit evaluation it is only called once every other check has
            // passed.
            if (!CollectionUtil.isCollectionEmpty(seaAdapter.data) && position >= 0 && position < seaAdapter.data.size
                && view.id == R.id.portraitImageView && ActionThrottle.isIntervalElapsed(300L)
            ) {
                deleteSea((seaAdapter.data[position] as SeaList).id)
            }
        }

        mViewBinding.slLocation.setOnClickListener {
            if (!ActionThrottle.isIntervalElapsed(300L)) return@setOnClickListener
            mViewBinding.root.hideKeyboard()
            showReceiveAllDialog()
        }
    }

    /**
     * Sets up the list (layout manager, spacing decoration in dp converted to pixels, adapter,
     * empty view) and hides the customer sub layout. The dismissAll call is also the first use of
     * orderHelper, which creates it.
     */
    override fun showEmptyView() {
        mViewBinding.companyOrder.container.setBackgroundResource(R.color.color_f7f8fa)

        mViewBinding.companyOrder.clCustomerSubLayout.visibility = View.GONE
        //隐藏筛选View
        orderHelper.dismissAll()

        mViewBinding.contactList.layoutManager = LinearLayoutManager(this)
        mViewBinding.contactList.addItemDecoration(LinearSpaceItemDecoration(ScreenUtil.dpToPx(mViewBinding.contactList.context, 4f), ScreenUtil.dpToPx(mViewBinding.contactList.context, 1f), 0f))
        mViewBinding.contactList.adapter = seaAdapter
        val emptyView = layoutInflater.inflate(R.layout.common_data_empty_view, mViewBinding.root, false).apply {
            setBackgroundColor(ResUtils.getColor(R.color.common_bgcolor_f8f8f8))
        }
        // The receive-all button below is hidden for company accounts and shown for every other
        // account.
        seaAdapter.setEmptyView(emptyView)

        //领取所有按钮显示
        mViewBinding.slLocation.visibility = if (CallState.CURR_ACCOUNT_IS_COMPANY) View.GONE else View.VISIBLE
    }

    /**
     * Registers label events, then starts the chained load. The group list comes first, and the
     * first page of customers follows only after it succeeds.
     */
    override fun hideLoading() {
        LabelUtil.registerEvents()

        loadSeaData()
    }

    /**
     * Rebuilds aloneSeaList from the group response. When customer_group_type is 1, roles become
     * type-1 entries; for any other value, customer groups become type-2 entries. Example: roles
     * A(id 3) and B(id 5) with role_id 5 give two type-1 entries and select B. If no id matches,
     * selectAloneSea keeps its earlier value.
     */
    private fun loadSeaData() {
        viewModel.getComSeaList().showRxLoading().bindLifecycle(this).subscribe(object : BaseObserver<ComSeaBean>() {
            override fun onSuccess(data: ComSeaBean) {
                // Clearing first stops repeated calls from stacking duplicate groups.
                aloneSeaList.clear()
                if (data.company_info.customer_group_type == 1) {
                    if (CollectionUtil.isCollectionNotEmpty(data.role_list)) {
                        for (roles in data.role_list) {
                            if (roles.id == data.role_id) {
                                selectAloneSea = SeaEntity(1, roles.id, roles.name)
                            }
                            aloneSeaList.add(SeaEntity(1, roles.id, roles.name))
                        }
                    }
                } else {
                    if (CollectionUtil.isCollectionNotEmpty(data.customer_group)) {
                        for (it in data.customer_group) {
                            if (it.id == data.customer_group_id) {
                                selectAloneSea = SeaEntity(2, it.id, it.name)
                            }
                            aloneSeaList.add(SeaEntity(2, it.id, it.name))
                        }
                    }
                }
                logError("${logTag}getSectionSea() aloneSeaList = $aloneSeaList, \n selectAloneSea = $selectAloneSea")
                selectAloneSea?.run {
                    logError("${logTag}getSectionSea() selectAloneSea = [type = $type, id = $id, name = $name")
                }

                // Shows cancel, menu and location, hides back and search, then loads page 1 once
                // the groups are known.
                setBackView(false)
                loadData(true)
            }

            // Closes the loading indicator that showRxLoading opened for this request.
            override fun disLoadingDialog() {
                dismissLoading()
            }
        })
    }

    override fun createViewBinding(): ActivityCompanySeaBinding {
        return ActivityCompanySeaBinding.inflate(layoutInflater)
    }


    override fun onDestroy() {
        mViewBinding.root.hideKeyboard()
        super.onDestroy()
    }

    /**
     * Turns off pull-to-refresh on every resume and ends any refresh or load-more animation still
     * running. The load-more listener stays active.
     */
    override fun onResume() {
        super.onResume()
        mViewBinding.contactRefresh.setEnableRefresh(false)
        //关闭刷新
        mViewBinding.contactRefresh.finishRefresh()
        //关闭加载更多
        mViewBinding.contactRefresh.finishLoadMore()
    }

    /**
     * Sends no request when both dates are set and the start converts to a later timestamp than
     * the end of the end day, showing a toast instead. Start and end on the same day pass, because
     * the end is pushed to that day's end.
     */
    private fun loadData(refresh: Boolean) {
        if (startTime.isNotEmptyString() && endTime.isNotEmptyString()) {
            val startTimestampSeconds = DateFormatter.getTimestampSeconds(startTime!!)
            val endTimestampSeconds = DateFormatter.getEndOfDayTimestamp(endTime!!)
            if (startTimestampSeconds > endTimestampSeconds) {
                ToastHelper.showToast("开始时间必须小于结束时间")
                return
            }
        }

        // Example: after page 2 has loaded, load-more asks for 3 and refresh asks for 1. The limit
        // of 15 must match the short-page check in onSuccess.
        val pageCurr = if (refresh) 1 else page + 1
        val hashMap = mutableMapOf<String, Any?>()
        hashMap["page"] = pageCurr.toString()
        hashMap["limit"] = "15"
        if (orderId.isNotEmptyString()) hashMap["order"] = orderId
        // The id lists go into the JSON body as lists, and only when they are not empty.
        if (CollectionUtil.isCollectionNotEmpty(customStatusIds)) hashMap["custom_status"] = customStatusIds
        if (CollectionUtil.isCollectionNotEmpty(customGradeIds)) hashMap["custom_grade"] = customGradeIds
        if (startTime.isNotEmptyString()) hashMap["start_time"] = DateFormatter.getTimestampSeconds(startTime!!)
        if (endTime.isNotEmptyString()) hashMap["end_time"] = DateFormatter.getEndOfDayTimestamp(endTime!!)
        if (keywords.isNotEmptyString()) hashMap["keywords"] = keywords

        //独立公海按所选分组过滤
        if (seaType == 1) {
            // Only one group key is sent: role_id for type 1 or customer_group_id for type 2.
            // Nothing is added when no group is selected.
            selectAloneSea?.run {
                if (type == 1) hashMap["role_id"] = id.toString()
                if (type == 2) hashMap["customer_group_id"] = id.toString()
            }
        }

        val body = JsonBodyFactory.create(hashMap)
        // The company pool uses getCompanySeaList and the separate pool uses searchCompanySea,
        // with the same body shape.
        val listBean = if (seaType == 0) viewModel.getCompanySeaList(body) else viewModel.searchCompanySea(body)

        listBean.bindLifecycle(this)
            .subscribe(object : BaseObserver<CompanySeaBean>() {
                // Ends both the refresh and load-more indicators as failed, whichever one started
                // the request.
                override fun onRxFailure(throwable: Throwable) {
                    ToastHelper.showToastResId(R.string.net_error)
                    mViewBinding.contactRefresh.finishRefresh(false)
                    mViewBinding.contactRefresh.finishLoadMore(false)
                }

                override fun onServerFailure(data: BaseResponse<CompanySeaBean>) {
                    super.onServerFailure(data)
                    mViewBinding.contactRefresh.finishRefresh(false)
                    mViewBinding.contactRefresh.finishLoadMore(false)
                }

                // A refresh replaces the rows through a diff and clears the no-more flag.
                // Load-more appends only when rows came back. Any page shorter than 15, including
                // a null or empty list counted as 0, marks no more data. Example: 15 rows keep
                // load-more open, while 7 rows close it.
                override fun onSuccess(data: CompanySeaBean) {
                    page = pageCurr
                    if (refresh) {
                        mViewBinding.contactRefresh.finishRefresh(true)
                        mViewBinding.contactRefresh.resetNoMoreData()
                        seaAdapter.setDiffNewData(data.list?.toMutableList() ?: arrayListOf())
                    } else {
                        if (CollectionUtil.isCollectionNotEmpty(data.list)) {
                            mViewBinding.contactRefresh.finishLoadMore(true)
                            seaAdapter.addData(data.list ?: arrayListOf())
                        }

                        if ((data.list?.size ?: 0) < 15) {
                            mViewBinding.contactRefresh.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
            })
    }

    /**
     * 设置是否返回公司公司界面
     *
     * @param isBackToCompanySea 返回公司公海
     */
    private fun setBackView(isBackToCompanySea: Boolean) {
        logError("${logTag}setBackView() isBackToCompanySea = $isBackToCompanySea")
        // True shows only back and search, for the separate-pool view opened from the dialog.
        // False shows cancel, menu and location.
        mViewBinding.tvCancel.visibility = if (isBackToCompanySea) View.GONE else View.VISIBLE
        mViewBinding.btnMenu.visibility = if (isBackToCompanySea) View.GONE else View.VISIBLE
        mViewBinding.tvLocation.visibility = if (isBackToCompanySea) View.GONE else View.VISIBLE
        mViewBinding.backIv.visibility = if (isBackToCompanySea) View.VISIBLE else View.GONE
        mViewBinding.tvSearch.visibility = if (isBackToCompanySea) View.VISIBLE else View.GONE
    }

    /**
     * Company accounts viewing the company pool pick a group from AloneSeasDialog. Every other
     * case toggles seaType between 0 and 1. Example: pressing back while in the dialog-chosen pool
     * (seaType 1) takes the else branch, which sets seaType to 0 and restores the normal header.
     */
    private fun replaceSeaTypeLogic() {
        logError("${logTag}replaceSeaType() currSeaType = ${seaType}, CURR_ACCOUNT_IS_COMPANY = ${CallState.CURR_ACCOUNT_IS_COMPANY}")

        //判定是否是主账号 只有主账号可以在公司公海切换
        if (seaType == 0 && CallState.CURR_ACCOUNT_IS_COMPANY) {
            //主账号 所有的独立公海 都在其中显示 根据customer_group_type 实现加载列表
            val aloneSeasPw = AloneSeasDialog(this@CompanySeaActivity, aloneSeaList)
            // A null selection does nothing. Any other value switches to the separate pool, even
            // if the index is out of range, and in that case the earlier group stays selected.
            aloneSeasPw.listener = (object : AloneSeasDialog.SelectListener {
                override fun onItemSelected(value: Int?) {
                    logError("${logTag}replaceSeaType() 弹窗选择独立公海分组 value = $value")
                    //获取选择的值对应的类型 关键字
                    value?.let {
                        if (CollectionUtil.isCollectionNotEmpty(aloneSeaList) && value >= 0 && value < aloneSeaList.size) {
                            selectAloneSea = aloneSeaList[value]
                        }

                        seaType = 1
                        mViewBinding.title.text = selectAloneSea?.name ?: "独立公海"
                        setBackView(true)
                        // All filters are reset, and the helper's three dialog references are set
                        // to null, so the new pool's first page loads with no filters.
                        orderId = null
                        customStatusIds.clear()
                        customGradeIds.clear()
                        startTime = null
                        endTime = null
                        keywords = null
                        orderHelper.dismissAll()
                        orderHelper.clueOwnerDialog = null
                        orderHelper.orderDialog = null
                        orderHelper.screenDialog = null
                        loadData(true)
                    }
                }

                override fun onCancel() {
                }
            })
            aloneSeasPw.show()
        } else {
            // In this branch selectAloneSea is left as it is. Switching to seaType 1 here
            // therefore filters by the group chosen in loadSeaData or in an earlier dialog choice.
            logError("${logTag}replaceSeaType() 不是独立公海分组形式的切换")

            setBackView(false)
            seaType = if (seaType == 0) 1 else 0
            mViewBinding.title.text = if (seaType == 0) "公司公海" else "独立公海"
            mViewBinding.tvLocation.text = if (seaType == 0) "独立公海" else "公司公海"
            orderId = null
            customStatusIds.clear()
            customGradeIds.clear()
            startTime = null
            endTime = null
            keywords = null
            orderHelper.dismissAll()
            orderHelper.clueOwnerDialog = null
            orderHelper.orderDialog = null
            orderHelper.screenDialog = null
            loadData(true)
        }
    }

    /**
     * Reads sea_receive from the cached user info, treating null as 0. At 0 or below, it only
     * shows a hint. Otherwise it asks for confirmation with that count, and on confirm posts
     * sea_type 2 for the company pool (seaType 0) or 1 for the separate pool.
     */
    private fun showReceiveAllDialog() {
        val userInfo = UserHelper.getUserInfo()
        val sea_receive = userInfo?.data?.sea_receive ?: 0
        if (sea_receive <= 0) {
            CommonHintDialog.create("请联系企业管理员设置一键领取。").show2(this)
            return
        }
        val listener: () -> Unit = {
            val hashMap = mutableMapOf<String, Any?>("sea_type" to if (seaType == 0) 2 else 1)
            viewModel.submitBill(JsonBodyFactory.create(hashMap)).showRxLoading("正在领取...").bindLifecycle(this)
                    .subscribe(object : BaseObserver<Any>() {

                        override fun disLoadingDialog() {
                            dismissLoading()
                        }

                        override fun onRxFailure(throwable: Throwable) {
                            ToastHelper.showToastResId(R.string.net_error)
                        }

                        // Reloads page 1 so the claimed customers reflect the new state. The
                        // server message is shown by onSuccessData.
                        override fun onSuccess(data: Any) {
                            loadData(true)
                        }

                        override fun onSuccessData(data: BaseResponse<Any>) {
                            ToastHelper.showToast(data.msg)
                        }
                    })
        }
        CommonConfirmDialog.newInstance("是否领取" + sea_receive + "个客户?",
                onConfirm = listener).show2(this)
    }

    /**
     * On success, removes only the first row whose id matches and notifies that index. The break
     * avoids going on iterating a list that was just changed.
     */
    private fun deleteSea(customer_id: Int) {
        viewModel.deleteOpportunity(customer_id.toString()).bindLifecycle(this)
                .subscribe(object : BaseObserver<Any>() {
                    override fun onRxFailure(throwable: Throwable) {
                        ToastHelper.showToastResId(R.string.net_error)
                    }

                    override fun onSuccess(data: Any) {
                        //从当前列表数据中过滤掉
                        if (CollectionUtil.isCollectionEmpty(seaAdapter.data)) {
                            return
                        }

                        for ((i, any) in seaAdapter.data.withIndex()) {
                            if (customer_id == (any as SeaList).id) {
                                seaAdapter.data.removeAt(i)
                                seaAdapter.notifyItemRemoved(i)
                                break
                            }
                        }
                    }

                    override fun onSuccessData(data: BaseResponse<Any>) {
                        ToastHelper.showToast(data.msg)
                    }
                })
    }

    /**
     * Returns without reloading when the choice is unchanged, which includes null compared with
     * null.
     */
    private fun loadDataByOrder(selectOrderId: String?) {
        logError("${logTag}loadDataByOrder() orderId = $orderId, selectOrderId = $selectOrderId")
        if (selectOrderId == orderId) {
            return
        }
        orderId = selectOrderId
        loadData(true)
    }

    /**
     * Replaces the status and grade ids. A list whose first label has id -1 (the "all" item from
     * fillScreenData) leaves the filter empty. Example: [-1] sends nothing, and ids [3, 7] send
     * ["3", "7"]. Times and keywords are stored as given before page 1 is reloaded.
     */
    private fun loadDataByScreen(labelsMap: Map<String, List<Labels>>, startTime: String, endTime: String, keywords: String) {
        logError("${logTag}loadDataByScreen() labelsMap = $labelsMap, startTime = $startTime, endTime = $endTime, keyword = $keywords")
        customStatusIds.clear()
        labelsMap[getString(R.string.custom_status)]?.let {
            if (!CollectionUtil.isCollectionEmpty(it) && it[0].id != -1/*排除全部*/) {
                customStatusIds.addAll(it.map { item -> item.id.toString() })
            }
        }
        customGradeIds.clear()
        labelsMap[getString(R.string.custom_grade)]?.let {
            if (!CollectionUtil.isCollectionEmpty(it) && it[0].id != -1/*排除全部*/) {
                customGradeIds.addAll(it.map { item -> item.id.toString() })
            }
        }
        this.startTime = startTime
        this.endTime = endTime
        this.keywords = keywords
        loadData(true)
    }

    /**
     * Adds the status and grade sections, each starting with a selected "all" item whose label id
     * is -1. The labels are appended later, into the same lists the adapter already holds. The
     * notifyItemChanged indices 0 and 1 assume these two sections are the adapter's first rows.
     */
    private fun fillScreenData(adapter: CommonScreenPwAdapter) {
        //跟进进度
        val customStatusList = arrayListOf<CommonScreenItem>()
        val labels = Labels(-1, "", "")
        customStatusList.add(CommonScreenItem(getString(R.string.all), true, labels))
        adapter.data.add(
            CommonScreenData(getString(R.string.custom_status), CommonScreenSelectType.ALL_AND_MULTI, customStatusList)
        )
        //客户等级
        val customGradeList = arrayListOf<CommonScreenItem>()
        customGradeList.add(CommonScreenItem(getString(R.string.all), true, Labels(-1, "", "")))
        adapter.data.add(
            CommonScreenData(getString(R.string.custom_grade), CommonScreenSelectType.ALL_AND_MULTI, customGradeList)
        )

        LabelUtil.requestLabelData {
            // The label callback is asynchronous, so it does nothing once the activity is
            // finishing or destroyed.
            if (isFinishing || isDestroyed) return@requestLabelData
            //跟进进度
            if (CollectionUtil.isCollectionNotEmpty(it.custom_status)) {
                for (item in it.custom_status) {
                    customStatusList.add(CommonScreenItem(item.name, false, item))
                }
                logError("${logTag}loadLabelData() 跟进进度 customStatusList 加载完的最后所有数据 = $customStatusList")
                adapter.notifyItemChanged(0)
            }
            //客户等级
            if (CollectionUtil.isCollectionNotEmpty(it.custom_grade)) {
                for (labelInfoList in it.custom_grade) {
                    customGradeList.add(CommonScreenItem(labelInfoList.name, false, labelInfoList))
                }
                logError("${logTag}loadLabelData() 客户等级 customGradeList 加载完的最后所有数据 = $customGradeList")
                adapter.notifyItemChanged(1)
            }
        }
    }

    /**
     * Opens the order dialog under the overlay view with two extra options, entry-into-pool time
     * and creation time. The chosen id goes to loadDataByOrder.
     */
    private fun showOrderDialog() {
        logError("${logTag}showOrderDialog() 被调用")
        orderHelper.showOrderDialog(this,mViewBinding.companyOrder.clCustomerOverLayout,
            { ActivityUtil.isActivityAlive(this)},{pw->
                pw.data.add(orderHelper.inputSeaTime)
                pw.data.add(orderHelper.createTime)
            },{orderId ->
                loadDataByOrder(orderId)
            })
    }

    /**
     * Opens the screen dialog, filled by fillScreenData with pool-specific titles. The selected
     * labels, dates and keyword go to loadDataByScreen.
     */
    private fun showScreenDialog() {
        logError("${logTag}showScreenDialog() 被调用")
        orderHelper.showScreenDialog(this,mViewBinding.companyOrder.clCustomerStatus, { ActivityUtil.isActivityAlive(this)},{pw->
            fillScreenData(pw)
        }, {pw->
            pw.setTimeTitle("入公海时间")
            pw.setSearchTitle(hint = "请输入客户名称/联系方式/前跟进人")
        }, {labelsMap, startTime, endTime, keyword ->
            loadDataByScreen(labelsMap, startTime, endTime, keyword)
        } )
    }
}
