/*
 * Holds one read-only regx string; as a plain class it gets no generated equals or copy.
 */
package com.tortevik.module_user.data.entity

class UserConfigure(val regx: String)
