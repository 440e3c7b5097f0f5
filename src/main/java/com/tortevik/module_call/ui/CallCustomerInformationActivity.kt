/*
 * Shows a customer's card before an outgoing call and then hands the call to CallActivity.
 * initView reads the logged-in user and a CallEntity from the intent. A start_code of 6 takes the
 * push path: verifyPushCall asks the server whether the push is still valid, and updateCallEntity
 * picks a call_code from the dial type. That code either loads the card, uploads a click dial or
 * opens CallActivity directly; other start codes load the card at once. Loading the card starts a
 * showMin-second countdown whose end opens CallActivity with the shared callEntity and showStatus,
 * while most failures show a toast or dialog and finish.
 */
package com.tortevik.module_call.ui

import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.tortevik.module_call.R
import com.tortevik.module_call.data.entity.CallCardBean
import com.tortevik.module_call.data.entity.PushCallStateBean
import com.tortevik.module_call.databinding.ActivityCallCustomerInformationBinding
import com.tortevik.module_call.vmodel.CallViewModel
import com.tortevik.module_call.vmodel.factory.CallModelFactory
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.entity.CallEntity
import com.tortevik.module_common.ktx.formatMobile
import com.tortevik.module_common.utils.CallAction
import com.tortevik.module_common.utils.DialType
import com.tortevik.module_data.call.CallCustomerInformation
import com.tortevik.module_data.call.CallCustomerInformationBean
import com.tortevik.module_data.user.UserInfo
import dial.CallDialogHelper
import dialog.ConfirmDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import loading.LoadingTransformer
import network.CallNetwork
import repository.CallRepository
import settings.CallSettings
import storage.UserStore
import utils.AddressStore
import utils.DictionaryStore
import utils.Logger
import utils.ToastUtil

@Route(path = "/activity_call/userinfo")
class CallCustomerInformationActivity : BaseActivity<ActivityCallCustomerInformationBinding>() {

    /**
     * Built in initView; every server call below depends on it, so none may run before initView.
     */
    private lateinit var viewModel: CallViewModel
    /**
     * Dialled number: on the push path it is stripped of punctuation, it is overwritten with
     * entity.mobile once the card loads, and uploadCardCall2 sends it.
     */
    private var phone: String? = null
    /**
     * Read from the intent, changed in place by updateCallEntity, and passed to CallActivity;
     * updateCallEntity sets it to null for an unsupported dial type.
     */
    private var callEntity: CallEntity? = null

    private var userInfo: UserInfo? = null

    /**
     * Taken from the loaded card and forwarded to CallActivity; 0 shows the mobile number as
     * received, and any other value passes it through formatMobile.
     */
    private var showStatus = 0
    /**
     * Kept so onDestroy can cancel it before onFinish opens CallActivity for an activity that is
     * already gone.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Countdown length in seconds: 3 unless the user record carries show_min.
     */
    private var showMin = 3

    override fun createBinding(): ActivityCallCustomerInformationBinding {
        return ActivityCallCustomerInformationBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initView() {
        CallSettings.enabled = true
        val factory = CallModelFactory(CallRepository.create(CallNetwork.create()))
        viewModel = ViewModelProvider(this, factory).get(CallViewModel::class.java)

        // load()!! throws when the store returns nothing; the catch leaves userInfo null, and the
        // check below then finishes the activity.
        try {
            userInfo = UserStore().load()!!.data
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (userInfo == null) {
            ToastUtil.show("用户信息出现异常，请重新登录")
            finish()
            return
        }

        callEntity = intent.getSerializableExtra("COMMON_CALL_INTENT_ENTITY")
            as CallEntity?

        if (userInfo!!.show_min != null) {
            showMin = userInfo!!.show_min!!
        }

        val entity = callEntity
        if (entity != null) {

            Logger.log("CallEntity - $entity")

            // Push with call_code 0: the number comes from the CallAction extra and is cleaned,
            // then the push is verified; without an action extra, action!! throws.
            if (entity.start_code == 6) {
                if (entity.call_code == 0) {
                    val action = intent.getSerializableExtra("common_call_intent_call_action") as CallAction?
                    if (action != null) {
                        // strip punctuation and line breaks from the number
                        phone = action.number!!.replace(
                            "[\n`~!@#\$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]".toRegex(),
                            ""
                        )
                    }
                    // verifyPushCall decides the rest of the flow, so initView stops here.
                    verifyPushCall(action!!)
                    return
                }
            }
            // Reached only for a push whose call_code is not 0; the card stays invisible because
            // this path either verifies the push or finishes.
            if(entity.start_code==6){
                getBinding()!!.rltCallCustomerInformationContainer.visibility = View.INVISIBLE
                //推送拨号
                var source: String? = null
                val action =
                    intent.getSerializableExtra("common_call_intent_call_action") as CallAction?
                if (action != null) {
                    source = action.source
                    phone = action.number
                }
                // phone!! needs a number from the action or from earlier; e.g. "(138) 0000.0000"
                // becomes "13800000000", because brackets, space and dot are all in the class.
                phone =
                    phone!!.replace(
                        "[\n`~!@#\$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]".toRegex(),
                        ""
                    )
                // Only a "push_call" source goes on; any other source of a start_code 6 launch
                // finishes.
                if (source != null && source == "push_call") {
                    verifyPushCall(action!!)
                    return
                }
                finish()
            }else{
                // Non-push launches load the card with no action, so the entity's own task_id and
                // type are used.
                loadCustomerInformation(entity, null)
            }

        } else {
            finish()
        }
    }

    /**
     * Checks the pushed call and routes it by the call_code that updateCallEntity derives from the
     * action's dial type.
     */
    private fun verifyPushCall(action: CallAction) {
        // The tag identifies the push for both pushCallState and updateCallState, so nothing can
        // go on without it.
        if (action.tag == null) {
            ToastUtil.showRes(R.string.params_verification_failed)
            finish()
            return
        }
        val tag = action.tag as String

        // When the phone cannot dial, state "2" is reported for this tag before finishing, the
        // same state onNewIntent reports.
        if (!CallDialogHelper.isPhoneAvailable(this)) {
            updateCallState(tag, "2")
            ToastUtil.show("当前手机无法进行拨号，请稍后再试")
            finish()
            return
        }

        viewModel.pushCallState(tag)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : BaseObserver<PushCallStateBean>() {
                override fun onSuccess(data: PushCallStateBean) {
                    // An expired push is not dialled; showMessageDialog shows the notice and
                    // finishes.
                    if (!data.isEffective) {
                        showMessageDialog("呼叫超时，请重新在电脑上拨号")
                        finish()
                        return
                    }
                    // Overwrites mobile, task_id, type and call_code on the shared entity; a null
                    // result means the dial type was unsupported and the activity is already
                    // finishing.
                    callEntity = updateCallEntity(action)

                    if (callEntity != null) {
                        // Codes come from updateCallEntity: 0 is BACK_DIAL, 2 is CLICK_DIAL, 4 is
                        // CARD_DIAL, and a null dialType leaves 0.
                        when (callEntity!!.call_code) {
                            0 -> {
                                // Passing the action makes loadCustomerInformation use its list_id
                                // and list_type instead of the entity's.
                                loadCustomerInformation(callEntity!!, action)
                            }
                            2 -> {
                                //点击拨号
                                uploadCardCall2(phone, action)
                            }
                            // Card dial skips the card screen, so no showStatus was loaded and 0
                            // is passed.
                            4 -> {
                                startActivity(
                                    Intent(this@CallCustomerInformationActivity, CallActivity::class.java)
                                        .putExtra("COMMON_CALL_INTENT_ENTITY", callEntity)
                                        .putExtra("call_phone_showstatus", 0)
                                )
                                closeActivity()
                            }
                            else -> {}
                        }
                    }
                }

                // Both failure callbacks show a dialog, which also finishes the activity.
                override fun onRxFailure(e: Throwable) {
                    showMessageDialog("呼叫失败，请重新在电脑上拨号")
                    super.onRxFailure(e)
                }

                override fun onServerFailure(t: BaseResponse<PushCallStateBean>) {
                    super.onServerFailure(t)
                    showMessageDialog("呼叫失败，请重新在电脑上拨号")
                }
            })
    }

    /**
     * Total time is showMin*1000 ms with a 1000 ms tick; countdown starts at showMin and drops
     * after each display, so showMin 3 first shows "3s" and then lower values.
     */
    private fun startCountdown() {
        countDownTimer = object : CountDownTimer((showMin * 1000).toLong(), 1000) {
            var countdown: Int = showMin
            override fun onTick(millisUntilFinished: Long) {
                getBinding()!!.tvCountDown.text = "${countdown--}s"
            }

            // When the time runs out, CallActivity opens with the entity and the showStatus set by
            // showCustomerInformation.
            override fun onFinish() {
                countDownTimer?.cancel()
                startActivity(
                    Intent(this@CallCustomerInformationActivity, CallActivity::class.java)
                        .putExtra("COMMON_CALL_INTENT_ENTITY", callEntity)
                        .putExtra("call_phone_showstatus", showStatus)
                )
                closeActivity()
            }
        }
        countDownTimer!!.start()
    }

    /**
     * Fills the header fields and adds one row per field returned by getPersonalData or
     * getCompanyData.
     */
    private fun showCustomerInformation(bean: CallCustomerInformationBean) {
        getBinding()!!.rltCallCustomerInformationContainer.visibility = View.VISIBLE

        val container: List<CallCustomerInformation>
        // custom_type 1 is filled from personal fields; any other value is filled from company
        // fields and the first contact.
        if (bean.custom_type == 1) {
            showStatus = bean.show_status
            val textNull = getString(R.string.text_null)
            var name = textNull
            var phone = textNull
            var progress = textNull
            var level = textNull
            // A field counts only when is_show is 1; "0" or "" keeps the text_null placeholder,
            // and a null value ends the loop, so fields after it keep placeholders.
            for (data in bean.data) {
                if (data.field_short == "custom_name" && data.is_show == 1) {
                    if (data.value == null) {
                        break
                    }
                    if (data.value != "0" && data.value != "") {
                        name = data.value
                    }
                } else if (data.field_short == "mobile" && data.is_show == 1) {
                    if (data.value == null) {
                        break
                    }
                    if (data.value != "0" && data.value != "") {
                        phone = data.value
                    }
                } else if (data.field_short == "custom_status_name" && data.is_show == 1) {
                    if (data.value == null) {
                        break
                    }
                    if (data.value != "0" && data.value != "") {
                        progress = data.value
                    }
                } else if (data.field_short == "custom_grade_name" && data.is_show == 1) {
                    if (data.value == null) {
                        break
                    }
                    if (data.value != "0" && data.value != "") {
                        level = data.value
                    }
                }
            }
            getBinding()!!.tvName.text = name
            // showStatus is compared as text, so only 0 shows the raw number.
            getBinding()!!.tvPhoneNumber.text =
                if (TextUtils.equals("" + showStatus, "0")) phone else phone.formatMobile()
            getBinding()!!.tvLabelsProgressEnterprise.text = progress
            getBinding()!!.tvLabelsCustomerLevelEnterprise.text = level
            container = bean.getPersonalData(bean.data)
        } else {
            // With no contacts, showStatus falls back to 0 and the number is shown unformatted.
            showStatus = bean.customer_contacts.firstOrNull()?.show_status ?: 0
            val textNull = getString(R.string.text_null)
            var position = textNull
            var phone = textNull
            var progress = textNull
            var level = textNull
            var name = textNull
            for (data in bean.data) {
                if (data.field_short == "contact_position" && data.is_show == 1) {
                    if (data.value == null) {
                        break
                    }
                    if (data.value != "0" && data.value != "") {
                        position = data.value
                    }
                } else if (data.field_short == "mobile" && data.is_show == 1) {
                    if (data.value == null) {
                        break
                    }
                    if (data.value != "0" && data.value != "") {
                        phone = data.value
                    }
                } else if (data.field_short == "custom_status_name" && data.is_show == 1) {
                    if (data.value == null) {
                        break
                    }
                    if (data.value != "0" && data.value != "") {
                        progress = data.value
                    }
                } else if (data.field_short == "custom_grade_name" && data.is_show == 1) {
                    if (data.value == null) {
                        break
                    }
                    if (data.value != "0" && data.value != "") {
                        level = data.value
                    }
                } else if (data.field_short == "contact_name" && data.is_show == 1) {
                    if (data.value == null) {
                        break
                    }
                    name = data.value
                }
            }
            getBinding()!!.tvName.text = name
            getBinding()!!.tvPosition.text = position
            getBinding()!!.tvPosition.visibility = View.VISIBLE
            getBinding()!!.tvPhoneNumber.text =
                if (TextUtils.equals("" + showStatus, "0")) phone else phone.formatMobile()
            getBinding()!!.tvLabelsProgressEnterprise.text = progress
            getBinding()!!.tvLabelsCustomerLevelEnterprise.text = level
            container = bean.getCompanyData(bean.data)
        }

        // Each field becomes an inflated row added to linearLayoutShare; its value shows text_null
        // unless it is non-null, not "0" and not empty.
        for (datum in container) {
            val view: View =
                View.inflate(this, R.layout.call_item_customer_information, null)
            val tvKey = view.findViewById<TextView>(R.id.tv_key)
            val tvValue = view.findViewById<TextView>(R.id.tv_value)
            val viewBg = view.findViewById<View>(R.id.view_bg)
            tvKey.text = datum.name
            var value = getString(R.string.text_null)
            val optString = datum.value
            if (optString != null) {
                if (optString != "0" && optString != "") {
                    value = optString
                }
            }
            // number_source holds a label id; a matching dictionary label replaces it with the
            // label name, otherwise the raw id is shown.
            if (datum.field_short == "number_source" && null != DictionaryStore.labels()) {
                for (numberSource in DictionaryStore.labels()?.number_source!!) {
                    if (numberSource.id.toString() == optString) {
                        value = numberSource.name
                    }
                }
            }
            // Scans all of bean.data for province, city and area codes; toInt throws on
            // non-numeric text, and a null code stops the scan, so later codes stay 0.
            if (datum.field_short == "custom_addr") {
                var cityCode = 0
                var areaCode = 0
                var provinceCode = 0
                for (information in bean.data) {
                    val optString1 = information.value
                    if (information.field_short == "province") {
                        if (optString1 == null) {
                            break
                        }
                        provinceCode = optString1.toInt()
                    } else if (information.field_short == "city") {
                        if (optString1 == null) {
                            break
                        }
                        cityCode = optString1.toInt()
                    } else {
                        if (information.field_short != "area") {
                            continue
                        }
                        if (optString1 == null) {
                            break
                        }
                        areaCode = optString1.toInt()
                    }
                }
                // The region names are put before the detail text: names "A", "B", "C" and detail
                // "D" give "ABCD"; with no region match, the detail alone is used when non-empty.
                val addressString = getAddress(provinceCode, cityCode, areaCode)
                if (!TextUtils.isEmpty(addressString)) {
                    value = addressString + datum.value
                } else if (!TextUtils.isEmpty(datum.value)) {
                    value = datum.value
                }
            }
            tvValue.text = value
            // Only connect_result rows show the background view.
            if (datum.field_short == "connect_result") {
                viewBg.visibility = View.VISIBLE
            } else {
                viewBg.visibility = View.GONE
            }
            getBinding()!!.linearLayoutShare.addView(view)
        }
    }

    /**
     * Shows the dialog and then finishes this activity, so callers end the flow by calling it.
     */
    private fun showMessageDialog(message: String) {
        val dialog = ConfirmDialog(this, message)
        dialog.show()
        finish()
    }

    private fun closeActivity() {
        finish()
    }

    override fun initListener() {
    }

    /**
     * Builds the dialling entity from the push action: mobile becomes the cleaned phone, and
     * call_code is reset to 0 before the dial type sets it.
     */
    private fun updateCallEntity(action: CallAction): CallEntity? {

        callEntity!!.mobile = phone
        callEntity!!.call_code = 0
        // list_id is turned into a string with "" + value, so task_id holds its text form.
        if (action.list_id != null) {
            callEntity!!.task_id = "" + action.list_id
        }
        if (action.list_type != null) {
            callEntity!!.type = action.list_type
        }
        if (action.dialType != null) {
            when (action.dialType) {
                DialType.CARD_DIAL -> callEntity!!.call_code = 4
                DialType.CLICK_DIAL//点击拨号
                -> callEntity!!.call_code = 2
                DialType.BACK_DIAL -> callEntity!!.call_code = 0
                else -> {
                    ToastUtil.show("暂不支持此拨号方式")
                    callEntity = null
                    closeActivity()
                }
            }
        }
        return callEntity
    }

    /**
     * Shows loading, fetches the card, then starts the countdown and renders the card; any failure
     * finishes the activity.
     */
    private fun loadCustomerInformation(entity: CallEntity, action: CallAction?) {
        showLoading(getString(R.string.loading))
        var task_id = entity.task_id
        var type = entity.type
        // A missing type is sent as "0", but an action's list_type replaces it, even when that is
        // null.
        if (type == null) {
            type = "0"
        }
        if (action != null) {
            task_id = "" + action.list_id
            type = action.list_type
        }
        viewModel.customerInfo(entity.mobile, null, task_id, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : BaseObserver<CallCustomerInformationBean>() {
                override fun onSuccess(customerInformationBean: CallCustomerInformationBean) {
                    // Both the countdown and the rendering happen only after a successful fetch,
                    // so no call begins without a loaded card.
                    phone = entity.mobile
                    startCountdown()
                    showCustomerInformation(customerInformationBean)
                }

                // Dismisses the loading shown at the start of this method when the base observer
                // ends its loading state.
                override fun disLoadingDialog() {
                    super.disLoadingDialog()
                    dismissLoading()
                }

                override fun onRxFailure(e: Throwable) {
                    super.onRxFailure(e)
                    closeActivity()
                }

                override fun onServerFailure(t: BaseResponse<CallCustomerInformationBean>) {
                    super.onServerFailure(t)
                    closeActivity()
                }
            })
    }

    /**
     * Asks the server for a click-dial line and then opens CallActivity; any failure finishes.
     */
    private fun uploadCardCall2(phone: String?, action: CallAction) {
        // callEntity is non-null here, since this is only reached after updateCallEntity returned
        // a non-null entity.
        val startCode = callEntity!!.start_code
        // is_push is "1" for start_code 6 and "0" for anything else; null type or call_id are sent
        // as "".
        val i = if (startCode == 6) {
            "1"
        } else {
            "0"
        }
        val type = action.list_type
        val callId = action.call_id
        val map = hashMapOf(
            "mobile" to phone,
            "is_push" to i,
            "id" to "" + action.list_id,
            "type" to (type ?: ""),
            "call_type" to "2",
            "call_id" to (callId ?: "")
        )
        LoadingTransformer.attach(
            viewModel.uploadCardCall(map),
            this
        ).subscribe(object : BaseObserver<CallCardBean>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            override fun onSuccess(data: CallCardBean) {
                // An empty tel_x skips the dial dialog and leaves the entity's tel_x unchanged.
                if (!TextUtils.isEmpty(data.tel_x)) {
                    CallDialogHelper.showCallDialog(
                        this@CallCustomerInformationActivity,
                        data.custom_name,
                        data.tel_x
                    )
                    callEntity!!.setTel_x(data.tel_x)
                }

                // is_transfer 1 marks the entity for call forwarding before it is passed to
                // CallActivity.
                if (data.is_transfer == 1) {
                    callEntity!!.set_call_forwarding(true)
                }

                startActivity(
                    Intent(this@CallCustomerInformationActivity, CallActivity::class.java)
                        .putExtra("COMMON_CALL_INTENT_ENTITY", callEntity)
                        .putExtra("call_phone_showstatus", showStatus)
                )
                closeActivity()
            }

            override fun onRxFailure(e: Throwable) {
                super.onRxFailure(e)
                closeActivity()
            }

            override fun onServerFailure(t: BaseResponse<CallCardBean>) {
                super.onServerFailure(t)
                closeActivity()
            }
        })
    }

    /**
     * Cancelling stops the timer's onFinish from starting CallActivity after this activity is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (countDownTimer != null) countDownTimer!!.cancel()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed, so this screen is left only by finish().
        return if (keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(keyCode, event)
    }

    /**
     * Every exit path, closeActivity and showMessageDialog included, goes through here and gets
     * the fade transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    /**
     * A second push arriving while this screen is open is not dialled: its tag is reported with
     * state "2", and other actions are ignored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val action =
            intent.getSerializableExtra("common_call_intent_call_action") as CallAction?

        if (action != null && action.source != null) {
            if (action.source == "push_call") {
                updateCallState(action.tag as String?, "2")
            }
        }
    }

    /**
     * Sends the call state for a push id to the server; PushCallStateObserver ignores the result,
     * so a failed report does not change this screen.
     */
    private fun updateCallState(id: String?, state: String) {
        val map: MutableMap<String, String?> = HashMap()
        map["id"] = id
        map["iphone_status"] = state

        viewModel.reportCallState(map)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(PushCallStateObserver())
    }

    // Joins the province, city and area names for the given codes
    private fun getAddress(provinceCode: Int, cityCode: Int, areaCode: Int): String? {
        // A province code of 0 gives null; when no province matches, the result is null too.
        var provinceName: String? = null
        var cityName: String? = null
        var areaName: String? = null
        if (provinceCode == 0) return null
        // Each level stops at its first match, and a missing city or area just leaves its name out
        // of the result.
        for (province in AddressStore.data().provinces) {
            if (province.code == provinceCode.toString()) {
                provinceName = province.name
                for (city in province.city) {
                    if (city.code == cityCode.toString()) {
                        cityName = city.name
                        for (area in city.areas) {
                            if (area.code == areaCode.toString()) {
                                areaName = area.name
                                break
                            }
                        }
                        break
                    }
                }
                break
            }
        }
        if (cityName != null) {
            provinceName += cityName
        }
        if (areaName != null) {
            provinceName += areaName
        }
        return provinceName
    }
}
