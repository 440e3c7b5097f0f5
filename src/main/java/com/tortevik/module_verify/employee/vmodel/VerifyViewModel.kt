/*
 * Exposes the verification backend calls and drives the Tencent cloud face verification SDK.
 * Network methods return the VerifyRepository Observable unchanged, leaving subscription and
 * threading to the caller. Face verification takes two steps on the WbCloudFaceVerifySdk
 * singleton. startFaceVerify initialises it with the server-issued face data and reports through
 * the login listener. fetchFaceVerifyResult then starts verification on that same instance.
 */
package com.tortevik.module_verify.employee.vmodel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_verify.employee.data.entity.ThreeElementsVerifyEntity
import com.tortevik.module_verify.employee.data.entity.VerifyFaceData
import com.tortevik.module_verify.employee.data.entity.VerifyFaceStatus
import io.reactivex.Observable
import app.verify.repo.VerifyRepository

open class VerifyViewModel(val repository: VerifyRepository) :
    ViewModel() {

    fun loadVerifyInfo(): Observable<BaseResponse<Any>> {
        return repository.getVerifyConfig()
    }

    /**
     * 获取人脸识别配置参数
     */
    fun getFaceVerifyData(params: Map<String,String>): Observable<BaseResponse<VerifyFaceData>> {
        return repository.verifyFace(params)
    }


    /**
     * 查询实名认证结果
     */
    fun getVerifyStatus(idcard: String): Observable<BaseResponse<VerifyFaceStatus>> {
        return repository.getVerifyFaceStatus(idcard)
    }

    /**
     * 启动人脸识别认证
     */
    fun startFaceVerify(context: Context,faceData: VerifyFaceData,wbCloudFaceLoginListener: WbCloudFaceVerifyLoginListener) {
        // Every field except the fixed version string and the GRADE mode comes from
        // VerifyFaceData, such as the data returned by getFaceVerifyData.
        val inputData = WbCloudFaceVerifySdk.InputData(
            faceData.faceId,
            faceData.orderNo,
            faceData.appid,
            "1.0.0",
            faceData.nonce,
            faceData.user_id,
            faceData.sign,
            FaceVerifyStatus.Mode.GRADE,
            faceData.licence
        )
        // Options are passed to the SDK by key in this Bundle: a black colour mode, no video
        // upload, voice prompts on, and comparison against an ID card.
        val bundle = Bundle()
        bundle.putSerializable("inputData", inputData)
        bundle.putString("colorMode", "black")
        bundle.putBoolean("videoUpload", false)
        bundle.putBoolean("playVoice", true)
        bundle.putString("compareType", "idCard")
        WbCloudFaceVerifySdk.getInstance().initSdk(context, bundle, wbCloudFaceLoginListener)
    }


    fun fetchFaceVerifyResult(context: Context, wbCloudFaceVerifyResultListener: WbCloudFaceVerifyResultListener) {
        // Uses the instance that initSdk configured in startFaceVerify, so it belongs after that
        // call. The outcome arrives through the result listener.
        WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(context, wbCloudFaceVerifyResultListener)
    }

    /**
     * 提交实名认证结果
     *
     */
    fun submitVerify(params: Map<String, String>): Observable<BaseResponse<Any>> {
        return repository.submitVerifyInfo(params)

    }

    /**
     * 提交三要素认证
     *
     */
    fun verifyThreeElements(params: Map<String, String>): Observable<BaseResponse<ThreeElementsVerifyEntity>>{
        return repository.verifyThreeElements(params)

    }

    /**
     * 扫码核身前的预检
     */
    fun requestVerifyPrecheck(): Observable<BaseResponse<Any>> = repository.verifyPrecheck()

    /**
     * 扫码进入企业认证，通知 PC 端
     */
    fun qrCodeLogin(): Observable<BaseResponse<Any>> = repository.qrCodeLogin()


}
