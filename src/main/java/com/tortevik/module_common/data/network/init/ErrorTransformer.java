package com.tortevik.module_common.data.network.init;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class ErrorTransformer<T> implements ObservableTransformer {
    @Override // io.reactivex.ObservableTransformer
    public ObservableSource apply(Observable observable) {
        // map runs before onErrorResumeNext, so errors thrown inside HandleFuc also reach
        // HttpResponseFunc.
        return observable.map(new HandleFuc<>()).onErrorResumeNext(new HttpResponseFunc());
    }
}
