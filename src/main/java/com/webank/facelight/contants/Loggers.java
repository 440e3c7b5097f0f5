/*
 * Adapts two logging interfaces so that camera and face-liveness logging both end up in WLogger.
 * cameraLogProxy formats each message with String.format and then logs the throwable's stack trace
 * as a second entry at the same level. YTLogger passes each tag and message pair through
 * unchanged.
 */
package com.webank.facelight.contants;

import android.util.Log;

import com.tencent.youtufacelive.tools.YTFaceLiveLogger;
import com.webank.normal.tools.WLogger;

import cameralog.CameraLog;

/**
 * 打印 log
 */
public class Loggers {

    /**
     * Every level makes two WLogger calls, the formatted message and then
     * Log.getStackTraceString(tr). For example, msg "open %d" with args {1} logs "open 1". A
     * message with a bad format specifier makes String.format throw before anything is logged.
     */
    public static CameraLog.LogProxy cameraLogProxy = new CameraLog.LogProxy() {
        @Override
        public void verbose(String tag, Throwable tr, String msg, Object... args) {
            WLogger.v(tag, String.format(msg, args));
            WLogger.v(tag, Log.getStackTraceString(tr));
        }

        @Override
        public void debug(String tag, Throwable tr, String msg, Object... args) {
            WLogger.d(tag, String.format(msg, args));
            WLogger.d(tag, Log.getStackTraceString(tr));
        }

        @Override
        public void error(String tag, Throwable tr, String msg, Object... args) {
            WLogger.e(tag, String.format(msg, args));
            WLogger.e(tag, Log.getStackTraceString(tr));
        }

        @Override
        public void warn(String tag, Throwable tr, String msg, Object... args) {
            WLogger.w(tag, String.format(msg, args));
            WLogger.w(tag, Log.getStackTraceString(tr));
        }

        @Override
        public void info(String tag, Throwable tr, String msg, Object... args) {
            WLogger.i(tag, String.format(msg, args));
            WLogger.i(tag, Log.getStackTraceString(tr));
        }
    };

    /**
     * Each method maps one level directly to the WLogger call of the same letter, with no
     * formatting or stack trace.
     */
    public static class YTLogger implements YTFaceLiveLogger.IFaceLiveLogger {
        @Override
        public void v(String s, String s1) {
            WLogger.v(s, s1);
        }

        @Override
        public void d(String s, String s1) {
            WLogger.d(s, s1);
        }

        @Override
        public void i(String s, String s1) {
            WLogger.i(s, s1);
        }

        @Override
        public void e(String s, String s1) {
            WLogger.e(s, s1);
        }

        @Override
        public void w(String s, String s1) {
            WLogger.w(s, s1);
        }
    }

}
