/*
 * Shows one customer's detail screen. It reads the id and custom_type extras, loads the customer
 * through the view model, binds the header, mobile row, contact card, tags and extra-field list,
 * and passes the same data to the pager adapter. A toolbar popup offers actions built from
 * menuItems, and the chosen label decides what runs: a child screen opened through resultLauncher,
 * whose result codes finish, reload or defer a reload to onResume, or a view-model call that saves
 * or removes the customer. The extra-field list expands and collapses by animating the
 * RecyclerView height between 0 and the cached rvHeight, while the app bar offset blends the tab
 * strip colour. Shared state across these paths is customData, customerId, the group fields
 * written by loadSeaInfo and read by claimCustomer, and the single animator.
 */
package com.tortevik.wcy.employee.customer.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.userinfo.HexColorEvaluator
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.manager.CallManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.helper.GpsHelper
import com.tortevik.module_common.helper.PhoneStateTagHelper
import com.tortevik.module_common.ktx.addTagCheckBoxes
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.module_user.utils.EditMenuPermissionUtil
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityCustomDetailBinding
import com.tortevik.wcy.employee.clue.dialog.AddEditContactsDialog
import com.tortevik.wcy.employee.customer.adapter.CustomerVpAdapter
import com.tortevik.wcy.employee.customer.adapter.MoreInfoAdapter
import com.tortevik.wcy.employee.customer.data.entity.ComSeaBean
import com.tortevik.wcy.employee.customer.data.entity.CustomData
import com.tortevik.wcy.employee.customer.data.entity.Data_arr
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import com.tortevik.wcy.employee.customer.vmodel.factory.CustomerModelFactory
import com.tortevik.wcy.employee.customer.widget.CustomerWindow
import com.tortevik.wcy.employee.remind.ui.AddRemindActivity
import app.call.CallState
import app.dialog2.ConfirmDialog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import data.api.customer.CustomerRepository
import common.ktx.bindLifecycle
import app.util.ActionThrottle as ClickUtils
import app.util.CollectionUtil as CollectionUtils
import app.util.EventBusHelper as EventBusUtils
import app.util.ResourceUtil as ResourceUtils
import app.util.ToastHelper as ToastUtils
import app.util.AppUtils
import kotlin.math.abs
import kotlin.math.max

/**
 * vpAdapter is lazy and captures customerId and customType when it is first read in initView2,
 * which happens after both have been taken from the intent.
 */
class CustomerActivity : BaseActivity<ActivityCustomDetailBinding>() {

    /**
     * Created on the first menu tap and reused afterwards, so the menu labels and the select
     * listener are bound only once.
     */
    var customerWindow: CustomerWindow? = null
    /**
     * Holds the only height animator; it is cancelled before a new one starts, when list data is
     * rebound, when the height is re-measured and in onDestroy.
     */
    var animator: ValueAnimator? = null
    /**
     * Expanded height of the extra-field list in pixels; 0 means not measured yet, and
     * toggleMoreInfoAnim then measures it before animating.
     */
    var rvHeight = 0
    /**
     * Set by markResumeRefresh and consumed by onResume, which clears it and reloads once.
     */
    var needRefresh: Boolean = false
    /**
     * Stays null until the first successful load; loadDataIfNeeded and both long-press copy
     * handlers treat null as "not loaded".
     */
    private var customData: CustomData? = null
    /**
     * Absolute app bar offset seen in the previous callback; it is used to detect scroll direction
     * and to skip repeated offsets.
     */
    var lastAppBarAbs = 0
    /**
     * Written by loadSeaInfo (1 for a role, 2 for a customer group) and read by claimCustomer to
     * choose the request key for groupId.
     */
    var groupType = 0
    /**
     * Stays "" unless the intent carried a non-zero id; several actions call customerId.toInt(),
     * so they need a numeric value here.
     */
    private var customerId = ""
    /**
     * Only the value "2" adds the add-contact menu entry and lets the contact card show.
     */
    private var customType = ""
    /**
     * Labels in display order; the popup reports an index, and menuItems[index] maps it back to
     * the label that the when dispatch matches.
     */
    private val menuItems = mutableListOf<String>()
    /**
     * Four fixed tab titles for the pager, paired with this customer's id and type.
     */
    private val vpAdapter by lazy {
        CustomerVpAdapter(
            supportFragmentManager, customerId, customType, arrayOf("日志", "通话", "机会", "签单")
        )
    }
    /**
     * The same list instance is handed to moreInfoAdapter, so bindDataArr clears and refills it in
     * place rather than replacing it.
     */
    private val dataArr = mutableListOf<Data_arr>()
    private val moreInfoAdapter by lazy { MoreInfoAdapter(dataArr) }
    /**
     * Blends two "#RRGGBB" strings; onAppBarOffsetChanged casts its result to String.
     */
    private var argbEvaluator = HexColorEvaluator()
    /**
     * String form of the chosen sea, role or group id, filled by loadSeaInfo before the confirm
     * dialog shows.
     */
    private var groupId = ""
    var groupName = ""
    /**
     * Passed to CallManager.start with every call started from the mobile row.
     */
    private val gpsHelper = GpsHelper(this)

    /**
     * Each result code is checked separately: 100 closes this screen, 1002 reloads at once, and
     * 3001 defers the reload until onResume; any other code, including a cancelled result, changes
     * nothing.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // 关闭页面
        if (it.resultCode == 100) {
            finish()
        }
        // 编辑后刷新客户数据
        if (it.resultCode == 1002) {
            loadCustomerData()
        }
        // 页面可见时再刷新
        if (it.resultCode == 3001) {
            markResumeRefresh()
        }
    }

    /**
     * Wires the click handlers; ClickUtils.canClick with a millisecond window drops taps that come
     * too close together.
     */
    override fun initEvent() {
        with(viewBinding.title) {
            leftArrowLayout.setOnClickListener {
                if (ClickUtils.canClick(300)) {
                    finish()
                }
            }
            rightIcon.setOnClickListener {
                if (ClickUtils.canClick(300)) {
                    showMoreOperatePopup()
                }
            }
        }

        // The mobile row starts a call with the raw mobile number (not the masked text shown), or
        // "" when info is missing; customerId.toInt() needs a numeric id.
        with(viewBinding.tv4) {
            setOnClickListener {
                if (ClickUtils.canClick(700)) {
                    logDebug(logTag + "initListener() mobile = ${customData?.info?.mobile}, customerId = $customerId")
                    CallManager.start(
                        this@CustomerActivity,
                        gpsHelper,
                        CallDataHelper.createCustomerDetailData(
                            if (null == customData?.info) "" else customData?.info?.mobile ?: "",
                            customerId.toInt()
                        )
                    )
                }
            }
            // A long press copies the number in the same masked or plain form that is displayed.
            setOnLongClickListener {
                onCopyPhoneLongClick(this@CustomerActivity, it)
            }
        }

        /*加载更多数据*/
        with(viewBinding.tv6) {
            setOnClickListener {
                if (ClickUtils.canClick(300)) {
                    // The selected state is flipped first, so both the label and the animation
                    // direction follow the new state: selected means expanded.
                    isSelected = !isSelected
                    text = getString(if (isSelected) R.string.pack_up else R.string.load_more)
                    toggleMoreInfoAnim(isSelected)
                }
            }
        }

        // The contact card opens ContactsActivity through resultLauncher, so its result codes are
        // handled the same way as the edit screen's.
        with(viewBinding.layoutCustomContactsItem.root) {
            setOnClickListener {
                if (ClickUtils.canClick(300)) {
                    resultLauncher.launch(Intent(this@CustomerActivity, ContactsActivity::class.java).apply {
                        putExtra("id", customerId)
                        putExtra("custom_type", customType)
                    })
                }
            }
            setOnLongClickListener { onCopyContactPhoneLongClick(this@CustomerActivity, it) }
        }

        /*动画监听*/
        viewBinding.appBar.addOnOffsetChangedListener { layout, verticalOffset ->
            onAppBarOffsetChanged(this, layout, verticalOffset)
        }
    }

    /**
     * Initial load; later reloads come from result codes, onResume and the add-contact dialog
     * callback.
     */
    override fun initData() {
        loadCustomerData()
    }

    override fun initView2() {
        intent?.run {
            // A missing extra and an id of 0 are treated alike and leave customerId as ""; for
            // example an id of 42 becomes "42".
            val id = getIntExtra("id", 0)
            id.takeIf { it != 0 }?.apply { customerId = toString() }

            val customType = getIntExtra("custom_type", 0)
            customType.takeIf { it != 0 }?.apply { this@CustomerActivity.customType = toString() }
        }

        with(viewBinding.title) {
            leftArrowLayout.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            rightIcon.visibility = View.VISIBLE

            titleText.text = getString(R.string.str_customer_detail)
            rightIcon.setImageResource(R.drawable.ic_customer_menu)

            // "编辑" and "添加待办提醒" are always added, "添加联系人" only when the type is "2", and the
            // transfer, public-sea and delete entries only when their permission node is non-null.
            menuItems.add("编辑")

            if ("2" == customType) menuItems.add("添加联系人")

            // Only the presence of the chained permission node is checked; its contents are never
            // read.
            EditMenuPermissionUtil.permissionData?.k1297?.children?.k1315?.children?.k1795?.let {
                menuItems.add(getString(R.string.custom_transfer))
            }

            EditMenuPermissionUtil.permissionData?.k1297?.children?.k1315?.children?.k1797?.let {
                menuItems.add("放入公海")
            }

            menuItems.add("添加待办提醒")

            EditMenuPermissionUtil.permissionData?.k1297?.children?.k1315?.children?.k1796?.let {
                menuItems.add("删除")
            }
        }

        with(viewBinding.vp) {
            adapter = vpAdapter
            viewBinding.tabDpi.setViewPager(this)
        }
        with(viewBinding.rv) {
            layoutManager = LinearLayoutManager(this@CustomerActivity)
            adapter = moreInfoAdapter
        }
        // The list starts in the expanded state, so the first bindDataArr measures and caches its
        // height instead of collapsing it.
        with(viewBinding.tv6) {
            isSelected = true
            text = getString(R.string.pack_up)
        }

        // Deferred until after the pending layout pass, so the behaviour can be read from the app
        // bar's CoordinatorLayout params; if it is absent, no drag callback is set.
        viewBinding.appBar.post {
            installDragCallback(this)
        }
    }

    /**
     * Builds the popup on first use; later taps toggle it, dismissing it if it is showing and
     * otherwise dimming the window and showing it under the toolbar.
     */
    private fun CustomerActivity.showMoreOperatePopup() {
        if (null == customerWindow) {
            customerWindow = CustomerWindow(this)
            customerWindow?.apply {
                setData(menuItems)
                setOnSelectListener {
                    // Dispatches on the label text, so the transfer branch runs only when the
                    // R.string.custom_transfer text added in initView2 equals the literal matched
                    // below.
                    when (menuItems[it]) {
                        "编辑" -> {
                            resultLauncher.launch(
                                Intent(this@CustomerActivity,
                                    EditCustomerActivity::class.java).apply {
                                    putExtra("id", customerId)
                                })
                        }

                        "转让" -> {
                            val intent = Intent(this@CustomerActivity, StaffListActivity::class.java)
                            // StaffListActivity receives the id as a one-element IntArray.
                            val idList = IntArray(1) { customerId.toInt() }
                            intent.putExtra("id", idList)
                            resultLauncher.launch(intent)
                        }

                        "放入公海" -> {
                            // Company accounts pick the target on PutBackCompanyActivity; other
                            // accounts first fetch the sea setup through loadSeaInfo, which then
                            // asks for confirmation.
                            if (CallState.isCompanyAccount()) {
                                val intent = Intent(this@CustomerActivity, PutBackCompanyActivity::class.java)
                                intent.putExtra("id", customerId)
                                resultLauncher.launch(intent)
                            } else {
                                loadSeaInfo()
                            }
                        }

                        "添加联系人" -> {
                            // The callback reloads the customer so that a newly added contact
                            // appears on the card.
                            AddEditContactsDialog.newInstance(1, customerId.toInt(), null) {
                                loadCustomerData()
                            }.apply {
                                //显示
                                show2(this@CustomerActivity)
                            }
                        }

                        "添加待办提醒" -> {
                            val intent = Intent(this@CustomerActivity, AddRemindActivity::class.java)
                            intent.putExtra("type", 1)
                            intent.putExtra("id", customerId.toInt())
                            intent.putExtra("custom_name", customData?.info?.custom_name ?: "")
                            // Uses plain startActivity, so the reminder screen's result never
                            // reaches resultLauncher and causes no reload.
                            startActivity(intent)
                        }

                        "删除" -> {
                            // Deletion runs only after the user confirms; cancelling does nothing.
                            val dialog = ConfirmDialog(this@CustomerActivity, "确定删除此客户吗？")
                            dialog.listener = (object : ConfirmDialog.ConfirmListener {
                                override fun onConfirm2() {
                                    deleteCustomer()
                                }

                                override fun onCancel() {
                                }

                            })
                            dialog.show()
                        }
                    }

                }

            }
        }

        customerWindow?.apply {
            if (isShowing) dismiss()
            else {
                // The window alpha drops to 0.8 while the popup is open, and the dismiss listener
                // restores it to 1 however the popup closes.
                AppUtils.setWindowAlpha(this@CustomerActivity, 0.8f)
                //恢复
                setOnDismissListener { AppUtils.setWindowAlpha(this@CustomerActivity, 1f) }
                showAsDropDown(findViewById(R.id.toolbar), -1, -1)
            }
        }
    }


    /**
     * Builds a JSON body from customerId, sea_s ("1" for company accounts, otherwise "0") and
     * groupId under role_id for groupType 1 or customer_group_id for 2; for example groupType 1
     * with groupId "7" sends id, sea_s "0" and role_id "7", while groupType 0 sends neither group
     * key.
     */
    private fun claimCustomer() {
        val params = mutableMapOf<String, Any>()
            .apply {
                put("id", customerId)
                put("sea_s", if (CallState.isCompanyAccount()) "1" else "0")
                when (groupType) {
                    2 -> put("customer_group_id", groupId)
                    1 -> put("role_id", groupId)
                }
            }

        viewModel.saveCustomer(
            Gson().toJson(params).toRequestBody("application/json".toMediaTypeOrNull())
        ).bindLifecycle(this)
            .subscribe(object : BaseObserver<Any>() {
                // On success a CallState.Session event is posted over the event bus and the screen
                // closes; onSuccessData shows the server message as a toast.
                override fun onSuccess(data: Any) {
                    EventBusUtils.post(CallState.Session())
                    finish()
                }

                override fun onSuccessData(data: BaseResponse<Any>) {
                    super.onSuccessData(data)
                    ToastUtils.show(data.msg)
                }

                override fun disLoadingDialog() {
                    super.disLoadingDialog()
                    dismissLoading()
                }
            })
    }

    /**
     * Removes the customer; on success it posts a CallState.Gate event and closes the screen, and
     * the server message is shown as a toast.
     */
    private fun CustomerActivity.deleteCustomer() {
        viewModel.removeCustomer(customerId)
            .bindLifecycle(this)
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(data: Any) {
                    EventBusUtils.post(CallState.Gate())
                    finish()
                }

                override fun onSuccessData(data: BaseResponse<Any>) {
                    ToastUtils.show(data.msg)
                }

                override fun disLoadingDialog() {
                    super.disLoadingDialog()
                    dismissLoading()
                }

            })
    }


    /**
     * Created on first access with a factory wrapping the repository singleton; every network call
     * in this screen goes through it.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this, CustomerModelFactory(
                CustomerRepository.getInstance()
            )
        ).get(CustomerViewModel::class.java)
    }

    interface VoidCallback {
        fun onConfirmed()
    }

    interface CustomDataCallback {
        fun onCustomDataLoaded(customData: CustomData)
    }

    /**
     * The dialog text names groupName, which loadSeaInfo sets just before this is called;
     * confirming starts claimCustomer.
     */
    private fun CustomerActivity.showPutInSeaDialog() {
        val dialog = ConfirmDialog(this, "确定将客户放入【${groupName}】吗")
        dialog.listener = (object : ConfirmDialog.ConfirmListener {
            override fun onConfirm2() {
                claimCustomer()
            }

            override fun onCancel() {
            }
        })
        dialog.show()
    }

    /**
     * If rvHeight is unknown, it is read from the list's current height; when that is still 0, the
     * work moves to postMoreInfoAnim after layout. Otherwise it animates 0→rvHeight to expand or
     * rvHeight→0 to collapse, for example 600→0.
     */
    private fun CustomerActivity.toggleMoreInfoAnim(showMore: Boolean) {
        logDebug(logTag + "showMoreInfoAnim rvHeight = $rvHeight")

        if (rvHeight <= 0) {
            // View可能还在布局计算中，需要延迟获取
            rvHeight = max(0, viewBinding.rv.height)
            logDebug(logTag + "showMoreInfoAnim rvHeight new value = $rvHeight")

            // 如果是0，则稍后再尝试获取
            if (rvHeight <= 0) {
                viewBinding.rv.post {
                    postMoreInfoAnim(this, showMore)
                }
                return
            }
        }

        startMoreInfoAnim(
            beginAnimValue = if (showMore) 0 else rvHeight,
            endAnimValue = if (showMore) rvHeight else 0
        )
    }

    /**
     * Runs after layout; it reads the height once and animates even if the height is still 0, so
     * it never re-posts itself.
     */
    private fun CustomerActivity.postMoreInfoAnim(activity: CustomerActivity, showMore: Boolean) {
        // 页面已关闭时不处理
        if (activity.isFinishing || activity.isDestroyed) return

        rvHeight = max(0, viewBinding.rv.height)
        logDebug(logTag + "showMoreInfoAnim post rvHeight = $rvHeight")

        startMoreInfoAnim(
            beginAnimValue = if (showMore) 0 else rvHeight,
            endAnimValue = if (showMore) rvHeight else 0
        )
    }


    /**
     * Each frame of the 800 ms integer animation writes its value into the list's layout height.
     */
    private fun CustomerActivity.startMoreInfoAnim(
        beginAnimValue: Int, endAnimValue: Int
    ) {
        logDebug(logTag + "startMoreInfoAnim beginAnimValue = $beginAnimValue, endAnimValue = $endAnimValue")

        // 防止重复动画
        animator?.takeIf { it.isRunning }?.cancel()

        val newAnimator = ValueAnimator.ofInt(beginAnimValue, endAnimValue).apply {
            duration = 800 // 动画时长
            addUpdateListener { animation ->
                applyAnimatedHeight(this@CustomerActivity, animation)
            }
        }

        newAnimator.start()
        // Stored after start so that later cancels in bindDataArr, postRefreshRvHeight and
        // onDestroy reach this instance.
        animator = newAnimator
    }

    private fun applyAnimatedHeight(
        activity: CustomerActivity, animation: ValueAnimator
    ) {
        // The cast to Int holds because the animator was built with ofInt; requestLayout makes the
        // new height take effect.
        activity.viewBinding.rv.layoutParams.height = animation.animatedValue as Int
        activity.viewBinding.rv.requestLayout()
    }

    /**
     * Fetches with the loading indicator shown; on success it caches the data, binds the views and
     * passes the data to the pager adapter together with the pager's view id.
     */
    private fun CustomerActivity.loadCustomerData() {
        viewModel.getCustomData(customerId).showRxLoading().bindLifecycle(this)
            .subscribe(object :
                BaseObserver<CustomData>() {
                override fun onSuccess(data: CustomData) {
                    customData = data
                    renderCustomData(data)
                    vpAdapter.notifyGetDetailData(R.id.vp, data)
                }

                override fun disLoadingDialog() {
                    dismissLoading()
                }

            })
    }

    /**
     * Each binder reads only data.info or data.data_arr and writes its own views, so their order
     * does not matter.
     */
    private fun CustomerActivity.renderCustomData(data: CustomData) {
        bindBasicInfo(data)
        bindContacts(data)
        bindMobile(data)
        bindDataArr(data)
        bindTags(data)
    }

    /**
     * Drops number_source, custom_name and mobile from the extra fields, since the header and
     * mobile row show those, then resets the list to WRAP_CONTENT so it can measure its natural
     * size.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun CustomerActivity.bindDataArr(data: CustomData) {
        dataArr.clear()
        val excludedFields = arrayListOf("number_source", "custom_name", "mobile")
        dataArr.addAll(data.data_arr.filterNot { excludedFields.contains(it.field_short) })

        // 取消正在运行的动画
        animator?.takeIf { it.isRunning }?.cancel()
        viewBinding.rv.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        animator?.takeIf { it.isRunning }?.cancel()
        moreInfoAdapter.notifyDataSetChanged()

        // When expanded, the new natural height is recorded after layout; when collapsed, the list
        // animates back to 0, undoing the WRAP_CONTENT reset above.
        if (viewBinding.tv6.isSelected) {
            viewBinding.rv.post { postRefreshRvHeight(this@CustomerActivity) }
        } else {
            viewBinding.tv6.isSelected = false // 重置状态
            viewBinding.tv6.text =
                getString(R.string.load_more) // 更新文本
            toggleMoreInfoAnim(viewBinding.tv6.isSelected)
        }
    }

    /**
     * The tag group is visible only when custom_colour_name is non-empty, and the flow layout is
     * cleared before refilling so reloads don't duplicate tags.
     */
    private fun CustomerActivity.bindTags(data: CustomData) {
        with(viewBinding.group) {
            visibility = if (CollectionUtils.isNotEmpty(data.info.custom_colour_name)) View.VISIBLE else View.GONE
            data.info.custom_colour_name?.takeIf { CollectionUtils.isNotEmpty(it) }?.let { tags ->
                viewBinding.flowLayout.removeAllViews()
                viewBinding.flowLayout.addTagCheckBoxes(tags, true) {
                    // 无需操作
                }
            }
        }
    }

    /**
     * The contact card appears only for custom_type 2 with at least one contact, and only the
     * first contact is shown.
     */
    private fun CustomerActivity.bindContacts(data: CustomData) {
        val emptyStr = getString(R.string.text_null)
        with(viewBinding.layoutCustomContactsItem) {
            // 处理联系人卡片显示
            val isCompanyType = data.info.custom_type?.toInt() == 2
            if (!isCompanyType || CollectionUtils.isEmpty(data.info.customer_contacts)) {
                this.root.visibility = View.GONE
                return
            }

            this.root.visibility = View.VISIBLE

            // 设置联系人信息
            val contact = data.info.customer_contacts?.get(0)
            val showStatusValue = contact?.show_status ?: 0
            val infoList = contact?.info

            // 缺少字段时为空串，字段值为空时显示占位文本
            val (phone, name, position) = if (infoList != null && CollectionUtils.isNotEmpty(infoList)) {
                val mobileInfo = infoList.find { it.field_short == "contact_mobile" }
                val nameInfo = infoList.find { it.field_short == "contact_name" }
                val positionInfo = infoList.find { it.field_short == "contact_position" }
                Triple(
                    when {
                        mobileInfo == null -> ""
                        mobileInfo.value.isEmptyString() -> emptyStr
                        else -> mobileInfo.value
                    },
                    when {
                        nameInfo == null -> ""
                        nameInfo.value.isEmptyString() -> emptyStr
                        else -> nameInfo.value
                    },
                    when {
                        positionInfo == null -> ""
                        positionInfo.value.isEmptyString() -> emptyStr
                        else -> positionInfo.value
                    })
            } else {
                Triple("", "", "")
            }

            imageView.text = name
            thirdTextView.text = position
            // A show_status of 0 shows the number in full; any other value, including a missing
            // status after the ?: 0 fallback, is 0 and therefore shown in full too, while for
            // example 1 shows it masked.
            firstTextView.text = if (showStatusValue.toString() == "0") phone else phone.maskSensitive()

            // A missing phone_state falls back to 0 before the tag is applied.
            val phoneState = data.info.customer_contacts?.get(0)?.phone_state ?: 0
            PhoneStateTagHelper.setPhoneStateTag(this.secondTextView, phoneState)
        }
    }

    /**
     * Always returns true, so the long press is consumed even when nothing is copied, for example
     * when there is no contact_mobile field.
     */
    private fun CustomerActivity.onCopyContactPhoneLongClick(
        activity: CustomerActivity, v: View
    ): Boolean {
        val mobile =
            activity.customData?.info?.customer_contacts?.get(0)?.info?.firstOrNull { "contact_mobile" == it.field_short }?.value
                ?: return true

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return true
        val contact = activity.customData?.info?.customer_contacts?.get(0) ?: return true
        val safeMobile =
            if ("0" == contact.show_status.toString()) mobile else mobile.maskSensitive()
        clipboard.setPrimaryClip(ClipData.newPlainText("phone", safeMobile))
        ToastUtils.show("号码复制成功")
        return true
    }

    /**
     * The mobile row is visible only for custom_type 1; the text is the placeholder when the
     * number is empty, the full number when show_status is 0, and the masked number otherwise.
     */
    private fun CustomerActivity.bindMobile(data: CustomData) {
        with(viewBinding.group2) {
            visibility = if (1 == data.info.custom_type?.toInt()) View.VISIBLE else View.GONE
            data.info.custom_type?.takeIf { 1 == it.toInt() }?.let {
                with(viewBinding.tv4) {
                    val mobile = when {
                        data.info.mobile.isEmptyString() -> getString(R.string.text_null)
                        "0" == data.info.show_status.toString() -> data.info.mobile
                        else -> data.info.mobile?.maskSensitive()
                    }
                    text = mobile
                }


                val phoneState = data.info.phone_state ?: 0
                PhoneStateTagHelper.setPhoneStateTag(viewBinding.tv5, phoneState)
            }
        }
    }

    /**
     * Returns true in every case; it copies nothing if the clipboard service or customer info is
     * unavailable.
     */
    private fun CustomerActivity.onCopyPhoneLongClick(
        activity: CustomerActivity, v: View
    ): Boolean {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return true
        val info = activity.customData?.info ?: return true
        val safeMobile =
            if ("0" == info.show_status.toString()) info.mobile else info.mobile?.maskSensitive()
        clipboard.setPrimaryClip(ClipData.newPlainText("phone", safeMobile))
        ToastUtils.show("号码复制成功")
        return true
    }


    /**
     * custom_type 1 selects the work icon and any other type the person icon; empty names fall
     * back to the R.string.text_null placeholder, and the source keeps its "来源：" prefix even when
     * empty.
     */
    private fun CustomerActivity.bindBasicInfo(data: CustomData) {
        val emptyStr = getString(R.string.text_null)

        viewBinding.img.setImageResource(
            if (data.info.custom_type?.toInt() == 1) R.drawable.ic_work_normal
            else R.drawable.ic_person_normal
        )

        // 设置基本信息文本
        viewBinding.tv7.text =
            if (data.info.custom_name.isEmptyString()) emptyStr
            else data.info.custom_name

        viewBinding.tv3.text =
            if (data.info.custom_status_name.isEmptyString()) emptyStr
            else data.info.custom_status_name

        viewBinding.tv1.text =
            if (data.info.custom_grade_name.isEmptyString()) emptyStr
            else data.info.custom_grade_name

        viewBinding.tv2.text = if (data.info.source_name.isEmptyString()) {
            "来源：$emptyStr"
        } else {
            "来源：${data.info.source_name}"
        }
    }

    override fun createViewBinding(): ActivityCustomDetailBinding {
        return ActivityCustomDetailBinding.inflate(layoutInflater)
    }

    /**
     * Offset 0 (fully expanded) is ignored; the fraction of the scroll range is currentAbs / (app
     * bar height − tab height), so with a range of 300 and an offset of −150 the blend sits at
     * 0.5.
     */
    private fun CustomerActivity.onAppBarOffsetChanged(
        activity: CustomerActivity, appBar: AppBarLayout, verticalOffset: Int
    ) {

        if (verticalOffset == 0) return  // 处理静止状态
        val totalScroll = appBar.height - viewBinding.tabDpi.height
        val currentAbs = abs(verticalOffset)

        // Integer.toHexString of an ARGB colour with a non-zero alpha gives eight digits, and
        // subSequence(2, 8) drops the alpha, so 0xFF112233 becomes "#112233".
        var startColor = "#" + Integer.toHexString(
            ResourceUtils.getColor(R.color.color_FFBC9F))
            .subSequence(2, 8)
        var endColor = "#" + Integer.toHexString(
            ResourceUtils.getColor(R.color.color_FFBC9F_30))
            .subSequence(2, 8)

        // 根据滚动方向决定颜色渐变方向
        if (activity.lastAppBarAbs != 0 && activity.lastAppBarAbs > currentAbs) {
            //处于展开动画中
            startColor = "#" + Integer.toHexString(
                ResourceUtils.getColor(R.color.color_FFBC9F_30))
                .subSequence(2, 8)
            endColor = "#" + Integer.toHexString(
                ResourceUtils.getColor(R.color.color_FFBC9F))
                .subSequence(2, 8)
        }

        // The direction test above must run before lastAppBarAbs is overwritten here; a repeated
        // offset exits without recolouring.
        if (activity.lastAppBarAbs == currentAbs) return
        else activity.lastAppBarAbs = currentAbs

        val evaluateColor = activity.argbEvaluator.evaluate(
            currentAbs.toFloat() / totalScroll, startColor, endColor
        )

        // 颜色格式异常时只记录日志
        try {
            activity.viewBinding.tabDpi.setBackgroundColor(Color.parseColor(evaluateColor as String))
        } catch (e: IllegalArgumentException) {
            logError("${activity.logTag}渐变色计算发生异常 evaluateColor = $evaluateColor, error = $e")
        }
    }

    /**
     * A drag callback that always returns true lets the app bar be dragged by touches that start
     * on it.
     */
    private fun CustomerActivity.installDragCallback(
        activity: CustomerActivity
    ) {
        // 页面已关闭时不处理
        if (activity.isFinishing || activity.isDestroyed) return

        // 获取 AppBarLayout 的 Behavior
        val behavior = activity.viewBinding.appBar.layoutParams.let { lp ->
            (lp as? CoordinatorLayout.LayoutParams)?.behavior as? AppBarLayout.Behavior
        }
        behavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBar: AppBarLayout): Boolean = true
        })
    }


    /**
     * Only records the height after a rebind while expanded and measured; it starts no animation,
     * so the next toggle uses the recorded value.
     */
    private fun CustomerActivity.postRefreshRvHeight(activity: CustomerActivity) {
        // 生命周期检查
        if (activity.isFinishing || activity.isDestroyed) return

        // 取消正在运行的动画
        activity.animator?.takeIf { it.isRunning }?.cancel()

        // 展开状态且已有高度时记录高度
        if (activity.viewBinding.tv6.isSelected && this@CustomerActivity.viewBinding.rv.height > 0) {
            rvHeight = max(0, viewBinding.rv.height)
            logDebug(activity.logTag + "showMoreInfoAnim post rvHeight = $rvHeight")
        }
    }

    override fun onDestroy() {
        // Cancelling stops the update listener from writing layout params after the views are
        // destroyed.
        animator?.takeIf { it.isRunning }?.cancel()
        animator = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            // The flag is cleared before reloading, so each markResumeRefresh causes exactly one
            // reload.
            needRefresh = false
            loadCustomerData()
        }
    }

    /**
     * Cases are tried in order: sea_switch 0 targets the company sea, then type 1 matches role_id
     * in role_list, then type 2 matches customer_group_id in customer_group; if no case applies or
     * no entry matches, no dialog appears.
     */
    private fun CustomerActivity.loadSeaInfo() {
        viewModel.getComSeaBean().bindLifecycle(this@CustomerActivity)
            .subscribe(object : BaseObserver<ComSeaBean>() {
                override fun onSuccess(data: ComSeaBean) {
                    when {
                        data.company_info.sea_switch == 0 -> {
                            // 公司公海处理
                            groupId = data.company_info.id.toString()
                            groupName = "公司公海"
                            showPutInSeaDialog()
                        }

                        data.company_info.customer_group_type == 1 -> {
                            // 角色分组处理（类型1）
                            if (CollectionUtils.isNotEmpty(data.role_list)) {
                                data.role_list.find { it.id == data.role_id }?.let { role ->
                                    groupId = role.id.toString()
                                    groupName = role.name
                                    groupType = 1
                                    showPutInSeaDialog()
                                }
                            }
                        }

                        data.company_info.customer_group_type == 2 -> {
                            // 用户自定义分组处理（类型2）
                            if (CollectionUtils.isNotEmpty(data.customer_group)) {
                                data.customer_group.find {
                                    it.id == data.customer_group_id
                                }?.let { group ->
                                    groupId = group.id.toString()
                                    groupName = group.name
                                    groupType = 2
                                    showPutInSeaDialog()
                                }
                            }
                        }

                    }
                }
            })
    }

    // 数据尚未加载时加载客户数据
    fun loadDataIfNeeded() {
        customData ?: run {
            loadCustomerData()
        }
    }

    /**
     * Defers this screen's reload to onResume and lets the pager adapter schedule its own refresh.
     */
    private fun markResumeRefresh() {
        needRefresh = true // 页面可见时刷新
        vpAdapter.notifyNeedResumeRefresh(R.id.vp)
    }

}
