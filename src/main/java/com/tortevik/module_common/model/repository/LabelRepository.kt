/*
 * Fetches five kinds of reference data (communication, follow, label, resource type and user auth
 * beans) from ApiService and keeps each successful result as a Gson JSON string in a
 * preferences-backed property, so it can be served again when a request fails. Each fetch method
 * runs its request on the io scheduler and handles the result on the main thread through a
 * BaseObserver. onSuccess overwrites that kind's cache and passes the fresh bean on, while onError
 * and onServerFailure decode the cached string instead. The loadCached methods read the same five
 * properties synchronously and never touch the network. Within this class, a cache string is
 * written only in onSuccess.
 */
package com.tortevik.module_common.model.repository

import api.ApiService
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_common.data.sp.PreferencesData
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_data.main.CommunicationBean
import com.tortevik.module_data.main.FollowBean
import com.tortevik.module_data.main.LabelBean
import com.tortevik.module_data.main.ResourceTypeBean
import com.tortevik.module_data.main.UserAuthBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * description : 标签数据仓库，支持本地缓存和异步刷新
 */
class LabelRepository {

    /**
     * Built on first access through ServiceCreator, so constructing the repository does no network
     * setup; all five fetch methods share this single instance.
     */
    val apiService: ApiService by lazy { ServiceCreator().create(ApiService::class.java) }

    // 缓存数据的本地存储
    private var labelData by PreferencesData("label_data", "")
    /**
     * Each cache property holds one bean as JSON under its own preferences key, with an
     * empty-string default, and reads and writes go through the PreferencesData delegate. The keys
     * must stay distinct, or one kind's cache would overwrite another's.
     */
    private var communicationData by PreferencesData("communication_data", "")
    private var followData by PreferencesData("follow_data", "")
    private var userAuthData by PreferencesData("user_auth_data", "")
    private var resourceTypeData by PreferencesData("resource_type_data", "")

    // 获取联系方式标签数据，并更新缓存
    fun fetchCommunicationData(callback: ((CommunicationBean?) -> Unit)?) {
        // subscribeOn puts the request on the io pool and observeOn moves every observer callback
        // to the main thread, so the caller's callback may touch UI directly.
        apiService.getCommunicationData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<CommunicationBean>() {
                // The cache is written before the callback runs, so a loadCachedCommunicationData
                // call made inside the callback already sees the new value.
                override fun onSuccess(data: CommunicationBean) {
                    // 将数据保存到本地
                    communicationData = Gson().toJson(data)
                    logError("LabelRepository - getCommunicationData() 本地缓存成功, communicationData = $communicationData, data = $data")
                    callback?.invoke(data)
                }

                // super.onError runs first, so BaseObserver's own error handling happens before
                // the cache fallback. If the cache string is empty or fails to parse, the callback
                // is never invoked, so a caller cannot rely on it to signal completion.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // 如果从服务器获取失败，尝试使用缓存数据
                    val cachedData = if (communicationData.isEmptyString()) null
                        else {
                            try {
                                // A JsonSyntaxException is mapped to null rather than thrown. For
                                // example, a cached string of {} still parses to a non-null bean
                                // with default fields, and that bean reaches the callback.
                                Gson().fromJson<CommunicationBean>(
                                    communicationData,
                                    CommunicationBean::class.java
                                )
                            } catch (error: JsonSyntaxException) {
                                null
                            }
                        }
                    cachedData?.let {
                        callback?.invoke(it)
                    }
                }

                // This handles a response that BaseObserver classes as a server failure rather
                // than a transport error. The fallback is the same as in onError, so the callback
                // receives either the cached bean or nothing.
                override fun onServerFailure(data: BaseResponse<CommunicationBean>) {
                    super.onServerFailure(data)
                    val cachedData = if (communicationData.isEmptyString()) null
                    else {
                        try {
                            Gson().fromJson<CommunicationBean>(
                                communicationData,
                                CommunicationBean::class.java
                            )
                        } catch (error: JsonSyntaxException) {
                            null
                        }
                    }
                    cachedData?.let {
                        callback?.invoke(it)
                    }
                }
            })
    }

    // 获取关注标签数据，并更新缓存
    fun fetchFollowData(callback: ((FollowBean?) -> Unit)?) {
        // Same fetch-then-cache flow as fetchCommunicationData, using getFollowData and the
        // followData cache.
        apiService.getFollowData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<FollowBean>() {
                override fun onSuccess(data: FollowBean) {
                    // 将数据保存到本地
                    followData = Gson().toJson(data)
                    logError("LabelRepository - getFollowData() 本地缓存成功, followData = $followData, data = $data")
                    callback?.invoke(data)
                }

                // On a transport error, a non-empty followData that parses is delivered. An empty
                // or malformed one leaves the callback uncalled.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // 如果从服务器获取失败，尝试使用缓存数据
                    val cachedData = if (followData.isEmptyString()) null
                         else {
                            try {
                                Gson().fromJson<FollowBean>(followData, FollowBean::class.java)
                            } catch (error: JsonSyntaxException) {
                                null
                            }
                        }
                    cachedData?.let {
                        callback?.invoke(it)
                    }
                }

                // Server failures use the same cached-follow fallback, so both failure paths
                // behave the same for callers.
                override fun onServerFailure(data: BaseResponse<FollowBean>) {
                    super.onServerFailure(data)
                    val cachedData = if (followData.isEmptyString()) null
                    else {
                        try {
                            Gson().fromJson<FollowBean>(followData, FollowBean::class.java)
                        } catch (error: JsonSyntaxException) {
                            null
                        }
                    }
                    cachedData?.let {
                        callback?.invoke(it)
                    }
                }
            })
    }

    // 获取标签数据，并更新缓存
    fun fetchLabelData(callback: ((LabelBean?) -> Unit)?) {
        // Same flow for LabelBean. The callback receives only the bean, so it cannot tell a fresh
        // result from a cached one.
        apiService.getLabelData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<LabelBean>() {
                // labelData is overwritten unconditionally, replacing whatever an earlier run
                // stored under the same key.
                override fun onSuccess(data: LabelBean) {
                    // 将数据保存到本地
                    labelData = Gson().toJson(data)
                    logError("LabelRepository - getLabelData() 本地缓存成功, labelData = $labelData, data = $data")
                    callback?.invoke(data)
                }

                // Falls back to labelData after BaseObserver has handled the error. Nothing is
                // delivered when there is no usable cache.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // 如果从服务器获取失败，尝试使用缓存数据
                    val cachedData = if (labelData.isEmptyString()) null
                    else {
                        try {
                            Gson().fromJson<LabelBean>(labelData, LabelBean::class.java)
                        } catch (error: JsonSyntaxException) {
                            null
                        }
                    }
                    cachedData?.let {
                        callback?.invoke(it)
                    }
                }

                // Mirrors onError above, so a server-reported failure replays the last stored
                // labels.
                override fun onServerFailure(data: BaseResponse<LabelBean>) {
                    super.onServerFailure(data)
                    val cachedData = if (labelData.isEmptyString()) null
                    else {
                        try {
                            Gson().fromJson<LabelBean>(labelData, LabelBean::class.java)
                        } catch (error: JsonSyntaxException) {
                            null
                        }
                    }
                    cachedData?.let {
                        callback?.invoke(it)
                    }
                }
            })
    }

    // 获取资源类型数据，并更新缓存
    fun fetchResourceTypeData(callback: ((ResourceTypeBean?) -> Unit)?) {
        // Same flow for ResourceTypeBean; the fallback below uses the expression form "else try",
        // which has the same result as the block form used in the earlier methods.
        apiService.getResourceTypeData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResourceTypeBean>() {
                // Caches the resource types as JSON before handing the bean to the callback.
                override fun onSuccess(data: ResourceTypeBean) {
                    // 将数据保存到本地
                    resourceTypeData = Gson().toJson(data)
                    logError("LabelRepository - getResourceTypeData() 本地缓存成功, resourceTypeData = $resourceTypeData, data = $data")
                    callback?.invoke(data)
                }

                // If resourceTypeData is empty or unparseable, cachedData is null and the let
                // block is skipped.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // 如果从服务器获取失败，尝试使用缓存数据
                    val cachedData = if (resourceTypeData.isEmptyString()) null
                    else try {
                        Gson().fromJson<ResourceTypeBean>(resourceTypeData, ResourceTypeBean::class.java)
                    } catch (error: JsonSyntaxException) {
                        null
                    }
                    cachedData?.let {
                        callback?.invoke(it)
                    }
                }

                // Same fallback as onError for server-reported failures.
                override fun onServerFailure(data: BaseResponse<ResourceTypeBean>) {
                    super.onServerFailure(data)
                    val cachedData = if (resourceTypeData.isEmptyString()) null
                    else try {
                        Gson().fromJson<ResourceTypeBean>(resourceTypeData, ResourceTypeBean::class.java)
                    } catch (error: JsonSyntaxException) {
                        null
                    }
                    cachedData?.let {
                        callback?.invoke(it)
                    }
                }
            })
    }

    // 获取用户权限数据，并更新缓存
    fun fetchUserAuthData(callback: ((UserAuthBean?) -> Unit)?) {
        // Same flow for UserAuthBean. On failure, the last successfully fetched auth bean is
        // replayed, which may be older than the data the server would now return.
        apiService.getUserAuthData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<UserAuthBean>() {
                // Stores the auth bean before calling back, so later loadCachedUserAuthData calls
                // return it.
                override fun onSuccess(data: UserAuthBean) {
                    // 将数据保存到本地
                    userAuthData = Gson().toJson(data)
                    logError("LabelRepository - getUserAuthData() 本地缓存成功, userAuthData = $userAuthData, data = $data")
                    callback?.invoke(data)
                }

                // Delivers the cached auth data only when it parses. Otherwise the callback stays
                // silent.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // 如果从服务器获取失败，尝试使用缓存数据
                    val cachedData = if (userAuthData.isEmptyString()) null
                    else try {
                        Gson().fromJson<UserAuthBean>(userAuthData, UserAuthBean::class.java)
                    } catch (error: JsonSyntaxException) {
                        null
                    }
                    cachedData?.let {
                        callback?.invoke(it)
                    }
                }

                // Server failures replay the cached auth data in the same way.
                override fun onServerFailure(data: BaseResponse<UserAuthBean>) {
                    super.onServerFailure(data)
                    val cachedData = if (userAuthData.isEmptyString()) null
                    else try {
                        Gson().fromJson<UserAuthBean>(userAuthData, UserAuthBean::class.java)
                    } catch (error: JsonSyntaxException) {
                        null
                    }
                    cachedData?.let {
                        callback?.invoke(it)
                    }
                }
            })
    }

    // 直接从本地缓存获取数据
    fun loadCachedCommunicationData(callback: ((CommunicationBean?) -> Unit)?) {
        // Returns before reading preferences when there is no callback, since the result has no
        // other way out of this method.
        if (callback == null) return
        // Unlike the fetch fallbacks, this path always invokes the callback, with null when the
        // string is empty or unparseable. It runs synchronously on the caller's thread.
        val cachedData = if (communicationData.isEmptyString()) null
        else try {
            Gson().fromJson<CommunicationBean>(communicationData, CommunicationBean::class.java)
        } catch (error: JsonSyntaxException) {
            null
        }
        callback.invoke(cachedData)
    }

    /**
     * Synchronous cache read for follow data; the callback receives null when nothing usable is
     * stored.
     */
    fun loadCachedFollowData(callback: ((FollowBean?) -> Unit)?) {
        if (callback == null) return
        val cachedData = if (followData.isEmptyString()) null
        else try {
            Gson().fromJson<FollowBean>(followData, FollowBean::class.java)
        } catch (error: JsonSyntaxException) {
            null
        }
        callback.invoke(cachedData)
    }

    /**
     * Synchronous cache read for labels, following the same null rules as
     * loadCachedCommunicationData.
     */
    fun loadCachedLabelData(callback: ((LabelBean?) -> Unit)?) {
        if (callback == null) return
        val cachedData = if (labelData.isEmptyString()) null
        else try {
            Gson().fromJson<LabelBean>(labelData, LabelBean::class.java)
        } catch (error: JsonSyntaxException) {
            null
        }
        callback.invoke(cachedData)
    }

    /**
     * Synchronous cache read for resource types; a JsonSyntaxException yields null rather than
     * propagating.
     */
    fun loadCachedResourceTypeData(callback: ((ResourceTypeBean?) -> Unit)?) {
        if (callback == null) return
        val cachedData = if (resourceTypeData.isEmptyString()) null
        else try {
            Gson().fromJson<ResourceTypeBean>(resourceTypeData, ResourceTypeBean::class.java)
        } catch (error: JsonSyntaxException) {
            null
        }
        callback.invoke(cachedData)
    }

    /**
     * Synchronous cache read for user auth data; it returns whatever the last successful
     * fetchUserAuthData stored, or null.
     */
    fun loadCachedUserAuthData(callback: ((UserAuthBean?) -> Unit)?) {
        if (callback == null) return
        val cachedData = if (userAuthData.isEmptyString()) null
        else try {
            Gson().fromJson<UserAuthBean>(userAuthData, UserAuthBean::class.java)
        } catch (error: JsonSyntaxException) {
            null
        }
        callback.invoke(cachedData)
    }
}
