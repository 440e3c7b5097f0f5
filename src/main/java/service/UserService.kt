/*
 * Extending IProvider lets ARouter create the implementation and hand it out by path.
 */
package service

import com.alibaba.android.arouter.facade.template.IProvider
import com.tortevik.module_data.user.User

/**
 * 用户服务（ARouter /user/all）：提供当前登录用户的信息
 */
interface UserService : IProvider {
    fun getUserInfo(): User?
}
