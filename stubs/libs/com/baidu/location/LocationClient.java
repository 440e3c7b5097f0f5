// Stand-in for the Baidu location SDK (com.baidu.location), which is not served here.
package com.baidu.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the position given by setMockLocation (a test's or a run's choice) to its listeners on
 * the main thread: once per start or requestLocation, then every scanSpan ms while started when the
 * span is 1000 or more. Without a position set it reports locType 62 (no position to be had).
 */
public class LocationClient {
    private static BDLocation mockLocation;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private int foregroundId;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            report();
            if (option.scanSpan >= 1000 && !option.isOnceLocation()) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    /** The position every client reports from now on; null makes fixes fail. */
    public static void setMockLocation(BDLocation location) {
        mockLocation = location;
    }

    /** The position set by setMockLocation, or null. */
    public static BDLocation getMockLocation() {
        return mockLocation;
    }

    /** The user's privacy consent; the stand-in sends nothing anywhere, so it has no effect. */
    public static void setAgreePrivacy(boolean agree) {
    }

    public LocationClientOption getLocOption() { return option; }

    public void setLocOption(LocationClientOption option) { this.option = option; }

    public void registerLocationListener(BDAbstractLocationListener listener) { listeners.add(listener); }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) { listeners.remove(listener); }

    public boolean isStarted() { return started; }

    public void start() {
        if (started) return;
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    /** Asks for one more fix; 0 when it will come, 1 when the client is not started. */
    public int requestLocation() {
        // The not-started case is the only error this stub gives, while Baidu's client also
        // returns 2 when no listener is registered and 6 when requests come too quickly.
        if (!started) return 1;
        handler.post(this::report);
        return 0;
    }

    /** Shows the notification the app gives, as the SDK's foreground service would. */
    public void enableLocInForeground(int id, Notification notification) {
        foregroundId = id;
        notificationManager().notify(id, notification);
    }

    public void disableLocInForeground(boolean removeNotification) {
        if (removeNotification && foregroundId != 0) notificationManager().cancel(foregroundId);
        foregroundId = 0;
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void report() {
        BDLocation location;
        if (mockLocation == null) {
            location = new BDLocation();
            location.setLocType(62);
        } else {
            location = new BDLocation(mockLocation);
            if (!option.isNeedAddress) {
                location.setAddr(new Address.Builder().build());
            }
        }
        location.setCoorType(option.coorType);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
