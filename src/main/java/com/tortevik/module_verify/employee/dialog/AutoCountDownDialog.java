/*
 * Shows a non-cancelable dialog that counts down a wait before face verification may be retried,
 * and tells a CountDownListener whether the wait ran out or the user chose to leave.
 * startCountDown builds a CountDownTimerHelper from a VerifyFaceStatus, and each tick rewrites
 * countdownText, either through formatCountdown or as plain seconds, depending on the attempt
 * count. formatCountdown also records in highlightRanges where each number sits in the text it
 * returns. The user can leave through the exit button or two back presses within two seconds, and
 * an ON_DESTROY lifecycle event stops the timer.
 */
package com.tortevik.module_verify.employee.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.dialog.BaseCenterDialog;

import com.tortevik.module_verify.R;
import com.tortevik.module_verify.employee.data.entity.VerifyFaceStatus;

import app.userinfo.CountDownTimerHelper;

import java.util.concurrent.TimeUnit;

import app.util.ToastHelper;

public class AutoCountDownDialog extends BaseCenterDialog implements
    LifecycleObserver {

    public TextView countdownText;
    public CountDownTimerHelper countDownTimer;
    public Button exitButton;
    /**
     * Time of the last back press that only showed the warning toast; it starts at 0, so the first
     * press always warns.
     */
    public long lastBackPressTime;
    /**
     * Set once in the constructor; it may be null, which onViewClick and onKeyDown check for.
     */
    public final CountDownListener listener;

    // Start index and length of each number in the last formatted text
    public int[][] highlightRanges;

    /**
     * Added to every start index in highlightRanges, so the ranges can point into a longer string
     * that embeds the formatted text.
     */
    public int textOffset = 0;

    public AutoCountDownDialog(Context context, CountDownListener listener) {
        super(context, R.layout.verify_dialog_auto_countdown);
        inject();
        this.listener = listener;
    }

    public void inject() {
    }

    @Override
    public void initViews() {

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Blocks dismissal by back press or outside touch; back presses go to onKeyDown instead.
        setCancelable(false);

        countdownText = (TextView) findView(R.id.tv_dialog_show_countdown);

        exitButton = (Button) findView(R.id.btn_auto_countdown_exit);
        exitButton.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        // The dialog closes for any clicked view, but onExit is reported only for the exit button.
        cancel();
        if (listener != null) {
            if(v.getId() == R.id.btn_auto_countdown_exit) {
                listener.onExit();
            }
        }
    }

    public interface CountDownListener {

        void onFinish();

        void onExit();

    }

    @SuppressLint("DefaultLocale")
    public String formatCountdown(long millis, boolean isEmployee) {
        // Cleared first so ranges from an earlier call never outlive their text.
        highlightRanges = null;
        // Whole seconds are split into days, hours mod 24, minutes and seconds; the integer
        // division drops sub-second millis.
        long totalSeconds = millis / 1000;
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int hours = (int) ((totalSeconds / 3600) % 24);
        int days = (int) (totalSeconds / (3600 * 24));

        String timeStr;
        // Non-employee text drops leading zero units and pads every shown unit except days to two
        // digits, so 90061000 ms gives "1天01时01分01秒" with ranges starting at 0, 2, 5 and 8.
        if (!isEmployee) {
            if (days > 0) {
                timeStr = String.format("%01d天%02d时%02d分%02d秒", days,
                    hours, minutes, seconds);
                highlightRanges = new int[4][2];
                highlightRanges[0][0] = textOffset;
                highlightRanges[0][1] = String.format("%01d", days).length();
                highlightRanges[1][0] = textOffset + String.format("%01d", days).length() + 1;
                highlightRanges[1][1] = String.format("%02d", hours).length();
                highlightRanges[2][0] = textOffset + String.format("%01d", days).length() + String.format("%02d", hours).length() + 2;
                highlightRanges[2][1] = String.format("%02d", minutes).length();
                highlightRanges[3][0] = textOffset + String.format("%01d", days).length() + String.format("%02d", hours).length() + String.format("%02d", minutes).length() + 3;
                highlightRanges[3][1] = String.format("%02d", seconds).length();
            } else if (hours > 0) {
                timeStr = String.format("%02d时%02d分%02d秒", // 小时需要两位数表示
                    hours, minutes, seconds);
                highlightRanges = new int[3][2];
                highlightRanges[0][0] = textOffset;
                highlightRanges[0][1] = String.format("%02d", hours).length();
                highlightRanges[1][0] = textOffset + String.format("%02d", hours).length() + 1;
                highlightRanges[1][1] = String.format("%02d", minutes).length();
                highlightRanges[2][0] = textOffset + String.format("%02d", hours).length() + String.format("%02d", minutes).length() + 2;
                highlightRanges[2][1] = String.format("%02d", seconds).length();
            } else if (minutes > 0) {
                timeStr = String.format("%02d分%02d秒", // 分钟需要两位数表示
                    minutes, seconds);
                highlightRanges = new int[2][2];
                highlightRanges[0][0] = textOffset;
                highlightRanges[0][1] = String.format("%02d", minutes).length();
                highlightRanges[1][0] = textOffset + String.format("%02d", minutes).length() + 1;
                highlightRanges[1][1] = String.format("%02d", seconds).length();
            } else {
                // "%2d" pads with a space rather than a zero, but for 0–59 the width is 2 either
                // way, matching the "%02d" length used for the range.
                timeStr = String.format("%2d秒", seconds);
                highlightRanges = new int[1][2];
                highlightRanges[0][0] = textOffset;
                highlightRanges[0][1] = String.format("%02d", seconds).length();
            }
        } else {
            // Employee text uses unpadded numbers and has no day unit, so whole days are left out;
            // the unit after hours is two characters, which is why the later offsets add 2 and
            // then 3. For 3725 s it gives "1小时2分5秒" with ranges (0,1), (3,1), (5,1).
            timeStr = String.format("%01d小时%01d分%01d秒",
                hours, minutes, seconds);
            highlightRanges = new int[3][2];
            highlightRanges[0][0] = textOffset;
            highlightRanges[0][1] = String.format("%01d", hours).length();
            highlightRanges[1][0] = textOffset + String.format("%01d", hours).length() + 2;
            highlightRanges[1][1] = String.format("%01d", minutes).length();
            highlightRanges[2][0] = textOffset + String.format("%01d", hours).length() + String.format("%01d", minutes).length() + 3;
            highlightRanges[2][1] = String.format("%01d", seconds).length();
        }

        return timeStr;
    }

    /**
     * 开始倒计时
     */
    public void startCountDown(VerifyFaceStatus verifyFaceStatus) {
        // Both values are read once and captured by the tick callback for the whole countdown.
        int faceLogNum = verifyFaceStatus.getFace_log_num();
        long time = verifyFaceStatus.getTime();
        countDownTimer = new CountDownTimerHelper(countdownText, (int) time);
        countDownTimer.setListener(new CountDownTimerHelper.Listener() {
            @Override
            public void onTick(int remaining) {
                // An attempt count of 6, or of 0 while time remains, gets the
                // hours-minutes-seconds text; every other case, including count 0 on the final
                // zero tick, shows the plain seconds count.
                if (faceLogNum == 6 || (faceLogNum == 0 && remaining != 0)) {
                    long millis = TimeUnit.SECONDS.toMillis(remaining);
                    millis = millis + 500;
                    String string = formatCountdown(millis, true);
                    countdownText.setText(String.format("请在%s之后重新验证", string));
                } else {
                    countdownText.setText(String.format("请在%d秒之后重新验证", remaining));
                }
            }

            @Override
            public void onFinish() {
                // The dialog closes before the listener is told, so onFinish runs with the dialog
                // already dismissed.
                cancel();
                listener.onFinish();
            }
        });
        countDownTimer.start();
        show();
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        // countDownTimer is set only by startCountDown, so it stays null if the countdown never
        // started.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second press within 2000 ms of the warning reports onExit but does not close the
            // dialog itself.
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                if (listener != null) {
                    listener.onExit();
                }
            } else {
                ToastHelper.INSTANCE.showToast("再点击一次,将退出当前页面");
                lastBackPressTime = System.currentTimeMillis();
            }
            // Back is always consumed here, so it never reaches the default dialog handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
