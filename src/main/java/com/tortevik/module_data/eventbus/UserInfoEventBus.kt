/*
 * Event payload carrying a user, possibly null, and whether data should be refreshed.
 */
package com.tortevik.module_data.eventbus

import com.tortevik.module_data.user.User

data class UserInfoEventBus(var user: User?, var isRefreshData: Boolean)
