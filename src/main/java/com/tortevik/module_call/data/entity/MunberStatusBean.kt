/*
 * As a plain class rather than a data class, instances compare by identity even when their
 * eventType values are equal.
 */
package com.tortevik.module_call.data.entity

class MunberStatusBean (val eventType:String)
