@file:JvmName("StringKtxKt")

package com.tortevik.module_common.ktx

import android.text.TextUtils
import app.util.LogUtils
import java.util.regex.Pattern

fun String.formatPhoneNumber(mask: Boolean): String {

    var input = this
    if(input.isEmptyString() || input.length < 4) return input

    // Masking happens before grouping, so stars take part in the 3-4-4 split.
    if(mask) input = input.maskPhoneNumber()

    return buildString {
        append(input.substring(0, 3))
        append(" ")

        // For example, "13812345678" becomes "138 1234 5678". From 12 characters on, the rest is
        // added as a fourth group.
        when {
            input.length >= 12 -> {
                append(input.substring(3, 7))
                append(" ")
                append(input.substring(7, 11))
                append(" ")
                append(input.substring(11))
            }
            input.length >= 8 -> {
                append(input.substring(3, 7))
                append(" ")
                append(input.substring(7))
            }
            else -> {
                append(input.substring(3))
            }
        }
    }
}

fun String.maskPhoneNumber(): String{

    var input = this
    if(input.isEmptyString() || input.length < 4) return input

    // Keeps the first 3 and last 2 characters. For example, "13812345678" becomes "138******78".
    return buildString {
        input.forEachIndexed { index, c ->
            if(index < 3 || index == input?.length!! - 1 || index == input.length - 2){
                append(c)
            }else{
                append("*")
            }
        }
    }
}

fun String.maskSensitive(): String {
    // Always inserts exactly six stars, whatever the hidden length. For example, "1234567" becomes
    // "123******67".
    return if (!TextUtils.isEmpty(this) && length > 4) replaceRange(3, length - 2, "******") else this
}

fun String?.isEmptyString(): Boolean {
    return TextUtils.isEmpty(this)
}

fun String?.orDefault(defaultReplaceVal : String = "---"): String? {
    // Null and "" both become the default.
    return if (this.isEmptyString()) defaultReplaceVal else this
}

fun String?.isNotEmptyString(): Boolean {
    return !TextUtils.isEmpty(this)
}

// Callers also pass the string instead of calling on it.
@JvmName("isEmptyStringOf")
fun isEmptyString(s: String?) = s.isEmptyString()

@JvmName("isNotEmptyStringOf")
fun isNotEmptyString(s: String?) = s.isNotEmptyString()



fun String.matchesPattern(pattern: String?, mobile: String?): Boolean {
    val regex = Pattern.compile(pattern)
    val matcher = regex.matcher(mobile)
    return matcher.matches()
}

fun String.logDebug(){
    LogUtils.logDebug(this)
}

fun String.logError(){
    LogUtils.logError(this)
}

// Most callers pass the message instead of calling on it.
@JvmName("logDebugMessage")
fun logDebug(msg: String) = msg.logDebug()

@JvmName("logErrorMessage")
fun logError(msg: String) = msg.logError()
