package com.tortevik.module_data.user

/**
 * An upload's answer: where the file now lives.
 */
data class UrlBean(val url: String?)
