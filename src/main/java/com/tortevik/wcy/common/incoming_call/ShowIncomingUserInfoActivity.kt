/*
 * Shows the customer details for an incoming call's phone number. showEmptyView takes the number
 * from the intent extra "incoming_phone_num" and sets up the header's back arrow and title.
 * hideLoading then asks UserViewModel for that number's customer information and passes the result
 * to showCustomerInfo. showCustomerInfo picks a field list by custom_type, moves the matching
 * entries out of bean.data into a map for the header views, and gives the remaining entries to
 * IncomingUserDataListAdapter. hideLoading does nothing until phoneNumber has been set.
 */
package com.tortevik.wcy.common.incoming_call

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.orDefault as formatValue
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_data.call.CallCustomerInformation
import com.tortevik.module_data.call.CallCustomerInformationBean
import com.tortevik.module_user.vmodel.UserViewModel
import com.tortevik.wcy.common.incoming_call.adapter.IncomingUserDataListAdapter
import com.tortevik.wcy.databinding.ActivityShowIncomingCallUserDataBinding
import dagger.hilt.android.AndroidEntryPoint
import common.ktx.bindLifecycle
import app.util.LogUtils

@AndroidEntryPoint(BaseActivity::class)
class ShowIncomingUserInfoActivity : Hilt_ShowIncomingUserInfoActivity<ActivityShowIncomingCallUserDataBinding>(){
    private val userViewModel:UserViewModel by viewModels()
    /**
     * Null until showEmptyView finds the intent extra; hideLoading skips the request while it is
     * null or empty.
     */
    private var phoneNumber: String? = null

    override fun createViewBinding(): ActivityShowIncomingCallUserDataBinding {
        return ActivityShowIncomingCallUserDataBinding.inflate(layoutInflater)
    }

    /**
     * The order in these arrays matters because showCustomerInfo reads the header values by
     * position: for type 1, index 0 feeds callerNameText and index 4 feeds callerPhoneText.
     */
    val fieldsForType1 = arrayOf("custom_name", "mobile", "custom_gender", "custom_status_name","custom_grade_name")
    val fieldsForType2 = arrayOf("custom_name", "mobile", "contact_position", "custom_status_name","custom_grade_name")
    val fieldsForKoios = arrayOf("mobile", "custom_status_name", "custom_grade_name")

    @RequiresApi(Build.VERSION_CODES.N)
    private fun showCustomerInfo(bean: CallCustomerInformationBean?) {
        LogUtils.logInfo("data========$bean")

        if (bean == null || bean.data==null || bean.data.size<=0){
            return
        }

        // These visibility changes come before the custom_type check. A bean with an unsupported
        // type and is_koios_mobile other than 1 still hides the empty view and shows thirdLayout,
        // but nothing else is filled.
        viewBinding?.emptyViewBinding?.root?.visibility = View.GONE
        viewBinding?.thirdLayout?.run { visibility = View.VISIBLE }

        val mTypeCurr:Array<String>?
        when(bean.custom_type){
            1-> {
                mTypeCurr = fieldsForType1
            }
            2-> {
                mTypeCurr = fieldsForType2
            }
            else->{
                if (bean.is_koios_mobile == 1) {
                    mTypeCurr = fieldsForKoios
                }else{
                    return
                }
            }
        }

        LogUtils.logInfo("mTypeCurr1====$mTypeCurr")
        if (mTypeCurr.isNullOrEmpty())
            return

        LogUtils.logInfo("mTypeCurr2====$mTypeCurr")

        // Move the fields shown in the header out of the list into the map
        val tmp = LinkedHashMap<String,CallCustomerInformation>()
        // Removing through the iterator lets matched entries leave bean.data during the traversal.
        // For type 1 with entries custom_name, mobile and email, the first two go into tmp and
        // only email reaches the list adapter. An entry with a null field_short never matches and
        // stays in the list. If two entries share a field_short, both are removed and the later
        // one wins in tmp.
        val iterator = bean.data.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.field_short in mTypeCurr){
                item.field_short?.run {
                    tmp[this] = item
                    iterator.remove()
                }
            }
        }

        LogUtils.logInfo("=======1====$tmp")
        LogUtils.logInfo("=======2====${bean.data}")

        viewBinding?.secondLayout?.run {
            // secondLayout is shown only for types 1 and 2; the koios case makes firstLayout
            // visible instead.
            visibility = if(bean.custom_type == 1 || bean.custom_type == 2)View.VISIBLE else View.GONE
        }
        val defaultVal = "---"
        viewBinding?.run {
            when (bean.custom_type) {
                1 -> {
                    callerNameText.text = tmp[mTypeCurr[0]]?.value?.formatValue() ?: defaultVal
                    callerCityText.text = tmp[mTypeCurr[1]]?.value?.formatValue() ?: defaultVal
                    // A missing or empty value gives an empty label; any other value is wrapped in
                    // parentheses, so "abc" becomes "(abc)".
                    callerAgeText.text = if (tmp[mTypeCurr[2]]?.value?.isEmptyString() ?: true) {
                        ""
                    } else {
                        "(" + tmp[mTypeCurr[2]]?.value + ")"
                    }
                    callerGenderText.text = tmp[mTypeCurr[3]]?.value?.formatValue() ?: defaultVal
                    callerPhoneText.text = tmp[mTypeCurr[4]]?.value?.formatValue() ?: defaultVal
                }
                2 -> {
                    // Type 2 leaves callerNameText and callerCityText untouched and fills three
                    // labels from indices 2 to 4, that is contact_position, custom_status_name and
                    // custom_grade_name.
                    callerAgeText.text = tmp[mTypeCurr[2]]?.value?.formatValue() ?: defaultVal
                    callerGenderText.text = tmp[mTypeCurr[3]]?.value?.formatValue() ?: defaultVal
                    callerPhoneText.text = tmp[mTypeCurr[4]]?.value?.formatValue() ?: defaultVal
                }
                else->{
                    if (bean.is_koios_mobile == 1) {
                        firstLayout.visibility = View.VISIBLE
                        // callerNoteText and callerTagText both come from the same "mobile" entry,
                        // one from its name and the other from its value.
                        callerNoteText.text = tmp[mTypeCurr[0]]?.name?.formatValue() ?: defaultVal
                        callerTagText.text =
                            tmp[mTypeCurr[0]]?.value?.formatValue()?.formatValue() ?: defaultVal
                        callerJobText.text =
                            tmp[mTypeCurr[1]]?.value?.formatValue() ?: defaultVal
                        callerCompanyText.text =
                            tmp[mTypeCurr[2]]?.value?.formatValue() ?: defaultVal
                    }else{
                        return
                    }
                }
            }

            userList.layoutManager = LinearLayoutManager(this@ShowIncomingUserInfoActivity)
            // The adapter receives bean.data after the header fields were removed from it, so
            // those fields do not appear a second time in the list.
            userList.adapter = IncomingUserDataListAdapter(2131493207, bean.data)
        }

    }

    override fun hideLoading() {
        if (TextUtils.isEmpty(phoneNumber)) return
        userViewModel.run {
            // The isEmpty check above means phoneNumber is not null here. It is sent under the key
            // "mobile", and the subscription is bound to this activity's lifecycle.
            showRxLoading(fetchCustomerInfo(mapOf(Pair("mobile",phoneNumber!!))))
                .bindLifecycle(this@ShowIncomingUserInfoActivity)
                .subscribe(object : BaseObserver<CallCustomerInformationBean>() {
                    @RequiresApi(Build.VERSION_CODES.N)
                    override fun onSuccess(data: CallCustomerInformationBean) {
                        showCustomerInfo(data)
                    }

                    // After the base behaviour, this also calls the activity's dismissLoading once
                    // the request ends.
                    override fun disLoadingDialog() {
                        super.disLoadingDialog()
                        dismissLoading()
                    }
                })}
    }

    override fun showErrorView() {}
    override fun showEmptyView() {

        intent?.getStringExtra("incoming_phone_num")?.run {
            phoneNumber = this
        }

        viewBinding.headerBinding?.run {
            leftArrowLayout.run {
                visibility = View.VISIBLE
                // Ignore repeated clicks within 300 ms
                setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Checkable views skip the time check, so every click on them finishes the
                    // activity. The stored click time is updated only when a click is accepted.
                    if (currentTimeMillis - getClickTime() > 300L || this is Checkable) {
                        setClickTime(currentTimeMillis)
                        finish()
                    }
                }
            }

            titleText.run {
                visibility = View.VISIBLE
                text = "资料信息"
            }
        }
    }
}
