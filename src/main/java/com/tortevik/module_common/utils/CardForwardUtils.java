/*
 * Starts phone calls on a chosen SIM slot and sorts the SIM's operator code into a CardType. Each
 * CardType holds the dial codes for setting and cancelling unconditional call forwarding. A type's
 * call code, once filled with a number, is a dialable string that callWithSimSlot can place as a
 * call. The CardType constants carry mutable text, so a setter call changes them for every user in
 * the process.
 */
package com.tortevik.module_common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.util.List;

/**
 * 卡转移工具类
 * 包括：1、发起卡转移 2、判断该手机卡是什么运营商
 * 目前运营商指令
 * 中国移动、中国联通呼叫转移指令：
 * 1、设置无条件呼叫转移 **21*+电话号码+#
 * 2、取消无条件呼叫转移 ##21#
 * <p>
 * 中国电信呼叫转移指令：
 * 1、开启无条件转移 *72+电话号码
 * 2、取消无条件转移 *720
 */
public class CardForwardUtils {

    /**
     * Created on the first getInstance call and reused afterwards. The field is public, so it can
     * also be read or replaced directly.
     */
    public static CardForwardUtils instance;

    public static CardForwardUtils getInstance() {
        if (instance == null) {
            instance = new CardForwardUtils();
        }

        return instance;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void callWithSimSlot(Context context, String phoneNumber, int slot) {
        // Only slots 0 and 1 get past this check, and slot is used only when at least two
        // call-capable accounts exist.
        if (slot > 1) {
            throw new RuntimeException("最多只能支持双卡,索引不能大于 1");
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        List<PhoneAccountHandle> phoneAccountHandles = telecomManager.getCallCapablePhoneAccounts();
        // With one or no call-capable account the extra is left out, so the system picks the
        // account and slot has no effect. With two or more accounts, slot indexes the list
        // returned above.
        if (phoneAccountHandles.size() > 1) {
            // This key matches TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, the extra the telecom
            // framework reads to route an outgoing call.
            intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", phoneAccountHandles.get(slot));
        }
        // ACTION_CALL dials at once and needs the CALL_PHONE permission; without it, startActivity
        // throws SecurityException.
        context.startActivity(intent);
    }

    @SuppressLint("NewApi")
    public CardType getCardType(Context context) {
        CardType cardType = CardType.OTHER;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The operator code is the SIM's MCC plus MNC, which is five or six digits. The switch
            // below matches only five-digit values, so any other string leaves the result at
            // OTHER.
            String imsi = tm.getSimOperator();
            if (TextUtils.isEmpty(imsi)) {
                // Falls back to the first five characters of the subscriber id, which start with
                // the same MCC and MNC. A missing id gives an empty string. A shorter id, or a
                // read that is denied, throws and is caught below, which keeps OTHER.
                imsi = TextUtils.isEmpty(tm.getSubscriberId()) ? "" : tm.getSubscriberId().substring(0, 5);
            }
            Log.i("CardForward", "imsi == " + imsi);
            // Example: an operator value of 46001 reaches the LIANTONG case and 46020 reaches
            // TIETONG, while an empty string hits default.
            switch (imsi) {
                case "46000":
                case "46002":
                case "46004":
                case "46007":
                case "46008":
                    cardType = CardType.YIDONG;
                    break;
                case "46006":
                case "46001":
                case "46009":
                    cardType = CardType.LIANTONG;
                    break;
                case "46003":
                case "46005":
                case "46011":
                    cardType = CardType.DIANXIN;
                    break;
                case "46020":
                    cardType = CardType.TIETONG;
                    break;
                default:
                    break;
            }
            Log.i("CardForward", cardType.name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardType;
    }

    /**
     * Each constant pairs a display name with two dial codes. callTxt is a format string whose %s
     * takes the forward-to number, and unbundTxt cancels forwarding as it stands. For example,
     * String.format(DIANXIN.getCallTxt(), "12345") gives *7212345, while YIDONG gives **21*12345#.
     */
    public enum CardType {
        /**
         * 移动
         */
        YIDONG("移动",
                "**21*%s#",
                "##21#"),
        /**
         * 联通
         */
        LIANTONG("联通",
                "**21*%s#",
                "##21#"),
        /**
         * 电信
         */
        DIANXIN("电信",
                "*72%s",
                "*720"),

        /**
         * 铁通
         */
        TIETONG("铁通",
                "**21*%s#",
                "##21#"),
        /**
         * 其它
         */
        OTHER("其它",
                "**21*%s#",
                "##21#");

        /**
         * These fields are not final and the setters below change them. Enum constants are single
         * shared instances, so a change made through one reference is seen by every later reader.
         */
        private String type, callTxt, unbundTxt;

        CardType(String type, String callTxt, String unbundTxt) {
            this.type = type;
            this.callTxt = callTxt;
            this.unbundTxt = unbundTxt;
        }

        public String getCallTxt() {
            return callTxt;
        }

        public String getType() {
            return type;
        }

        public String getUnbundTxt() {
            return unbundTxt;
        }

        public void setCallTxt(String callTxt) {
            this.callTxt = callTxt;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnbundTxt(String unbundTxt) {
            this.unbundTxt = unbundTxt;
        }
    }
}
