/*
 * Hides the soft keyboard for the given activity by passing its window's decor view to
 * KeyboardUtil.
 */
package com.tortevik.module_call.manager

import androidx.appcompat.app.AppCompatActivity
import common.ktx.KeyboardUtil

/**
 * 隐藏当前 Activity 的键盘
 */
object HideKeyboardAction : (AppCompatActivity) -> Unit {

    override fun invoke(act: AppCompatActivity) {
        KeyboardUtil.hideKeyboard(act.window.decorView)
    }
}
