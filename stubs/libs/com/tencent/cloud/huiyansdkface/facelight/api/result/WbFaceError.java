// Stand-in for the Tencent Huiyan face verification SDK (com.tencent.cloud.huiyansdkface), which is not served here.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

/** Why a login or a verification failed: domain and code name it, desc and reason explain it. */
public class WbFaceError {
    private final String domain;
    private final String code;
    private final String desc;
    private final String reason;

    public WbFaceError(String domain, String code, String desc, String reason) {
        this.domain = domain;
        this.code = code;
        this.desc = desc;
        this.reason = reason;
    }

    public String getDomain() { return domain; }

    public String getDesc() { return desc; }

    public String getReason() { return reason; }

    @Override
    public String toString() {
        return "WbFaceError{domain='" + domain + "', code='" + code + "', desc='" + desc + "', reason='" + reason + "'}";
    }
}
