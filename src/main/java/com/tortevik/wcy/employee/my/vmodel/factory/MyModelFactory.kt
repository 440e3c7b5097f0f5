/*
 * Builds the view model for its owner by handing the given UserApiRepository to the view model's
 * constructor.
 */
package com.tortevik.wcy.employee.my.vmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tortevik.wcy.employee.my.vmodel.MyViewModel
import app.user.api.UserApiRepository

/**
 * des:  需要`构造函数`传参的VModel 用这个方法来创建对象
 */
class MyModelFactory(
    private val repository: UserApiRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested modelClass is ignored, so the cast to T holds only when MyViewModel was
        // the class asked for.
        return MyViewModel(repository) as T
    }
}
