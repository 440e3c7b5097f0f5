/*
 * Draws a horizontal pill-shaped progress bar: a rounded track across the whole view, plus a
 * rounded fill from the left edge whose width is proportional to progress over maxProgress. Colors
 * are stored as resource ids and resolved into two Paints, which the setters update only when the
 * id changes. The view size is cached from measurement and size changes and used directly in
 * onDraw, where the corner radius is half the height.
 */
package com.tortevik.module_common.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.tortevik.module_common.R

/**
 * @Description 自定义进度条
 */
class CommonProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 背景
    @ColorRes
    private var backgroundColorRes: Int = R.color.common_bgcolor_E6E6E6
    // 进度颜色
    @ColorRes
    private var progressColorRes: Int = R.color.app_main_theme_color

    private var maxProgress: Int = 100
    private var progress: Int = 0

    private var measuredHeight: Int = 0
    private var measuredWidth: Int = 0

    private var backgroundPaint: Paint = Paint()
    private var progressPaint: Paint = Paint()
    private val backgroundRect = RectF()
    private val progressRect = RectF()

    init {
        // 背景透明
        setBackgroundResource(0)

        backgroundPaint.apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, backgroundColorRes)
        }
        progressPaint.apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, progressColorRes)
        }
    }

    //在onDraw()中绘制进度条，其实就是在上面设置的范围中绘制圆角矩形
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //绘制灰色背景底图
        backgroundRect.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        canvas.drawRoundRect(
            backgroundRect, measuredHeight / 2f, measuredHeight / 2f, backgroundPaint
        )

        //绘制进度条
        val fgWidth = (progress * 1f / maxProgress * measuredWidth + 0.5f).toInt()
        //进度条宽度不大于高度时，画成圆
        if (fgWidth <= measuredHeight) {
            // Example: height 20, width 200, max 100 and progress 5 give fgWidth
            // (5/100*200+0.5).toInt() = 10, so a circle of diameter 10 centred at (5, 10) is
            // drawn; at progress 0 the radius is 0 and nothing is visible.
            canvas.drawCircle(fgWidth / 2f, measuredHeight / 2f, fgWidth / 2f, progressPaint)
        } else {
            // Example: progress 30 on the same view gives 60.5, truncated to 60, which is wider
            // than the height, so a pill 60 wide is drawn.
            progressRect.set(0f, 0f, fgWidth.toFloat(), measuredHeight.toFloat())
            canvas.drawRoundRect(
                progressRect, measuredHeight / 2f, measuredHeight / 2f, progressPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // getMeasuredWidth() is called explicitly because the private measuredWidth field shadows
        // the View property of the same name.
        measuredWidth = getMeasuredWidth()
        measuredHeight = getMeasuredHeight()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        measuredWidth = w
        measuredHeight = h
        invalidate()
    }

    fun setBackgroundPaintColor(@ColorRes colorRes: Int) {
        // Compares resource ids, not resolved colors, so a different id with the same color still
        // repaints.
        if (backgroundColorRes == colorRes) {
            return
        }
        backgroundColorRes = colorRes
        backgroundPaint.color = ContextCompat.getColor(context, backgroundColorRes)
        invalidate()
    }

    fun setMaxProgress(maxProgress: Int) {
        // Does not re-clamp the current progress; setProgress clamps against the maximum in effect
        // when it is called, so set the maximum first.
        this.maxProgress = maxProgress
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        // Clamps to 0..maxProgress; for example, 150 with a maximum of 100 stores 100 and draws a
        // full-width fill.
        if (this.progress < 0) this.progress = 0
        if (this.progress > maxProgress) this.progress = maxProgress
        invalidate()
    }

    fun setProgressPaintColor(@ColorRes colorRes: Int) {
        if (progressColorRes == colorRes) {
            return
        }
        progressColorRes = colorRes
        progressPaint.color = ContextCompat.getColor(context, progressColorRes)
        invalidate()
    }

}
