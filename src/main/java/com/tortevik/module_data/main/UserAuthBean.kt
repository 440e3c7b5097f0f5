/*
 * Wraps a read-only list of UserAuth entries under data.
 */
package com.tortevik.module_data.main

class UserAuthBean(
    val data: List<UserAuth>
)
