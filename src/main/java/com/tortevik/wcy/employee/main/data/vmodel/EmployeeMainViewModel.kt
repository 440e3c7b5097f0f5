/*
 * Forwards the data-array and new-follow-list requests unchanged to EmployeeMainRepository and
 * returns its Observables, so callers do the subscribing and unwrap BaseResponse themselves.
 */
package com.tortevik.wcy.employee.main.data.vmodel

import androidx.lifecycle.ViewModel
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.wcy.employee.main.data.entity.DataArr
import com.tortevik.wcy.employee.main.data.entity.NewFollowList
import io.reactivex.Observable
import mainrepository.EmployeeMainRepository

class EmployeeMainViewModel(val repository: EmployeeMainRepository) : ViewModel() {
    fun getDataArr(): Observable<BaseResponse<DataArr>> {
        return repository.getDataArr()
    }

    fun getNewFollowList(): Observable<BaseResponse<NewFollowList>> {
        return repository.getNewFollowList()
    }
}
