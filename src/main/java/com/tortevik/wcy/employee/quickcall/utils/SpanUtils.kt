/*
 * Builds a SpannableStringBuilder by appending one placeholder character for each image or gap and
 * covering it with a span; plain text is appended as is. Each call returns the same instance so
 * calls can chain, and create hands back the builder itself, so later appends still change text
 * already taken from it.
 */
package com.tortevik.wcy.employee.quickcall.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.ReplacementSpan

/**
 * Builds styled text piece by piece: an image, a blank gap of a given width in px, then text.
 */
class SpanUtils {
    private val builder = SpannableStringBuilder()
    private var verticalAlign = ImageSpan.ALIGN_BOTTOM

    /** align: 0 bottom, 1 baseline (ImageSpan's constants). */
    fun appendImage(drawable: Drawable, align: Int): SpanUtils {
        // ImageSpan draws the drawable within its bounds, so they are set to its natural size
        // first.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val start = builder.length
        // The zero-width space gives the image span a character to replace.
        builder.append("\u200B")
        builder.setSpan(ImageSpan(drawable, align), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun appendSpace(size: Int, color: Int): SpanUtils {
        val start = builder.length
        builder.append(" ")
        builder.setSpan(SpaceSpan(size, color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun append(text: CharSequence?): SpanUtils {
        builder.append(text ?: "")
        return this
    }

    fun setVerticalAlign(align: Int): SpanUtils {
        verticalAlign = align
        return this
    }

    fun create(): SpannableStringBuilder = builder

    private class SpaceSpan(private val width: Int, private val color: Int) : ReplacementSpan() {
        /**
         * The reported size alone sets the gap, so it is width px in any font and the space
         * character itself is never measured.
         */
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?) = width

        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            // Color 0 leaves the gap blank; otherwise a rectangle fills the line from top to
            // bottom. The paint's color is restored afterwards because later text is drawn with
            // the same paint.
            if (color == 0) return
            val old = paint.color
            paint.color = color
            canvas.drawRect(x, top.toFloat(), x + width, bottom.toFloat(), paint)
            paint.color = old
        }
    }
}
