/*
 * Fans lifecycle events out to registered LifecycleListeners. Listeners sit in a set backed by a
 * WeakHashMap, so they are weakly referenced and matched by equals and hashCode. Each dispatch
 * method loops over a null-free snapshot from copyNonNull, so a listener may add or remove
 * listeners while it is being called. The created flag, set by dispatchCreate and never cleared
 * here, makes addListener call onCreate at once for listeners added later.
 */
package photo;

import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * @desc Dispatcher生命周期方法的 {@link LifecycleListener}
 */
public class LifecycleDispatcher implements ListenerRegistry {
    /**
     * Adding a listener already present keeps one entry, yet addListener still calls its onCreate
     * again once created is true.
     */
    public final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
    public boolean created;

    // 排除null，复制到一个新的列表中，迭代新列表并调用方法来防止ConcurrentModificationException异常
    @NonNull
    public static <T> List<T> copyNonNull(@NonNull Collection<T> collection) {
        List<T> result = new ArrayList<>(collection.size());
        for (T item : collection) {
            // Null items are dropped so the dispatch loops need no null check of their own.
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }


    @Override
    public void removeListener(@NonNull LifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addListener(@NonNull LifecycleListener listener) {
        listeners.add(listener);
        // A listener added after creation gets onCreate right away; one added earlier gets it only
        // from dispatchCreate.
        if (created) {
            listener.onCreate();
        }
    }


    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (LifecycleListener listener : copyNonNull(listeners)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void dispatchCreate() {
        // Set before the loop, so a listener added during this loop is missing from the snapshot
        // but still gets onCreate from addListener.
        created = true;
        for (LifecycleListener listener : copyNonNull(listeners)) {
            listener.onCreate();
        }
    }

    public void dispatchDestroy() {
        for (LifecycleListener listener : copyNonNull(listeners)) {
            listener.onDestroy();
        }
    }

    public void dispatchRequestPermissionsResult(int requestCode,
                                                 String[] permissions, int[] grantResults) {
        for (LifecycleListener listener : copyNonNull(listeners)) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
