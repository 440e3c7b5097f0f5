/*
 * Holds a mutable field and direction pair as two plain strings.
 */
package com.tortevik.module_common.entity

data class CommonUploadSortData(var field: String, var direction: String)
