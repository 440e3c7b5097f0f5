// Stand-in for JPush's NotificationMessage (cn.jpush.android.api), which is not served here.
package cn.jpush.android.api;

/** A notification as JPush hands it to the receiver: its id and the JSON extras sent with it. */
public class NotificationMessage {
    public int notificationId;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId + ", notificationExtras='" + notificationExtras + "'}";
    }
}
