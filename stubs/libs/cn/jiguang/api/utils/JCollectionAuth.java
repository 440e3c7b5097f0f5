// Stand-in for JCore's privacy switch (cn.jiguang.api.utils.JCollectionAuth), which is not served here.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;

    /** The user's consent; without it JPushInterface.init registers nothing. */
    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }

    public static boolean isAuth() {
        return auth;
    }
}
