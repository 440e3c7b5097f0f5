/*
 * Shows a form for adding a follow-up record to one sales opportunity and posts it to the server
 * as JSON. initData reads the opportunity id, builds the view model and starts two requests. One
 * fills the read-only header with the opportunity's details, and the other fills the parallel
 * stageNames and stageList lists that the stage picker uses. Listeners and pickers write each user
 * choice into the activity's fields, and the submit button checks those fields before submitRecord
 * turns them into a map. Whether the picked stage is the last one in the list decides which fields
 * are shown, which checks run and which keys are sent.
 */
package com.tortevik.wcy.employee.company.ui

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
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.databinding.ActivityAddFollowRecordBinding
import com.tortevik.wcy.employee.company.data.entity.Data
import com.tortevik.wcy.employee.company.data.entity.OpportunityInfo
import com.tortevik.wcy.employee.company.data.entity.SaleData
import com.tortevik.wcy.employee.company.vmodel.CompanySeaViewModel
import com.tortevik.wcy.employee.company.vmodel.factory.CompanySeaFactory
import common.ktx.showSingleWheelPicker
import common.ktx.RxHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import app.company.api.CompanyRepository
import okhttp3.RequestBody
import picker.DatePicker
import picker.DateSelectListener
import com.wheelpicker.OnDataPickListener
import picker.PickedCalendar
import company.CompanyApi
import app.util.DateFormatter
import app.util.PickerUtil
import app.util.ResourceUtil
import app.util.ToastHelper
import java.text.SimpleDateFormat
import java.util.Date

class AddFollowRecordActivity : BaseActivity<ActivityAddFollowRecordBinding>() {
    /**
     * Filled once in initData and always sent as chance_id.
     */
    private var chanceId=""//商机id
    /**
     * Stays empty until a stage is picked, and submit refuses to go on while it is empty, so it
     * also acts as the stage-chosen flag.
     */
    private var stageId=""//阶段id
    private var remarks:String?=null//备注
    private lateinit var viewModel:CompanySeaViewModel

    //下次跟进时间
    private var nextFollowTime:String?=null
    /**
     * Sent as is_remind only for stages other than the last one. A value of "1" also makes
     * nextFollowTime mandatory on submit.
     */
    private var isRemind="1"//跟进提醒
    /**
     * Kept apart from isRemind so that moving away from the last stage, which forces isRemind to
     * "0", can restore the user's switch choice.
     */
    private var remindSwitchOn=true//提醒开关状态

    /**
     * stageNames[i] is the name of stageList[i], and loadSaleStages fills both together, so one
     * picker position indexes either list.
     */
    private var stageNames= mutableListOf<String>()//阶段列表
    private var stageList= mutableListOf<Data>()//阶段列表
    private var stageName:String?=null//阶段名称
    /**
     * Stays 0 until a pick. With a one-stage list, index 0 is already the last stage.
     */
    private var stageIndex=0//阶段索引

    //如果是赢单阶段
    private var dealTime:String?=null//签单日期
    /**
     * A position in this list plus one gives the collectionStatus code, so index 0 maps to 1 and
     * index 1 maps to 2.
     */
    private var collectionStatusNames= mutableListOf<String>("未收款","已收款")
    private var collectionTime:String?=null//收款时间
    private var dealMoney:String?=null//成单金额
    private var contractNumber:String?=null//合同编号
    /**
     * -1 means nothing has been picked. After a pick it is only ever 1 or 2, and submitRecord
     * sends it only when it is positive.
     */
    private var collectionStatus:Int=-1//收款状态 1未收款 2已收款

    override fun createViewBinding(): ActivityAddFollowRecordBinding =
        ActivityAddFollowRecordBinding.inflate(layoutInflater)

    fun initBeforeView() {
    }

    override fun initData() {
        // Kotlin's toString on a null String? returns the text "null", so a missing extra gives
        // that string instead of an empty id.
        chanceId=intent.getStringExtra("id").toString()
        // viewModel is lateinit, so it must be assigned here before the two loads below call into
        // it.
        viewModel=ViewModelProvider(this, CompanySeaFactory(CompanyApi.getInstance(CompanyRepository.getInstance()))).get(CompanySeaViewModel::class.java)
        with(viewBinding.header){
            leftArrowLayout.visibility= View.VISIBLE
            titleText.visibility= View.VISIBLE
            titleText.text="添加跟进记录"
        }

        // Neither request waits for the other. Until the stage list arrives, the stage picker
        // ignores taps.
        loadOpportunityInfo()//获取商机详情
        loadSaleStages()//获取商机详情的阶段列表

    }

    override fun initListener() {
        viewBinding.run {
            //返回
            val backLayout=header.leftArrowLayout
            backLayout.setOnClickListener {
                //300毫秒内防重复点击
                val currentTimeMillis=System.currentTimeMillis()
                // A second tap within 300 ms of the last accepted one is dropped, but a view that
                // implements Checkable skips this check. Every click handler below repeats the
                // same guard with its own stored time.
                if (currentTimeMillis-backLayout.getClickTime()>300L || backLayout is Checkable){
                    backLayout.setClickTime(currentTimeMillis)
                    finish()
                }
            }
            //阶段
            relativeLayout3.setOnClickListener {
                val currentTimeMillis=System.currentTimeMillis()
                if (currentTimeMillis-relativeLayout3.getClickTime()>300L || relativeLayout3 is Checkable){
                    relativeLayout3.setClickTime(currentTimeMillis)
                    // The list stays empty until loadSaleStages succeeds, so an early tap opens
                    // nothing.
                    if (stageNames.size==0){
                        return@setOnClickListener
                    }
                    //默认初始化
                    var defaultSelect=stageNames[0]
                    // When reopened, the picker starts on the previous choice; otherwise it starts
                    // on the first stage.
                    if (!stageName.isNullOrEmpty()){
                        defaultSelect=stageName.toString()
                    }

                    var pickerBuilder=PickerUtil.createPickerBuilder(this@AddFollowRecordActivity)
                    // The builder call is null-safe, so a null builder hands a null picker to
                    // showSingleWheelPicker.
                    val picker = pickerBuilder?.setMiddleTitleText("当前阶段")?.build()
                    showSingleWheelPicker(this@AddFollowRecordActivity,defaultSelect,stageNames.toList(),picker,object :OnDataPickListener<String>{
                        override fun onDataPicked(position: Int, selectValue: String, item: String) {
                            stageName=selectValue
                            viewBinding.textView7.setText(selectValue)
                            viewBinding.textView7.setTextColor(ResourceUtil.getColor2(R.color.primary))

                            //已阶段赋值
                            stageIndex=position
                            // The position comes from stageNames, which lines up with stageList
                            // index for index, so it picks the matching record. For example, with
                            // five stages, picking position 4 sets stageIndex to 4, which equals
                            // size-1, so the branch below treats it as the won stage.
                            stageId=stageList[position].id.toString()

                            //判断是不是最后一个
                            if (stageIndex==stageNames.size-1){
                                // The last stage in the list is treated as the won stage. It shows
                                // the deal fields, hides the follow-up fields and turns reminding
                                // off. Any other stage sets isRemind back to the switch state.
                                linearLayout.visibility=View.VISIBLE//赢单阶段信息
                                linearLayout1.visibility=View.GONE
                                isRemind="0"
                            }else{
                                isRemind=if (remindSwitchOn) "1" else "0"
                                linearLayout.visibility=View.GONE
                                linearLayout1.visibility=View.VISIBLE
                            }
                        }
                    })
                }
            }
            //下次跟进时间
            relativeLayout4.setOnClickListener {
                val currentTimeMillis=System.currentTimeMillis()
                if (currentTimeMillis-relativeLayout4.getClickTime()>300L || relativeLayout4 is Checkable){
                    relativeLayout4.setClickTime(currentTimeMillis)
                    //默认时间
                    var localDate=Date()
                    // The stored text is parsed with the same pattern it was formatted with, so
                    // the picker reopens on the last chosen moment. Otherwise it opens on the
                    // current time.
                    if (!nextFollowTime.isNullOrEmpty()){
                        localDate= SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(nextFollowTime!!)
                    }

                    var pickerBuilder=PickerUtil.createPickerBuilder(this@AddFollowRecordActivity)
                    val picker = pickerBuilder?.setMiddleTitleText("请选择下次跟进时间")?.setDateWitchVisible(126)?.setVerPadding(50)?.build()
                    DatePicker.show(this@AddFollowRecordActivity,localDate,picker,
                        object : DateSelectListener {
                            override fun onDateSelect(date: PickedCalendar) {
                                // Kept as formatted text; submitRecord parses it again to get
                                // seconds.
                                nextFollowTime = DateFormatter.formatMillis(date.time, "yyyy-MM-dd HH:mm:ss")
                                viewBinding.textView6.setText(nextFollowTime)
                                viewBinding.textView6.setTextColor(ResourceUtil.getColor2(R.color.primary))
                            }
                        })
                }
            }

            /**
             * 以下阶段为赢单阶段
             */
            //签单日期
            relativeLayout2.setOnClickListener {
                val currentTimeMillis=System.currentTimeMillis()
                if (currentTimeMillis-relativeLayout2.getClickTime()>300L || relativeLayout2 is Checkable){
                    relativeLayout2.setClickTime(currentTimeMillis)
                    //默认时间
                    var localDate=Date()
                    if (!dealTime.isNullOrEmpty()){
                        // Uses a date-only pattern, the same one used in onDateSelect below and in
                        // submitRecord.
                        localDate=SimpleDateFormat("yyyy-MM-dd").parse(dealTime!!)
                    }
                    var pickerBuilder=PickerUtil.createPickerBuilder(this@AddFollowRecordActivity)
                    val picker = pickerBuilder?.setMiddleTitleText("请选择签单日期")?.setDateWitchVisible(14)?.setVerPadding(50)?.build()
                    DatePicker.show(this@AddFollowRecordActivity,localDate,picker,
                        object : DateSelectListener {
                            override fun onDateSelect(date: PickedCalendar) {
                                dealTime = DateFormatter.formatMillis(date.time, "yyyy-MM-dd")
                                viewBinding.textView3.setText(dealTime)
                                viewBinding.textView3.setTextColor(ResourceUtil.getColor2(R.color.primary))
                            }
                        })
                }
            }
            //收款状态
            relativeLayout.setOnClickListener {
                val currentTimeMillis=System.currentTimeMillis()
                if (currentTimeMillis-relativeLayout.getClickTime()>300L || relativeLayout is Checkable){
                    relativeLayout.setClickTime(currentTimeMillis)
                    //默认初始化
                    var defaultSelect=collectionStatusNames[0]
                    // collectionStatus is -1 until a pick and then 1 or 2, so subtracting one
                    // gives the list index of the previous choice.
                    if (collectionStatus>=0){
                        defaultSelect=collectionStatusNames[collectionStatus-1]
                    }

                    var pickerBuilder=PickerUtil.createPickerBuilder(this@AddFollowRecordActivity)
                    val picker = pickerBuilder?.setMiddleTitleText("请选择收款状态")?.build()
                    showSingleWheelPicker(this@AddFollowRecordActivity,defaultSelect,collectionStatusNames.toList(),picker,object :OnDataPickListener<String>{
                        override fun onDataPicked(position: Int, selectValue: String, item: String) {

                            //已存储收款状态
                            collectionStatus=position+1

                            //赋值
                            viewBinding.textView1.setText(selectValue)
                            viewBinding.textView1.setTextColor(ResourceUtil.getColor2(R.color.primary))

                            if (position==0){ //表示未收款，隐藏收款时间选填项
                                // Hiding the row does not clear collectionTime, so a date picked
                                // earlier is still sent by submitRecord.
                                relativeLayout1.visibility=View.GONE
                            } else{ //已收款
                                relativeLayout1.visibility=View.VISIBLE
                            }
                        }
                    })
                }
            }
            //收款时间
            relativeLayout1.setOnClickListener {
                val currentTimeMillis=System.currentTimeMillis()
                if (currentTimeMillis-relativeLayout1.getClickTime()>300L || relativeLayout1 is Checkable){
                    relativeLayout1.setClickTime(currentTimeMillis)
                    //默认时间
                    var localDate=Date()
                    if (!collectionTime.isNullOrEmpty()){
                        localDate=SimpleDateFormat("yyyy-MM-dd").parse(collectionTime!!)
                    }
                    var pickerBuilder=PickerUtil.createPickerBuilder(this@AddFollowRecordActivity)
                    val picker = pickerBuilder?.setMiddleTitleText("请选择收款时间")?.setDateWitchVisible(14)?.setVerPadding(50)?.build()
                    DatePicker.show(this@AddFollowRecordActivity,localDate,picker,
                        object : DateSelectListener {
                            override fun onDateSelect(date: PickedCalendar) {
                                collectionTime = DateFormatter.formatMillis(date.time, "yyyy-MM-dd")
                                viewBinding.textView.setText(collectionTime)
                                viewBinding.textView.setTextColor(ResourceUtil.getColor2(R.color.primary))
                            }
                        })
                }
            }
            //成单金额
            editText1.addTextChangedListener(object:TextWatcher{
                override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(p0: Editable) {
                    // Stored as raw text with no parsing. Submit only checks that it is non-empty
                    // and sends the string as deal_money.
                    dealMoney=p0.toString()
                }
            })
            //合同编号
            editText.addTextChangedListener(object:TextWatcher{
                override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(p0: Editable) {
                    contractNumber=p0.toString()
                }
            })
            /**
             * 以上阶段为赢单阶段
             */

            //备注
            editText2.addTextChangedListener(object:TextWatcher{
                override fun beforeTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }
                override fun onTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }
                override fun afterTextChanged(p0: Editable) {
                    // Sent only when non-empty.
                    remarks=p0.toString()
                }
            })

            //是否提醒
            switchView.setOnCheckedListener { isCheck->
                remindSwitchOn=isCheck
                // Updates isRemind even while the last stage is selected, but submitRecord sends
                // is_remind only for the other stages.
                if (isCheck){
                    isRemind="1"
                }else{
                    isRemind="0"
                }
            }

            //提交
            button.setOnClickListener {
                val currentTimeMillis=System.currentTimeMillis()
                if (currentTimeMillis-button.getClickTime()>300L || button is Checkable){
                    button.setClickTime(currentTimeMillis)
                    // stageId becomes non-empty only after a stage pick, so this blocks a submit
                    // before one is made.
                    if (stageId.isNullOrEmpty()){
                        ToastHelper.showToast("请选择当前阶段")
                        return@setOnClickListener
                    }

                    // Uses the same last-stage test as submitRecord. The size check stops an empty
                    // list with stageIndex 0 from counting as the last stage.
                    if (stageNames.size>0 && stageIndex==stageNames.size-1){
                        if(dealTime.isNullOrEmpty()){
                            ToastHelper.showToast("请选择签单日期")
                            return@setOnClickListener
                        }
                        if(dealMoney.isNullOrEmpty()){
                            ToastHelper.showToast("请选择成交金额")
                            return@setOnClickListener
                        }
                        // A collection time is required only for status 2. Status -1 (never
                        // picked) or status 1 passes without one.
                        if(collectionStatus==2 && collectionTime.isNullOrEmpty()){ //已收款
                            ToastHelper.showToast("请选择收款时间")
                            return@setOnClickListener
                        }
                    }else{
                        // With reminding on, a next follow-up time is required. With reminding
                        // off, the time is optional and sent only if it has been set.
                        if ((!isRemind.isNullOrEmpty() && isRemind=="1") && nextFollowTime.isNullOrEmpty()){
                            ToastHelper.showToast("请选择下次跟进时间")
                            return@setOnClickListener
                        }
                    }

                    // submitRecord depends on these checks, because it unwraps dealTime and
                    // dealMoney with !! on the last stage.
                    submitRecord()
                }
            }

        }
    }

    /**
     * 获取商机详情
     */
    private fun loadOpportunityInfo(){
        RxHelper.bindLifecycle(viewModel.getOpportunityDetail(chanceId),this)
            .subscribe(object : BaseObserver<OpportunityInfo>(){
                override fun onSuccess(t: OpportunityInfo) {
                    // Each header field falls back to the null_tips string when the response value
                    // is null or empty.
                    if (!TextUtils.isEmpty(t.user_name)){
                        viewBinding.textView5.setText("所属人：" + t.user_name)
                    }else{
                        viewBinding.textView5.setText("所属人：" + getString(R.string.null_tips))
                    }
                    if (!TextUtils.isEmpty(t.custom_name)){
                        viewBinding.textView2.setText(t.custom_name)
                    }else{
                        viewBinding.textView2.setText(getString(R.string.null_tips))
                    }
                    if (!t.title.isNullOrEmpty()){
                        viewBinding.textView9.setText(t.title)
                    }else{
                        viewBinding.textView9.setText(getString(R.string.null_tips))
                    }
                    if (!t.money.isNullOrEmpty()){
                        viewBinding.textView4.setText(t.money)
                    }else{
                        viewBinding.textView4.setText(getString(R.string.null_tips))
                    }
                    if (!t.expect_deal_time.isNullOrEmpty()){
                        viewBinding.textView8.setText(t.expect_deal_time)
                    }else{
                        viewBinding.textView8.setText(getString(R.string.null_tips))
                    }
                    if (!t.stage_name.isNullOrEmpty()){
                        viewBinding.textView10.setText(t.stage_name)
                    }else{
                        viewBinding.textView10.setText(getString(R.string.null_tips))
                    }
                }
            })
    }

    /**
     * 商机详情的阶段列表
     */
    private fun loadSaleStages(){
        RxHelper.bindLifecycle(viewModel.getSaleData(),this)
            .subscribe(object : BaseObserver<SaleData>(){
                override fun onSuccess(t: SaleData) {
                    // Both lists are cleared and refilled from the same t.list in one pass, which
                    // keeps their indexes aligned for the stage picker.
                    stageNames.clear()
                    stageList.clear()
                    stageList.addAll(t.list)
                    t.list.forEach {
                        stageNames.add(it.name)
                    }
                }
            })
    }

    /**
     * 提交数据
     */
    private fun submitRecord(){
        var map= mutableMapOf<String,Any>()
        // chanceId is a non-null String, so this always adds the key.
        chanceId?.let { map.put("chance_id", it) }
        map.put("stage_id", stageId)

        if (!remarks.isNullOrEmpty()){
            map.put("remarks", remarks!!)
        }

        // The last-stage branch sends the deal fields and leaves out next_follow_time and
        // is_remind. The other branch does the reverse, so only one group reaches the server.
        if (stageNames.size>0 && stageIndex==stageNames.size-1){
            //最后一个需要的各种参数
            map.put("deal_money", dealMoney!!)
            // SimpleDateFormat parses in the device's default time zone and getTime is in
            // milliseconds, so dividing by 1000 sends epoch seconds. For example, a parse that
            // gives 86,400,000 ms sends 86400.
            map.put("deal_time",
                SimpleDateFormat("yyyy-MM-dd").parse(dealTime!!).time/1000
            )
            if (collectionStatus>0){
                map.put("collection_status", collectionStatus)
            }
            // Depends only on whether a date is stored, not on collectionStatus.
            if (!collectionTime.isNullOrEmpty()){
                map.put(
                        "collection_time",
                    SimpleDateFormat("yyyy-MM-dd").parse(collectionTime!!).time/1000
                )
            }
            if (!contractNumber.isNullOrEmpty()){
                map.put("contract_number", contractNumber!!)
            }
        }else{
            //非最后一个需要的各种参数
            if (!nextFollowTime.isNullOrEmpty()){
                // Same seconds conversion as above, but with the date-and-time pattern the picker
                // formatted it with.
                map.put("next_follow_time",
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(nextFollowTime!!).time/1000
                )
            }

            if (!isRemind.isNullOrEmpty()){
                map.put("is_remind", isRemind)
            }
        }


        // Gson turns the map into one JSON object. The date keys carry Long seconds,
        // collection_status carries an Int, and the other keys carry strings.
        var requestBody=RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            Gson().toJson(map)
        )

        RxHelper.bindLifecycle(viewModel.saveCompanySea(requestBody),this)
            .subscribe(object : BaseObserver<Any>(){
                // Shows the message text from the server's response.
                override fun onSuccessData(t: BaseResponse<Any>) {
                    super.onSuccessData(t)
                    ToastHelper.showToast(t.msg)
                }

                override fun onSuccess(t: Any) {
                    // Closing the screen is the only success action, and no result is set for the
                    // caller here.
                    finish()
                }
            })
    }
}
