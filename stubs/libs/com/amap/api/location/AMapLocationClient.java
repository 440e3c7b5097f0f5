// Stand-in for the AMap location SDK (com.amap.api.location), which is not served here.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Reports the position given by setMockLocation (a test's or a run's choice) once per
 * startLocation, on the main thread; without one it reports error 13 (no position to be had).
 */
public class AMapLocationClient {
    private static AMapLocation mockLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    /**
     * This never throws in this stub, unlike AMap, whose constructor throws until
     * updatePrivacyShow and updatePrivacyAgree have been called.
     */
    public AMapLocationClient(Context context) {
    }

    /** The position every client reports from now on; null makes fixes fail. */
    public static void setMockLocation(AMapLocation location) {
        mockLocation = location;
    }

    // The user's privacy consent; the stand-in sends nothing anywhere, so it has no effect.

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    /** The stand-in reports one fix per start whatever the settings. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.post(this::report);
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (listener == null) return;
        AMapLocation location = mockLocation;
        if (location == null) {
            location = new AMapLocation("lbs");
            location.setErrorCode(13);
            location.setErrorInfo("定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用");
        }
        listener.onLocationChanged(location);
    }
}
