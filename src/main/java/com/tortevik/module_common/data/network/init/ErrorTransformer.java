/*
 * Turns a stream of BaseResponse wrappers into a stream of their payload type by passing each
 * through HandleFuc and sending errors to HttpResponseFunc.
 */
package com.tortevik.module_common.data.network.init;

import com.tortevik.module_common.data.network.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class ErrorTransformer<T> implements ObservableTransformer<BaseResponse<T>, T> {
    @Override // io.reactivex.ObservableTransformer
    public ObservableSource<T> apply(Observable<BaseResponse<T>> observable) {
        // map runs before onErrorResumeNext, so anything HandleFuc throws also reaches the resume
        // function.
        return observable.map(new HandleFuc<T>()).onErrorResumeNext(new HttpResponseFunc<T>());
    }
}
