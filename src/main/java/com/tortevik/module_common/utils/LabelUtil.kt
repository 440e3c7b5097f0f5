/*
 * LabelUtil keeps one process-wide in-memory copy of five reference datasets (labels, resource
 * types, communication process, follow methods, user data permissions) and hands them to callers.
 * initData fills them from the repository's local cache, and the request methods return the cached
 * value or fetch it when it is missing. registerEvents posts five events; this object's own
 * @Subscribe handlers listen for those types, and each one refetches one dataset and then posts
 * its own completion event. All repository callbacks write under one shared lock, but the getters
 * read without it. The change checks compare a caller's old list with the cached one, position by
 * position.
 */
package com.tortevik.module_common.utils

import android.os.Handler
import android.os.Looper
import app.call.CallState
import app.util.CollectionUtil
import app.util.EventBusHelper
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.model.repository.LabelRepository
import com.tortevik.module_data.main.CommunicationBean
import com.tortevik.module_data.main.Follow
import com.tortevik.module_data.main.FollowBean
import com.tortevik.module_data.main.LabelBean
import com.tortevik.module_data.main.Labels
import com.tortevik.module_data.main.ResourceTypeBean
import com.tortevik.module_data.main.UserAuth
import com.tortevik.module_data.main.UserAuthBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 负责客户端数据的管理与更新等工具类
 *
 */
object LabelUtil {

    /**
     * 标签数据
     */
    @get:JvmName("labelData")
    var labelData: LabelBean? = null
        /**
         * The getter is renamed to labelData() on the JVM because the explicit getLabelData()
         * below would otherwise have the same JVM signature. Outside code writes through
         * setLabelData.
         */
        private set

    /**
     * 获取标签数据
     */
    fun getLabelData() = labelData

    /**
     * Assigns directly, and null is accepted. A null value makes the next requestLabelData call
     * fetch from the repository instead of answering from memory.
     */
    fun setLabelData(labelData: LabelBean?) {
        this.labelData = labelData
    }

    /**
     * 资源类型数据
     */
    private var resourceTypeData: ResourceTypeBean? = null

    /**
     * 资源类型数据
     */
    fun getResourceTypeData() = resourceTypeData

    /**
     * Setting null here means the next requestResourceTypeData call goes to the repository.
     */
    fun setResourceTypeData(resourceTypeData: ResourceTypeBean?) {
        this.resourceTypeData = resourceTypeData
    }

    /**
     * 沟通过程数据
     */
    @get:JvmName("communicationData")
    var communicationData: CommunicationBean? = null
        /**
         * Renamed for the same reason as labelData, since getCommunicationData() would otherwise
         * have the same JVM getter signature.
         */
        private set

    /**
     * 沟通过程数据
     */
    fun getCommunicationData() = communicationData

    /**
     * Setting null here means the next requestCommunicationData call goes to the repository.
     */
    fun setCommunicationData(communicationData: CommunicationBean?) {
        this.communicationData = communicationData
    }

    /**
     * 跟进方式
     */
    private var followData: FollowBean? = null

    /**
     * 跟进方式
     */
    fun getFollowData() = followData

    /**
     * Setting null here means the next requestFollowData call goes to the repository.
     */
    fun setFollowData(followData: FollowBean?) {
        this.followData = followData
    }

    /**
     * 工号数据权限
     */
    private var userAuthData: UserAuthBean? = null

    /**
     * 工号数据权限
     */
    fun getUserAuthData() = userAuthData

    /**
     * Setting null here means the next requestUserAuthData call goes to the repository.
     */
    fun setUserAuthData(userAuthData: UserAuthBean?) {
        this.userAuthData = userAuthData
    }

    // Callers reach the same data and requests under these names too.
    @JvmStatic
    fun getInstance() = this
    @get:JvmName("instance") val instance get() = this
    /**
     * The getter is named labelData3() so it does not collide with getLabelData3() on the next
     * line.
     */
    @get:JvmName("labelData3") val labelData3 get() = labelData
    fun getLabelData3() = labelData
    fun getLabels() = labelData
    fun getCommunicationData3() = communicationData
    fun getCommunicationBean() = communicationData
    /**
     * These forward to the request methods, so they have the same cache-first behaviour and the
     * same callback threading.
     */
    fun loadLabels(action: ((LabelBean) -> Unit)?) = requestLabelData(action)
    fun loadCommunicationFields(action: ((CommunicationBean) -> Unit)?) = requestCommunicationData(action)

    /**
     * 数据赋值加锁，防止脏数据读取
     */
    private val lock = Any()

    /**
     * The handler is bound to the main looper. Callbacks from the repository post their actions
     * through it, so actions for freshly fetched data run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        // An object's init block runs on first access. So any call into LabelUtil, including
        // registerEvents, has already passed EventBusHelper.register4(this) before its own code
        // runs.
        EventBusHelper.register4(this)
    }

    /**
     * 读取本地缓存的数据，并更新到内存中
     */
    fun initData() {
        // Each load uses a fresh LabelRepository. Whatever value it yields is assigned, null
        // included, so an empty cache leaves the field null. The order in which the five callbacks
        // finish depends on the repository.
        LabelRepository().loadCachedLabelData {
            logError(
                "LabelUtil - init() 赋值前的 labelData = $labelData \n" +
                        " 赋值后的 labelData = $it"
            )
            // This lock is shared by every write path in the object: initData, the request
            // callbacks and the update handlers. That keeps assignments from interleaving.
            synchronized(lock) {
                labelData = it
            }
        }

        LabelRepository().loadCachedCommunicationData {
            logError(
                "LabelUtil - init() 赋值前的 communicationData = $communicationData \n" +
                        " 赋值后的 communicationData = $it"
            )
            synchronized(lock) {
                communicationData = it
            }
        }

        LabelRepository().loadCachedFollowData {
            logError(
                "LabelUtil - init() 赋值前的 followData = $followData \n" +
                        " 赋值后的 followData = $it"
            )
            synchronized(lock) {
                followData = it
            }
        }

        LabelRepository().loadCachedUserAuthData {
            logError(
                "LabelUtil - init() 赋值前的 userAuthData = $userAuthData \n" +
                        " 赋值后的 userAuthData = $it"
            )
            synchronized(lock) {
                userAuthData = it
            }
        }

        LabelRepository().loadCachedResourceTypeData {
            logError(
                "LabelUtil - init() 赋值前的 resourceTypeData = $resourceTypeData \n" +
                        " 赋值后的 resourceTypeData = $it"
            )
            synchronized(lock) {
                resourceTypeData = it
            }
        }
    }

    /**
     * 发送各数据的更新通知
     */
    fun registerEvents() {
        // 通知更新标签数据
        EventBusHelper.post2(CallState.Heartbeat())

        // 通知更新沟通数据
        EventBusHelper.post2(CallState.Keepalive())

        // 通知更新跟进方式
        EventBusHelper.post2(CallState.Reconnector())

        // Throttle is handled by onUpdateUserAuthData, which refreshes userAuthData.
        EventBusHelper.post2(CallState.Throttle())

        // Dispatcher is handled by onUpdateResourceTypeData, which refreshes resourceTypeData.
        EventBusHelper.post2(CallState.Dispatcher())
    }

    /**
     * 请求标签数据同步更新到本地
     *
     * @param action 请求完成更新完数据之后的回调操作
     */
    fun requestLabelData(action: ((LabelBean) -> Unit)?) {
        // The field is read once into a local. The cache-hit branch then uses this snapshot, even
        // if a callback replaces the field afterwards.
        val localLabelData = labelData

        // This only builds the lambda. The repository is called only if the snapshot is null.
        val request = {
            LabelRepository().fetchLabelData {
                logError(
                    "LabelUtil - getLabelData() 赋值前的 labelData = $labelData \n" +
                            " 赋值后的 labelData = $it"
                )
                synchronized(lock) {
                    // A null response is stored too, which clears the cache, so the next call
                    // fetches again.
                    labelData = it
                }
                // The action is posted to the main thread only when the fetched value is non-null.
                // If the fetch yields null, the action is never called.
                handler.post {
                    logError("LabelUtil - getLabelData() labelData 数据赋值完成，handler 回调 action")
                    if (it != null) action?.invoke(it)
                }
            }
        }

        // This is cache-first. With data already in memory, the action runs at once on the
        // caller's thread and nothing is refetched. Only the onUpdate handlers force a refresh.
        if (localLabelData == null) {
            request.invoke()
        } else {
            logError("LabelUtil - getLabelData() 本地 labelData 有数据，直接回调 action")
            action?.invoke(localLabelData)
        }
    }

    /**
     * 请求资源类型数据同步更新到本地
     *
     * @param action 请求完成更新完数据之后的回调操作
     */
    fun requestResourceTypeData(action: ((ResourceTypeBean) -> Unit)?) {
        // Same snapshot, fetch-on-miss and main-thread callback pattern as requestLabelData,
        // applied to resourceTypeData.
        val localResourceTypeData = resourceTypeData

        val request = {
            LabelRepository().fetchResourceTypeData {
                logError(
                    "LabelUtil - getResourceTypeData() 赋值前的 resourceTypeData = $resourceTypeData \n" +
                            " 赋值后的 resourceTypeData = $it"
                )
                synchronized(lock) {
                    resourceTypeData = it
                }
                handler.post {
                    logError("LabelUtil - getResourceTypeData() resourceTypeData 数据赋值完成，handler 回调 action")
                    if (it != null) action?.invoke(it)
                }
            }
        }

        if (localResourceTypeData == null) {
            request.invoke()
        } else {
            logError("LabelUtil - getResourceTypeData() 本地 resourceTypeData 有数据，直接回调 action")
            action?.invoke(localResourceTypeData)
        }
    }

    /**
     * 请求沟通过程数据同步更新
     *
     * @param action 请求完成更新完数据之后的回调操作
     */
    fun requestCommunicationData(action: ((CommunicationBean) -> Unit)?) {
        // Same pattern as requestLabelData, applied to communicationData.
        val localCommunicationData = communicationData

        val request = {
            LabelRepository().fetchCommunicationData {
                logError(
                    "LabelUtil - getCommunicationData() 赋值前的 communicationData = $communicationData \n" +
                            " 赋值后的 communicationData = $it"
                )
                synchronized(lock) {
                    communicationData = it
                }
                handler.post {
                    logError("LabelUtil - getCommunicationData() communicationData 数据赋值完成，handler 回调 action")
                    if (it != null) action?.invoke(it)
                }
            }
        }

        if (localCommunicationData == null) {
            request.invoke()
        } else {
            logError("LabelUtil - getCommunicationData() 本地 communicationData 有数据，直接回调 action")
            action?.invoke(localCommunicationData)
        }
    }

    /**
     * 请求跟进方式数据同步更新到本地
     *
     * @param action 请求完成更新完数据之后的回调操作
     */
    fun requestFollowData(action: ((FollowBean) -> Unit)?) {
        // Same pattern as requestLabelData, applied to followData.
        val localFollowData = followData

        val request = {
            LabelRepository().fetchFollowData {
                logError(
                    "LabelUtil - getFollowData() 赋值前的 followData = $followData \n" +
                            " 赋值后的 followData = $it"
                )
                synchronized(lock) {
                    followData = it
                }
                handler.post {
                    logError("LabelUtil - getFollowData() followData 数据赋值完成，handler 回调 action")
                    if (it != null) action?.invoke(it)
                }
            }
        }

        if (localFollowData == null) {
            request.invoke()
        } else {
            logError("LabelUtil - getFollowData() 本地 followData 有数据，直接回调 action")
            action?.invoke(localFollowData)
        }
    }

    /**
     * 请求工号数据权限数据同步更新
     *
     * @param action 请求完成更新完数据之后的回调操作
     */
    fun requestUserAuthData(action: ((UserAuthBean) -> Unit)?) {
        // Same pattern as requestLabelData, applied to userAuthData.
        val localUserAuthData = userAuthData

        val request = {
            LabelRepository().fetchUserAuthData {
                logError(
                    "LabelUtil - getUerAuthData() 赋值前的 userAuthData = $userAuthData \n" +
                            " 赋值后的 userAuthData = $it"
                )
                synchronized(lock) {
                    userAuthData = it
                }
                handler.post {
                    logError("LabelUtil - getUerAuthData() userAuthData 数据赋值完成，handler 回调 action")
                    if (it != null) action?.invoke(it)
                }
            }
        }

        if (localUserAuthData == null) {
            request.invoke()
        } else {
            logError("LabelUtil - getUerAuthData() 本地 userAuthData 有数据，直接回调 action")
            action?.invoke(localUserAuthData)
        }
    }

    /**
     * 标签数据的更新通知
     *
     * POSTING: 在相同的线程中传递事件. 使得事件发送是同步执行的, 默认选项
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onUpdateLabelData(event: CallState.Heartbeat) {
        // POSTING mode runs this on the thread that posted Heartbeat. The repository decides which
        // thread the fetch callback below runs on.
        logError("LabelUtil - onUpdateLabelData() 接收到更新 labelData 的通知，此时的 labelData = ${this.labelData}")
        // Unlike requestLabelData, this always fetches, whether or not labelData is already set.
        LabelRepository().fetchLabelData {
            logError(
                "LabelUtil - onUpdateLabelData() 赋值前的 labelData = $labelData \n" +
                        " 赋值后的 labelData = $it"
            )
            synchronized(lock) {
                labelData = it
            }
            logError("LabelUtil - onUpdateLabelData()  labelData 数据更新完成，此时的 labelData = ${this.labelData}")
            // RetryPolicy is posted after every assignment, even a null one, so its listeners can
            // reread labelData.
            EventBusHelper.post2(CallState.RetryPolicy())
        }
    }

    /**
     * 资源类型数据的更新通知
     *
     * POSTING: 在相同的线程中传递事件. 使得事件发送是同步执行的, 默认选项
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onUpdateResourceTypeData(event: CallState.Dispatcher) {
        logError("LabelUtil - onUpdateResourceTypeData() 接收到更新 resourceTypeData 的通知，此时的 resourceTypeData = ${this.resourceTypeData}")
        // This always fetches. When the fetch completes, the handler posts Buffer.
        LabelRepository().fetchResourceTypeData {
            logError(
                "LabelUtil - onUpdateResourceTypeData() 赋值前的 resourceTypeData = $resourceTypeData \n" +
                        " 赋值后的 resourceTypeData = $it"
            )
            synchronized(lock) {
                this.resourceTypeData = it
            }
            logError("LabelUtil - onUpdateResourceTypeData()  resourceTypeData 数据更新完成，此时的 resourceTypeData = ${this.resourceTypeData}")
            EventBusHelper.post2(CallState.Buffer())
        }
    }

    /**
     * 沟通过程数据的更新通知
     *
     * POSTING: 在相同的线程中传递事件. 使得事件发送是同步执行的, 默认选项
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onUpdateCommunicationData(event: CallState.Keepalive) {
        logError("LabelUtil - onUpdateCommunicationData() 接收到更新 communicationData 的通知，此时的 communicationData = ${this.communicationData}")
        // This always fetches. When the fetch completes, the handler posts Lifecycle2.
        LabelRepository().fetchCommunicationData {
            logError(
                "LabelUtil - onUpdateCommunicationData() 赋值前的 communicationData = $communicationData \n" +
                        " 赋值后的 communicationData = $it"
            )
            synchronized(lock) {
                this.communicationData = it
            }
            logError("LabelUtil - onUpdateCommunicationData()  communicationData 数据更新完成，此时的 communicationData = ${this.communicationData}")
            EventBusHelper.post2(CallState.Lifecycle2())
        }
    }

    /**
     * 跟进方式数据的更新通知
     *
     * POSTING: 在相同的线程中传递事件. 使得事件发送是同步执行的, 默认选项
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onUpdateFollowData(event: CallState.Reconnector) {
        logError("LabelUtil - onUpdateFollowData() 接收到更新 followData 的通知，此时的 followData = ${this.followData}")
        // This always fetches. When the fetch completes, the handler posts Ticker.
        LabelRepository().fetchFollowData {
            logError(
                "LabelUtil - onUpdateFollowData() 赋值前的 followData = $followData \n" +
                        " 赋值后的 followData = $it"
            )
            synchronized(lock) {
                this.followData = it
            }
            logError("LabelUtil - onUpdateFollowData()  followData 数据更新完成，此时的 followData = ${this.followData}")
            EventBusHelper.post2(CallState.Ticker())
        }
    }

    /**
     * 工号数据权限的更新通知
     *
     * POSTING: 在相同的线程中传递事件. 使得事件发送是同步执行的, 默认选项
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onUpdateUserAuthData(event: CallState.Throttle) {
        logError("LabelUtil - onUpdateUserAuthData() 接收到更新 userAuthData 的通知，此时的 userAuthData = ${this.userAuthData}")
        // This always fetches. When the fetch completes, the handler posts Snapshot.
        LabelRepository().fetchUserAuthData {
            logError(
                "LabelUtil - onUpdateUserAuthData() 赋值前的 userAuthData = $userAuthData \n" +
                        " 赋值后的 userAuthData = $it"
            )
            synchronized(lock) {
                this.userAuthData = it
            }
            logError("LabelUtil - onUpdateUserAuthData()  userAuthData 数据更新完成，此时的 userAuthData = ${this.userAuthData}")
            EventBusHelper.post2(CallState.Snapshot())
        }
    }

    /**
     * 判断新旧数据是否不一样，需要更新 UI
     *
     * @param oldData 本地存储的旧数据
     */
    fun hasListChanged(oldData:  List<Labels>?, currentData : List<Labels>?): Boolean {
        // With no current list, the result counts as changed only if the old list has entries. For
        // example, old [] gives false, and old [A] gives true.
        if(currentData == null ){
            return(if(CollectionUtil.isCollectionNotEmpty(oldData)) true else false)
        }
        // The checks run in a fixed order: both empty means unchanged, exactly one empty means
        // changed, and different sizes mean changed. Only equal-sized non-empty lists reach the
        // element comparison.
        if (CollectionUtil.isCollectionEmpty(currentData) && CollectionUtil.isCollectionEmpty(oldData)) {
            return false
        } else if (CollectionUtil.isCollectionEmpty(currentData)) {
            return true
        } else if (CollectionUtil.isCollectionEmpty(oldData)) {
            return true
        } else if (currentData!!.size != oldData!!.size) {
            return true
        }
        // Elements are compared by index, on id and name only. Old [(1,"A"),(2,"B")] against
        // current [(2,"B"),(1,"A")] returns true, because reordering counts as a change. Other
        // fields of Labels are ignored.
        return currentData.filterIndexed { index, labels -> labels.id != oldData[index].id || labels.name != oldData[index].name }
            .isNotEmpty()
    }


    /**
     * 判断新旧数据是否不一样，需要更新 UI
     *
     * @param oldData 本地存储的旧数据
     */
    fun isFollowChanged(oldData: List<Follow>): Boolean {
        // When followData or its data list is null, this returns whether oldData is non-empty.
        // This follows the same rule as hasListChanged, but for Follow elements.
        val currentData = followData?.data ?: return CollectionUtil.isCollectionNotEmpty(oldData)
        if (CollectionUtil.isCollectionEmpty(currentData) && CollectionUtil.isCollectionEmpty(oldData)) {
            return false
        } else if (CollectionUtil.isCollectionEmpty(currentData)) {
            return true
        } else if (CollectionUtil.isCollectionEmpty(oldData)) {
            return true
        } else if (currentData.size != oldData.size) {
            return true
        }
        // Follow elements are matched by index on id and title rather than name.
        return currentData.filterIndexed { index, labels -> labels.id != oldData[index].id || labels.title != oldData[index].title }
            .isNotEmpty()
    }

    /**
     * 判断新旧数据是否不一样，需要更新 UI
     *
     * @param oldData 本地存储的旧数据
     */
    fun isCustomGradeChanged(oldData: List<Labels>): Boolean {
        // A null labelData, or a null custom_grade, is passed on as a null current list. The
        // result is then true only when oldData is non-empty.
        return hasListChanged(oldData, this@LabelUtil.labelData?.custom_grade)
    }

    /**
     * 判断新旧数据是否不一样，需要更新 UI
     *
     * @param oldData 本地存储的旧数据
     */
    fun isCustomStatusChanged(oldData: List<Labels>): Boolean {
        // This compares against custom_status, with the same null handling as
        // isCustomGradeChanged.
        return hasListChanged(oldData, this@LabelUtil.labelData?.custom_status)
    }

    /**
     * 判断新旧数据是否不一样，需要更新 UI
     *
     * @param oldData 本地存储的旧数据
     */
    fun isNumberSourceChanged(oldData: List<Labels>): Boolean {
        // This compares against number_source, with the same null handling as
        // isCustomGradeChanged.
        return hasListChanged(oldData, this@LabelUtil.labelData?.number_source)
    }

    /**
     * 判断新旧数据是否不一样，需要更新 UI
     *
     * @param oldData 本地存储的旧数据
     */
    fun isUserAuthChanged(oldData: List<UserAuth>): Boolean {
        // When userAuthData or its data list is null, this returns whether oldData is non-empty.
        val currentData = userAuthData?.data ?: return CollectionUtil.isCollectionNotEmpty(oldData)
        if (CollectionUtil.isCollectionEmpty(currentData) && CollectionUtil.isCollectionEmpty(
                oldData
            )
        ) {
            return false
        } else if (CollectionUtil.isCollectionEmpty(currentData)) {
            return true
        } else if (CollectionUtil.isCollectionEmpty(oldData)) {
            return true
        } else if (currentData.size != oldData.size) {
            return true
        }
        // UserAuth entries are matched by index on id and name, so equal-sized lists with the same
        // entries in a different order still count as changed.
        return currentData.filterIndexed { index, auth -> auth.id != oldData[index].id || auth.name != oldData[index].name }
            .isNotEmpty()
    }
}
