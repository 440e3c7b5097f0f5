/*
 * Holds one area entry with level, name, code and parent code, and toString prints all four.
 */
package com.tortevik.module_common.entity

class AreaList(val level: Int,val name: String,val code: String,val parent_code: String){
    override fun toString(): String {
        return "AreaList(level=$level, name='$name', code='$code', parent_code='$parent_code')"
    }
}
