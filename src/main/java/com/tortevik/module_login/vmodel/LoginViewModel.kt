/*
 * Validates login, SMS-code, password-reset and registration input and forwards accepted requests
 * to the LoginRepository as RxJava Observables. Each check that fails shows a toast and returns
 * Observable.empty(), which completes without emitting, so callers get no response item and no
 * error on a rejected input. The two login methods first add a JSON device-info entry to the
 * caller's mutable map and then submit that same map. The ViewModel keeps no state of its own
 * beyond the repository it is given.
 */
package com.tortevik.module_login.vmodel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import app.login.repo.LoginRepository
import com.google.gson.Gson
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_login.data.entity.LoginData
import com.tortevik.module_login.data.entity.PregData
import io.reactivex.Observable
import app.util.SystemUtil
import app.util.ToastHelper

class LoginViewModel(val repository: LoginRepository) : ViewModel() {

    /**
     * @desc:添加设备信息到LoginMap
     * @param: [map]
     * @return: void
     */
    fun addDeviceInfo(map: MutableMap<String, Any>) {
        // The map is typed with nullable values so that any SystemUtil getter may return null
        // without failing here.
        val deviceMap: MutableMap<String, Any?> = mutableMapOf(
                "build_id" to SystemUtil.getBuildID(),
                "build_manufacturer" to SystemUtil.getBuildManufacturer(),
                "build_brand" to SystemUtil.getBuildBrand(),
                "build_model" to SystemUtil.getBuildModel(),
                "build_display" to SystemUtil.getBuildDisplay(),
                "build_product" to SystemUtil.getBuildProduct(),
                "build_device" to SystemUtil.getBuildDevice(),
                "system_android_version" to SystemUtil.getAndroidVersion(),
                "system_android_api_version" to SystemUtil.getAndroidAPIVersion(),
                "build_name" to SystemUtil.getDeviceName(), //设备名称
                "build_arm_supportList" to SystemUtil.getARMSupportList(),
                "build_os_rom" to SystemUtil.getOSRom()
        )

        // The device fields are serialized into one JSON string and stored under "device_info", so
        // the request carries a single string value rather than a nested map.
        val gson = Gson()
        val jsonStr = gson.toJson(deviceMap)
        // This writes into the caller's map, replacing any "device_info" already present, so
        // callers must pass a map they expect to be changed.
        map["device_info"] = jsonStr
    }

    /**
     * @desc:验证码登录
     * @param: [requestBody]
     * @return: io.reactivex.Observable<com.tortevik.module_common.data.network.BaseResponse<com.tortevik.module_login.data.entity.LoginData>>
     */
    fun loginWithSms(requestBody: MutableMap<String, Any>): Observable<BaseResponse<LoginData>> {
        // The safe cast turns a value that is not a String, such as a number, into null before the
        // emptiness check.
        val mobile = requestBody["mobile"] as? String
        val code = requestBody["code"] as? String
        if (isEmptyString(mobile)) {
            ToastHelper.showToast("请输入手机号！")
            return Observable.empty()
        }
        if (isEmptyString(code)) {
            ToastHelper.showToast("请输入验证码！")
            return Observable.empty()
        }
        // Device info is added only after both checks pass, so a rejected call leaves the request
        // map unchanged.
        addDeviceInfo(requestBody)
        return repository.submitLoginJson(requestBody)
    }

    /**
     * @desc:密码登录
     * @param: [requestBody]
     * @return: io.reactivex.Observable<com.tortevik.module_common.data.network.BaseResponse<com.tortevik.module_login.data.entity.LoginData>>
     */
    fun loginWithPassword(requestBody: MutableMap<String, Any>): Observable<BaseResponse<LoginData>> {
        // The fields are checked in order, username before password, so with both blank only the
        // username toast is shown.
        val username = requestBody["username"] as? String
        val password = requestBody["password"] as? String
        if (isEmptyString(username)) {
            ToastHelper.showToast("请输入账号！")
            return Observable.empty()
        }
        if (isEmptyString(password)) {
            ToastHelper.showToast("请输入密码！")
            return Observable.empty()
        }
        addDeviceInfo(requestBody)
        return repository.submitLoginJson(requestBody)
    }

    /**
     * @desc:获取验证码
     * @param: [mobile]
     * @return: io.reactivex.Observable<com.tortevik.module_common.data.network.BaseResponse<kotlin.Any>>
     */
    fun sendLoginCode(mobile: String): Observable<BaseResponse<Any>> {
        // Both branches stop before any network call; the code request is sent only for a
        // non-empty 11-character mobile.
        if (TextUtils.isEmpty(mobile)) {
            ToastHelper.showToast("手机号不能为空！")
            return Observable.empty()
        } else if (mobile.length != 11) {
            ToastHelper.showToast("手机号位数必须为11位！")
            return Observable.empty()
        }
        return repository.requestSmsCode(mobile)
    }

    /**
     * @desc:获取预置data
     * @param: []
     * @return: io.reactivex.Observable<com.tortevik.module_common.data.network.BaseResponse<com.tortevik.module_login.data.entity.PregData>>
     */
    fun getPregData(): Observable<BaseResponse<PregData>> {
        return repository.fetchPregData()
    }

    /**
     * @desc:提交手机号和验证码
     * @param: [requestBody]
     * @return: io.reactivex.Observable<com.tortevik.module_common.data.network.BaseResponse<kotlin.Any>>
     */

    fun submitPhoneCode(requestBody: Map<String, String>): Observable<BaseResponse<Any>> {
        // Unlike the login methods, this takes a read-only String map and sends it as-is, with no
        // device info.
        val mobile = requestBody["mobile"]
        val code = requestBody["code"]

        if (TextUtils.isEmpty(mobile)) {
            ToastHelper.showToast("请输入手机号！")
            return Observable.empty()
        }

        if (TextUtils.isEmpty(code)) {
            ToastHelper.showToast("请输入验证码！")
            return Observable.empty()
        }

        return repository.submitForm(requestBody)
    }

    /**
     * @desc:重置密码
     * @param: [requestBody]
     * @return: io.reactivex.Observable<com.tortevik.module_common.data.network.BaseResponse<com.tortevik.module_login.data.entity.LoginData>>
     */
    fun resetPassword(requestBody: Map<String, String>): Observable<BaseResponse<LoginData>> {
        val mobile = requestBody["mobile"]
        val code = requestBody["code"]
        val password = requestBody["password"]
        val rePassword = requestBody["re_password"]

        // The nested checks run only when both password fields are non-empty; otherwise control
        // falls through to the final "enter password" toast, e.g. password "abc" with an empty
        // re_password.
        if (!(TextUtils.isEmpty(password) || TextUtils.isEmpty(rePassword))) {
            // Passwords are compared before the mobile and code, so a mismatch is reported even
            // when the earlier page's values are missing.
            if (!TextUtils.equals(password, rePassword)) {
                ToastHelper.showToast("两次输入的密码不一致！")
                return Observable.empty()
            }
            if (TextUtils.isEmpty(mobile)) {
                ToastHelper.showToast("检测到手机号为空,请返回上一页面重新操作")
                return Observable.empty()
            }
            if (TextUtils.isEmpty(code)) {
                ToastHelper.showToast("检测到验证码为空,请返回上一页面重新操作")
                return Observable.empty()
            }
            // The whole map, re_password included, is passed to the repository.
            return repository.fetchLoginData(requestBody)
        }

        ToastHelper.showToast("请输入密码！")
        return Observable.empty()

    }

    /**
     * @desc:发送重置密码验证码
     * @param: [mobile]
     * @return: io.reactivex.Observable<com.tortevik.module_common.data.network.BaseResponse<kotlin.Any>>
     */
    fun sendResetCode(mobile: String): Observable<BaseResponse<Any>> {
        if (TextUtils.isEmpty(mobile)){
            ToastHelper.showToast("手机号不能为空！")
            return Observable.empty()
        }else if (mobile.length != 11){
            ToastHelper.showToast("手机号位数必须为11位！")
            return Observable.empty()
        }
        return repository.requestCallCode(mobile)
    }

    /**
     * 提交注册申请
     */
    fun submitRegister(requestBody: Map<String, String>): Observable<BaseResponse<Any>> {
        // No validation is done here; the map goes straight to the repository.
        return repository.submitRegister(requestBody)
    }

}
