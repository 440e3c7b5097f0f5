/*
 * Screen for recording a communication log against one customer. initView fills the fixed list of
 * contact methods and reads the customer id from the intent. It then either shows a prompt to pick
 * a customer or loads that customer's details, and it requests the status and grade label sets.
 * The listeners write the user's choices into the activity's private fields: statusId, gradeId,
 * content and communicationMode. The nested throttled click listeners read those same fields
 * through their host reference. Submitting needs loaded customer info and non-empty content; on
 * success the screen returns result 3001 and closes.
 */
package com.tortevik.wcy.employee.customer.ui

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityAddCommunicateLogBinding
import com.tortevik.wcy.employee.customer.data.entity.CustomData
import com.tortevik.wcy.employee.customer.data.entity.Info
import com.tortevik.wcy.employee.customer.vmodel.CustomerViewModel
import com.tortevik.wcy.employee.customer.vmodel.factory.CustomerModelFactory
import com.tortevik.wcy.employee.remind.ui.RemindSelectCustomerActivity
import dialog.PickerDialog
import common.ktx.bindLifecycle
import picker.PickerCallback
import data.api.customer.CustomerRepository
import app.util.CollectionUtil
import app.util.LogUtils
import app.util.ResourceUtil
import app.util.ToastHelper
import app.util.createPickerBuilder

//添加沟通日志
class AddCommunicateLogActivity :
    BaseActivity<ActivityAddCommunicateLogBinding>(){

    /**
     * Built lazily, so the factory and repository are only created on first use. ViewModelProvider
     * scoped to this activity returns the same instance across configuration changes.
     */
    private val customerViewModel: CustomerViewModel by lazy {
        ViewModelProvider(this, CustomerModelFactory(
            CustomerRepository.getInstance()
        )).get(CustomerViewModel::class.java)
    }
    /**
     * Stays null until a detail request succeeds; the submit listener treats null as no customer
     * chosen and refuses to send.
     */
    private var customerInfo: Info? = null
    //沟通方式值
    private val communicateWays: MutableList<String> = ArrayList()
    //客户状态选项
    private val statusLabels: MutableList<String> = ArrayList()
    //客户级别选项
    private val gradeLabels: MutableList<String> = ArrayList()
    //客户id
    private var customerId :String = ""
    //客户状态value id
    private var statusId = "0"
    //客户级别value id
    private var gradeId = "0"
    //沟通结果文本内容
    private var content  = ""
    //沟通方式 value
    private var communicationMode = ""

    override fun initView() {
        //固定沟通方式文本值
        communicateWays.add("电话")
        communicateWays.add("微信")
        communicateWays.add("QQ")
        communicateWays.add("短信")
        communicateWays.add("钉钉")
        communicateWays.add("企业微信")
        communicateWays.add("邮件")
        communicateWays.add("线下拜访")
        communicateWays.add("其他")
        // getStringExtra returns null when the extra is absent, and the string template turns that
        // into the literal text "null". That is why the check below compares against "null" as
        // well as the empty string.
        val customerIdStr = intent.getStringExtra("id")
        customerId = "$customerIdStr"
        //标题初始化
        val headerBinding = mViewBinding.headerBinding
        headerBinding.leftArrowLayout.visibility = View.VISIBLE
        headerBinding.titleText.visibility = View.VISIBLE
        headerBinding.titleText.text = "添加沟通日志"

        logError("${logTag}initView() customer_id = $customerId")
        // `or` is the non-short-circuit boolean operator, so both checks run. With no usable id
        // the customer-pick prompt is shown and the detail block is hidden until a customer is
        // chosen.
        if (TextUtils.isEmpty(customerId) or (customerId == "null")){
            mViewBinding.textViewSeven.visibility = View.VISIBLE
            mViewBinding.linearLayout.visibility = View.GONE
        } else {
            //加载客户数据
            loadCustomerDetail()
        }

        //获取客户标签数据（status,grade）
        LabelUtil.requestLabelData { result ->
            if (isFinishing || isDestroyed) {
                // The label request answers asynchronously and may finish after the activity is
                // closing, so views are left untouched in that case.
                return@requestLabelData
            }
            // An empty status set hides both its caption and its chip group, so the user is never
            // shown an empty choice.
            if (CollectionUtil.isCollectionEmpty(result.custom_status)) {
                mViewBinding.textViewSix.visibility = View.GONE
                mViewBinding.labelsSecond.visibility = View.GONE
            } else {
                //若标签不为空，则显示
                mViewBinding.textViewSix.visibility = View.VISIBLE
                mViewBinding.labelsSecond.visibility = View.VISIBLE
                // Clearing before adding keeps repeated callbacks from appending duplicates. Chip
                // positions then match indices in custom_status, which the status select listener
                // relies on.
                statusLabels.clear()
                statusLabels.addAll(result.custom_status.map { it.name })
                mViewBinding.labelsSecond.setLabels(statusLabels)
            }
            if (CollectionUtil.isCollectionEmpty(result.custom_grade)) {
                mViewBinding.textViewFour.visibility = View.GONE
                mViewBinding.labelsFirst.visibility = View.GONE
            } else {
                //若标签不为空，则显示
                mViewBinding.textViewFour.visibility = View.VISIBLE
                mViewBinding.labelsFirst.visibility = View.VISIBLE
                // Same rebuild as for status: chip positions must line up with indices in
                // custom_grade for the grade listener.
                gradeLabels.clear()
                gradeLabels.addAll(result.custom_grade.map { it.name })
                mViewBinding.labelsFirst.setLabels(gradeLabels)
            }
        }
    }

    /**头层view框内数据填充*/
    private fun refreshCustomerInfoViews() {
        // Nothing to draw until customer details have loaded.
        val info = customerInfo ?: return
        // Only a custom_type that converts to 1 gets the person icon; null or any other value, for
        // example 2, gets the building icon.
        if (info.custom_type == null || info.custom_type?.toInt() != 1) {
            //企业客户
            mViewBinding.imageView.setImageResource(R.drawable.shape_customer_building_33)
        } else {
            //个人客户
            mViewBinding.imageView.setImageResource(R.drawable.shape_customer_person_33)
        }
        //客户名
        if (info.custom_name.isNotEmptyString()) {
            mViewBinding.textViewFive.text = info.custom_name
        }
        //客户进度状态
        if (info.custom_status_name.isNotEmptyString()) {
            mViewBinding.textViewThree.text = info.custom_status_name
        }
        //客户级别
        if (info.custom_grade_name.isNotEmptyString()) {
            mViewBinding.textViewOne.text = info.custom_grade_name
        }
        //来源
        if (info.source_name.isNotEmptyString()) {
            mViewBinding.textViewTwo.text = "来源：" + info.source_name
        }
    }

    // 网络请求详情：并刷新UI
    private fun loadCustomerDetail() {
        logError("${logTag}getDetail() 被调用 customer_id = ${customerId}，info = $customerInfo")
        // Bound to this activity's lifecycle. This is called both from initView and after a new
        // customer is picked, so a later success replaces customerInfo and redraws the header
        // block.
        customerViewModel.getCustomData(customerId)
            .bindLifecycle(this)
            .subscribe(object : BaseObserver<CustomData>() {
                override fun onSuccess(data: CustomData) {
                    mViewBinding.textViewSeven.visibility = View.GONE
                    mViewBinding.linearLayout.visibility = View.VISIBLE
                    customerInfo = data.info
                    refreshCustomerInfoViews()
                }
            })
    }

    override fun initData() {}

    override fun createViewBinding(): ActivityAddCommunicateLogBinding {
        return ActivityAddCommunicateLogBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        // Back is throttled at 800 ms, the same as submit; the pick-customer and pick-method taps
        // use 300 ms.
        mViewBinding.headerBinding.leftArrowLayout.let { it.setOnClickListener( ThrottledFinishClickListener(it, 800L ,this) ) }
        mViewBinding.textViewSeven.let { it.setOnClickListener(ThrottledCustomerSelectClickListener(it, 300L ,this) ) }
        mViewBinding.relativeLayout.let { it.setOnClickListener( ThrottledWaySelectClickListener(it, 300L ,this) ) }
        //客户状态监听
        mViewBinding.labelsSecond.setOnLabelSelectChangeListener { _, _, isSelect, position ->
            LabelUtil.getLabelData3()?.let {
                // Position indexes the cached label data's custom_status, assuming it is the same
                // list the chips were built from. Deselecting resets the id to "0", the value the
                // field starts with.
                statusId = if (isSelect) {
                    "${it.custom_status[position].id}"
                } else {
                    "0"
                }
            }
        }
        //客户级别监听
        mViewBinding.labelsFirst.setOnLabelSelectChangeListener { _, _, isSelect, position ->
            LabelUtil.getLabelData3()?.let {
                // Mirrors the status listener using custom_grade, with "0" again on deselect.
                gradeId = if (isSelect) {
                    "${it.custom_grade[position].id}"
                } else {
                    "0"
                }
            }
        }
        //沟通结果输入监听
        mViewBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Kept in sync on every edit, because the submit listener reads this field rather
                // than the EditText.
                content = editable.toString()
            }
        })
        //确认提交按钮
        mViewBinding.button.let { it.setOnClickListener(ThrottledSubmitClickListener(it, 800L ,this) ) }
    }

    //客户选择结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.logDebug("onActivityReenter:$resultCode")
        // Only the result code is checked, not the request code. The selected id is read as an
        // Int, defaulting to 0, stored as a string and used to reload the details.
        if (resultCode == 100){
            val result = data!!.getIntExtra("customer_id", 0)
            customerId = "$result"
            loadCustomerDetail()
        }
    }

    /**防抖动，跳转到客户选择界面*/
    class ThrottledCustomerSelectClickListener(
        private val targetView: View,
        private val throttleMillis: Long ,
        private val host: AddCommunicateLogActivity
    ): View.OnClickListener{
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()//再次点击获取当前的系统时间
            val lastClickTime = targetView.getClickTime()//获取上次的点击时间（之前点击时）
            // A click passes when more than throttleMillis have elapsed since the time stored on
            // the view, or always for Checkable views. With 300 ms, clicks at 1000 and 1200 ms
            // leave the second ignored (200 is not above 300), while one at 1301 ms passes.
            if (currentTimeMillis - lastClickTime > throttleMillis || targetView is Checkable) {//在该处判断是否能够再次点击：这和实际需求相关
                targetView.setClickTime(currentTimeMillis)// 刷新上次点击时间
                // The cast requires the target to be a TextView; any other view type throws
                // ClassCastException here.
                targetView as TextView
                //跳转客户选择界面
                val intent = Intent(host, RemindSelectCustomerActivity::class.java)
                // Request code 100; the chosen customer comes back through onActivityResult.
                host.startActivityForResult(intent, 100)
            }
        }

    }
    /**防抖动，返回键*/
    class ThrottledFinishClickListener(
        private val targetView: View,
        private val throttleMillis: Long ,
        private val host: AddCommunicateLogActivity
    ): View.OnClickListener{
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()//再次点击获取当前的系统时间
            val lastClickTime = targetView.getClickTime()//获取上次的点击时间（之前点击时）
            if (currentTimeMillis - lastClickTime > throttleMillis || targetView is Checkable) {//在该处判断是否能够再次点击：这和实际需求相关
                targetView.setClickTime(currentTimeMillis)// 刷新上次点击时间
                // Requires a LinearLayout target, otherwise ClassCastException is thrown before
                // finish runs.
                targetView as LinearLayout
                //关闭页面
                host.finish()
            }
        }
    }

    /**防抖动，确认提交按钮*/
    class ThrottledSubmitClickListener(
        private val targetView: View,
        private val throttleMillis: Long ,
        private val host: AddCommunicateLogActivity
    ): View.OnClickListener{
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()//再次点击获取当前的系统时间
            val lastClickTime = targetView.getClickTime()//获取上次的点击时间（之前点击时）
            if (currentTimeMillis - lastClickTime > throttleMillis || targetView is Checkable) {//在该处判断是否能够再次点击：这和实际需求相关
                targetView.setClickTime(currentTimeMillis)// 刷新上次点击时间
                targetView as Button
                // Customer info is checked first, then content, and only when both pass is the
                // request sent. Unchosen status or grade go out as "0", and an unpicked
                // communication method as an empty string.
                if(host.customerInfo == null){
                    ToastHelper.showToast("客户信息不能为空")
                } else if (TextUtils.isEmpty(host.content)) {
                    ToastHelper.showToast("沟通结果不能为空")
                } else {
                    // 网络请求：提交沟通日志
                    host.customerViewModel.addFollowUp(
                        host.statusId, host.gradeId, host.content,
                        host.customerId, host.communicationMode, null
                    ).bindLifecycle(host).subscribe(SubmitObserver(host))
                }
            }
        }
    }

    /**
     * 沟通方式选择
     */
    class CommunicateWaySelectCallback (private val host: AddCommunicateLogActivity) : PickerCallback<String>{
        override fun onPicked(index: Int, value: String?, extra: String?) {
            // A null pick becomes an empty string for the request, while the text view is given
            // the raw value.
            host.communicationMode = value.orEmpty()
            host.mViewBinding.textViewEight.text = value
            // Recolors the field once a method has been picked.
            host.mViewBinding.textViewEight.setTextColor(ResourceUtil.getColor2(R.color.color_666666))
        }
    }

    /**防抖动，沟通方式选择按钮*/
    class ThrottledWaySelectClickListener(
        private val targetView: View,
        private val throttleMillis: Long ,
        private val host: AddCommunicateLogActivity
    ): View.OnClickListener{
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()//再次点击获取当前的系统时间
            val lastClickTime = targetView.getClickTime()//获取上次的点击时间（之前点击时）
            if (currentTimeMillis - lastClickTime > throttleMillis || targetView is Checkable) {//在该处判断是否能够再次点击：这和实际需求相关
                targetView.setClickTime(currentTimeMillis)// 刷新上次点击时间
                targetView as RelativeLayout
                //沟通方式选择 choiceDialog
                PickerDialog.show(
                    host,
                    host.communicateWays[0],
                    host.communicateWays.toMutableList(),
                    createPickerBuilder(host)?.setMiddleTitleText("请选择沟通方式")?.build(),
                    CommunicateWaySelectCallback(host)
                )
            }
        }
    }

    /**
     * 提交回调通知
     */
    class SubmitObserver(private val host: AddCommunicateLogActivity) : BaseObserver<Any>(){
        override fun onSuccess(data: Any) {
            //录入成功，返回结果并关闭页面
            host.setResult(3001)
            host.finish()
        }

        override fun onSuccessData(data: BaseResponse<Any>) {
            super.onSuccessData(data)

            // Adds a toast of the server's message on top of the superclass's handling of the
            // response.
            ToastHelper.showToast(data.msg)
        }
    }

}
