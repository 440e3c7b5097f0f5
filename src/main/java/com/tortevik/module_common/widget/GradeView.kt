/*
 * Draws a horizontal step indicator: a row of equal circles joined by line segments, each circle
 * with a short text inside it and a label beneath it. Sizes, colours, both text arrays and the
 * selected index come from XML attributes, with dp defaults and ThemeColors as fallbacks. setup
 * then runs validate, which fixes the circle count, and createPaints, which builds a select paint
 * and a normal paint for each drawn part. onDraw works only from these fields and paints, so after
 * the arrays, radius or line height change in code, refresh() must run to validate, rebuild the
 * paints and redraw, in that order.
 */
package com.tortevik.module_common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.tortevik.module_common.R
import app.util.LogUtils
import p7.ThemeColors

class GradeView : View {

    //选中圆圈的下标值
    var mSelectIndex = 0

    /**
     * Sizes here are in pixels, converted from dp when the view is built; readAttributes replaces
     * most of them with XML values or the same defaults.
     */
    private var mShowTextSize = dpToPxInt(12)
    private var mShadowRadius = 30f
    private var mCircleSelectColor = ThemeColors.circleSelectColor()
    private var mCircleNormalColor = ThemeColors.circleNormalColor()
    private var mCircleTextSelectColor = ThemeColors.circleTextSelectColor()
    private var mCircleTextNormalColor = ThemeColors.circleTextNormalColor()
    private var mShowTextSelectColor = ThemeColors.showTextSelectColor()
    private var mShowTextNormalColor = ThemeColors.showTextNormalColor()
    var marginHorizontal = dpToPxInt(20)
    var marginVertical = dpToPxInt(20)
    var mCircleRadius = dpToPxInt(12)
    var mLineHeight = dpToPxInt(4)
    /**
     * Circle diameter used for positions, while drawCircle uses mCircleRadius; validate recomputes
     * it, so after the radius changes in code the two only match again once refresh() has run.
     */
    var mCircleSize = 2 * mCircleRadius
    var mCircieTextSize = dpToPxInt(16)
    /**
     * Text drawn inside each circle, one entry per circle; its size becomes the circle count and
     * must equal the size of mTextArray.
     */
    var mCircleCenterTextModeSelfdefinition = arrayOf<String>()

    /** 默认自定义显示的文字  */
    var mTextArray = arrayOf<String>()


    /**
     * Stays 0 until validate runs, and onDraw draws nothing while it is 0, which is the state of a
     * view built without attributes.
     */
    var mCircleDotCount = 0
    /**
     * Distance in pixels from the circle text baseline down to the label baseline.
     */
    var mDistance = dpToPxInt(30)
    private lateinit var mShowTextSelectPaint: Paint
    private lateinit var mShowTextNormalPaint: Paint
    private lateinit var mCircleSelectPaint: Paint
    private lateinit var mCircleNormalPaint: Paint
    private lateinit var mLineSelectPaint: Paint
    private lateinit var mLineNormalPaint: Paint
    private lateinit var mTextSelectPaint: Paint
    private lateinit var mTextNormalPaint: Paint

    constructor(context: Context):this(context,null)

    constructor(context: Context, attributeSet: AttributeSet?):this(context,attributeSet,0)

    /**
     * Attributes are read before setup() because validate() throws unless both text arrays come
     * from XML, are non-empty and are the same length. Built in code (no attributes), the view
     * takes the default sizes and colours and draws nothing until the arrays are set and refresh()
     * runs.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleInt: Int):super(context, attributeSet, defStyleInt){
        // Load attributes
        readAttributes(attributeSet)
        // init paint
        if (attributeSet == null) createPaints() else setup()

    }

    fun setProgress(progress: Float){
    }

    /**
     * 刷新view的数据
     */
    fun refresh() {
        setup()
        invalidate()
    }

    /**
     * dp转px
     *
     * @param dp
     * @return
     */
    protected fun dpToPx(dp: Float): Float {
        // The added 0.5 makes the truncation in dpToPxInt round to nearest: at density 1.5, 15 dp
        // gives 22.5 + 0.5 = 23 px instead of 22.
        return dp * context.getResources().getDisplayMetrics().density + 0.5f
    }

    /**
     * dp转化为px int
     *
     * @param dp
     * @return
     */
    fun dpToPxInt(dp: Int): Int {
        return dpToPx(dp.toFloat()).toInt()
    }

    /**
     * 获得文本基线的Y轴偏移量
     *
     * @return
     */
    protected fun getTextBaselineOffset(CircleCenterY: Float): Float {
        // Metrics come from the circle text paint and serve the labels as well, so label placement
        // follows mCircieTextSize even when mShowTextSize differs.
        val fontMetricsInt: Paint.FontMetrics = mTextSelectPaint.getFontMetrics()
        // top is negative and bottom is positive, so this puts the middle of the glyph box on
        // CircleCenterY: with top -20 and bottom 5 the baseline lies 25 / 2 - 5 = 7.5 px below the
        // centre.
        val baseline: Float = CircleCenterY + ((fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom)
        return baseline
    }


    /**
     * Read attributes set through XML.
     *
     * @param attrs Attribute set defined in the XML
     */
    private fun readAttributes(attrs: AttributeSet?) {
        //Load attributes
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.GradeView
        )
        mTextArray = a.getTextArray(R.styleable.GradeView_show_text)?.map { it.toString() }?.toTypedArray() ?:arrayOf()

        mCircleCenterTextModeSelfdefinition = a.getTextArray(R.styleable.GradeView_circle_center_text_mode_selfdefinition)?.map { it.toString() }?.toTypedArray() ?: arrayOf()

        mShowTextSize = a.getDimensionPixelSize(R.styleable.GradeView_show_text_size, dpToPxInt(12))

        mShowTextSelectColor = a.getColor(R.styleable.GradeView_show_text_select_color, ThemeColors.showTextSelectColor())

        mShowTextNormalColor = a.getColor(R.styleable.GradeView_show_text_normal_color, ThemeColors.showTextNormalColor())

        marginVertical = a.getDimensionPixelSize(R.styleable.GradeView_vertical_margin, dpToPxInt(20))

        marginHorizontal = a.getDimensionPixelSize(R.styleable.GradeView_horizontal_margin, dpToPxInt(20))
        mCircieTextSize = a.getDimensionPixelSize(R.styleable.GradeView_circle_center_text_size, dpToPxInt(16))
        mCircleTextSelectColor = a.getColor(R.styleable.GradeView_circle_text_select_color, ThemeColors.circleTextSelectColor())
        mCircleTextNormalColor = a.getColor(R.styleable.GradeView_circle_text_normal_color, ThemeColors.circleTextNormalColor())
        mCircleRadius = a.getDimensionPixelSize(R.styleable.GradeView_circle_radiu_size, dpToPxInt(12))
        mCircleSelectColor = a.getColor(R.styleable.GradeView_circle_select_color, ThemeColors.circleSelectColor())
        mCircleNormalColor = a.getColor(R.styleable.GradeView_circle_normal_color, ThemeColors.circleNormalColor())
        mLineHeight = a.getDimensionPixelSize(R.styleable.GradeView_line_height_size, dpToPxInt(4))
        // 直线颜色属性读取后未使用
        a.getColor(R.styleable.GradeView_line_select_color, ThemeColors.circleSelectColor())
        a.getColor(R.styleable.GradeView_line_normal_color, ThemeColors.circleNormalColor())
        mDistance = a.getDimensionPixelSize(R.styleable.GradeView_distance, dpToPxInt(30))
        // validate only rejects an index at or above the circle count; a negative index passes and
        // draws every circle, line and label with the normal paints.
        mSelectIndex = a.getInteger(R.styleable.GradeView_circle_select_index, 0)

        LogUtils.logInfo("mCircleCenterTextModeSelfdefinition====${mCircleCenterTextModeSelfdefinition.contentToString()}, mTextArray====${mTextArray.contentToString()}" +
                "mSelectIndex====${mSelectIndex}")

    }


    /**
     * Prepare the painters and all components.
     */
    private fun setup() {
        // Validation comes first so that a bad configuration throws before any paint is rebuilt,
        // and so that mCircleDotCount and mCircleSize are current for the next onDraw.
        validate()
        createPaints()
    }


    /**
     * Create all painters
     */
    private fun createPaints() {
        //圆点支持样式
        mCircleSelectPaint =  Paint()
        //设置画笔颜色
        mCircleSelectPaint.setColor(mCircleSelectColor)
        mCircleSelectPaint.setStyle(Paint.Style.FILL)

            // Only the select circle and select line paints get a shadow layer, which gives the
            // completed and current steps a glow in the select colour.
            run {
                //设置抗锯齿
                mCircleSelectPaint.isAntiAlias = true
                //设置阴影
                mCircleSelectPaint.setShadowLayer(mShadowRadius, 0f, 0f, mCircleSelectColor)
            }



        mCircleNormalPaint = Paint()
        //设置画笔颜色
        mCircleNormalPaint.setColor(mCircleNormalColor)
        mCircleNormalPaint.setStyle(Paint.Style.FILL)

            run {
                //设置抗锯齿
                mCircleNormalPaint.isAntiAlias = true
            }

        //直线支持样式
        mLineSelectPaint = Paint()
        mLineSelectPaint.setColor(mCircleSelectColor)

            run {
                //设置抗锯齿
                mLineSelectPaint.isAntiAlias = true
                // Stroke width is the line thickness, centred on circleCenterY; both line paints
                // take their colour from the circle colours.
                mLineSelectPaint.strokeWidth = mLineHeight.toFloat()
                //设置阴影
                mLineSelectPaint.setShadowLayer(mShadowRadius, 0f, 0f, mCircleSelectColor)
            }

        //直线普通点样式
        mLineNormalPaint = Paint()
        mLineNormalPaint.setColor(mCircleNormalColor)

            run {
                //设置抗锯齿
                mLineNormalPaint.isAntiAlias = true
                mLineNormalPaint.strokeWidth = mLineHeight.toFloat()
            }


        mTextSelectPaint = Paint()
        mTextSelectPaint.setColor(mCircleTextSelectColor)

            run {
                //设置抗锯齿
                mTextSelectPaint.isAntiAlias = true
                mTextSelectPaint.textSize = mCircieTextSize.toFloat()
                // Centre alignment makes the x given to drawText the middle of the text, and
                // onDraw sets that x to each circle's centre.
                mTextSelectPaint.textAlign = Paint.Align.CENTER
            }

        mTextNormalPaint = Paint()
        mTextNormalPaint.setColor(mCircleTextNormalColor)

            run {
                //设置抗锯齿
                mTextNormalPaint.isAntiAlias = true
                mTextNormalPaint.textSize = mCircieTextSize.toFloat()
                mTextNormalPaint.textAlign = Paint.Align.CENTER
            }

        mShowTextSelectPaint = Paint()
        mShowTextSelectPaint.color = mShowTextSelectColor

            run {
                //设置抗锯齿
                mShowTextSelectPaint.isAntiAlias = true
                mShowTextSelectPaint.textSize = mShowTextSize.toFloat()
                mShowTextSelectPaint.textAlign = Paint.Align.CENTER
            }

        mShowTextNormalPaint = Paint()
        mShowTextNormalPaint.color = mShowTextNormalColor

            run {
                //设置抗锯齿
                mShowTextNormalPaint.isAntiAlias = true
                mShowTextNormalPaint.textSize = mShowTextSize.toFloat()
                mShowTextNormalPaint.textAlign = Paint.Align.CENTER
            }

    }

    protected fun validate() {
        //验证值的合法性
        if (mCircleCenterTextModeSelfdefinition.isEmpty() || mTextArray.isEmpty()) {
            throw RuntimeException("圆形中央的文字个数不能为0或圆形下面的文字个数不能为0!")
        }
        if (mCircleCenterTextModeSelfdefinition.size != mTextArray.size) {
            throw RuntimeException("圆形中央的文字个数不等于圆形下面的文字个数!")
        }
        if (mSelectIndex >= mTextArray.size) {
            throw RuntimeException("选中的索引值不能大于圆形总数!")
        }
        mCircleDotCount = mCircleCenterTextModeSelfdefinition.size
        mCircleSize = 2 * mCircleRadius
    }



    /**
     * The gap between neighbouring circles is the width left after all diameters and both
     * horizontal margins, shared over count - 1 gaps in whole pixels. For example, width 400,
     * radius 12 (diameter 24), margin 20 and 3 circles give (400 - 72 - 40) / 2 = 144. The centres
     * then fall at x = 32, 200 and 368, and the last circle ends 20 px from the right edge.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //圆点的大小相同，即圆点直径相同
        val horizontalMeasureSpace = (width - mCircleSize * mCircleDotCount - marginHorizontal * 2) / (mCircleDotCount - 1)
        //计算圆点显示的Y值坐标
        val circleCenterY = (marginVertical + mCircleRadius).toFloat()
        //圆点默认选中的颜色
        var matchPaint: Paint? = mCircleSelectPaint
        //直线默认选中的画笔
        var selectPaint: Paint? = mLineSelectPaint
        // Paints start as the select set and switch to the normal set once i passes mSelectIndex,
        // never switching back. Circles 0 to mSelectIndex and the lines leading into them are
        // therefore drawn as selected.
        var centerTextPaint: Paint? = mTextSelectPaint

        if (mCircleDotCount > 0){
            var i = 0
            while (true){
                if (i > mSelectIndex){
                    matchPaint = mCircleNormalPaint
                    selectPaint = mLineNormalPaint
                    centerTextPaint = mTextNormalPaint
                }
                // Line i runs from the right edge of circle i-1 to the left edge of circle i: with
                // the numbers above, the line into circle 1 goes from x = 44 to x = 188.
                if (i >0){
                    canvas.drawLine((marginHorizontal + i * mCircleSize + (i-1) * horizontalMeasureSpace).toFloat(),
                        circleCenterY,
                        (marginHorizontal + i * mCircleSize + horizontalMeasureSpace * i).toFloat(),
                        circleCenterY,
                        selectPaint!!
                    )
                }
                canvas.drawCircle((marginHorizontal + i * mCircleSize + horizontalMeasureSpace * i + mCircleRadius).toFloat(),
                    circleCenterY,
                    mCircleRadius.toFloat(),
                    matchPaint!!)

                // Both text arrays are read with the same i, which is why validate requires them
                // to have equal sizes.
                var showText: String = mTextArray[i]

                var showTextX = (marginHorizontal + i * mCircleSize + horizontalMeasureSpace * i + mCircleRadius).toFloat()
                //计算绘制文本的baseline的Y轴坐标
                var showTextY: Float = getTextBaselineOffset(circleCenterY) + mDistance
                //这里可以随意更改想要的效果
                var showTextPaint: Paint? = if (mSelectIndex == i) mShowTextSelectPaint else mShowTextNormalPaint
                // Unlike the circles, only the label at exactly mSelectIndex is highlighted;
                // earlier labels use the normal label paint.
                canvas.drawText(showText, showTextX, showTextY, showTextPaint!!)
                //计算文本的X轴坐标
                val centerTextX = (marginHorizontal + i * mCircleSize + horizontalMeasureSpace * i + mCircleRadius).toFloat()
                val centerTextY: Float = getTextBaselineOffset(circleCenterY)
                canvas.drawText(mCircleCenterTextModeSelfdefinition[i], centerTextX, centerTextY, centerTextPaint!!)

                i = i +1
                // i runs from 0 to mCircleDotCount - 1; the mCircleDotCount > 0 check above keeps
                // the loop from reading index 0 of empty arrays.
                if (i >= mCircleDotCount){
                    break
                }
            }
        }

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = suggestedMinimumWidth

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
