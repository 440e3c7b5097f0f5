/*
 * Gives the UI the call module's two network requests by passing each one straight to the
 * CallRepository supplied at construction. The repository's Observable is returned untouched:
 * nothing here subscribes, schedules or caches, so threading and disposal are up to the caller.
 */
package com.tortevik.module_call.vmodel;

import androidx.lifecycle.ViewModel;

import com.tortevik.module_common.data.network.BaseResponse;
import com.tortevik.module_data.call.CallCustomerInformationBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import repository.CallRepository;

public class CallViewModel extends ViewModel {
    public final CallRepository repository;

    public CallViewModel(CallRepository callRepository){
        repository = callRepository;
    }

    public Observable<BaseResponse<Object>> submitCallResult(String remark, String taskContentIds){
        return repository.submitCallResult(remark,taskContentIds);
    }

    /**
     * The phone number arrives already wrapped as an OkHttp RequestBody, so it is encoded before
     * this call.
     */
    public Observable<BaseResponse<CallCustomerInformationBean>> getCustomerInformation(RequestBody phone){
        return repository.getCustomerInformation(phone);
    }
}
