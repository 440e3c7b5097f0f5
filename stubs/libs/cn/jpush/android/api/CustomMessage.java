// Stand-in for JPush's CustomMessage (cn.jpush.android.api), which is not served here.
package cn.jpush.android.api;

/** A pass-through message; the app only logs it. */
public class CustomMessage {
}
