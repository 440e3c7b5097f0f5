/*
 * Member-injection method inherited by ActivityComponentBase, so the activity component fills
 * ShowIncomingUserInfoActivity's injected fields.
 */
package incomingcalldi;

import com.tortevik.wcy.common.incoming_call.ShowIncomingUserInfoActivity;

/**
 * Member injection of ShowIncomingUserInfoActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface ShowIncomingUserInfoActivityComponent {
    void injectActivity(ShowIncomingUserInfoActivity activity);
}
