/*
 * Screen for creating or editing a signed bill ("签单") for a customer. The intent decides the mode.
 * When `customer_id` is present, the screen adds a bill for that customer and loads its detail and
 * opportunities. When it is absent, a passed `BillInfo` means edit mode, and without one the
 * customer is picked through `SelectCustomerActivity` and `onActivityResult`. Listeners copy user
 * input into the `m`-prefixed fields, and `submitBill` serialises those fields to JSON for the
 * view model. The product list is shared between `BillProductAdapter` and `ProductDialogFragment`,
 * and its sum in `mComputeTotalMoney` can overwrite the deal-money field. `mViewModel` is assigned
 * only in `showEmptyView`, so loading and submitting need that method to have run first.
 */
package com.tortevik.wcy.employee.company.ui

import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.company.api.CompanyRepository
import app.dialog3.ContactsDialog
import app.dialog3.OpportunityDialog
import app.util.CollectionUtil
import app.util.DateFormatter
import app.util.LogUtils
import app.util.PickerUtil
import app.util.ResourceUtil
import app.util.ToastHelper
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityAddBillBinding
import com.tortevik.wcy.employee.company.adapter.BillProductAdapter
import com.tortevik.wcy.employee.company.data.entity.BillInfo
import com.tortevik.wcy.employee.company.data.entity.Contacts
import com.tortevik.wcy.employee.company.data.entity.CustomerBean
import com.tortevik.wcy.employee.company.data.entity.Opportunity
import com.tortevik.wcy.employee.company.data.entity.OpportunityBean
import com.tortevik.wcy.employee.company.data.entity.ProductDataProcesor
import com.tortevik.wcy.employee.company.data.entity.ProductItem
import com.tortevik.wcy.employee.company.vmodel.CompanySeaViewModel
import com.tortevik.wcy.employee.company.vmodel.factory.CompanySeaFactory
import com.tortevik.wcy.employee.customer.data.entity.CustomData
import company.CompanyApi
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap
import common.ktx.showSingleWheelPicker
import common.ktx.bindLifecycle
import common.ktx.isZero as ifZero
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import picker.DatePicker
import picker.DateSelectListener
import picker.PickedCalendar

class AddBillActivity : BaseActivity<ActivityAddBillBinding>() {
    /**
     * Becomes true the first time the keypad height passes the threshold and is never set back to
     * false, so every later layout pass with the keypad closed repeats the focus reset.
     */
    private var keyboardShown = false
    /**
     * Created on the first click on the product row and reused after that; both `onStart` and the
     * click handler check `isInitialized` before touching it.
     */
    lateinit var mProductDialogFragment: ProductDialogFragment
    /**
     * Non-null only in edit mode, read from the intent when no `customer_id` was given. It
     * switches off customer re-selection and the contact requirement on submit.
     */
    private var selectCustomerIntentEntity: BillInfo? = null
    private lateinit var mViewModel: CompanySeaViewModel
    /**
     * Filled by `loadOpportunities`; the opportunity dialog's selected position indexes straight
     * into this list.
     */
    private val mOpportunities: MutableList<Opportunity> = ArrayList()
    /**
     * Filled only by `loadCustomerDetail`, and only when `mCustomType` is 2; the contacts dialog
     * indexes into it by position.
     */
    private val mContactsList: MutableList<Contacts> = ArrayList()
    /**
     * Customer id as a string, taken from the intent, the edit entity or the picked customer;
     * submit is refused while it is empty.
     */
    private var mId: String? = null
    /**
     * Bill id, set only in edit mode; `submitBill` uses it both for the `id` key and to choose
     * which view-model call to make.
     */
    private var mBillId: Int? = null
    /**
     * Raw, unmasked phone number sent on submit; the on-screen copy may be masked by
     * `maskSensitive`.
     */
    private var mMobile: String? = null
    private var mCustomName: String? = null
    /**
     * Mirrors `secondEditText` through its `TextWatcher`, including text written by `setText` in
     * edit mode and in `recalculateTotal`.
     */
    private var mDealMoney: String? = null
    /**
     * Held as a `yyyy-MM-dd` string; it is parsed back to seed the date picker and converted to
     * epoch seconds in `submitBill`.
     */
    private var mDealTime: String? = null
    private var mContactId: String? = null
    /**
     * Same format and round trip as `mDealTime`; it is sent whenever it is non-empty, whatever the
     * collection status.
     */
    private var mCollectionTime: String? = null
    private var mContractNumber: String? = null
    /**
     * Id of the picked opportunity, sent as `chance_id` only when non-empty.
     */
    private var mChanceId: String? = null
    private var mCollectionStatus: Int = 0//0待选，1未收款，2已收款
    private var mRemarks: String? = null
    /**
     * Compared numerically with 2 to decide whether a contact must be chosen and whether the
     * contacts row is shown.
     */
    private var mCustomType: String? = null

    private var mCustomerBean: CustomerBean? = null
    /**
     * Holds two labels after `showEmptyView`; the label at index i belongs to collection status i
     * + 1.
     */
    private val mCollectionStatusNames: MutableList<String> = ArrayList()

    /**
     * A `var` so the product dialog's confirmed list can replace it; `setBillProductData` then
     * points the adapter at the new list.
     */
    private var mBillProductData: MutableList<ProductItem> = ArrayList()
    /**
     * Built with the initial `mBillProductData` list, so adding to or clearing that list changes
     * what the adapter shows.
     */
    private var mBillProductAdapter: BillProductAdapter = BillProductAdapter(R.layout.item_product_info, mBillProductData)
    /**
     * Snapshot of the current products taken before each opening of the product dialog and passed
     * to it as the existing selection.
     */
    private lateinit var mLastBillProductData: MutableList<ProductItem>
    /**
     * Sum of the products' `total_price`, set by `recalculateTotal` and compared with the typed
     * amount in `updateMoneyHint`.
     */
    var mComputeTotalMoney: BigDecimal = BigDecimal("0.00")
    /**
     * Serves as the screen's setup. It reads the intent, builds the view model and the status
     * labels, and attaches the product adapter. It then lays the screen out either for a known
     * customer or for select/edit mode.
     */
    public override fun showEmptyView() {
        mId = intent.getStringExtra("customer_id")
        mCustomType = intent.getStringExtra("custom_type")

        //实例化ViewModel
        mViewModel = ViewModelProvider(
            this, CompanySeaFactory(
                CompanyApi
                    .getInstance(CompanyRepository.getInstance())
            )
        ).get(CompanySeaViewModel::class.java)
        // Order matters: index 0 maps to status 1 and index 1 to status 2, as the pickers and the
        // edit echo both assume.
        mCollectionStatusNames.add("未收款")
        mCollectionStatusNames.add("已收款")
        val rv = mViewBinding.recyclerView
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = mBillProductAdapter
        // The two branches cover every case; the first one shows the fixed customer header and
        // hides the customer-picker row.
        when {
            !TextUtils.isEmpty(mId) -> {
                mViewBinding.toolbar.titleText.text = "添加签单"
                mViewBinding.secondRelativeLayout.visibility = View.GONE
                mViewBinding.firstLinearLayout.visibility = View.VISIBLE
                // These two network loads run independently; the contacts row and the opportunity
                // row each appear only once their own response arrives.
                loadCustomerDetail()
                loadOpportunities(mId)
                val userInfo = UserHelper.getUserInfo()
                val open_product = userInfo?.data?.open_product
                updateProductVisibility(null,open_product)
            }
            TextUtils.isEmpty(mId) -> {
                mViewBinding.secondRelativeLayout.visibility = View.VISIBLE
                mViewBinding.firstLinearLayout.visibility = View.GONE
                // Null when the caller passes no entity; that case falls through to plain add mode
                // with a customer picker.
                selectCustomerIntentEntity = intent.getSerializableExtra("COMMON_CALL_INTENT_ENTITY") as BillInfo?
                if (selectCustomerIntentEntity != null) {

                    //回显产品列表数据
                    if (selectCustomerIntentEntity!!.product_arr?.isNotEmpty() == true) {
                        // Echoes the saved products into the adapter's backing list before the
                        // remaining fields are filled.
                        mBillProductData.addAll(selectCustomerIntentEntity!!.product_arr!!)
                        LogUtils.logInfo("=======${selectCustomerIntentEntity!!.product_arr!!}")
                        LogUtils.logInfo("=======$mBillProductData")
                        mBillProductAdapter.notifyDataSetChanged()
                    }

                    //TV
                    mViewBinding.toolbar.titleText.text = "编辑签单"
                    // Missing text fields fall back to the shared "none" string; deal time, money,
                    // contract number and remarks keep their layout defaults instead.
                    if (!TextUtils.isEmpty(selectCustomerIntentEntity?.custom_name)) {
                        mViewBinding.twelfthTextView.text = selectCustomerIntentEntity?.custom_name
                    } else {
                        mViewBinding.twelfthTextView.text = getString(R.string.text_none)
                    }
                    if (!TextUtils.isEmpty(selectCustomerIntentEntity?.mobile)) {
                        mViewBinding.thirteenthTextView.text =
                            selectCustomerIntentEntity?.mobile
                    } else {
                        mViewBinding.thirteenthTextView.text = getString(R.string.text_none)
                    }
                    if (!TextUtils.isEmpty(selectCustomerIntentEntity?.deal_time)) {
                        mViewBinding.eleventhTextView.text =
                            selectCustomerIntentEntity?.deal_time
                        mViewBinding.eleventhTextView.setTextColor(
                            ResourceUtil.getColor2(R.color.color_333333)
                        )
                    }
                    if (!TextUtils.isEmpty(selectCustomerIntentEntity?.deal_money)) {
                        mViewBinding.secondEditText.setText(selectCustomerIntentEntity?.deal_money)
                    }
                    if (!TextUtils.isEmpty(selectCustomerIntentEntity?.contract_number)) {
                        mViewBinding.firstEditText.setText(selectCustomerIntentEntity?.contract_number)
                    }
                    if (!TextUtils.isEmpty(selectCustomerIntentEntity?.remarks)) {
                        mViewBinding.thirdEditText.setText(selectCustomerIntentEntity?.remarks)
                    }
                    // The opportunity row is shown read-only with the saved title only when the
                    // bill has one.
                    if (!TextUtils.isEmpty(selectCustomerIntentEntity?.deal_title)) {
                        mViewBinding.thirdRelativeLayout.visibility = View.VISIBLE
                        mViewBinding.fourthTextView.text =
                            selectCustomerIntentEntity?.deal_title
                    } else {
                        mViewBinding.thirdRelativeLayout.visibility = View.GONE
                    }
                    // Copies the saved values into the fields `submitBill` reads, so an unchanged
                    // edit sends them back as they were. `customer_id` and `custom_type` are
                    // turned into strings with `toString`.
                    mBillId = selectCustomerIntentEntity?.id
                    mId = selectCustomerIntentEntity?.customer_id.toString()
                    mMobile = selectCustomerIntentEntity?.mobile
                    mCustomName = selectCustomerIntentEntity?.custom_name
                    mDealMoney = selectCustomerIntentEntity?.deal_money
                    mDealTime = selectCustomerIntentEntity?.deal_time
                    mCollectionStatus = selectCustomerIntentEntity!!.collection_status
                    mCollectionTime =
                        selectCustomerIntentEntity?.collection_time
                    mCustomType = selectCustomerIntentEntity?.custom_type.toString()
                    // Status 0 keeps the placeholder. Status 1 shows the first label. Status 2
                    // shows the second label and also reveals the collection-time row with
                    // `mCollectionTime`.
                    if (mCollectionStatus != 0) {
                        mViewBinding.fifthTextView.text =
                            mCollectionStatusNames[mCollectionStatus - 1]
                        mViewBinding.fifthTextView.setTextColor(
                            ResourceUtil.getColor2(R.color.color_333333)
                        )
                        if (mCollectionStatus > 1) {
                            mViewBinding.fourthRelativeLayout.visibility = View.VISIBLE
                            mViewBinding.sixthTextView.text =
                                mCollectionTime
                            mViewBinding.sixthTextView.setTextColor(
                                ResourceUtil.getColor2(R.color.color_333333)
                            )
                        }
                    }
                    if (!TextUtils.isEmpty(selectCustomerIntentEntity?.contact_name)) {
                        mViewBinding.seventhTextView.visibility = View.VISIBLE
                        mViewBinding.seventhTextView.text =
                            selectCustomerIntentEntity?.contact_name
                    } else {
                        mViewBinding.seventhTextView.visibility = View.GONE
                    }

                    //单据产品，需根据该字段来隐藏「产品包功能」
                    val cBillProductList = selectCustomerIntentEntity?.product_arr
                    // A null product list counts as empty, so the product list container is hidden
                    // in that case.
                    val isEmpty = cBillProductList?.isEmpty() ?: true
                    mViewBinding.lltBillProductListContainer.visibility = if (isEmpty) View.GONE else View.VISIBLE

                    // Passing false computes the total without writing it over the saved deal
                    // money that was just echoed.
                    recalculateTotal(false)
                } else {
                    mViewBinding.toolbar.titleText.text = "添加签单"
                    mViewBinding.firstTextView.visibility = View.VISIBLE
                }

                // Runs for both edit and plain add; in plain add `product_arr` is null, so only
                // the `open_product` flag matters.
                val product_arr = selectCustomerIntentEntity?.product_arr
                val open_product = UserHelper.getUserInfo()?.data?.open_product
                updateProductVisibility(product_arr,open_product)
            }
        }
        mViewBinding.toolbar.leftArrowLayout.visibility = View.VISIBLE
        mViewBinding.toolbar.titleText.visibility = View.VISIBLE
    }

    public override fun initListener() {
        // Detects the soft keyboard by subtracting the visible frame's bottom from the root view's
        // height. When the keyboard closes, focus moves to `firstRelativeLayout`. That takes focus
        // away from `secondEditText` and fires its focus listener, which calls `updateMoneyHint`.
        mViewBinding?.firstRelativeLayout?.viewTreeObserver?.addOnGlobalLayoutListener {
            val rect = Rect()
            mViewBinding?.firstRelativeLayout?.getWindowVisibleDisplayFrame(rect)
            val keypadHeight: Int = mViewBinding?.firstRelativeLayout?.rootView?.height?.minus(rect.bottom)!!
            if (keypadHeight > 200) {
                keyboardShown = true
                LogUtils.logInfo("键盘显示")
            } else if (keypadHeight <= 200 && keyboardShown) {

                LogUtils.logInfo("键盘隐藏")
                mViewBinding?.firstRelativeLayout?.run {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
            }
        }
        // Each click listener ignores clicks within 300 ms of the previous one, except on checkable views
        val submitView = mViewBinding.button
        submitView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - submitView.getClickTime() > 300L || submitView is Checkable) {
                submitView.setClickTime(currentTimeMillis)
                // Checks run in this order, and the first failure shows a toast and stops:
                // customer, contact (add mode with custom type 2 only), deal money, deal time,
                // collection status. Contract number, remarks and collection time are optional.
                if (TextUtils.isEmpty(mId)) {
                    ToastHelper.showToast("请选择客户")
                    return@setOnClickListener
                }
                if (selectCustomerIntentEntity == null) {
                    // A null or empty `mCustomType` skips the contact requirement entirely.
                    if (!TextUtils.isEmpty(mCustomType) && mCustomType!!.toInt() == 2) {
                        if (TextUtils.isEmpty(mContactId)) {
                            ToastHelper.showToast("请选择联系人")
                            return@setOnClickListener
                        }
                    }
                }
                if (TextUtils.isEmpty(mDealMoney)) {
                    ToastHelper.showToast("请填写成交金额")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(mDealTime)) {
                    ToastHelper.showToast("请选择签单日期")
                    return@setOnClickListener
                }
                if (mCollectionStatus == 0) {
                    ToastHelper.showToast("请选择收款状态")
                    return@setOnClickListener
                }
                submitBill()
            }
        }
        val customerView = mViewBinding.secondRelativeLayout
        // The customer can be changed only when adding. The result comes back through
        // `onActivityResult`, which checks the result code 100 rather than the request code.
        customerView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - customerView.getClickTime() > 300L || customerView is Checkable) {
                customerView.setClickTime(currentTimeMillis)
                //当且仅当跳转「添加签单」，方进入跳转页面
                if(selectCustomerIntentEntity == null){
                    val intent = Intent(this@AddBillActivity, SelectCustomerActivity::class.java)
                    intent.putExtra("COMMON_INTENT_ENTITY", mCustomerBean)
                    startActivityForResult(intent, 100)
                }
            }
        }
        val contactsView = mViewBinding.fifthRelativeLayout
        contactsView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - contactsView.getClickTime() > 300L || contactsView is Checkable) {
                contactsView.setClickTime(currentTimeMillis)
                // The click does nothing while no contacts have been loaded; for example, a
                // customer whose type is not 2 never fills this list.
                if (mContactsList.size == 0) {
                    return@setOnClickListener
                }
                val contactsDialog = ContactsDialog(this@AddBillActivity, mContactsList)
                contactsDialog.setListener(object : ContactsDialog.SelectListener {
                    override fun onCancel() {}
                    override fun onItemSelected(position: Int?) {
                        // Stores the contact's id and raw mobile. The label shows the number
                        // unmasked only when `show_status` prints as "0"; otherwise it shows
                        // `maskSensitive()` output.
                        mContactId = mContactsList[position!!].id.toString()
                        mMobile = mContactsList[position].mobile.toString()
                        val showMobile = if (TextUtils.equals(mContactsList[position].show_status.toString(), "0")) {
                            mContactsList[position].mobile
                        } else {
                            mContactsList[position].mobile?.maskSensitive()
                        }
                        mViewBinding.secondTextView.text = mContactsList[position].name + "（" + showMobile + "）"
                        mViewBinding.secondTextView.setTextColor(
                            ResourceUtil.getColor2(R.color.color_333333)
                        )
                    }
                })
                contactsDialog.show()
            }
        }
        val dealTimeView = mViewBinding.sixthRelativeLayout
        dealTimeView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - dealTimeView.getClickTime() > 300L || dealTimeView is Checkable) {
                dealTimeView.setClickTime(currentTimeMillis)
                // The picker opens on today's date unless a deal time is already set. In that case
                // the stored string is parsed with the same `yyyy-MM-dd` pattern the listener
                // writes.
                var startDay: Date
                startDay = Date()
                if (!TextUtils.isEmpty(mDealTime)) {
                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    startDay = sdf.parse(mDealTime)
                }
                val options = PickerUtil.createPickerBuilder(this@AddBillActivity)
                    ?.setMiddleTitleText("请选择签单日期")
                    ?.setItemTextSize(14)
                    ?.setItemSpace(50)
                    ?.setVerPadding(50)
                    ?.build()
                DatePicker.show(this@AddBillActivity, startDay, options, object : DateSelectListener { override fun onDateSelected(calendar: PickedCalendar) {
                    mDealTime = DateFormatter.formatMillis(
                        calendar.time,
                        "yyyy-MM-dd"
                    )
                    mViewBinding.eleventhTextView.text = mDealTime
                    mViewBinding.eleventhTextView.setTextColor(ResourceUtil.getColor2(R.color.color_333333))
                } })
            }
        }
        val collectionStatusView = mViewBinding.eighthRelativeLayout
        collectionStatusView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - collectionStatusView.getClickTime() > 300L || collectionStatusView is Checkable) {
                collectionStatusView.setClickTime(currentTimeMillis)
                // Preselects the first label while the status is still 0, and the saved label
                // otherwise.
                var current = mCollectionStatusNames[0]
                if (mCollectionStatus > 0) {
                    current = mCollectionStatusNames[mCollectionStatus - 1]
                }
                val options = PickerUtil.createPickerBuilder(this@AddBillActivity)
                    ?.setMiddleTitleText("请选择收款状态")
                    ?.build()
                showSingleWheelPicker(this@AddBillActivity, current, mCollectionStatusNames.toMutableList(), options) { position, value, _ ->
                    mCollectionStatus = position + 1
                    mViewBinding.fifthTextView.text = value
                    mViewBinding.fifthTextView.setTextColor(ResourceUtil.getColor2(R.color.color_333333))
                    if (position == 1) {
                        mViewBinding.fourthRelativeLayout.visibility = View.VISIBLE
                    } else {
                        mViewBinding.fourthRelativeLayout.visibility = View.GONE
                    }
                }
            }
        }
        val collectionTimeView = mViewBinding.fourthRelativeLayout
        collectionTimeView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - collectionTimeView.getClickTime() > 300L || collectionTimeView is Checkable) {
                collectionTimeView.setClickTime(currentTimeMillis)
                var startDay: Date
                startDay = Date()
                // Same seeding rule as the deal-time picker, applied to `mCollectionTime`.
                if (!TextUtils.isEmpty(mCollectionTime)) {
                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    startDay = sdf.parse(mCollectionTime)
                }
                val options = PickerUtil.createPickerBuilder(this@AddBillActivity)
                    ?.setMiddleTitleText("请选择收款时间")
                    ?.setItemTextSize(14)
                    ?.setItemSpace(50)
                    ?.setVerPadding(50)
                    ?.build()
                DatePicker.show(this@AddBillActivity, startDay, options, object : DateSelectListener { override fun onDateSelected(calendar: PickedCalendar) {
                    mCollectionTime = DateFormatter.formatMillis(
                        calendar.time,
                        "yyyy-MM-dd"
                    )
                    mViewBinding.sixthTextView.text = mCollectionTime
                    mViewBinding.sixthTextView.setTextColor(ResourceUtil.getColor2(R.color.color_333333))
                } })
            }
        }

        val opportunityView = mViewBinding.seventhRelativeLayout
        opportunityView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - opportunityView.getClickTime() > 300L || opportunityView is Checkable) {
                opportunityView.setClickTime(currentTimeMillis)
                // `loadOpportunities` hides this row when the list is empty, so the dialog
                // normally opens with at least one entry.
                val opportunityDialog = OpportunityDialog(this@AddBillActivity, mOpportunities)
                opportunityDialog.setListener(object : OpportunityDialog.SelectListener {
                    override fun onCancel() {}
                    override fun onItemSelected(position: Int?) {
                        mChanceId = mOpportunities[position!!].id.toString()
                        mViewBinding.fifteenthTextView.text = mOpportunities[position].title
                        mViewBinding.fifteenthTextView.setTextColor(
                            ResourceUtil.getColor2(R.color.color_333333)
                        )
                    }
                })
                opportunityDialog.show()
            }
        }
        // Only `afterTextChanged` does any work in these watchers. Each one copies the full text
        // into its field, so programmatic `setText` calls update the fields as well.
        mViewBinding.firstEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable) {
                mContractNumber = s.toString()
            }
        })
        mViewBinding.secondEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                mDealMoney = s.toString()
            }
        })
        mViewBinding.thirdEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                mRemarks = s.toString()
            }
        })
        // Closes the screen without setting a result, unlike a successful submit.
        val backView = mViewBinding.toolbar.leftArrowLayout
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - backView.getClickTime() > 300L || backView is Checkable) {
                backView.setClickTime(currentTimeMillis)
                finish()
            }
        }
        //当且仅当付费模块使能，方启用签单产品包列表功能
        val userInfo = UserHelper.getUserInfo()
        val open_product = userInfo?.data?.open_product
        val isZero = open_product?.ifZero()
        if (isZero != true) {
            val productView = mViewBinding.containerLayout
            productView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - productView.getClickTime() > 300L || productView is Checkable) {
                    productView.setClickTime(currentTimeMillis)
                    LogUtils.logInfo("当前页面选择的====$mBillProductData")
                    // Makes a new list holding the same `ProductItem` references.
                    // `Collections.copy` then writes those same elements into it again, so the
                    // items themselves are shared, not cloned.
                    mLastBillProductData = Arrays.asList(*mBillProductData.toTypedArray()).toMutableList()
                    Collections.copy(mLastBillProductData, mBillProductData)
                    // The first click creates the dialog, shows it, and attaches the result
                    // listener once. Later clicks re-show the existing dialog and refresh it with
                    // the new snapshot.
                    if (!::mProductDialogFragment.isInitialized) {
                        mProductDialogFragment = ProductDialogFragment()
                        mProductDialogFragment.setExistData(mLastBillProductData)
                        mProductDialogFragment.showNow(supportFragmentManager, "ProductDialogFragment")
                        // Code 1 only logs. Code 2 with a non-empty result makes that list the new
                        // backing list for both this screen and the adapter. An empty result
                        // clears the current list and hides the container. Both code-2 paths end
                        // by writing the new total into the money field.
                        mProductDialogFragment.dialogHiddenListener = { checkDatat: MutableList<ProductItem>, code: Int ->
                            when (code) {
                                1 -> {
                                    LogUtils.logInfo("checkDatat====$checkDatat")
                                    LogUtils.logInfo("mBillProductData====$mBillProductData")
                                    LogUtils.logInfo("mBillProductAdapter.data=====${mBillProductAdapter.data}")
                                    LogUtils.logInfo("mLastBillProductData======$mLastBillProductData")
                                }
                                2 -> {
                                    if (checkDatat.isNotEmpty()) {
                                        LogUtils.logInfo("mProductAdapter.mExistCheckData ===== $checkDatat")
                                        if (!mViewBinding.lltBillProductListContainer.isVisible){
                                            mViewBinding.lltBillProductListContainer.visibility = View.VISIBLE
                                        }
                                        mBillProductData = checkDatat
                                        mBillProductAdapter.setBillProductData(mBillProductData)
                                        mBillProductAdapter.notifyDataSetChanged()
                                        LogUtils.logInfo("=====12345========$mBillProductData")
                                    }
                                    if (checkDatat.isEmpty()) {
                                        mViewBinding.lltBillProductListContainer.visibility = View.GONE
                                        // Clears the list the adapter currently holds, which is
                                        // either the original list or one handed over by the
                                        // dialog earlier.
                                        mBillProductData.clear()
                                        mBillProductAdapter.notifyDataSetChanged()
                                    }
                                    recalculateTotal(true)
                                }
                            }
                        }
                    } else {
                        val productDialog = mProductDialogFragment.dialog
                        productDialog?.show()
                        mProductDialogFragment.refreshExistData(mLastBillProductData)
                    }
                }
            }
        }
        // Runs whenever the adapter reports a selection change. The container visibility follows
        // whether any products remain, and the recomputed total overwrites the typed deal money.
        mBillProductAdapter.setOnSelectChangeListener {
            mViewBinding.lltBillProductListContainer.isVisible = mBillProductData.isNotEmpty()
            recalculateTotal(true)
        }
        // Checks the typed amount against the product total when the money field loses focus, and
        // only when products exist.
        mViewBinding.secondEditText.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                if(mBillProductData.isNotEmpty()){
                    updateMoneyHint()
                }
            }
        }
    }



    /**
     * Parses the money field and truncates it to two decimals with `ROUND_DOWN`. It then shows the
     * hint when the result is not equal to `mComputeTotalMoney`. For example, typing "13.759"
     * gives 13.75, which matches a total of 13.75 and hides the hint. `BigDecimal` equality also
     * compares scale.
     */
    private fun updateMoneyHint() {
        val currTotalMoneyStr = mViewBinding.secondEditText.text.toString()
        if (TextUtils.isEmpty(currTotalMoneyStr)) return
        var currTotalMoneyVal = BigDecimal(currTotalMoneyStr)
        currTotalMoneyVal = currTotalMoneyVal.setScale(2, BigDecimal.ROUND_DOWN)
        mViewBinding.tvTotalPriceHint.isVisible = currTotalMoneyVal != mComputeTotalMoney
        LogUtils.logInfo("currTotalMoneyVal=====${currTotalMoneyVal}, mComputeTotalMoney=====$mComputeTotalMoney")
    }

    /**
     * Starts from 0.00 and adds each item's `total_price` from the adapter's current data. For
     * example, items of 10.50 and 3.25 give 13.75. When `isReBack` is true, the total is written
     * into the money field, which updates `mDealMoney` through its watcher, and any visible
     * mismatch hint is hidden.
     */
    private fun recalculateTotal(isReBack: Boolean) {
        mComputeTotalMoney = BigDecimal("0.00")
        val dataList = mBillProductAdapter.data
        for (item in dataList) {
            mComputeTotalMoney = mComputeTotalMoney.add(item.total_price)
        }
        mComputeTotalMoney.setScale(2, BigDecimal.ROUND_DOWN)

        LogUtils.logInfo("mComputeTotalMoney====$mComputeTotalMoney")
        if (isReBack) {
            mViewBinding?.secondEditText?.setText(mComputeTotalMoney.toString())
            if(mViewBinding.tvTotalPriceHint.isVisible){
                mViewBinding.tvTotalPriceHint.visibility = View.GONE
            }
        }
    }

    /**
     * Requires `mId` to be non-null, so it is called only from the branch where `customer_id` was
     * supplied. The response fills the header with a public or normal icon depending on
     * `custom_type` 1. For custom type 2 it builds the contact list; otherwise it takes the
     * customer's own mobile.
     */
    private fun loadCustomerDetail() {
        mViewModel.getCustomerDetail(mId!!).bindLifecycle(this).subscribe(
            object : BaseObserver<CustomData>() {
                override fun onSuccess(detail: CustomData) {
                    mCustomName = detail.info.custom_name
                    if (detail.info!!.custom_type == null ||
                        detail.info!!.custom_type != 1
                    ) {
                        mViewBinding.imageView.setImageResource(
                            R.mipmap.ic_customer_normal_detail
                        )
                    } else {
                        mViewBinding.imageView.setImageResource(
                            R.mipmap.ic_customer_public_detail
                        )
                    }
                    if (!TextUtils.isEmpty(detail.info!!.custom_name)) {
                        mViewBinding.thirdTextView.text = detail.info!!.custom_name
                    }
                    if (!TextUtils.isEmpty(detail.info!!.custom_status_name)) {
                        mViewBinding.tenthTextView.text = detail.info!!.custom_status_name
                    }
                    if (!TextUtils.isEmpty(detail.info!!.custom_grade_name)) {
                        mViewBinding.eighthTextView.text = detail.info!!.custom_grade_name
                    }
                    if (!TextUtils.isEmpty(detail.info.source_name)) {
                        mViewBinding.ninthTextView.text =
                            "来源：" + detail.info.source_name
                    }
                    // Here `mCustomType` comes from the intent and is read with `!!`, so this
                    // branch expects the caller to have supplied it.
                    if (mCustomType!!.toInt() == 2) {
                        mViewBinding.fifthRelativeLayout.visibility = View.VISIBLE
                        mContactsList.clear()
                        if (detail.info != null && detail.info.customer_contacts != null) {
                            // Each contact is assembled from its `info` entries keyed by
                            // `field_short`. Unknown keys are ignored, and a repeated key keeps
                            // the last value.
                            for (customerContacts in detail.info.customer_contacts!!) {
                                val contacts = Contacts()
                                contacts.id = customerContacts.id
                                for (contactsInfo in customerContacts.info!!) {
                                    if (contactsInfo.field_short == "contact_mobile") {
                                        contacts.mobile = contactsInfo.value
                                    } else if (contactsInfo.field_short == "contact_name") {
                                        contacts.name = contactsInfo.value
                                    } else if (contactsInfo.field_short == "contact_position") {
                                        contacts.position = contactsInfo.value
                                    }
                                }
                                contacts.show_status = customerContacts.show_status
                                mContactsList.add(contacts)
                            }
                        }
                    } else {
                        mViewBinding.fifthRelativeLayout.visibility = View.GONE
                        mMobile = detail.info.mobile
                    }
                }
            }
        )
    }

    /**
     * Posts a JSON body with the customer id, a limit of 100 and `is_order` 0, then replaces
     * `mOpportunities` with the result, treating a null list as empty. It runs on entry with a
     * known customer and after a customer is picked, but not in edit mode.
     */
    fun loadOpportunities(customerId: String?) {

        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["customer_id"] = customerId
        map["limit"] = 100
        map["is_order"] = 0

        val gson = Gson()
        val json = gson.toJson(map)

        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        mViewModel.getOpportunityList(body).bindLifecycle(this).subscribe(
            object : BaseObserver<OpportunityBean>() {
                override fun onSuccess(orderBean: OpportunityBean) {
                    mOpportunities.clear()
                    mOpportunities.addAll(orderBean.list ?: ArrayList())
                    if (mOpportunities.size == 0) {
                        mViewBinding.seventhRelativeLayout.visibility = View.GONE
                    } else {
                        mViewBinding.seventhRelativeLayout.visibility = View.VISIBLE
                    }
                }
            }
        )
    }

    /**
     * Any result code other than 100 is ignored, and a null payload leaves the screen unchanged.
     * With a contact, the contact's name, id and mobile are used; without one, the customer's own
     * mobile is used and the contact label is hidden. `mCustomType` is not updated here.
     */
    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 100) {
            mCustomerBean = data!!.getSerializableExtra("COMMON_CALL_INTENT_ENTITY") as CustomerBean?
            if (mCustomerBean != null) {
                val customerBean = mCustomerBean

                if (!TextUtils.isEmpty(customerBean!!.customer_name)) {
                    mViewBinding.twelfthTextView.text = customerBean.customer_name
                } else {
                    mViewBinding.twelfthTextView.text = getString(R.string.text_none)
                }
                if (customerBean.contacts != null) {
                    if (!TextUtils.isEmpty(customerBean.contacts!!.name)) {
                        mViewBinding.seventhTextView.text = customerBean.contacts!!.name
                        mViewBinding.seventhTextView.visibility = View.VISIBLE
                    }
                    if (!TextUtils.isEmpty(customerBean.contacts!!.mobile)) {
                        val showMobile = if (TextUtils.equals(customerBean.contacts!!.show_status.toString(), "0")) {
                            customerBean.contacts!!.mobile
                        } else {
                            customerBean.contacts!!.mobile?.maskSensitive()
                        }
                        mViewBinding.thirteenthTextView.text =showMobile
                    } else {
                        mViewBinding.thirteenthTextView.text = getString(R.string.text_none)
                    }
                    mContactId = customerBean.contacts!!.id.toString()
                    mMobile = customerBean.contacts!!.mobile
                } else {
                    if (!TextUtils.isEmpty(customerBean.mobile)) {
                        val showMobile = if (TextUtils.equals(customerBean.show_status.toString(), "0")) {
                            customerBean.mobile
                        } else {
                            customerBean.mobile?.maskSensitive()
                        }
                        mViewBinding.thirteenthTextView.text =showMobile
                    } else {
                        mViewBinding.thirteenthTextView.text = getString(R.string.text_none)
                    }
                    mMobile = customerBean.mobile
                    mViewBinding.seventhTextView.visibility = View.GONE
                }
                // Setting `mId` is what lets submit pass its first check; opportunities are then
                // reloaded for the newly picked customer.
                mId = customerBean.id.toString()
                mCustomName = customerBean.customer_name
                mViewBinding.firstTextView.visibility = View.GONE
                loadOpportunities(mId)
            }
        }
    }

    /**
     * Hides the product dialog each time the activity starts again, for example after returning
     * from the customer picker, if the dialog has been created.
     */
    override fun onStart() {
        super.onStart()
        if (::mProductDialogFragment.isInitialized) {
            val productDialog = mProductDialogFragment.dialog
            productDialog?.hide()
        }
    }

    /**
     * With `ifZero` reporting true for `open_product`, an empty or null product list hides the
     * whole product row, while a non-empty list hides only `fourteenthTextView`. In every case the
     * list container is visible exactly when `product_arr` is non-empty.
     */
    private fun updateProductVisibility(product_arr: List<ProductItem>?, open_product: Int?) {
        LogUtils.logInfo("product_arr====$product_arr, open_product====$open_product, product_arr?.isNullOrEmpty()==" +
                "${product_arr?.isEmpty()},open_product===$open_product, open_product?.ifZero()====${open_product?.ifZero()}")

        if((product_arr?.isEmpty() != false) && open_product?.ifZero() == true){
            mViewBinding.containerLayout.visibility = View.GONE
        }
        if(product_arr?.isEmpty() == false && open_product?.ifZero() == true){
            mViewBinding.fourteenthTextView.visibility = View.GONE
        }
        mViewBinding.lltBillProductListContainer.visibility =
            if (product_arr?.isEmpty() == false) View.VISIBLE else View.GONE
    }

    /**
     * 提交签单
     */
    private fun submitBill() {
        // `id` is added only when editing. Optional strings are added only when non-empty, and
        // `mobile`, `customer_id`, `custom_name` and `collection_status` are always sent. Dates
        // are parsed with `SimpleDateFormat` in the device's default time zone and sent as whole
        // epoch seconds.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        if (mBillId != null) {
            map["id"] = mBillId
        }
        map["mobile"] = mMobile
        map["customer_id"] = mId
        map["custom_name"] = mCustomName
        if (!TextUtils.isEmpty(mDealMoney)) {
            map["deal_money"] = mDealMoney
        }
        if (!TextUtils.isEmpty(mContractNumber)) {
            map["contract_number"] = mContractNumber
        }
        if (!TextUtils.isEmpty(mChanceId)) {
            map["chance_id"] = mChanceId
        }
        if (!TextUtils.isEmpty(mContactId)) {
            map["contacts_id"] = mContactId
        }
        map["collection_status"] = mCollectionStatus
        if (!TextUtils.isEmpty(mDealTime)) {
            val date = SimpleDateFormat("yyyy-MM-dd").parse(mDealTime)
            map["deal_time"] = date.time / 1000
        }
        if (!TextUtils.isEmpty(mCollectionTime)) {
            val date = SimpleDateFormat("yyyy-MM-dd").parse(mCollectionTime)
            map["collection_time"] = date.time / 1000
        }
        if (!TextUtils.isEmpty(mRemarks)) {
            map["remarks"] = mRemarks
        }

        //添加产品包列表
        if (CollectionUtil.isCollectionNotEmpty(mBillProductData)) {
            map["product_arr"] = ProductDataProcesor.processSubmitProductData(mBillProductData)
        }
        val gson = Gson()
        val json = gson.toJson(map)
        val body = json.toRequestBody(
            "application/json".toMediaTypeOrNull()
        )
        // A null `mBillId` (add) goes through `deleteCompanySea`, and an existing bill goes
        // through `editFollowRecord`; both receive the same JSON body.
        val observable = if (mBillId == null) mViewModel.deleteCompanySea(
            body
        ) else mViewModel.editFollowRecord(body)
        // On success the screen returns result code 3001 and closes; `onSuccessData` shows the
        // server's `msg` as a toast.
        observable.bindLifecycle(this).subscribe(object : BaseObserver<Any>() {
            override fun onSuccess(data: Any) {
                setResult(3001)
                finish()
            }

            override fun onSuccessData(data: BaseResponse<Any>) {
                super.onSuccessData(data)
                ToastHelper.showToast(data.msg)
            }
        })
    }

    /**
     * Supplies the binding that the base class exposes as `mViewBinding`.
     */
    override fun createViewBinding(): ActivityAddBillBinding {
        return ActivityAddBillBinding.inflate(layoutInflater)
    }

    /**
     * Overrides the base hook with an empty body, so no loading state is cleared here.
     */
    override fun hideLoading() {

    }
}
