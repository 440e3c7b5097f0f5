// Stand-in for JPush's CmdMessage (cn.jpush.android.api), which is not served here.
package cn.jpush.android.api;

import android.os.Bundle;

/** A command result from the SDK (e.g. cmd 10000: a vendor push token in extra). */
public class CmdMessage {
    public int cmd;
    public Bundle extra;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", extra=" + extra + "}";
    }
}
