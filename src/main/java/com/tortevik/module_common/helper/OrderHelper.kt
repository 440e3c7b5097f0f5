/*
 * Drives a row of three filter tabs (clue owner, sort order, screen), each a text view plus an
 * icon, and the drop-down popup each tab opens. A tab click is throttled, hides the keyboard and
 * calls a caller callback; the caller then calls the matching show method. That method tints the
 * tab active through selectTab, builds its popup on first use and reuses it afterwards, closes the
 * other two popups and shows it under an anchor. When a popup reports a choice, selectTab(0)
 * resets all tints and, if checkLife still returns true, the result goes to the caller. The three
 * showing flags mirror the tab tints, and the class also exposes preset sort options and
 * single-select screen groups as public values.
 */
package com.tortevik.module_common.helper

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import common.ktx.hideKeyboard
import app.util.ActionThrottle
import app.util.CollectionUtil
import com.tortevik.module_common.R
import com.tortevik.module_common.adapter.CommonOrderPwAdapter
import com.tortevik.module_common.adapter.CommonScreenPwAdapter
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.common.CommonOrderPw
import com.tortevik.module_common.common.CommonScreenPw
import com.tortevik.module_common.entity.CommonOrderData
import com.tortevik.module_common.entity.CommonScreenData
import com.tortevik.module_common.entity.CommonScreenItem
import com.tortevik.module_common.entity.CommonScreenSelectType
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_data.main.Labels
import java.lang.ref.WeakReference

/**
 * 线索所属人 / 排序 / 筛选 下拉弹窗的展示与标签选中状态
 */
class OrderHelper(
    tvClueOwner: AppCompatTextView,
    ivClueOwner: AppCompatImageView,
    tvOrder: AppCompatTextView,
    ivOrder: AppCompatImageView,
    tvScreen: AppCompatTextView,
    ivScreen: AppCompatImageView,
    @ColorInt private val activeColor: Int,
    @ColorInt private val inactiveColor: Int,
    clueOwnerCallback: (() -> Unit)?,
    orderCallback: (() -> Unit)?,
    screenCallback: (() -> Unit)?,
) {

    /**
     * Weak references let these views be collected even while the helper is still referenced;
     * every use goes through get() and quietly skips the work when it returns null.
     */
    private val clueOwnerTextRef = WeakReference(tvClueOwner)

    private val clueOwnerIconRef = WeakReference(ivClueOwner)

    private val orderTextRef = WeakReference(tvOrder)

    private val orderIconRef = WeakReference(ivOrder)

    private val screenTextRef = WeakReference(tvScreen)

    private val screenIconRef = WeakReference(ivScreen)

    /**
     * These flags record which tab is currently tinted active. Only selectTab sets one to true,
     * and in the same pass it clears the other two, so at most one is ever true; dismissAll clears
     * all three.
     */
    private var clueOwnerShowing: Boolean = false
    private var orderShowing: Boolean = false
    private var screenShowing: Boolean = false

    /**
     * Stays null until the first showClueOwnerDialog call, then the same popup instance is reused
     * for every later show.
     */
    var clueOwnerDialog: CommonOrderPw? = null

    var orderDialog: CommonOrderPw? = null

    var screenDialog: CommonScreenPw? = null

    //创建时间
    val createTime = CommonOrderData("创建时间", "create_time", false)

    //分配时间
    val distributionTime = CommonOrderData("分配时间", "distribution_time", false)

    //未拨打号码数量
    val unCallCount = CommonOrderData("未拨打号码数量", "on_call", false)

    //领取时间
    val claimTime = CommonOrderData("领取时间", "clue_change_time", false)

    //掉入公海时间
    val fallseaTime = CommonOrderData("掉入公海时间", "fallsea_time", false)

    //最新跟进时间
    val remindTime = CommonOrderData("最新跟进时间", "remind_time", false)

    //最新创建
    val latestCreate = CommonOrderData("最新创建", "create_time", false)

    //即将回公海
    val seaTime = CommonOrderData("即将回公海", "sea_time", false)

    //最新跟进
    val latestFollow = CommonOrderData("最新跟进", "update_time", false)
    /**
     * Sends the same field string as latestFollow but with a different display label.
     */
    val latestFollowTime = CommonOrderData("最新跟进时间", "update_time", false)


    //收款时间
    val collectionTime = CommonOrderData("最新收款时间", "collection_time", false)


    //按创建时间倒序
    val descOrder = CommonOrderData("按创建时间倒序", "desc", false)

    //按创建时间顺序
    val ascOrder = CommonOrderData("按创建时间顺序", "asc", false)

    //掉入公海时间
    val inputSeaTime = CommonOrderData("掉入公海时间", "inputsea_time", false)

    //筛选项 "全部"
    val screenAll: () -> CommonScreenItem = {
        CommonScreenItem(
            "全部", true,
            Labels(-1, "", "")
        )
    }

    //客户类型
    val customerType = CommonScreenData(
        "客户类型", CommonScreenSelectType.SINGLE,
        listOf(
            screenAll(),
            CommonScreenItem(
                "企业客户", false,
                Labels(2, "", "")
            ),
            CommonScreenItem(
                "个人客户", false,
                Labels(1, "", "")
            )
        )
    )

    //拨打状态
    val callStatus = CommonScreenData(
        "拨打状态", CommonScreenSelectType.SINGLE,
        listOf(
            screenAll(),
            CommonScreenItem(
                "未拨打", false,
                Labels(0, "", "")
            ),
            CommonScreenItem(
                "已拨打", false,
                Labels(1, "", "")
            )
        )
    )

    //收款状态
    val receiptStatus = CommonScreenData(
        "收款状态", CommonScreenSelectType.SINGLE,
        listOf(
            screenAll(),
            CommonScreenItem(
                "未收款", false,
                Labels(1, "", "")
            ),
            CommonScreenItem(
                "已收款", false,
                Labels(2, "", "")
            )
        )
    )

    //当前状态
    val currentStatus = CommonScreenData(
        "当前状态", CommonScreenSelectType.SINGLE,
        listOf(
            screenAll(),
            CommonScreenItem(
                "正常", false,
                Labels(1, "", "")
            ),
            CommonScreenItem(
                "超期", false,
                Labels(2, "", "")
            )
        )
    )

    //联系方式
    val contactWay = CommonScreenData(
        "联系方式", CommonScreenSelectType.SINGLE,
        listOf(
            screenAll(),
            CommonScreenItem(
                "手机号", false,
                Labels(1, "", "")
            ),
            CommonScreenItem(
                "固话", false,
                Labels(2, "", "")
            )
        )
    )

    //拨打状态
    val callResult = CommonScreenData(
        "拨打状态", CommonScreenSelectType.SINGLE,
        listOf(
            screenAll(),
            CommonScreenItem(
                "未拨打", false,
                Labels(0, "", "")
            ),
            CommonScreenItem(
                "未接通", false,
                Labels(1, "", "")
            ),
            CommonScreenItem(
                "已接通", false,
                Labels(2, "", "")
            )
        )
    )

    //号码状态
    val phoneState = CommonScreenData(
        "号码状态", CommonScreenSelectType.SINGLE,
        listOf(
            screenAll(),
            CommonScreenItem(
                PhoneStateTag.EMPTY_NUM.tagName, false,
                Labels(PhoneStateTag.EMPTY_NUM.code, "", "")
            ),
            CommonScreenItem(
                PhoneStateTag.CONNECT_HIGH.tagName, false,
                Labels(PhoneStateTag.CONNECT_HIGH.code, "", "")
            ),
            CommonScreenItem(
                PhoneStateTag.SHUTDOWN.tagName, false,
                Labels(PhoneStateTag.SHUTDOWN.code, "", "")
            ),
            CommonScreenItem(
                PhoneStateTag.CONNECT_LOW.tagName, false,
                Labels(PhoneStateTag.CONNECT_LOW.code, "", "")
            ),
            CommonScreenItem(
                PhoneStateTag.OFTEN_COMPLAINT.tagName, false,
                Labels(PhoneStateTag.OFTEN_COMPLAINT.code, "", "")
            )
        )
    )

    //任务状态
    val taskStatus = CommonScreenData(
        "任务状态", CommonScreenSelectType.SINGLE,
        listOf(
            screenAll(),
            CommonScreenItem(
                GroupCallDataHelper.TaskStatus.NO_START.statusName, false,
                Labels(GroupCallDataHelper.TaskStatus.NO_START.code, "", "")
            ),
            CommonScreenItem(
                GroupCallDataHelper.TaskStatus.FINISH.statusName, false,
                Labels(GroupCallDataHelper.TaskStatus.FINISH.code, "", "")
            ),
            CommonScreenItem(
                GroupCallDataHelper.TaskStatus.PROGRESS.statusName, false,
                Labels(GroupCallDataHelper.TaskStatus.PROGRESS.code, "", "")
            ),
            CommonScreenItem(
                GroupCallDataHelper.TaskStatus.PAUSE.statusName, false,
                Labels(GroupCallDataHelper.TaskStatus.PAUSE.code, "", "")
            )
        )
    )

    //坐席状态
    val seatStatus = CommonScreenData(
        "坐席状态", CommonScreenSelectType.SINGLE,
        listOf(
            screenAll(),
            CommonScreenItem(
                GroupCallDataHelper.SeatStatus.IDLE.statusName, false,
                Labels(GroupCallDataHelper.SeatStatus.IDLE.code, "", "")
            ),
            CommonScreenItem(
                GroupCallDataHelper.SeatStatus.BUSY.statusName, false,
                Labels(GroupCallDataHelper.SeatStatus.BUSY.code, "", "")
            ),
            CommonScreenItem(
                GroupCallDataHelper.SeatStatus.CALLING.statusName, false,
                Labels(GroupCallDataHelper.SeatStatus.CALLING.code, "", "")
            ),
            CommonScreenItem(
                GroupCallDataHelper.SeatStatus.OFFLINE.statusName, false,
                Labels(GroupCallDataHelper.SeatStatus.OFFLINE.code, "", "")
            )
        )
    )

    //任务类型
    val taskType = CommonScreenData(
        "任务类型", CommonScreenSelectType.SINGLE,
        listOf(
            screenAll(),
            CommonScreenItem(
                "企业任务", false,
                Labels(0, "", "")
            ),
            CommonScreenItem(
                "商机任务", false,
                Labels(2, "", "")
            )
        )
    )

    //任务状态
    val taskProgress = CommonScreenData(
        "任务状态", CommonScreenSelectType.SINGLE,
        listOf(
            screenAll(),
            CommonScreenItem(
                "未开始", false,
                Labels(0, "", "")
            ),
            CommonScreenItem(
                "已完成", false,
                Labels(1, "", "")
            ),
            CommonScreenItem(
                "进行中", false,
                Labels(2, "", "")
            )
        )
    )

    /**
     * Finds the six tab views inside orderLayout by fixed ids and takes default colors from
     * resources, with BaseApplication.baseUrl2 as the Context. The primary constructor's view
     * parameters are non-null, so a layout missing any of these ids makes construction throw.
     */
    constructor(
        orderLayout: ViewGroup,
        @ColorInt activeColor: Int = ContextCompat.getColor(BaseApplication.baseUrl2, R.color.common_textColor_3E6EF1),
        @ColorInt inactiveColor: Int = ContextCompat.getColor(BaseApplication.baseUrl2, R.color.common_textColor_333333),
        clueOwnerCallback: (() -> Unit)? = null,
        orderCallback: (() -> Unit)? = null,
        screenCallback: (() -> Unit)? = null
    ) : this(
        orderLayout.findViewById<AppCompatTextView>(R.id.tv_clue_owner),
        orderLayout.findViewById<AppCompatImageView>(R.id.iv_clue_owner),
        orderLayout.findViewById<AppCompatTextView>(R.id.tv_order),
        orderLayout.findViewById<AppCompatImageView>(R.id.iv_order),
        orderLayout.findViewById<AppCompatTextView>(R.id.tv_screen),
        orderLayout.findViewById<AppCompatImageView>(R.id.iv_screen),
        activeColor,
        inactiveColor,
        clueOwnerCallback,
        orderCallback,
        screenCallback
    )


    /**
     * Click listeners go only on the three text views; tapping an icon does nothing here.
     */
    init {
        tvClueOwner.setOnClickListener {
            // A click is dropped unless ActionThrottle.isIntervalElapsed(300) returns true, which
            // stops quick repeated taps from firing the callback twice.
            if (ActionThrottle.isIntervalElapsed(300)) {
                clueOwnerTextRef.get()?.hideKeyboard()
                // With the default null callback, a click only hides the keyboard; opening a popup
                // is left to the caller, usually by calling the matching show method from this
                // callback.
                clueOwnerCallback?.invoke()
            }
        }

        tvOrder.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300)) {
                orderTextRef.get()?.hideKeyboard()
                orderCallback?.invoke()
            }
        }

        tvScreen.setOnClickListener {
            if (ActionThrottle.isIntervalElapsed(300)) {
                screenTextRef.get()?.hideKeyboard()
                screenCallback?.invoke()
            }
        }
    }

    /**
     * Unlike selectTab, this resets all three flags and re-tints every tab inactive without
     * checking the current state. It then dismisses whichever popups are open, and null or already
     * hidden popups are skipped.
     */
    fun dismissAll() {
        clueOwnerShowing = false
        tintTabViews(clueOwnerTextRef.get(), clueOwnerIconRef.get(), inactiveColor)
        orderShowing = false
        tintTabViews(orderTextRef.get(), orderIconRef.get(), inactiveColor)
        screenShowing = false
        tintTabViews(screenTextRef.get(), screenIconRef.get(), inactiveColor)
        if (clueOwnerDialog?.isShowing == true) {
            clueOwnerDialog?.dismiss()
        }
        if (orderDialog?.isShowing == true) {
            orderDialog?.dismiss()
        }
        if (screenDialog?.isShowing == true) {
            screenDialog?.dismiss()
        }
    }

    /**
     * Tints one tab's text color and its triangle icon. If the text view has been collected, the
     * text step is skipped. If the drawable cannot be loaded, the icon is left unchanged.
     */
    private fun tintTabViews(
        textView: AppCompatTextView?,
        imageView: AppCompatImageView?,
        @ColorInt color: Int
    ) {
        textView?.setTextColor(color)
        // A new drawable is loaded on every call, so the icon never keeps an earlier tinted
        // instance.
        ContextCompat.getDrawable(BaseApplication.baseUrl2, R.drawable.common_ic_inverted_triangle)?.let {
            // mutate() gives this drawable its own state, so setTint does not change other
            // drawables created from the same resource.
            val tintedDrawable = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(tintedDrawable, color)
            imageView?.setImageDrawable(tintedDrawable)
        }
    }

    /**
     * Marks the clue-owner tab active, creates the clue-owner popup once, closes the other popups
     * and shows this one below anchor.
     */
    fun showClueOwnerDialog(
        activity: Activity,
        anchor: View,
        checkLife: () -> Boolean,
        checkAction: (listType: String, eventSpliceData: String) -> Unit
    ) {
        logError("OrderHelper - showClueOwnerDialog() 在 ${activity::class.java.simpleName} 中被调用 anchor = ${anchor}, clueOwnerDialog = ${clueOwnerDialog}")
        selectTab(1)
        // The activity, checkLife and checkAction from the first call are captured inside the
        // popup and used for all later shows; on later calls only anchor and the tab tinting take
        // effect.
        if (clueOwnerDialog == null) {
            clueOwnerDialog = object : CommonOrderPw(activity) {
                // Fills the popup's list. When LabelUtil.getUserAuthData() returns null or empty
                // data, a single preselected "线索来源" entry is added and the method stops. Otherwise
                // the data is requested again and one unselected entry per returned item is
                // appended.
                override fun initData(adapter: CommonOrderPwAdapter) {
                    //初始化我的线索标签
                    val userAuthData = LabelUtil.getUserAuthData()
                    if (CollectionUtil.isCollectionEmpty(userAuthData?.data)) {
                        adapter.data.add(CommonOrderData("线索来源", "", true))
                        return
                    }
                    // This result arrives later, so checkLife is checked first and nothing is
                    // added once the caller reports that it is no longer alive.
                    LabelUtil.requestUserAuthData { userAuthData ->
                        if (!checkLife.invoke()) {
                            return@requestUserAuthData
                        }
                        if (CollectionUtil.isCollectionNotEmpty(userAuthData.data)) {
                            userAuthData.data.forEach {
                                // Each entry uses the item's name as label and its id, turned into
                                // a string, as the value passed back through the callback.
                                adapter.data.add(
                                    CommonOrderData(
                                    it.name,
                                    it.id.toString(),
                                    false
                                ))
                            }
                            logError("OrderHelper - showClueOwnerDialog() 我的线索 userAuthData.data 加载完的最后所有数据 = ${userAuthData.data}")
                            adapter.notifyItemRangeInserted(0, userAuthData.data.size)
                        }
                    }
                }
            }.apply {
                // If checkLife returns false, the result is dropped and the tab keeps its active
                // tint. Otherwise all tabs are reset, and checkAction runs only when
                // eventSpliceData is a non-empty string; a null listType reaches it as "".
                setCallback { listType, eventSpliceData ->
                    if (!checkLife.invoke()) {
                        return@setCallback
                    }
                    selectTab(0)
                    if (eventSpliceData.isNotEmptyString()) {
                        //执行回调
                        checkAction.invoke(listType.orEmpty(), eventSpliceData.orEmpty())
                    }
                }
            }
        }
        // When the popup is already showing, nothing more happens beyond the tinting done by
        // selectTab(1). Otherwise the other two popups are closed first, so only one of the three
        // is open at a time.
        clueOwnerDialog?.let { dialog ->
            if (!dialog.isShowing) {
                if (orderDialog?.isShowing == true) {
                    orderDialog?.dismiss()
                }
                if (screenDialog?.isShowing == true) {
                    screenDialog?.dismiss()
                }
                // WRAP_CONTENT is only the integer constant from ViewGroup.LayoutParams, passed
                // here as the last showAsDropDown argument.
                dialog.showAsDropDown(anchor, -1, WRAP_CONTENT)
                logError("OrderHelper - showClueOwnerDialog() clueOwnerDialog.isShowing = ${dialog.isShowing}")
            }
        }
        logError("OrderHelper - showClueOwnerDialog() end clueOwnerDialog = ${clueOwnerDialog}")
    }

    /**
     * Follows the same flow as showClueOwnerDialog, but the list content comes entirely from the
     * caller's initData, for example entries built from createTime or descOrder.
     */
    fun showOrderDialog(
        activity: Activity,
        anchor: View,
        checkLife: () -> Boolean,
        initData: (CommonOrderPwAdapter) -> Unit,
        checkAction: (targetField: String) -> Unit
    ) {
        logError("OrderHelper - showOrderDialog() 在 ${activity::class.java.simpleName} 中被调用 anchor = ${anchor}, orderDialog = ${orderDialog}")
        selectTab(2)
        if (orderDialog == null) {
            orderDialog = object : CommonOrderPw(activity) {
                override fun initData(adapter: CommonOrderPwAdapter) {
                    // Runs the initData captured on the first call; an initData passed on later
                    // calls is never used.
                    initData.invoke(adapter)
                }
            }.apply {
                // The popup's second value is ignored here. Unlike the clue-owner popup,
                // checkAction runs even when the field is empty, and a null field is passed to it
                // as "".
                setCallback { field,_ ->
                    if (!checkLife.invoke()) {
                        return@setCallback
                    }
                    selectTab(0)
                    //执行回调
                    checkAction.invoke(field.orEmpty())
                }
            }
        }
        // Closes the clue-owner and screen popups before showing this one, so only one of the
        // three is open at a time.
        orderDialog?.let { dialog ->
            if (!dialog.isShowing) {
                if (clueOwnerDialog?.isShowing == true) {
                    clueOwnerDialog?.dismiss()
                }
                if (screenDialog?.isShowing == true) {
                    screenDialog?.dismiss()
                }
                dialog.showAsDropDown(anchor, -1, WRAP_CONTENT)
                logError("OrderHelper - showOrderDialog() orderDialog.isShowing = ${dialog.isShowing}")
            }
        }
        logError("OrderHelper - showOrderDialog() end orderDialog = ${orderDialog}")
    }

    /**
     * 显示筛选弹窗
     */
    fun showScreenDialog(
        activity: Activity,
        anchor: View,
        checkLife: () -> Boolean,
        initData: (CommonScreenPwAdapter) -> Unit,
        initSearchView: (CommonScreenPw) -> Unit,
        checkAction: (labelsMap: Map<String, List<Labels>>, startTime: String, endTime: String, keyword: String) -> Unit
    ) {
        logError("OrderHelper - showScreenDialog() 在 ${activity::class.java.simpleName} 中被调用 anchor = ${anchor}, screenDialog = ${screenDialog}")

        selectTab(3)
        if (screenDialog == null) {
            screenDialog = object : CommonScreenPw(activity) {
                override fun initAdapter(adapter: CommonScreenPwAdapter) {
                    //加载数据
                    initData.invoke(adapter)
                }

            }.apply {
                // Runs once, right after creation, with the popup itself; later calls do not set
                // up the search view again.
                initSearchView.invoke(this)
                // After the checkLife check, the tabs are reset and the labels map, both times and
                // the keyword go to checkAction unchanged; nothing here checks them for emptiness.
                setCallback { labelsMap, startTime, endTime, keyword ->
                    if (!checkLife.invoke()) {
                        return@setCallback
                    }
                    selectTab(0)
                    //执行回调
                    checkAction.invoke(labelsMap, startTime, endTime, keyword)
                }
            }
        }
        // The show step matches the other two methods: it closes the clue-owner and order popups
        // first, and does nothing if this popup is already showing.
        screenDialog?.let { dialog ->
            if (!dialog.isShowing) {
                if (clueOwnerDialog?.isShowing == true) {
                    clueOwnerDialog?.dismiss()
                }
                if (orderDialog?.isShowing == true) {
                    orderDialog?.dismiss()
                }
                dialog.showAsDropDown(anchor, -1, WRAP_CONTENT)
                logError("OrderHelper - showScreenDialog() screenDialog.isShowing = ${dialog.isShowing}")
            }
        }
        logError("OrderHelper - showScreenDialog() end screenDialog = ${screenDialog}")
    }

    /**
     * Index 1, 2 or 3 makes that tab active and the other two inactive; any other value, such as
     * the 0 sent from popup callbacks, makes all three inactive. Only tabs whose flag changes are
     * re-tinted. For example, with the order tab active, selectTab(3) leaves the clue-owner tab
     * alone and tints order inactive and screen active, which is two tint calls.
     */
    private fun selectTab(index: Int) {
        // The keyboard is hidden through the clue-owner text view on every call, whichever tab is
        // chosen.
        clueOwnerTextRef.get()?.hideKeyboard()
        when (index) {
            // 线索所属人
            1 -> {
                if (!clueOwnerShowing) {
                    clueOwnerShowing = true
                    tintTabViews(
                        clueOwnerTextRef.get(),
                        clueOwnerIconRef.get(),
                        activeColor
                    )
                }
                if (orderShowing) {
                    orderShowing = false
                    tintTabViews(orderTextRef.get(), orderIconRef.get(), inactiveColor)
                }
                if (screenShowing) {
                    screenShowing = false
                    tintTabViews(screenTextRef.get(), screenIconRef.get(), inactiveColor)
                }
            }

            // 排序
            2 -> {
                if (clueOwnerShowing) {
                    clueOwnerShowing = false
                    tintTabViews(
                        clueOwnerTextRef.get(),
                        clueOwnerIconRef.get(),
                        inactiveColor
                    )
                }
                if (!orderShowing) {
                    orderShowing = true
                    tintTabViews(orderTextRef.get(), orderIconRef.get(), activeColor)
                }
                if (screenShowing) {
                    screenShowing = false
                    tintTabViews(screenTextRef.get(), screenIconRef.get(), inactiveColor)
                }
            }

            // 筛选
            3 -> {
                if (clueOwnerShowing) {
                    clueOwnerShowing = false
                    tintTabViews(
                        clueOwnerTextRef.get(),
                        clueOwnerIconRef.get(),
                        inactiveColor
                    )
                }
                if (orderShowing) {
                    orderShowing = false
                    tintTabViews(orderTextRef.get(), orderIconRef.get(), inactiveColor)
                }
                if (!screenShowing) {
                    screenShowing = true
                    tintTabViews(screenTextRef.get(), screenIconRef.get(), activeColor)
                }
            }

            //全部恢复未选中
            else -> {
                // The same reset runs whenever a popup reports a result, so after a selection no
                // tab stays highlighted.
                if (clueOwnerShowing) {
                    clueOwnerShowing = false
                    tintTabViews(
                        clueOwnerTextRef.get(),
                        clueOwnerIconRef.get(),
                        inactiveColor
                    )
                }
                if (orderShowing) {
                    orderShowing = false
                    tintTabViews(orderTextRef.get(), orderIconRef.get(), inactiveColor)
                }
                if (screenShowing) {
                    screenShowing = false
                    tintTabViews(screenTextRef.get(), screenIconRef.get(), inactiveColor)
                }
            }
        }
    }

}
