/*
 * One client record with name, address, type and a mutable isCheck flag.
 */
package com.tortevik.module_clockin.data.entity

import java.io.Serializable

data class ClientItem(var id:String,var custom_name:String,var custom_addr:String, var isCheck:Boolean,var custom_type:Int):Serializable
