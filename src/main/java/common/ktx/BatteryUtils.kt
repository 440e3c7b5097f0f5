/*
 * Int helpers that resolve a color resource id to a color value and compare Ints, including a
 * nullable one, against zero or another Int.
 */
package common.ktx

import android.content.Context
import androidx.core.content.ContextCompat
import com.tortevik.module_common.base.BaseApplication

// 获取颜色
fun Int.getColorCompat(context: Context = BaseApplication.mInstance.applicationContext): Int {
    return ContextCompat.getColor(context, this)
}

/**
 * A null receiver counts as not zero, so it returns false.
 */
fun Int?.isZero() = this?.let { it == 0 } ?: false

fun Int.isEqual(another: Int) = this == another

fun Int.isLess(another: Int) = this < another

fun Int.isNotEqual(another: Int) = this != another
