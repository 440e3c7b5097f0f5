/*
 * Shared login-screen behaviour: it links the agreement text, checks the agreement box, gets an
 * optional location before a login request, and stores the session once the server accepts a
 * login. The location path starts at startLocationCheck, asks for the location permission, then
 * checks GPS, and ends by calling the subclass's onLocationResult with a BDLocation or with null.
 * When the user is sent to the app settings (code 1) or to GPS settings (value 2),
 * onActivityResult checks both conditions again and resumes the same path. onLoginSuccess saves
 * the token and phone number through preference-backed properties, opens the main screen and then
 * closes the screens that were open before it.
 */
package com.tortevik.module_login.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.location.BDLocation
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.utils.LBSUtils
import com.tortevik.module_common.utils.PreferenceUtils
import com.tortevik.module_login.R
import com.tortevik.module_login.data.entity.LoginData
import com.tortevik.module_user.ui.UserAgrementActivity
import app.call.CallState
import app.userinfo.AppStatusHelper
import dialog.ConfirmDialog as PermissionDialog
import message.provider.MessageDetailsProvider as CommonProvider
import permission.PermissionRequest2
import app.permission.PermissionChecker as PermissionUtils
import app.util.AppUtils as GpsUtils
import app.util.LogUtils as Logger
import app.util.ResourceUtil as ResourceHelper
import app.util.ToastHelper as ToastUtil

/**
 * 登录模块基类
 */
abstract class BaseLoginActivity<T:ViewBinding>: BaseActivity<T>() {
    /**
     * Stored under the preference key "token" with an empty default; each assignment writes
     * through the PreferenceUtils delegate, and onLoginSuccess sets it from the login response.
     */
    var token by PreferenceUtils("token", "")

    /**
     * Holds the mobile number of the last successful login under the key "login_phone";
     * onLoginSuccess copies data.mobile here.
     */
    var mLoginPhoneNum by PreferenceUtils("login_phone", "")

    //app首次登录，成功后 显示拨号盘权限提示
    var isClickCallHint by PreferenceUtils(
        "app_is_first_login_of_clickcall_hint", false
    )

    // 定位权限
    private  val _LOCATION = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
    )

    // 极光推送别名设置服务
    private val commonProvider = ARouter.getInstance().build("/jpush/set_alias")
            .navigation() as CommonProvider

    /**
     * Subclasses return the view that shows the agreement links; if they return null, initView
     * skips setAgreementSpans.
     */
    abstract fun getAgreementTextView(): TextView?


    override fun initView(){
        Logger.log("setAgreementView()=======${getAgreementTextView()}")

        getAgreementTextView()?.let {
            setAgreementSpans(it)
        }
    }

    /**
     * Builds two ClickableSpans over the agreement hint string. Characters 5 to 18 open
     * UserAgrementActivity with type 1, and characters 20 to the end open it with type 2, so index
     * 19 has no link. The offsets are fixed: the string resource must be at least 20 characters
     * long, and the offsets must be changed to match if its wording changes.
     */
    protected fun setAgreementSpans(tv: TextView) {
        val content = ResourceHelper.getString(R.string.login_page_agreement_hint)
        val spanText = SpannableString(content)
        spanText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(this@BaseLoginActivity, UserAgrementActivity::class.java).apply {
                    putExtra("user_agrement_type_key", 1)
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                Logger.log("ClickableSpan======updateDrawState")
                // Both spans paint in colorPrimary with no underline, so colour alone marks the
                // links.
                ds.color = ResourceHelper.getColor(R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }, 5, 19, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spanText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(this@BaseLoginActivity, UserAgrementActivity::class.java).apply {
                    putExtra("user_agrement_type_key", 2)
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ResourceHelper.getColor(R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }, 20, spanText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // LinkMovementMethod sends taps to the ClickableSpans; without it the text would show in
        // colour but would not respond to taps.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.text = spanText
    }

    /**
     * Shows a toast and returns false when the box is unchecked; callers stop their action on
     * false.
     */
    protected fun checkAgreementChecked(cb: CheckBox): Boolean {
        if (!cb.isChecked) {
            ToastUtil.show("请先阅读并同意协议")
            return false
        }
        return true
    }

    // 在地址定位权限判断后，检查GPS状态
    protected fun judgeStartLocation(): Boolean {
        // 检查 GPS 状态
        var isGpsAvailable = GpsUtils.isGpsEnabled()
        // When GPS is off, the GPS settings screen is opened with the value 2, which
        // onActivityResult handles as its GPS case. The method returns false so the caller does
        // not start location now, and the callback it passes continues without a location.
        if (!isGpsAvailable) {
            GpsUtils.openGpsSettings(this@BaseLoginActivity, 2) {
                proceedWithLocation(false)
            }
            return false
        } else {
            return true
        }
    }

    /**
     * @desc 登录成功后更新本地数据
     * @param data
     */
    @SuppressLint("WrongConstant")
    protected fun onLoginSuccess(data: LoginData){
        Logger.log("data===$data")
        // The activity list is taken before navigating, so it holds only the screens open before
        // the main screen starts, and onArrival closes those.
        val activities = AppStatusHelper.getActivities()

        token = data.token
        mLoginPhoneNum = data.mobile
        CallState.setVideoOn(true)
        isClickCallHint = true
        // The second argument is true only when user_type is 3.
        updateCompanyAccount(true, data.user_type == 3)
        val path = "/activity/main"
        ARouter.getInstance().build(path)
            .withTransition(
                R.anim.activity_zoom_enter_in, R.anim.activity_zoom_exit_out
            )
            .navigation(BaseApplication.getContext(), object : NavigationCallback {
                override fun onFound(postcard: Postcard) {}
                override fun onLost(postcard: Postcard) {}
                override fun onArrival(postcard: Postcard) {
                    // 跳转完成之后删除之前的activity界面
                    if (null != activities && activities.size > 0) {
                        AppStatusHelper.finishActivities(activities)
                    }
                }

                override fun onInterrupt(postcard: Postcard) {}
            })
        // 设置极光推送别名
        commonProvider.showDetailsById(data.user_id.toString())
    }

    /**
     * Used when the permission request reports the never-ask state, where the system prompt no
     * longer appears; the listener chooses between the settings screen and going on without
     * location.
     */
    fun showSettingsDialog() {
        val settingsDialog = PermissionDialog(this, "检测到定位权限未开启，是否前往\"设置\"中开启", "去设置")
        settingsDialog.setListener(createPermissionDialogListener())
        settingsDialog.show()
    }

    protected fun createPermissionDialogListener(): PermissionDialog.OnDialogClickListener {
        return object : PermissionDialog.OnDialogClickListener {
            override fun onConfirm() {
                // 如果用户选择“去设置”，引导用户去应用设置中打开定位权限
                Logger.log( "onConfirm")
                var intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                var uri: Uri = Uri.fromParts("package", packageName, null)
                intent!!.setData(uri)
                // Request code 1 marks the return from the app details settings, where
                // onActivityResult checks the permission again.
                startActivityForResult(intent, 1) // 传入requestCode
            }

            override fun onCancel() {
                // 如果用户选择“取消”，不带定位继续
                proceedWithLocation(false)
            }
        }
    }

    abstract fun onLocationResult(location: BDLocation?)

    /**
     * Final step of the location flow. With permission it starts an LBSUtils request and forwards
     * whatever location comes back; without permission it reports null at once, so the subclass
     * goes on without location data.
     */
    fun proceedWithLocation(locationPermissionGranted: Boolean) {
        if (locationPermissionGranted) {
            LBSUtils().startLocation { location, _ ->
                onLocationResult(location)
            }
        } else {
            onLocationResult(null)
        }
    }
    
    protected fun startLocationCheck() {
        requestLocationPermission()
    }


    // 请求定位权限
    protected fun requestLocationPermission() {
        // onGranted calls proceedWithLocation(true) only if GPS is already on; otherwise
        // judgeStartLocation has opened GPS settings and the flow resumes in onActivityResult.
        val callback = object : PermissionRequest2() {
            override fun onGranted() {
                Logger.log("requestPermission================onGranted")
                if (judgeStartLocation()) {
                    proceedWithLocation(true)
                }
            }

            // 当用户勾选了“不再提示”后
            override fun onNeverAsk(): Boolean {
                Logger.log("requestPermission================onNeverAsk")
                showSettingsDialog()
                return true
            }
        }
        callback.setPermissionName("定位")
        callback.setShowDialog(true)

        requestPermission(_LOCATION, callback)

    }
     /**
      * Codes 1 and 2 both check the coarse and fine location permissions first; if either is
      * denied, the flow continues without location. With permission, the next step depends on the
      * code and on GPS. Coming from app settings (1) with GPS off, judgeStartLocation opens GPS
      * settings and this method returns to wait for that result. With GPS on, location starts for
      * either code. Coming from GPS settings (2) with GPS still off, the flow continues without
      * location instead of asking again. Other request codes only reach the super call.
      */
     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log( "onActivityResult===$requestCode")
        when (requestCode) {
            // 如果是从用户选择去设置返回的，需要重新校验
            1, 2 -> {
                val isPermissionDenie = !PermissionUtils.checkPermissions(
                    BaseApplication.instance, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                )
                Logger.log( "isPermissionDenie======$isPermissionDenie")
                if (isPermissionDenie) {
                    Logger.log( "未同意授权定位权限")
                    proceedWithLocation(false)
                } else {
                    if (!GpsUtils.isGpsEnabled() && requestCode == 1) {
                        Logger.log( "未打开GPS开关")
                        if (judgeStartLocation()) {
                            // 启动定位
                            proceedWithLocation(true)
                        } else {
                            return
                        }
                    } else if (GpsUtils.isGpsEnabled()) {
                        proceedWithLocation(true)
                    } else if (!GpsUtils.isGpsEnabled() && requestCode == 2) {
                        proceedWithLocation(false)
                    }
                }
                return
            }
        }
    }


    /**
     * Entry point for skipping location outright; the subclass receives a null location.
     */
    fun onLocationSkipped() {
        proceedWithLocation(false)
    }

}
