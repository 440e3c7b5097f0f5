// Stand-in for the Tencent Huiyan face verification SDK (com.tencent.cloud.huiyansdkface), which is not served here.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    /** The liveness check mode; GRADE is the one the app asks for. */
    public enum Mode { GRADE }
}
