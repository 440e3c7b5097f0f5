/*
 * Stateless: both methods ask UserHelper on every call, so all instances see the same user.
 */
package store

import com.tortevik.module_data.user.User
import com.tortevik.module_user.help.UserHelper

/**
 * The signed-in user as UserHelper keeps it (preference "userInfo"); null before login.
 */
class UserStore {
    fun getUser(): User? = UserHelper.getUserInfo()

    fun currentUser(): User? = getUser()
}
