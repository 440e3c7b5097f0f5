/*
 * Add and remove contract for LifecycleListeners; LifecycleDispatcher implements it over a weakly
 * held set.
 */
package photo;

import androidx.annotation.NonNull;

/**
 * 监听器注册
 */
public interface ListenerRegistry {

    void removeListener(@NonNull LifecycleListener listener);

    /**
     * 添加监听器
     *
     * @param listener 生命周期监听器
     */
    void addListener(@NonNull LifecycleListener listener);

}
