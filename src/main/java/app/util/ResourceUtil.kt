/*
 * Resource helpers that default to the context from BaseApplication.getBaseUrl(), plus small view
 * and drawable builders.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.annotation.RequiresApi
import androidx.annotation.StyleableRes
import androidx.appcompat.content.res.AppCompatResources

import com.tortevik.module_common.R
import com.tortevik.module_common.base.BaseApplication

/**
 * 资源获取工具
 * - 提供 Resources 获取
 * - Drawable 处理工具
 */
object ResourceUtil {

    fun getResources(context: Context = BaseApplication.getBaseUrl()): Resources {
        return context.resources
    }

    fun getString(strId: Int): String {
        return getResources().getString(strId)
    }

    fun getColor(colorId: Int): Int {
        // Uses the Resources.getColor overload that takes no theme.
        return getResources().getColor(colorId)
    }

    // Callers use these names too.
    fun getString2(strId: Int) = getString(strId)
    fun getColor2(colorId: Int) = getColor(colorId)
    fun getDrawable2(drawableId: Int) = getDrawable(drawableId)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun getDrawable(drawableId: Int): Drawable? {
        // The null theme means theme attributes in the drawable are not resolved; callers must be
        // on API 21 or above.
        return getResources().getDrawable(drawableId, null)
    }

    fun createHintView(
        context: Context?, hintTxt: String,
        color: Int = getColor(R.color.common_textColor_CCCCCC)
    ): TextView {
        val textView = TextView(context)
        // TextView.textSize is in sp, so hints are 12sp and centred.
        textView.textSize = 12f
        textView.setTextColor(color)
        textView.text = hintTxt
        textView.gravity = Gravity.CENTER
        return textView
    }

    fun getAppIcon(context: Context): Drawable? {
        val pm = context.packageManager
        try {
            val ai = pm.getApplicationInfo(context.packageName, 0)
            return ai.loadIcon(pm)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Null when the package manager cannot find this app's own package.
        return null
    }

    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // The drawable must have a positive intrinsic size; drawables without one report -1, which
        // Bitmap.createBitmap rejects.
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight

        // Only fully opaque drawables get RGB_565, which has no alpha channel and half the bytes
        // per pixel of ARGB_8888.
        val config = if (drawable.opacity != PixelFormat.OPAQUE)
            Bitmap.Config.ARGB_8888
        else
            Bitmap.Config.RGB_565

        val bitmap = Bitmap.createBitmap(w, h, config)

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)

        return bitmap
    }

    fun getStyledDrawable(
        context: Context?,
        typedArray: TypedArray,
        @StyleableRes index: Int
    ): Drawable? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return typedArray.getDrawable(index)
        } else {
            // Below API 21 the resource id is resolved through AppCompatResources, which needs a
            // non-null context here; a missing attribute gives null.
            val id = typedArray.getResourceId(index, -1)
            return if (id != -1) AppCompatResources.getDrawable(context!!, id) else null
        }
    }

    /**
     * 加载布局
     */
    fun inflateLayout(context: Context, @LayoutRes layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): View {
        // With attachToParent true and a non-null parent, LayoutInflater returns the parent, not
        // the inflated view.
        return LayoutInflater.from(context).inflate(layoutId, parent, attachToParent)
    }
}
