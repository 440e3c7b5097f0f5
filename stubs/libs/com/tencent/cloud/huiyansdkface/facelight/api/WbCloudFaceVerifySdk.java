// Stand-in for the Tencent Huiyan face verification SDK (com.tencent.cloud.huiyansdkface), which is not served here.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

/**
 * Face verification without camera or service. initSdk checks the order parameters in the bundle's
 * "inputData" as the SDK does (missing ones fail with WBFaceErrorDomainParams); the verification
 * then ends with the outcome chosen by setMockResult, failed unless a test or run chose success.
 * Answers come on the main thread.
 */
public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private static boolean mockSuccess;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputData inputData;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** Whether verifications succeed from now on. */
    public static void setMockResult(boolean success) {
        mockSuccess = success;
    }

    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        Object input = data.getSerializable("inputData");
        inputData = input instanceof InputData && ((InputData) input).complete() ? (InputData) input : null;
        if (inputData == null) {
            WbFaceError error = new WbFaceError("WBFaceErrorDomainParams", "11000", "传入参数有误", "inputData is missing or incomplete");
            handler.post(() -> listener.onLoginFailed(error));
        } else {
            handler.post(listener::onLoginSuccess);
        }
    }

    /**
     * Unlike the SDK, which opens its own face-capture screen, this stub posts the result straight
     * away.
     */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        String orderNo = inputData == null ? null : inputData.agreementNo;
        WbFaceError error = mockSuccess && inputData != null ? null
                : new WbFaceError("WBFaceErrorDomainCompareServer", "66660011", "人脸比对失败", "本机无法进行人脸识别");
        handler.post(() -> listener.onFinish(new WbFaceVerifyResult(error == null, orderNo, error)));
    }

    public static class InputData implements Serializable {
        final String faceId;
        final String agreementNo;
        final String openApiAppId;
        final String openApiAppVersion;
        final String openApiNonce;
        final String openApiUserId;
        final String openApiSign;
        final FaceVerifyStatus.Mode verifyMode;
        final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion, String openApiNonce,
                         String openApiUserId, String openApiSign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        boolean complete() {
            for (String s : new String[]{faceId, agreementNo, openApiAppId, openApiAppVersion, openApiNonce, openApiUserId, openApiSign, keyLicence}) {
                if (TextUtils.isEmpty(s)) return false;
            }
            return verifyMode != null;
        }
    }
}
