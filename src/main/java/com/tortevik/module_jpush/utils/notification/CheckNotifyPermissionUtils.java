/*
 * Checks whether the app may post notifications and, if it may not, shows a confirm dialog whose
 * confirm action opens a system settings screen for the app. The activity is held through a weak
 * reference, and the instance observes the activity's lifecycle so that the reference is dropped
 * on destroy; each settings request first checks that the activity still exists. Which screen
 * opens depends on a ROM brand, detected by running getprop and cached in static fields shared by
 * all instances. If opening the notification settings throws, the app details screen is opened
 * instead.
 */
package com.tortevik.module_jpush.utils.notification;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dialog2.ConfirmDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

/**
 * desc : 极光推送：检查通知权限
 */
public class CheckNotifyPermissionUtils implements DefaultLifecycleObserver {
    /**
     * Log tag used when reading a system property fails.
     */
    public final String tag = getClass().getSimpleName();
    /**
     * Static detection cache filled by the first isRomBrand call: romVersion keeps the last value
     * read during detection, and romBrand keeps the detected brand; while romBrand is null,
     * detection has not completed.
     */
    public static String romVersion;
    public static String romBrand;
    /**
     * Set in the constructor and nulled in onDestroy; isActivityGone treats a null reference as
     * gone, so the settings code stops before touching the activity.
     */
    public WeakReference<AppCompatActivity> activityRef;

    /**
     * Watches the activity's lifecycle and, while notifications are off, asks whether to open
     * their settings.
     */
    public CheckNotifyPermissionUtils(AppCompatActivity activity) {
        activityRef = new WeakReference<>(activity);
        // Registered before the permission check, so onDestroy clears the reference even when no
        // dialog is shown.
        activity.getLifecycle().addObserver(this);
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) return;
        ConfirmDialog dialog = new ConfirmDialog(activity, "检测到通知权限未开启，将影响到PC端向APP推送拨号的功能，是否前往设置页面进行开启?");
        // Confirming opens the settings screen; cancelling does nothing here.
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm2() {
                openNotificationSettings();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

        /**
         * 判断当前系统 ROM 是否为指定品牌
         * @param targetRomBrand 品牌名，如 "MIUI"、"SMARTISAN"
         */
    public boolean isRomBrand(String targetRomBrand) {
            // Once romBrand is set, later calls skip detection and compare against the cached
            // value, so no further getprop processes are started.
            if (CheckNotifyPermissionUtils.romBrand != null) {
                return CheckNotifyPermissionUtils.romBrand.equals(targetRomBrand);
            }
            // MIUI
            CheckNotifyPermissionUtils.romVersion = readSystemProperty("ro.miui.ui.version.name");
            // Properties are tried in a fixed order and the first non-empty one decides the brand;
            // TextUtils.isEmpty treats a null result (read failed or no output) the same as an
            // empty line. Example: an empty MIUI property with an EMUI value present gives
            // romBrand "EMUI", and romVersion holds that value.
            if (!TextUtils.isEmpty(CheckNotifyPermissionUtils.romVersion)) {
                CheckNotifyPermissionUtils.romBrand = "MIUI";
            } else {
                // EMUI
                CheckNotifyPermissionUtils.romVersion = readSystemProperty("ro.build.version.emui");
                if (!TextUtils.isEmpty(CheckNotifyPermissionUtils.romVersion)) {
                    CheckNotifyPermissionUtils.romBrand = "EMUI";
                } else {
                    // OPPO
                    CheckNotifyPermissionUtils.romVersion = readSystemProperty("ro.build.version.opporom");
                    if (!TextUtils.isEmpty(CheckNotifyPermissionUtils.romVersion)) {
                        CheckNotifyPermissionUtils.romBrand = "OPPO";
                    } else {
                        // VIVO
                        CheckNotifyPermissionUtils.romVersion = readSystemProperty("ro.vivo.os.version");
                        if (!TextUtils.isEmpty(CheckNotifyPermissionUtils.romVersion)) {
                            CheckNotifyPermissionUtils.romBrand = "VIVO";
                        } else {
                            // SMARTISAN 锤子
                            CheckNotifyPermissionUtils.romVersion = readSystemProperty("ro.smartisan.version");
                            if(!TextUtils.isEmpty(CheckNotifyPermissionUtils.romVersion)){
                                CheckNotifyPermissionUtils.romBrand = "SMARTISAN";
                            } else {
                                // FLYME
                                CheckNotifyPermissionUtils.romVersion = Build.DISPLAY;
                                // Flyme is not checked through a property; it is recognised when
                                // "FLYME" appears anywhere in Build.DISPLAY, compared in upper
                                // case.
                                if (CheckNotifyPermissionUtils.romVersion.toUpperCase().contains("FLYME")) {
                                    CheckNotifyPermissionUtils.romBrand = "FLYME";
                                } else {
                                    // No brand matched, so romVersion becomes Build.UNKNOWN and
                                    // romBrand becomes the manufacturer in upper case; a maker
                                    // reported as "xyz" gives romBrand "XYZ".
                                    CheckNotifyPermissionUtils.romVersion = Build.UNKNOWN;
                                    CheckNotifyPermissionUtils.romBrand = Build.MANUFACTURER.toUpperCase();
                                }
                            }
                        }
                    }
                }
            }
            // equals is case-sensitive, so callers must pass upper-case names such as "SMARTISAN"
            // to match.
            return CheckNotifyPermissionUtils.romBrand.equals(targetRomBrand);
        }

    /**
     * True when onDestroy cleared the reference, when the activity was garbage-collected, or when
     * it is finishing or already destroyed.
     */
    public final boolean isActivityGone() {
        if (activityRef == null) return true;
        AppCompatActivity activity = activityRef.get();
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }

    /**
     * Runs getprop with the given name as a child process and returns the first line of its
     * output. Returns null when the process cannot be started or read (the error is logged), and
     * also when the output has no line.
     */
    public String readSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e(tag, "Unable to read prop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    /**
     * 打开系统通知权限界面
     */
    public void openNotificationSettings() {
        try {
            // Returns without action once the activity is gone, for example after onDestroy nulled
            // the reference.
            if (isActivityGone()) return;
            AppCompatActivity activity = activityRef.get();
            // On SMARTISAN, the app's details screen is opened, addressed by a package: URI,
            // instead of the notification settings screen.
            if (isRomBrand("SMARTISAN")) {
                Intent configIntent = new Intent();
                configIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                configIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(configIntent);
            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // The package is put under both the Settings extra and the literal "app_package"
                // key, and the uid under both EXTRA_CHANNEL_ID and "app_uid".
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                intent.putExtra("app_package", activity.getPackageName());
                // The uid extras are added only when getApplicationInfo() returns non-null.
                if (activity.getApplicationInfo() != null) {
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, activity.getApplicationInfo().uid);
                    intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                }
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            //兜底方案
            if (isActivityGone()) return;
            AppCompatActivity activity = activityRef.get();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // After the reference is dropped, isActivityGone returns true, so a later
        // openNotificationSettings returns at once.
        activityRef = null;
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    /**
     * These overrides only forward to the interface defaults, which do nothing.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
