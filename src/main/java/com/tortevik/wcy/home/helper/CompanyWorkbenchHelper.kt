/*
 * Drives the company edition of the workbench screen: it inflates a company layout into a
 * container owned by WorkbenchFragment, wires its click targets, and fills it from three sources,
 * which are a sales-overview request, the permission tree in EditMenuPermissionUtil and the user
 * info in UserHelper. The fragment is held through a WeakReference and the inflated view in a
 * nullable field, so every update method quietly does nothing before bindContent or after release.
 * The chosen overview period lives in timeType: picking a row in the overview popup stores it and
 * re-requests data. The success callback caches the response and redraws the counters and the pie
 * chart. Callers pair bindContent with release on the same container.
 */
package com.tortevik.wcy.home.helper

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import workbench.api.WorkbenchApi
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.tortevik.module_common.adapter.MoreOperatorAdapter
import com.tortevik.module_common.common.CommonMoreOperatorPw
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_user.data.entity.CommonChildrenK
import com.tortevik.module_user.help.UserHelper
import com.tortevik.module_user.utils.EditMenuPermissionUtil
import com.tortevik.wcy.R
import com.tortevik.wcy.company.data.entity.SaleBusinessData
import com.tortevik.wcy.company.ui.VoicePacketListActivity
import com.tortevik.wcy.company.ui.new_.RechargeNewActivity
import com.tortevik.wcy.databinding.FragmentWorkbenchBinding
import com.tortevik.wcy.employee.administration.ui.RenewalPurchaseActivity
import com.tortevik.wcy.home.ui.WorkbenchFragment
import common.ktx.ioToMainWithLifecycle as bindLifecycle
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.ResourceUtil
import app.util.ToastHelper
import java.lang.ref.WeakReference

/**
 * 企业版工作台控制类
 *
 * 管理企业版工作台的“交互”逻辑
 */
class CompanyWorkbenchHelper(fragment: WorkbenchFragment) {

    /**
     * Dropdown of the three overview periods. Their positions 0, 1 and 2 are what
     * showOverviewDialog stores in timeType and maps back to labels, so the row order here must
     * match that when block.
     */
    private class OverviewMenuPopup(activity: FragmentActivity) :
        CommonMoreOperatorPw(activity) {
        override fun configureAdapter(adapter: MoreOperatorAdapter) {
            adapter.data.add("今日概况")
            adapter.data.add("本周概况")
            adapter.data.add("本月概况")
        }
    }

    /**
     * Weak so the helper does not keep the fragment alive. Every use re-reads it and bails out
     * when it has been cleared.
     */
    private val fragmentRef: WeakReference<WorkbenchFragment> = WeakReference(fragment)

    /**
     * The service is created on the first access of api, not when the helper is constructed.
     */
    private val apiDelegate = lazy { ServiceCreator().create(WorkbenchApi::class.java) }

    /**
     * Inflated once by bindContent and reused by later binds. It is null before binding and after
     * release, and then every view update becomes a no-op.
     */
    private var rootView: View? = null
    val api: WorkbenchApi
        get() = apiDelegate.value

    /**
     * Zero-based index of the chosen overview period, matching the popup positions. It starts at
     * 0, the first row.
     */
    private var timeType: Int = 0

    /**
     * Last successful response, kept so bindContent can repaint a re-attached view without a new
     * request. While it is null, updateSaleViews shows zeros and skips the chart.
     */
    private var saleBusinessData: SaleBusinessData? = null

    /**
     * Created on the first showOverviewDialog call and dropped in release.
     */
    private var overviewDialog: CommonMoreOperatorPw? = null

    /**
     * Requests the sales overview for the current timeType, tied to the fragment through
     * bindLifecycle. Nothing is sent once the fragment is gone.
     */
    fun loadSaleBusinessData() {
        val fragment = fragmentRef.get() ?: return

        /**
         * 1	今日
        2	本周
        3	本月
         */
        val timeTypeForHttp = (timeType + 1)
        // The server counts periods from 1, so index 0 is sent as "1" and index 2 as "3".
        val params = mapOf("time_type" to timeTypeForHttp.toString())

        api
            .getSaleBusinessData(params)
            .bindLifecycle(fragment)
            .subscribe(object : BaseObserver<SaleBusinessData>() {
                // Caches before redrawing, so a later bindContent reuses this response.
                override fun onSuccess(data: SaleBusinessData) {
                    saleBusinessData = data
                    updateSaleViews()
                }

                // Re-reads the fragment instead of capturing it. The swipe-refresh spinner is
                // stopped only if the fragment and its binding still exist.
                override fun disLoadingDialog() {
                    val binding: FragmentWorkbenchBinding? = fragmentRef.get()?.viewBinding
                    binding?.swipeRefreshLayout?.isRefreshing = false
                }
            })
    }

    /**
     * Can be called repeatedly. Inflation happens only while rootView is null. The container is
     * cleared and listeners are bound only when the view is not yet its child. A rebind of an
     * already attached view therefore just refreshes menus, balance and sales figures.
     */
    fun bindContent(layoutInflater: LayoutInflater, contentLayout: LinearLayout) {
        logError("CompanyWorkbenchHelper - setData() 被调用 layoutInflater = $layoutInflater, rootView = $rootView")
        if (rootView == null) {
            // attachToRoot is false because the view is added explicitly below, after the
            // container has been emptied.
            rootView = layoutInflater.inflate(R.layout.layout_company_workbench, contentLayout, false)
            logError("CompanyWorkbenchHelper - setData() 初始化 rootView = $rootView")
        }
        rootView?.let {
            logError("CompanyWorkbenchHelper - setData() ${contentLayout} 是否已经包含了 $it = ${contentLayout.indexOfChild(it) != -1}")

            if (contentLayout.indexOfChild(it) == -1) {
                // Drops any other children so the company view is the only content, then adds it
                // once.
                contentLayout.removeAllViews()
                contentLayout.addView(it)

                // 绑定 onClick 逻辑
                bindClickListeners(it)
            }

            logError("CompanyWorkbenchHelper - setData() 更新 账号权限 数据 EditMenuPermissionUtil.permissionData = ${EditMenuPermissionUtil.permissionData}")
            // Each refresh step reads shared state at call time: the permission tree, UserHelper's
            // user info and the cached sales data.
            refreshMenus()

            logError("CompanyWorkbenchHelper - setData() 更新 用户信息 数据 total_balance = ${UserHelper.getUserInfo()?.data?.total_balance}, is_buy_voice = ${UserHelper.getUserInfo()?.data?.is_buy_voice}, voice_num = ${UserHelper.getUserInfo()?.data?.voice_num}, is_free_min = ${UserHelper.getUserInfo()?.data?.is_free_min}")
            updateBalanceViews()

            logError("CompanyWorkbenchHelper - setData() 更新 今日概况、本周概况、本月概况 数据 saleBusinessData = $saleBusinessData")
            updateSaleViews()
        }
    }

    /**
     * Each target gets its own listener, each created with a 300 delay that is passed to
     * ActionThrottle.isIntervalElapsed to gate the action. Both voice entries end in toBuyVoice.
     */
    fun bindClickListeners(view: View) {
        // 充值
        val tvRecharge = view.findViewById<View>(R.id.tv_recharge)
        tvRecharge.setOnClickListener(RechargeClickListener(300, this))

        // 购买语音包
        val tvToBuyVoice = view.findViewById<View>(R.id.tv_to_buy_voice)
        tvToBuyVoice.setOnClickListener(ToBuyVoiceClickListener(300, this))

        val tvToBuyVoice2 = view.findViewById<View>(R.id.tv_to_buy_voice2)
        tvToBuyVoice2.setOnClickListener(ToBuyVoiceBadgeClickListener(300, this))

        // 数据概况
        view.findViewById<View>(R.id.tv_overview_type)
            .setOnClickListener(OverviewClickListener(300, this))
    }

    /**
     * Holds the helper strongly but reaches the fragment only through its weak reference, so a
     * click after the fragment is gone does nothing.
     */
    private class RechargeClickListener(
        private val delay: Long,
        private val helper: CompanyWorkbenchHelper
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (ActionThrottle.isIntervalElapsed(delay)) {
                val fragment = helper.fragmentRef.get()
                fragment?.apply {
                    startActivity(Intent(context, RechargeNewActivity::class.java))
                }
            }
        }
    }

    private class ToBuyVoiceClickListener(
        private val delay: Long,
        private val helper: CompanyWorkbenchHelper
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            if (ActionThrottle.isIntervalElapsed(delay)) {
                helper.toBuyVoice()
            }
        }
    }

    /**
     * Behaves like ToBuyVoiceClickListener; it is bound to the second voice entry.
     */
    private class ToBuyVoiceBadgeClickListener(
        private val delay: Long,
        private val helper: CompanyWorkbenchHelper
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            if (ActionThrottle.isIntervalElapsed(delay)) {
                helper.toBuyVoice()
            }
        }
    }

    /**
     * Opens the period popup through showOverviewDialog when the throttle allows.
     */
    private class OverviewClickListener(
        private val delay: Long,
        private val helper: CompanyWorkbenchHelper
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            if (ActionThrottle.isIntervalElapsed(delay)) {
                helper.showOverviewDialog()
            }
        }
    }

    /**
     * Undoes bindContent. It dismisses a showing popup, forgets it, and detaches and forgets the
     * root view. The next bindContent then inflates a fresh view and binds listeners again.
     */
    fun release(contentLayout: LinearLayout) {
        overviewDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }

        overviewDialog = null

        rootView?.let {
            if (contentLayout.indexOfChild(it) != -1) {
                contentLayout.removeView(it)
            }
        }
        rootView = null
    }

    /**
     * Skipped until a view is bound. bindContent calls this itself, so permission data that
     * arrives earlier is still applied.
     */
    fun refreshMenus() {
        if (rootView == null) {
            return
        }
        updateEntryVisibility()
        buildMenuSections()
    }

    /**
     * Shows or hides the recharge entries from the permission tree. When permissionData, k1294 or
     * its children is null, the block is skipped and visibility stays as it was.
     */
    fun updateEntryVisibility() {

        val data = EditMenuPermissionUtil.permissionData
        data?.k1294?.children?.apply {
            val view0 =
                rootView?.findViewById<View>(R.id.menu_recharge)
            // The menu row depends only on k1308 directly under k1294's children.
            view0?.visibility =
                if (k1308 != null) View.VISIBLE else View.GONE

            val view1 =
                rootView?.findViewById<View>(R.id.tv_recharge)
            // The recharge button needs k1301 nested under k1299, so a missing k1299 also hides
            // it.
            val hasRechargePermission = k1299?.children?.k1301 != null
            view1?.visibility =
                if (hasRechargePermission) View.VISIBLE else View.GONE
        }
    }

    /**
     * Builds titled groups for the workbench adapter. Each group keeps only its non-null entries,
     * in a fixed order, and is left out when empty, so a user with no entry in a group never sees
     * its heading.
     */
    fun buildMenuSections() {
        val menuSections = mutableListOf<Pair<String, MutableList<CommonChildrenK>>>()
        EditMenuPermissionUtil.permissionData?.k1294?.children?.let { k1294Children ->
            var k1316: CommonChildrenK? = null
            var k1318: CommonChildrenK? = null
            var k1317: CommonChildrenK? = null
            var k1319: CommonChildrenK? = null
            var k1320: CommonChildrenK? = null
            var k1321: CommonChildrenK? = null
            var k1322: CommonChildrenK? = null

            var k1323: CommonChildrenK? = null

            var k1324: CommonChildrenK? = null
            var k1325: CommonChildrenK? = null
            var k1326: CommonChildrenK? = null
            var k1764: CommonChildrenK? = null

            var k1327: CommonChildrenK? = null
            var k1328: CommonChildrenK? = null

            var k1329: CommonChildrenK? = null
            var k1330: CommonChildrenK? = null
            var k1331: CommonChildrenK? = null

            // CRM 客户管理
            k1294Children.k1311?.children?.let {
                k1316 = it.k1316
                k1317 = it.k1317
                k1318 = it.k1319
                k1319 = it.k1320
                k1320 = it.k1321
                k1321 = it.k1322
                k1322 = it.k1582
            } ?: run {
                k1316 = null
                k1318 = null
                k1317 = null
                k1319 = null
                k1320 = null
                k1321 = null
                k1322 = null
            }
            // filterNotNull drops absent entries. For example, if only k1316 and k1322 are set,
            // the CRM section holds two items in that order.
            val items = arrayListOf(k1316, k1317, k1318, k1319, k1320, k1321, k1322).filterNotNull()
            if (CollectionUtil.isCollectionNotEmpty(items)) {
                menuSections.add(Pair("CRM", items.toMutableList()))
            }

            // OA 办公管理
            k1294Children.k1312?.children?.let {
                k1323 = it.k1323
            } ?: run {
                k1323 = null
            }
            val items2 = arrayListOf(k1323).filterNotNull()
            if (CollectionUtil.isCollectionNotEmpty(items2)) {
                menuSections.add(Pair("OA", items2.toMutableList()))
            }

            // 服务
            k1294Children.k1313?.children?.let {
                k1324 = it.k1324
                k1325 = it.k1325
                k1326 = it.k1326
                k1764 = it.k1764
            } ?: run {
                k1324 = null
                k1326 = null
                k1325 = null
                k1764 = null
            }
            // The list order here is the display order within the section.
            val items3 = arrayListOf(k1324, k1325, k1326, k1764).filterNotNull()
            if (CollectionUtil.isCollectionNotEmpty(items3)) {
                menuSections.add(Pair("服务", items3.toMutableList()))
            }

            // 管理
            k1294Children.k1314?.children?.let {
                k1327 = it.k1327
                k1328 = it.k1328
            } ?: run {
                k1327 = null
                k1328 = null
            }
            val items4 = arrayListOf(k1327, k1328).filterNotNull()
            if (CollectionUtil.isCollectionNotEmpty(items4)) {
                menuSections.add(Pair("管理", items4.toMutableList()))
            }

            // 报表
            k1294Children.k1318?.children?.let {
                k1329 = it.k1329
                k1330 = it.k1330
                k1331 = it.k1331
            } ?: run {
                k1329 = null
                k1330 = null
                k1331 = null
            }
            val items5 = arrayListOf(k1329, k1330, k1331).filterNotNull()
            if (CollectionUtil.isCollectionNotEmpty(items5)) {
                menuSections.add(Pair("报表", items5.toMutableList()))
            }
        }

        // Runs even when the permission tree is missing; the adapter then receives an empty list.
        fragmentRef.get()?.workbenchAdapter?.setList(menuSections)
    }

    /**
     * Creates the popup once and then shows it under tv_overview_type, dimming the window first.
     * If the activity is gone, no popup is created and nothing is shown.
     */
    private fun showOverviewDialog() {
        logError("CompanyWorkbenchHelper - showOverviewDialog() 被调用")
        if (overviewDialog == null) {

            fragmentRef.get()?.activity?.let {
                overviewDialog = OverviewMenuPopup(it).apply {
                    setBackgroundAlpha(0f)
                    // The position becomes the stored timeType and selects the label. The reload
                    // is started before the label text changes.
                    itemClickListener = { position ->
                        this@CompanyWorkbenchHelper.timeType = position

                        loadSaleBusinessData()

                        when (position) {
                            0 -> {
                                "今日概况"
                            }
                            1 -> {
                                "本周概况"
                            }
                            2 -> {
                                "本月概况"
                            }
                            else -> {
                                // A position above 2 still updates timeType and reloads, but
                                // leaves the label unchanged.
                                null
                            }
                        }?.let {
                            rootView?.findViewById<AppCompatTextView>(R.id.tv_overview_type)?.apply {
                                this.text = it
                            }
                        }
                    }
                    // Pairs with the 0.7 dimming applied when showing, so closing the popup brings
                    // the window back to full opacity.
                    setOnDismissListener {
                        this@CompanyWorkbenchHelper.restoreWindowAlpha()
                    }
                }
            }

        }

        // A null popup gives null here, not false, so nothing is dimmed or shown. A popup that is
        // already showing is left alone.
        if (overviewDialog?.isShowing == false) {
            fragmentRef.get()?.activity?.apply {
                val lp = this.window.attributes
                // Dims the whole activity window; restoreWindowAlpha sets it back to 1.0.
                lp.alpha = 0.7f
                this.window.attributes = lp
            }

            // 控件
            val overviewTypeView =
                rootView?.findViewById<View>(R.id.tv_overview_type)
            overviewTypeView?.apply {
                overviewDialog?.showAsDropDown(this, WRAP_CONTENT, WRAP_CONTENT)
            }
        }

        logError("CompanyWorkbenchHelper - showOverviewDialog() end overviewDialog?.isShowing = ${overviewDialog?.isShowing}")
    }

    private fun restoreWindowAlpha() {
        fragmentRef.get()?.activity?.apply {
            val lp = this.window.attributes
            lp.alpha = 1.0f
            this.window.attributes = lp
        }
    }

    /**
     * Continues only when k1307 exists under k1294's children. Share or not-share companies go to
     * the voice packet list and immobilization companies go to renewal purchase; any other model
     * gets a toast. The share check runs first, so a model that matches both goes to the voice
     * packet list.
     */
    private fun toBuyVoice() {
        val hasVoicePackagePermission =
            EditMenuPermissionUtil.permissionData?.k1294?.children?.k1307 != null
        logError("CompanyWorkbenchHelper - toBuyVoice() 被调用，当前企业的收费模式为 ${UserHelper.getChargeModel()}, 是否有权限去购买语音包 = ${hasVoicePackagePermission}")
        if (!hasVoicePackagePermission) {
            return
        }

        // 1.共享 / 非共享
        val companyChargeModel = UserHelper.getChargeModel()
        if (UserHelper.CompanyChargeModel.isShareOrNotShare(companyChargeModel)) {
            fragmentRef.get()?.apply {
                val intent = Intent(context, VoicePacketListActivity::class.java)
                startActivity(intent)
            }
            return
        }

        if (UserHelper.CompanyChargeModel.isImmobilization(companyChargeModel)) {
            fragmentRef.get()?.apply {
                startActivity(Intent(context, RenewalPurchaseActivity::class.java))
            }
            return
        }

        ToastHelper.showToast("用户数据有误，请刷新当前页面数据!")
    }

    /**
     * Writes the counters from the cached response, using 0 or "0" when there is none, and redraws
     * the pie only when a response exists.
     */
    @SuppressLint("SetTextI18n")
    private fun updateSaleViews() {
        val c_contact_num = saleBusinessData?.c_contact?.num ?: 0
        rootView?.findViewById<AppCompatTextView>(R.id.tv_today_visit_num)?.apply {
            text = c_contact_num.toString()
        }

        val c_contact_rate = saleBusinessData?.c_contact?.rate ?: 0
        rootView?.findViewById<AppCompatTextView>(R.id.tv_today_development_ratio)?.apply {
            text = "${c_contact_rate}%"
        }

        val t_contact_num = saleBusinessData?.t_contact?.num ?: 0
        rootView?.findViewById<AppCompatTextView>(R.id.tv_today_task_num)?.apply {
            text = t_contact_num.toString()
        }

        val t_contact_Rate = saleBusinessData?.t_contact?.rate ?: 0
        rootView?.findViewById<AppCompatTextView>(R.id.tv_today_need_ratio)?.apply {
            text = "${t_contact_Rate}%"
        }

        val add_num = saleBusinessData?.add_num ?: 0
        rootView?.findViewById<AppCompatTextView>(R.id.tv_today_new_custom_num)?.apply {
            text = add_num.toString()
        }

        val order_num_num = saleBusinessData?.order_num ?: 0
        rootView?.findViewById<AppCompatTextView>(R.id.tv_today_new_trading_num)?.apply {
            text = order_num_num.toString()
        }

        val order_money = saleBusinessData?.order_money ?: "0"
        rootView?.findViewById<AppCompatTextView>(R.id.tv_today_transaction_amount)?.apply {
            text = order_money
        }

        saleBusinessData?.apply {
            // 值
            var customVisitRatio = c_contact.rate
            var taskRatio = t_contact.rate

            // 两项都为 0 时按 1:1 显示
            if (c_contact.rate == 0f && t_contact.rate == 0f) {
                customVisitRatio = 1f
                taskRatio = 1f
            }

            // Entry order pairs with the colors below: the first slice uses chart_pie_a and the
            // second chart_pie_b.
            val entries =
                arrayListOf(
                    PieEntry(customVisitRatio, "客户回访"),
                    PieEntry(taskRatio, "任务/线索")
                )
            //设置数据
            val dataSet = PieDataSet(entries, "")
            dataSet.sliceSpace = 2f
            dataSet.selectionShift = 6f
            val colors =
                arrayListOf(
                    ResourceUtil.getColor2(R.color.chart_pie_a),
                    ResourceUtil.getColor2(R.color.chart_pie_b)
                )
            dataSet.colors = colors

            val data = PieData(dataSet)
            // Values, labels and legend are all turned off, so the chart shows proportions only.
            data.setDrawValues(false)

            rootView?.findViewById<PieChart>(R.id.pie_chart)?.apply {
                this.apply {
                    //设置是否可以通过手动转动
                    isRotationEnabled = false
                    this.setUsePercentValues(false)
                    //设置描述
                    description.isEnabled = false
                    setExtraOffsets(
                        0f,
                        0f,
                        0f,
                        0f
                    )
                    //设置是否绘制扇形图标签
                    setDrawEntryLabels(false)
                    setDrawMarkers(false)
                    holeRadius = 60f // 设置内环的大小（0-100）
                    transparentCircleRadius = 65f // 设置透明圆圈的半径
                    legend.isEnabled = false
                    this.data = data
                    // Clears any earlier highlight so the new data starts unselected.
                    highlightValue(null)
                    animateXY(
                        400,
                        400
                    )
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateBalanceViews() {

        rootView?.findViewById<AppCompatTextView>(R.id.tv_overview_total)?.apply {
            val total_balance = UserHelper.getUserInfo()?.data?.total_balance ?: 0
            // The balance is prefixed with the currency sign; with no user info this gives "¥0".
            text = "\u00A5${total_balance}"
        }


        // A company that has not bought voice gets only the load entry.
        if (!UserHelper.isBuyVoice()) {
            rootView?.findViewById<View>(R.id.iv_menu_video_load_enter)?.apply {
                visibility = View.VISIBLE
            }
            rootView?.findViewById<View>(R.id.iv_menu_video_reload_enter)?.apply {
                visibility = View.GONE
            }
            rootView?.findViewById<View>(R.id.cl_menu_video_enter)?.apply {
                visibility = View.GONE
            }
            return
        }

        val voice_num = UserHelper.getUserInfo()?.data?.voice_num ?: 0
        val is_free_min = UserHelper.getUserInfo()?.data?.is_free_min ?: 0

        // Example: voice_num 0 with is_free_min 1 shows only the reload entry.
        if (voice_num == 0 && is_free_min != 0) {
            rootView?.findViewById<View>(R.id.iv_menu_video_load_enter)?.apply {
                visibility = View.GONE
            }
            rootView?.findViewById<View>(R.id.iv_menu_video_reload_enter)?.apply {
                visibility = View.VISIBLE
            }
            rootView?.findViewById<View>(R.id.cl_menu_video_enter)?.apply {
                visibility = View.GONE
            }
            return
        }

        // Both values set, or both zero, fall through to the count panel. Only voice_num set with
        // is_free_min 0 reaches the else branch and hides all three entries.
        if (is_free_min != 0 && voice_num != 0) {

        } else if (is_free_min == 0 && voice_num == 0) {
        } else {
            rootView?.findViewById<View>(R.id.iv_menu_video_load_enter)?.apply {
                visibility = View.GONE
            }
            rootView?.findViewById<View>(R.id.iv_menu_video_reload_enter)?.apply {
                visibility = View.GONE
            }
            rootView?.findViewById<View>(R.id.cl_menu_video_enter)?.apply {
                visibility = View.GONE
            }
            return
        }

        rootView?.findViewById<View>(R.id.iv_menu_video_load_enter)?.apply {
            visibility = View.GONE
        }
        rootView?.findViewById<View>(R.id.iv_menu_video_reload_enter)?.apply {
            visibility = View.GONE
        }
        rootView?.findViewById<View>(R.id.cl_menu_video_enter)?.apply {
            this.visibility = View.VISIBLE
        }

        // Immobilization or not-share models count in "人"; every other model uses "个".
        val unit =
            if (UserHelper.CompanyChargeModel.isImmobilizationOrNotShare(
                    UserHelper.getChargeModel()
                )
            ) "人"
            else "个"

        rootView?.findViewById<AppCompatTextView>(R.id.tv_menu_video_count)?.apply {
            // For example, voice_num 5 and is_free_min 1 under immobilization shows "5人". When
            // both are zero the panel shows "--".
            this.text = if (is_free_min != 0) "${voice_num}${unit}" else "--"
        }
    }
}
