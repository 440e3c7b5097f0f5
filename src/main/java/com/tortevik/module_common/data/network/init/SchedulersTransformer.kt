/*
 * Applied with compose to run a request chain on background threads and deliver it on the main
 * thread.
 */
package com.tortevik.module_common.data.network.init

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Requests run on the io scheduler and deliver on the main thread.
 */
class SchedulersTransformer<T> : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // subscribeOn moves the subscription and upstream work onto io threads, and observeOn
        // delivers every event on the main thread.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
