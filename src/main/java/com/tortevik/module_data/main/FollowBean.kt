/*
 * Wraps a read-only list of Follow entries under data.
 */
package com.tortevik.module_data.main

class FollowBean(
    val data: List<Follow>
)
