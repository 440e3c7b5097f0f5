/*
 * Shows a form for adding or editing a sales opportunity and sends it to the server. initData
 * picks one of three modes from the intent. A "customer_id" extra fixes the customer and loads its
 * details. A serialized OpportunityInfo opens an edit with prefilled values. With neither, the
 * customer is chosen on SelectCustomerActivity. Click listeners, pickers and text watchers copy
 * every input into private fields. The submit button checks only those fields, then
 * saveOpportunity turns them into a JSON body with dates as Unix seconds. The asynchronously
 * loaded stage list decides which fields are required and sent: the last stage needs deal data,
 * any other stage needs follow-up data.
 */
package com.tortevik.wcy.employee.company.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityAddOpportunityBinding
import com.tortevik.wcy.employee.company.data.entity.Contacts
import com.tortevik.wcy.employee.company.data.entity.CustomerBean
import com.tortevik.wcy.employee.company.data.entity.Data
import com.tortevik.wcy.employee.company.data.entity.OpportunityInfo
import com.tortevik.wcy.employee.company.data.entity.SaleData
import com.tortevik.wcy.employee.company.vmodel.CompanySeaViewModel
import com.tortevik.wcy.employee.company.vmodel.factory.CompanySeaFactory
import com.tortevik.wcy.employee.customer.data.entity.CustomData
import company.CompanyApi
import app.dialog3.ContactsDialog
import common.ktx.showSingleWheelPicker
import common.ktx.RxHelper
import java.text.SimpleDateFormat
import java.util.Date
import app.company.api.CompanyRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import picker.DatePicker
import picker.DateSelectListener
import com.wheelpicker.OnDataPickListener
import picker.PickedCalendar
import app.util.DateFormatter
import app.util.PickerUtil
import app.util.ResourceUtil
import app.util.ToastHelper

/**
 * Form state lives in nullable fields filled by intent extras, picker callbacks, text watchers and
 * network results. Validation and saving read these fields, never the views, so any new input must
 * write to its field to be checked and submitted.
 */
class AddOpportunityActivity : BaseActivity<ActivityAddOpportunityBinding>() {

    /**
     * Assigned in initData; loadCustomerDetail, loadSaleStages and saveOpportunity all call it, so
     * none of them may run before that assignment.
     */
    private lateinit var viewMode: CompanySeaViewModel


    /**
     * Set from the "customer_id" extra, from the edited opportunity, or from the customer returned
     * by the selection screen; submission is refused while it is empty.
     */
    private var customerId: String? = null //客户id
    private var customName: String? = null //客户名称
    /**
     * Kept as a string and parsed with toInt where it is used; the value 2 makes the contacts row
     * visible and, for a new opportunity, makes a contact mandatory.
     */
    private var customType: String? = null //客户类型
    /**
     * Last customer returned by the selection screen; it is handed back to that screen the next
     * time it opens.
     */
    private var customerBean: CustomerBean? = null //客户信息实体
    /**
     * Non-null only in edit mode, where it blocks changing the customer, skips the contact
     * requirement and supplies the saved stage name.
     */
    private var opportunityInfo: OpportunityInfo? = null //机会信息实体
    private var title: String? = null //主题
    private var mobile: String? = null //手机号
    /**
     * Set by the contacts dialog or by the contact attached to a selected customer; sent only when
     * non-empty.
     */
    private var contactsId: String? = null //联系人id
    /**
     * Resolved by name in loadSaleStages when editing, or by the stage picker; while null, saving
     * is refused.
     */
    private var stageId: Int? = null //阶段id
    /**
     * Stored as "yyyy-MM-dd" text and converted to seconds only in saveOpportunity.
     */
    private var dealTime: String? = null //成交日期
    private var money: String? = null //预计成交金额
    private var dealMoney: String? = null //成交金额
    private var expectDealTime: String? = null //预计成交日期
    /**
     * Unlike the other dates this keeps the time of day, using the pattern "yyyy-MM-dd HH:mm:ss"
     * both when parsed and when formatted.
     */
    private var nextFollowTime: String? = null //下次跟进时间
    private var remarks: String? = null //备注
    /**
     * Starts at "1", so a non-final stage needs a next follow time unless the switch or the stage
     * picker changes it; picking the last stage forces "1", any other stage "0".
     */
    private var remind: String? = "1" //是否需要提醒
    /**
     * -1 means nothing picked; the picker stores position plus one, so only 1 or 2 are ever sent,
     * and -1 is never used as a list index.
     */
    private var collectionStatus: Int = -1 //收款状态 (1：未收款 2：已收款)
    private var collectionTime: String? = null //收款日期
    private var contractNumber: String? = null //合同编号
    /**
     * Non-null only when editing; it is sent as "id" and selects which of the two submit calls
     * saveOpportunity makes.
     */
    private var opportunityId: Int? = null //编辑的时候id

    /**
     * Position of the chosen stage in stageNames, changed only by the stage picker, so in edit
     * mode it stays 0 until the user picks. Comparing it with the last index decides between deal
     * fields and follow-up fields.
     */
    var stageIndex = 0
    /**
     * Parallel to stageDataList: index i in both lists is the same stage, which lets a picker
     * position map directly to a stage id.
     */
    var stageNames: ArrayList<String> = ArrayList()
    var stageDataList = arrayListOf<Data>()
    /**
     * Filled with two labels in initData; position 0 means status 1 and position 1 means status 2.
     */
    var collectionStatusNames: ArrayList<String> = ArrayList()
    /**
     * Filled only by loadCustomerDetail for customer type 2; while empty, the contacts row ignores
     * clicks.
     */
    var contactsList = arrayListOf<Contacts>()

    override fun createViewBinding(): ActivityAddOpportunityBinding =
        ActivityAddOpportunityBinding.inflate(layoutInflater)

    override fun initView() {
    }

    override fun initData() {
        customerId = intent.getStringExtra("customer_id")
        customType = intent.getStringExtra("custom_type")
        collectionStatusNames.add("未收款")
        collectionStatusNames.add("已收款")

        // The view model is built through a factory from the API and repository objects returned
        // by their getInstance calls.
        viewMode = ViewModelProvider(
            this, CompanySeaFactory(
                CompanyApi.getInstance(
                    CompanyRepository.getInstance()
                )
            )
        )[CompanySeaViewModel::class.java]

        // A customer id in the intent fixes the customer: the selection row is hidden, the detail
        // card is shown, and loadCustomerDetail fills it.
        if (!TextUtils.isEmpty(customerId)) {
            viewBinding.header.titleText.text = "添加成交机会"
            viewBinding.relativeLayout2.visibility = View.GONE
            viewBinding.linearLayout.visibility = View.VISIBLE
            loadCustomerDetail()
        } else {
            viewBinding.relativeLayout2.visibility = View.VISIBLE
            viewBinding.linearLayout.visibility = View.GONE
            // With no customer id, an OpportunityInfo under this key switches to edit mode; if the
            // extra is absent the cast yields null and the plain add mode follows.
            opportunityInfo = intent.getSerializableExtra("COMMON_CALL_INTENT_ENTITY") as OpportunityInfo?
            if (opportunityInfo != null) {
                viewBinding.header.titleText.text = "编辑成交机会"
                // An empty name or mobile falls back to a default string resource, so these rows
                // never show blank.
                if (!TextUtils.isEmpty(opportunityInfo!!.custom_name)) viewBinding.textView11.text =
                    opportunityInfo!!.custom_name
                else viewBinding.textView11.text = getString(R.string.def_string)
                if (!TextUtils.isEmpty(opportunityInfo!!.mobile)) viewBinding.textView12.text = opportunityInfo!!.mobile
                else viewBinding.textView12.text = getString(R.string.def_string)
                if (!TextUtils.isEmpty(opportunityInfo!!.contact_name)) viewBinding.textView5.text =
                    opportunityInfo!!.contact_name
                if (!TextUtils.isEmpty(opportunityInfo!!.title)) viewBinding.editText4.setText(opportunityInfo!!.title)
                if (!TextUtils.isEmpty(opportunityInfo!!.money)) viewBinding.editText2.setText(opportunityInfo!!.money)
                if (!TextUtils.isEmpty(opportunityInfo!!.expect_deal_time)) {
                    viewBinding.textView10.text = opportunityInfo!!.expect_deal_time
                    // Filled fields switch to the dark text color, the same color a picker
                    // selection applies later.
                    viewBinding.textView10.setTextColor(ResourceUtil.getColor2(R.color.text_black_1D2129))
                }
                if (!TextUtils.isEmpty(opportunityInfo!!.stage_name)) {
                    viewBinding.textView14.text = opportunityInfo!!.stage_name
                    viewBinding.textView14.setTextColor(ResourceUtil.getColor2(R.color.text_black_1D2129))
                }
                if (!TextUtils.isEmpty(opportunityInfo!!.next_follow_time)) {
                    viewBinding.textView13.text = opportunityInfo!!.next_follow_time
                    viewBinding.textView13.setTextColor(
                        ResourceUtil.getColor2(
                            R.color.text_black_1D2129
                        )
                    )
                }
                if (!TextUtils.isEmpty(opportunityInfo!!.remarks)) viewBinding.editText3.setText(opportunityInfo!!.remarks)

                // The shown values are also copied into the state fields, because validation and
                // saving read fields, not views; customer_id and custom_type are stored as
                // strings.
                opportunityId = opportunityInfo!!.id
                customerId = opportunityInfo!!.customer_id.toString()
                mobile = opportunityInfo!!.mobile
                customName = opportunityInfo!!.custom_name
                money = opportunityInfo!!.money
                expectDealTime = opportunityInfo!!.expect_deal_time
                customType = opportunityInfo!!.custom_type.toString()
                nextFollowTime = opportunityInfo!!.next_follow_time
                remarks = opportunityInfo!!.remarks
                // Here the contact line's visibility follows whether the saved opportunity has a
                // contact name.
                if (!TextUtils.isEmpty(opportunityInfo!!.contact_name)) {
                    viewBinding.textView5.visibility = View.VISIBLE
                    viewBinding.textView5.text = opportunityInfo!!.contact_name
                } else viewBinding.textView5.visibility = View.GONE
            } else {
                viewBinding.header.titleText.text = "添加成交机会"
                // Only the plain add mode shows textView; onActivityResult hides it again once a
                // customer is chosen.
                viewBinding.textView.visibility = View.VISIBLE
            }
        }

        viewBinding.header.leftArrowLayout.visibility = View.VISIBLE
        viewBinding.header.titleText.visibility = View.VISIBLE

        // Runs in every mode; until the response arrives stageNames is empty, so the stage picker
        // does nothing and stageId stays null, which blocks saving.
        loadSaleStages()
    }

    @SuppressLint("SimpleDateFormat")
    override fun initListener() {
        // 300ms 内的重复点击不处理（Checkable 控件除外）
        val button = viewBinding.button
        button.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: after an accepted click at 1000 ms, a click at 1200 ms is 200 ms later and
            // is dropped, while one at 1350 ms passes and becomes the new stored time.
            if (currentTimeMillis - button.getClickTime() > 300L || button is Checkable) {
                button.setClickTime(currentTimeMillis)
                // The checks run in a fixed order and stop at the first failure with a toast:
                // amount, expected date, customer, contact, stage, then the stage-dependent
                // fields.
                if (TextUtils.isEmpty(money)) {
                    ToastHelper.showToast("请填写预计成交金额")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(expectDealTime)) {
                    ToastHelper.showToast("请选择预计成交时间")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(customerId)) {
                    ToastHelper.showToast("请选择客户")
                    return@setOnClickListener
                }
                // A contact is required only for a new opportunity whose customer type is 2; in
                // edit mode this check is skipped.
                if (opportunityInfo == null && !TextUtils.isEmpty(customType) && customType!!.toInt() == 2) {
                    if (TextUtils.isEmpty(contactsId)) {
                        ToastHelper.showToast("请选择联系人")
                        return@setOnClickListener
                    }
                }
                if (stageId == null) {
                    ToastHelper.showToast("请选择当前阶段")
                    return@setOnClickListener
                }
                // Reaching the last stage in the list means a closed deal, which needs a signing
                // date and a deal amount. Example: with five stages, only stageIndex 4 takes this
                // branch.
                if (stageNames.size > 0 && stageIndex == stageNames.size - 1) {
                    if (TextUtils.isEmpty(dealTime)) {
                        ToastHelper.showToast("请选择签单日期")
                        return@setOnClickListener
                    }
                    if (TextUtils.isEmpty(dealMoney)) {
                        ToastHelper.showToast("请选择成交金额")
                        return@setOnClickListener
                    }
                } else {
                    // Because the stage picker sets remind to "0" for non-final stages, this check
                    // applies only when the switch turned reminders on afterwards, or when no
                    // stage was picked and remind kept its initial "1".
                    if (!TextUtils.isEmpty(remind) && TextUtils.equals(remind, "1") && TextUtils.isEmpty(
                            nextFollowTime
                        )
                    ) {
                        ToastHelper.showToast("请选择下次跟进时间")
                        return@setOnClickListener
                    }
                }

                saveOpportunity()
            }
        }

        val relativeLayout2 = viewBinding.relativeLayout2
        // Opens SelectCustomerActivity with request code 100 and the current selection; the chosen
        // customer comes back in onActivityResult. In edit mode the click does nothing, so the
        // customer cannot change.
        relativeLayout2.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - relativeLayout2.getClickTime() > 300L || relativeLayout2 is Checkable) {
                relativeLayout2.setClickTime(currentTimeMillis)
                if (opportunityInfo == null) {
                    val intent = Intent(this, SelectCustomerActivity::class.java)
                    intent.putExtra("COMMON_INTENT_ENTITY", customerBean)
                    startActivityForResult(intent, 100)
                }
            }
        }

        val relativeLayout4 = viewBinding.relativeLayout4
        relativeLayout4.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - relativeLayout4.getClickTime() > 300L || relativeLayout4 is Checkable) {
                relativeLayout4.setClickTime(currentTimeMillis)
                // With no loaded contacts, no dialog is shown.
                if (contactsList.size == 0) return@setOnClickListener
                val contactsDialog = ContactsDialog(this, contactsList)
                contactsDialog.setListener(object : ContactsDialog.SelectListener {
                    override fun onItemSelected(integer: Int?) {
                        // The dialog's index is asserted non-null; the chosen contact's id and
                        // full mobile go to the state fields, while the label shows the mobile in
                        // full only when show_status is "0" and masked otherwise.
                        contactsId = contactsList[integer!!].id.toString()
                        mobile = contactsList[integer].mobile.toString()
                        val mShowMobile = if (TextUtils.equals(
                                contactsList[integer].show_status.toString(),
                                "0"
                            )
                        ) {
                            contactsList[integer].mobile
                        } else {
                            contactsList[integer].mobile?.maskSensitive()
                        }
                        // The label is the contact name followed by the shown mobile in full-width
                        // parentheses.
                        viewBinding.textView1.text = contactsList[integer].name + "（" + mShowMobile + "）"
                        viewBinding.textView1.setTextColor(
                            ResourceUtil.getColor2(
                                R.color.text_black_1D2129
                            )
                        )
                    }

                    override fun onCancel() {
                    }
                })
                contactsDialog.show()
            }
        }

        // 提醒开关（1：开，0：关）
        viewBinding.switchView.setOnCheckedListener { isChecked: Boolean ->
            remind = if (isChecked) "1" else "0"
        }

        // 预计成交时间
        val relativeLayout5 = viewBinding.relativeLayout5
        relativeLayout5.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - relativeLayout5.getClickTime() > 300L || relativeLayout5 is Checkable) {
                relativeLayout5.setClickTime(currentTimeMillis)
                // An existing value is parsed to preset the picker, otherwise it starts at the
                // current time; the parse pattern must match the one used when storing the picked
                // date below.
                @SuppressLint("SimpleDateFormat") val dateStartTime = if (TextUtils.isEmpty(expectDealTime)) Date() else
                        SimpleDateFormat("yyyy-MM-dd").parse(expectDealTime)

                val picker4 = PickerUtil.createPickerBuilder(this)?.setMiddleTitleText("请选择预计成交日")?.setDateWitchVisible(14)
                    ?.setAheadYears(50)?.setAfterYears(50)?.build()

                DatePicker.show(this, dateStartTime, picker4, object : DateSelectListener {
                    override fun onDateSelected(calendar: PickedCalendar?) {
                        // The picked calendar time is formatted back to "yyyy-MM-dd", so the
                        // stored text always parses again on the next open.
                        expectDealTime = DateFormatter.formatMillis(calendar!!.time, "yyyy-MM-dd")
                        viewBinding.textView10.text = expectDealTime
                        viewBinding.textView10.setTextColor(
                            ResourceUtil.getColor2(
                                R.color.text_black_1D2129
                            )
                        )
                    }
                })
            }
        }

        // 当前阶段
        val relativeLayout6 = viewBinding.relativeLayout6
        relativeLayout6.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - relativeLayout6.getClickTime() > 300L || relativeLayout6 is Checkable) {
                relativeLayout6.setClickTime(currentTimeMillis)
                if (stageNames.size == 0) return@setOnClickListener
                // The wheel starts on the current stage name; while stageIndex is still 0 in edit
                // mode, the saved opportunity's stage name is used instead, so the wheel opens at
                // the stored stage.
                var stageName: String? = stageNames[stageIndex]
                if (stageIndex == 0 && opportunityInfo != null && !TextUtils.isEmpty(opportunityInfo!!.stage_name)) stageName =
                    opportunityInfo!!.stage_name

                val picker2 = PickerUtil.createPickerBuilder(this)?.setMiddleTitleText("请选择当前阶段")?.build()
                showSingleWheelPicker(this, stageName.orEmpty(), stageNames.toList(), picker2, object : OnDataPickListener<String> {
                    override fun onDataPicked(pos: Int, text: String?, item: String?) {
                        // pos indexes both stageDataList and stageNames, relying on loadSaleStages
                        // filling them in the same order.
                        stageId = stageDataList[pos].id
                        stageIndex = pos
                        viewBinding.textView14.text = text
                        viewBinding.textView14.setTextColor(ResourceUtil.getColor2(R.color.text_black_1D2129))

                        // The last stage shows linearLayout1 and hides linearLayout2, and other
                        // stages do the reverse; the same last-index test drives validation and
                        // the keys saveOpportunity sends.
                        if (stageIndex == stageNames.size - 1) {
                            viewBinding.linearLayout1.visibility = View.VISIBLE
                            viewBinding.linearLayout2.visibility = View.GONE
                            remind = "1"
                        } else {
                            viewBinding.linearLayout1.visibility = View.GONE
                            viewBinding.linearLayout2.visibility = View.VISIBLE
                            remind = "0"
                        }
                    }
                })
            }
        }


        // 签单日期
        val relativeLayout3 = viewBinding.relativeLayout3
        relativeLayout3.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - relativeLayout3.getClickTime() > 300L || relativeLayout3 is Checkable) {
                relativeLayout3.setClickTime(currentTimeMillis)
                // The signing date uses the same date-only pattern for parsing and formatting as
                // the expected deal date.
                @SuppressLint("SimpleDateFormat") val dateStartTime = if (TextUtils.isEmpty(dealTime)) Date() else
                        SimpleDateFormat("yyyy-MM-dd").parse(dealTime)

                val picker4 = PickerUtil.createPickerBuilder(this)?.setMiddleTitleText("请选择签单日期")?.setDateWitchVisible(14)
                    ?.setAheadYears(50)?.setAfterYears(50)?.build()

                DatePicker.show(this, dateStartTime, picker4, object : DateSelectListener {
                    override fun onDateSelected(calendar: PickedCalendar?) {
                        dealTime = DateFormatter.formatMillis(calendar!!.time, "yyyy-MM-dd")
                        viewBinding.textView9.text = dealTime
                        viewBinding.textView9.setTextColor(ResourceUtil.getColor2(R.color.text_black_1D2129))
                    }
                })
            }
        }

        // 下次跟进时间
        val relativeLayout7 = viewBinding.relativeLayout7
        relativeLayout7.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - relativeLayout7.getClickTime() > 300L || relativeLayout7 is Checkable) {
                relativeLayout7.setClickTime(currentTimeMillis)
                // This value includes the time of day, so the parse here and the format below both
                // use the pattern with seconds; a date-only string would not parse with it.
                @SuppressLint("SimpleDateFormat") val dateStartTime = if (TextUtils.isEmpty(nextFollowTime)) Date() else
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(nextFollowTime)

                val pickerBuilder = PickerUtil.createPickerBuilder(this)?.setMiddleTitleText("请选择下次跟进时间")?.setDateWitchVisible(126)
                    ?.setAheadYears(50)?.setAfterYears(50)?.build()

                DatePicker.show(this, dateStartTime, pickerBuilder, object : DateSelectListener {
                    override fun onDateSelected(calendar: PickedCalendar?) {
                        nextFollowTime = DateFormatter.formatMillis(calendar!!.time, "yyyy-MM-dd HH:mm:ss")
                        viewBinding.textView13.text = nextFollowTime
                        viewBinding.textView13.setTextColor(ResourceUtil.getColor2(R.color.text_black_1D2129))
                    }
                })
            }
        }

        // 收款状态
        val relativeLayout = viewBinding.relativeLayout
        relativeLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - relativeLayout.getClickTime() > 300L || relativeLayout is Checkable) {
                relativeLayout.setClickTime(currentTimeMillis)
                // Presets the wheel: collectionStatus 2 selects index 1, and the initial -1 skips
                // the lookup and keeps index 0.
                var status = collectionStatusNames[0]
                if (collectionStatus >= 0) status = collectionStatusNames[collectionStatus - 1]

                val picker = PickerUtil.createPickerBuilder(this)?.setMiddleTitleText("请选择收款状态")?.build()
                showSingleWheelPicker(this, status, collectionStatusNames.toList(), picker, object : OnDataPickListener<String> {
                    override fun onDataPicked(pos: Int, text: String?, item: String?) {
                        // Stored as position plus one to match the codes 1 and 2; the first choice
                        // hides the collection-date row and the second shows it. A date picked
                        // earlier is kept while hidden and still sent if non-empty.
                        collectionStatus = pos + 1
                        viewBinding.textView3.text = text
                        viewBinding.textView3.setTextColor(ResourceUtil.getColor2(R.color.text_black_1D2129))
                        if (pos == 0) {
                            viewBinding.relativeLayout1.visibility = View.GONE
                        } else {
                            viewBinding.relativeLayout1.visibility = View.VISIBLE
                        }

                    }
                })
            }
        }

        // 收款时间
        val relativeLayout1 = viewBinding.relativeLayout1
        relativeLayout1.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - relativeLayout1.getClickTime() > 300L || relativeLayout1 is Checkable) {
                relativeLayout1.setClickTime(currentTimeMillis)
                // The collection date follows the same date-only parse and format pattern as the
                // signing date.
                @SuppressLint("SimpleDateFormat") val dateStartTime = if (TextUtils.isEmpty(collectionTime)) Date() else
                        SimpleDateFormat("yyyy-MM-dd").parse(collectionTime)

                val picker4 = PickerUtil.createPickerBuilder(this)?.setMiddleTitleText("请选择收款时间")?.setDateWitchVisible(14)
                    ?.setAheadYears(50)?.setAfterYears(50)?.build()

                DatePicker.show(this, dateStartTime, picker4, object : DateSelectListener {
                    override fun onDateSelected(calendar: PickedCalendar?) {
                        collectionTime = DateFormatter.formatMillis(calendar!!.time, "yyyy-MM-dd")
                        viewBinding.textView4.text = collectionTime
                        viewBinding.textView4.setTextColor(ResourceUtil.getColor2(R.color.text_black_1D2129))
                    }
                })
            }
        }


        // Each watcher copies its text into a field after every change, so the fields always hold
        // the current input.
        viewBinding.editText4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                title = s.toString()
            }
        })

        // This amount is checked and sent only when the last stage is selected.
        viewBinding.editText1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                dealMoney = s.toString()
            }
        })

        viewBinding.editText2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                money = s.toString()
            }
        })
        // The contract number is optional and is sent only for the last stage, only when
        // non-empty.
        viewBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                contractNumber = s.toString()
            }
        })
        viewBinding.editText3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                remarks = s.toString()
            }
        })
        val backLayout = viewBinding.header.leftArrowLayout
        // The back arrow closes the screen without setting a result.
        backLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - backLayout.getClickTime() > 300L || backLayout is Checkable) {
                backLayout.setClickTime(currentTimeMillis)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, not the request code; data is asserted non-null, and a
        // missing customer extra leaves the form unchanged.
        if (resultCode == 100) {
            customerBean = data!!.getSerializableExtra("COMMON_CALL_INTENT_ENTITY") as CustomerBean?
            if (customerBean != null) {
                // 客户名称
                if (!TextUtils.isEmpty(customerBean!!.customer_name)) viewBinding.textView11.text =
                    customerBean!!.customer_name
                else viewBinding.textView11.text = getString(R.string.def_string)

                // 联系人信息或客户信息
                val contacts = customerBean!!.contacts
                // If the customer carries a contact, that contact's name, mobile and id fill the
                // contact fields; otherwise the customer's own mobile is used and the contact line
                // is hidden.
                if (contacts != null) {
                    // 联系人名字
                    if (!TextUtils.isEmpty(contacts.name)) {
                        viewBinding.textView5.text = contacts.name
                        viewBinding.textView5.visibility = View.VISIBLE
                    }

                    // 联系人手机号
                    if (!TextUtils.isEmpty(contacts.mobile)) {
                        // Same masking rule as the contacts dialog: show_status "0" shows the full
                        // number, anything else shows a masked one, while the state field keeps
                        // the full number.
                        val mShowMobile = if (TextUtils.equals(
                                contacts.show_status.toString(),
                                "0"
                            )
                        ) {
                            contacts.mobile
                        } else {
                            contacts.mobile?.maskSensitive()
                        }
                        viewBinding.textView12.text = mShowMobile

                    } else viewBinding.textView12.text = getString(R.string.def_string)
                    contactsId = contacts.id.toString()
                    mobile = contacts.mobile

                } else {
                    // 客户手机号
                    if (!TextUtils.isEmpty(customerBean!!.mobile)) {
                        val mShowMobile =
                            if (TextUtils.equals(customerBean!!.show_status.toString(), "0"))
                                customerBean!!.mobile
                            else
                                customerBean!!.mobile?.maskSensitive()
                        viewBinding.textView12.text = mShowMobile
                    } else viewBinding.textView12.text = getString(R.string.def_string)
                    mobile = customerBean!!.mobile

                    viewBinding.textView5.visibility = View.GONE
                }

                // Setting customerId here lets the customer check in the submit handler pass.
                customerId = customerBean!!.id.toString()
                customName = customerBean!!.customer_name
                viewBinding.textView.visibility = View.GONE
            }
        }
    }

    //从客户中进入 加载客户的信息

    private fun loadCustomerDetail() {
        // Called only from the branch where customerId is non-empty, so the non-null assertion
        // holds there.
        RxHelper.bindLifecycle(viewMode.getCustomerDetail(customerId!!), this)
            .subscribe(object : BaseObserver<CustomData>() {

                override fun onSuccess(bean: CustomData) {
                    customName = bean.info.custom_name
                    // Type 1 shows the person icon; a null or any other type shows the company
                    // icon.
                    if (bean.info.custom_type == null || bean.info.custom_type!!.toInt() != 1) viewBinding.imageView.setImageResource(
                        R.drawable.base_company_icon
                    )
                    else viewBinding.imageView.setImageResource(R.drawable.base_person_icon)

                    if (!TextUtils.isEmpty(bean.info.custom_name)) viewBinding.textView2.text =
                        bean.info.custom_name
                    if (!TextUtils.isEmpty(bean.info.custom_status_name)) viewBinding.textView8.text =
                        bean.info.custom_status_name
                    if (!TextUtils.isEmpty(bean.info.custom_grade_name)) viewBinding.textView6.text =
                        bean.info.custom_grade_name
                    if (!TextUtils.isEmpty(bean.info.source_name)) viewBinding.textView7.text =
                        "来源：" + bean.info.source_name

                    // The check uses customType from the intent, not the loaded info: type 2 shows
                    // the contacts row and rebuilds contactsList, while other types hide the row
                    // and use the customer's own mobile.
                    if (customType!!.toInt() == 2) {
                        viewBinding.relativeLayout4.visibility = View.VISIBLE
                        contactsList.clear()
                        if (bean.info != null && bean.info.customer_contacts != null) {
                            // Each contact's details arrive as a list of field entries keyed by
                            // field_short; only mobile, name and position are copied, other keys
                            // are ignored, and a repeated key overwrites the earlier value.
                            bean.info.customer_contacts!!.forEach {
                                val contact = Contacts()
                                contact.id = it.id
                                it.info!!.forEach { info ->
                                    when (info.field_short) {
                                        "contact_mobile" -> contact.mobile = info.value
                                        "contact_name" -> contact.name = info.value
                                        "contact_position" -> contact.position = info.value
                                    }
                                }
                                contact.show_status = it.show_status
                                contactsList.add(contact)
                            }
                        }
                    } else {
                        viewBinding.relativeLayout4.visibility = View.GONE
                        mobile = bean.info.mobile
                    }
                }
            })
    }

    //加载机会阶段

    private fun loadSaleStages() {
        // Both lists are cleared and refilled from the same response in the same order, which
        // keeps their positions aligned and avoids duplicates on a repeated call.
        RxHelper.bindLifecycle(viewMode.getSaleData(), this).subscribe(object : BaseObserver<SaleData>() {
            override fun onSuccess(bean: SaleData) {
                stageNames.clear()
                stageDataList.clear()
                stageDataList.addAll(bean.list)
                bean.list.forEach {
                    stageNames.add(it.name)
                    // In edit mode the stage id is found by matching names; if nothing matches,
                    // stageId stays null and saving is refused until a stage is picked, and if
                    // names repeat the last match wins.
                    if (opportunityInfo != null && it.name == opportunityInfo!!.stage_name) stageId =
                        it.id
                }
            }
        })
    }


    private fun saveOpportunity() {
        // A LinkedHashMap keeps insertion order, so the JSON keys appear in the order they are
        // added.
        val map = linkedMapOf<String, Any?>()
        if (opportunityId != null) map["id"] = opportunityId
        map["mobile"] = mobile
        map["money"] = money

        // Dates go out as Unix seconds: the text is parsed in the device's default time zone to
        // milliseconds, then divided by 1000 with truncation, so 1,234,567 ms becomes 1,234. The
        // submit checks guarantee this value is non-empty.
        @SuppressLint("SimpleDateFormat") val data1 = SimpleDateFormat("yyyy-MM-dd").parse(expectDealTime).time / 1000
        map["expect_deal_time"] = data1
        map["stage_id"] = stageId
        map["customer_id"] = customerId
        map["custom_name"] = customName
        if (!TextUtils.isEmpty(title)) map["title"] = title
        if (!TextUtils.isEmpty(contactsId)) map["contacts_id"] = contactsId
        if (!TextUtils.isEmpty(remarks)) map["remarks"] = remarks

        // Same last-stage test as validation: the last stage sends deal amount, deal date,
        // collection data and contract number, and any other stage sends follow-up time and
        // reminder flag instead.
        if (stageNames.size > 0 && stageIndex == stageNames.size - 1) {
            map["deal_money"] = dealMoney

            // The signing date was required by validation for this branch, so it is present here.
            @SuppressLint("SimpleDateFormat") val data2 = SimpleDateFormat("yyyy-MM-dd").parse(dealTime).time / 1000
            map["deal_time"] = data2

            // Sent only after a status was picked, so the value is always 1 or 2.
            if (collectionStatus > 0) map["collection_status"] = collectionStatus

            if (!TextUtils.isEmpty(collectionTime)) {
                @SuppressLint("SimpleDateFormat") val data3 =
                    SimpleDateFormat("yyyy-MM-dd").parse(collectionTime).time / 1000
                map["collection_time"] = data3
            }

            if (!TextUtils.isEmpty(contractNumber)) map["contract_number"] = contractNumber
        } else {
            if (!TextUtils.isEmpty(nextFollowTime)) {
                @SuppressLint("SimpleDateFormat") val data4 =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(nextFollowTime).time / 1000
                map["next_follow_time"] = data4
            }

            // The reminder flag is sent as the string "1" or "0".
            if (!TextUtils.isEmpty(remind)) map["is_remind"] = remind
        }

        //提交

        val gson = Gson().toJson(map)
        // The map is serialized with Gson and wrapped as a request body with the JSON media type.
        val body = gson.toRequestBody("application/json".toMediaTypeOrNull())

        // A new opportunity, without an id, goes through updateCompanySea; an edit goes through
        // addFollowRecord.
        val observable = if (opportunityId == null) viewMode.updateCompanySea(body)
        else viewMode.addFollowRecord(body)

        RxHelper.bindLifecycle(observable, this)
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(bean: Any) {
                    // Result code 3001 tells the calling screen that the save succeeded before
                    // this screen closes.
                    setResult(3001)
                    finish()
                }

                override fun onSuccessData(response: BaseResponse<Any>) {
                    super.onSuccessData(response)
                    // On a successful response the server's message is shown as a toast.
                    ToastHelper.showToast(response.msg)
                }
            })
    }
}
