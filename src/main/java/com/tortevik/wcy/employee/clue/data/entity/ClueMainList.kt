/*
 * Holds one nullable name; equality, hashing and copy use only that value.
 */
package com.tortevik.wcy.employee.clue.data.entity

data class ClueMainList(var name:String?)
