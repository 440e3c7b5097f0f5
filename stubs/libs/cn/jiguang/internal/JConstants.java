// Stand-in for JCore (cn.jiguang.internal.JConstants), which is not served here.
package cn.jiguang.internal;

public class JConstants {
    /** Whether the SDK logs everything; the stand-in logs nothing either way. */
    public static boolean CMD_TO_PRINT_ALL_LOG = false;
}
