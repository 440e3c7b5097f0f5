// Stand-in for the YouTu face liveness SDK's logger (com.tencent.youtufacelive.tools), which is not served here.
package com.tencent.youtufacelive.tools;

public class YTFaceLiveLogger {
    /** Where the liveness SDK would send its log lines; the stand-in has none to send. */
    public interface IFaceLiveLogger {
        void v(String tag, String msg);

        void d(String tag, String msg);

        void i(String tag, String msg);

        void e(String tag, String msg);

        void w(String tag, String msg);
    }
}
