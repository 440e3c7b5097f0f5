/*
 * Callback contract for lifecycle and result events; LifecycleDispatcher calls each method from
 * its matching dispatch method and may call onCreate on registration.
 */
package photo;

import android.content.Intent;

/**
 * <p/>
 * 监听 {@link com.sl.utakephoto.manager.RequestManagerFragment} 或 {@link com.sl.utakephoto.manager.SupportRequestManagerFragment} 的生命周期
 */
public interface LifecycleListener {

    /**
     * Fragment/Activity添加后调用
     */
    void onCreate();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    void onRequestPermissionsResult(int requestCode, String[] permissions,
                                    int[] grantResults);

}
