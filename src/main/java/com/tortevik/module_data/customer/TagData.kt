/*
 * Mutable data class holding a tag's id, name, colour and isCheck flag.
 */
package com.tortevik.module_data.customer

data class TagData(var id:Int, var name:String, var colour:String, var isCheck:Boolean)
