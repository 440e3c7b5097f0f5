/*
 * Hands out one RequestManager per support FragmentManager by parking it in a headless
 * SupportRequestManagerFragment added under a fixed tag, so the manager follows that fragment's
 * lifecycle. getRequestManager checks the activity, then getOrCreateRequestManager finds or adds
 * the fragment and builds a manager through the factory only when the fragment has none. An added
 * fragment cannot be found by tag until its transaction runs, so new fragments also go into a
 * pending map, and a message to the main-looper handler removes that entry afterwards. One shared
 * instance is reached through getInstance.
 */
package photo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sl.utakephoto.manager.RequestManagerFragment;
import com.sl.utakephoto.manager.SupportRequestManagerFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 该类负责创建我们的{@link RequestManager}，并尝试将它们安全地连接到片段或活动的生命周期。
 */
public class RequestManagerRetriever implements Handler.Callback {

    public interface RequestManagerFactory {
        @NonNull
        RequestManager build(
                @NonNull RequestContext requestContext,
                @NonNull ListenerRegistry requestManagerTreeNode,
                @NonNull Context context);
    }

    /**
     * Builds a plain RequestManager from the fragment's request context and listener registry; the
     * constructor below always installs this factory.
     */
    public static final RequestManagerFactory defaultFactory = new RequestManagerFactory() {
        @NonNull
        @Override
        public RequestManager build(@NonNull RequestContext requestContext, @NonNull ListenerRegistry listenerRegistry, @NonNull Context context) {
            return new RequestManager(requestContext, listenerRegistry, context);
        }
    };

    public final RequestManagerFactory factory;
    // Fragment Cache
    public final Map<FragmentManager, RequestManagerFragment> pendingManagerFragments = new HashMap<>();
    /**
     * Keyed by FragmentManager so repeated calls before the add transaction runs reuse the same
     * fragment instead of adding a second one.
     */
    public final Map<androidx.fragment.app.FragmentManager, SupportRequestManagerFragment> pendingSupportManagerFragments = new HashMap<>();
    private final static int FRAGMENT_TAG = 2;
    private final static int PENDING_FRAGMENT_MANAGER = 1;
    /**
     * Bound to the main looper with this class as callback, so handleMessage runs on the main
     * thread.
     */
    public Handler handler;

    public static RequestManagerRetriever getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 静态内部类
     */
    public static class SingletonHolder {
        public static final RequestManagerRetriever INSTANCE = new RequestManagerRetriever();

        public static RequestManagerRetriever getInstance() {
            return INSTANCE;
        }
    }

    public RequestManagerRetriever() {
        factory = defaultFactory;
        handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * 创建{@link RequestManager}
     */
    @NonNull
    public RequestManager getRequestManager(@NonNull FragmentActivity activity) {
        assertNotDestroyed(activity);
        // No parent fragment is passed, and the visibility flag is whether the activity is still
        // not finishing.
        return getOrCreateRequestManager(activity, activity.getSupportFragmentManager(), null, isContextValid(activity));
    }

    @NonNull
    public final RequestManager getOrCreateRequestManager(@NonNull Context context,
                                                          @NonNull androidx.fragment.app.FragmentManager fm,
                                                          @Nullable Fragment parentHint,
                                                          boolean isParentVisible) {
        SupportRequestManagerFragment current = getSupportRequestManagerFragment(fm, parentHint, isParentVisible);
        RequestManager requestManager = current.getRequestManager();
        // The manager is built once and stored on the fragment, so later calls for the same
        // FragmentManager return the same instance.
        if (requestManager == null) {
            requestManager = factory.build(current.getRequestContext(), current.getListenerRegistry(), context);
            current.setRequestManager(requestManager);
        }
        return requestManager;
    }

    @TargetApi(17)
    public static void assertNotDestroyed(@NonNull Activity activity) {
        // Activity.isDestroyed exists only from API 17, so older devices skip this check rather
        // than fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
        }
    }

    public static boolean isContextValid(Context context) {
        Activity activity = findActivity(context);
        // A context with no Activity behind it, such as the application context, counts as valid.
        return activity == null || !activity.isFinishing();
    }

    /**
     * 从Context递归取Activity
     */
    @Nullable
    public static Activity findActivity(@NonNull Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            // Unwraps one ContextWrapper layer per call until an Activity or a context that is not
            // a wrapper is reached.
            return findActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }

    @NonNull
    public final SupportRequestManagerFragment getSupportRequestManagerFragment(
            @NonNull final androidx.fragment.app.FragmentManager fm,
            @Nullable Fragment parentHint, boolean isParentVisible) {
        SupportRequestManagerFragment current = (SupportRequestManagerFragment) fm.findFragmentByTag("com.sl.utakephoto_lib.manager");
        if (current == null) {
            current = pendingSupportManagerFragments.get(fm);
            if (current == null) {
                current = new SupportRequestManagerFragment();
                pendingSupportManagerFragments.put(fm, current);
                // commitAllowingStateLoss lets the add go through even after state was saved; the
                // fragment is not yet findable by tag at this point, which is why it went into the
                // pending map first.
                fm.beginTransaction().add(current, "com.sl.utakephoto_lib.manager").commitAllowingStateLoss();
                // Posted after the commit, so the pending entry is dropped only when the main
                // looper reaches this message.
                handler.obtainMessage(FRAGMENT_TAG, fm).sendToTarget();
            }
        }
        return current;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean handled = true;
        switch (message.what) {
            // Each message type clears its matching pending map; any other what value returns
            // false as unhandled.
            case PENDING_FRAGMENT_MANAGER:
                FragmentManager fm = (FragmentManager) message.obj;
                pendingManagerFragments.remove(fm);
                break;
            case FRAGMENT_TAG:
                androidx.fragment.app.FragmentManager supportFm = (androidx.fragment.app.FragmentManager) message.obj;
                pendingSupportManagerFragments.remove(supportFm);
                break;
            default:
                handled = false;
        }
        return handled;
    }
}
