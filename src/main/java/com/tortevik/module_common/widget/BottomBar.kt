package com.tortevik.module_common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.util.ResourceUtil
import com.tortevik.module_common.R
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError

/**
 * 底 tab 控件
 */
class BottomBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                          defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {
    /**
     * fragment 所在容器 id
     */
    private var containerId: Int = 0
    private var tabCount: Int = 0
    var currentIndex: Int = 0
        private set
    private var defaultIndex: Int = 0
    private var titleY: Int = 0
    private var tabWidth: Int = 0
    /**
     * 记住当前的 fragment，方便在 switchFragment 的时候隐藏当前 fragment
     */
    private var currentFragment: Fragment? = null

    /**
     * tab 对应的 fragment
     */
    private val fragmentClasses = ArrayList<Class<*>>()

    /**
     * tab 的标题集合
     */
    private val titles = ArrayList<String>()

    /**
     * tab 未选中的图标
     */
    private val iconResBefore = ArrayList<Int>()

    /**
     * tab 选中的图标
     */
    private val iconResAfter = ArrayList<Int>()

    /**
     * fragment 集合
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * 绘制图标和标题的画笔
     */
    private val paint = Paint()

    private val iconsBefore = ArrayList<Bitmap?>()
    private val iconsAfter = ArrayList<Bitmap?>()
    private val iconRects = ArrayList<Rect>()

    private var normalColor: Int = Color.parseColor("#999999")
    private var selectedColor: Int = Color.parseColor("#ff5d5e")
    private var textSize: Int = 10
    private var iconWidth: Int = 20
    private var iconHeight: Int = 20
    private var spacing: Int = 5
    private val titleXs = ArrayList<Int>()
    private var pressedIndex: Int = -1

    /**
     * 信息通知框内的数字
     */
    var mMessageNum = ""

    fun addTab(fragmentClass: Class<*>, title: String, iconResBefore: Int,
               iconResAfter: Int): BottomBar {
        this.fragmentClasses.add(fragmentClass)
        this.titles.add(title)
        this.iconResBefore.add(iconResBefore)
        this.iconResAfter.add(iconResAfter)
        return this
    }

    fun build() {
        this.tabCount = fragmentClasses.size
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
        for (i in 0 until tabCount) {
            iconsBefore.add(loadBitmap(iconResBefore[i]))
            iconsAfter.add(loadBitmap(iconResAfter[i]))
            iconRects.add(Rect())
            var fragment: Fragment? = null
            val fragmentClass = fragmentClasses[i]
            try {
                fragment = fragmentManager.findFragmentByTag(fragmentClass.simpleName)
            } catch (e: InstantiationException) {
                logDebug("BottomBar - build() 发生 InstantiationException 异常 " + "e.message = ${e.message}, e = ${e}")
            } catch (e: IllegalAccessException) {
                logDebug("BottomBar - build() 发生 IllegalAccessException 异常 " + "e.message = ${e.message}, e = ${e}")
            } catch (e: Exception) {
                logDebug("BottomBar - build() 发生异常 e.message = ${e.message}, e = ${e}")
            }

            if (fragment == null) {
                fragment = fragmentClass.newInstance() as Fragment
            }
            fragments.add(fragment)
        }

        // 切换到默认 fragment
        // 也即是底部 tab 默认选中的 tab 对应的页面
        selectTab(defaultIndex)
    }

    /**
     * dp 转换 px
     */
    private fun dpToPx(dp: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    private fun drawMessageBadge(canvas: Canvas, left: Int, top: Int) {
        if (!TextUtils.isEmpty(mMessageNum) && !TextUtils.equals(mMessageNum, "99+") && mMessageNum.toInt() <= 0) return
        if (TextUtils.isEmpty(mMessageNum) || TextUtils.equals(mMessageNum, "0") || left == 0 || top == 0) return

        var messagePaint = Paint()
        messagePaint.color = ResourceUtil.getColor2(R.color.common_textColor_F25745)
        messagePaint.isAntiAlias = true // 抗锯齿
        when (mMessageNum.length) {
            1 -> {
                val halfWidth = dpToPx(6f).toFloat()
                val halfHeight = dpToPx(6f).toFloat()
                val messageLeft = left + dpToPx(4f)
                val strOffsetX = dpToPx(1f)
                val strOffsetY = dpToPx(3f)

                //画圆角矩形
                canvas.drawRoundRect(
                    messageLeft - halfWidth,
                    top - halfHeight,
                    messageLeft + halfWidth,
                    top + halfHeight,
                    20f, 20f, messagePaint
                ) // 圆角半径，这里写 20，但是最终效果圆角只有高度的 1/2


                //绘制圆点上的字
                messagePaint.color = ResourceUtil.getColor2(R.color.common_bgcolor_FFFFFF)
                messagePaint.textSize = dpToPx(10f).toFloat()
                canvas.drawText(mMessageNum, left + strOffsetX.toFloat(), top + strOffsetY.toFloat(), messagePaint)
            }
            2 -> {
                val halfWidth = dpToPx(9f).toFloat()
                val halfHeight = dpToPx(7f).toFloat()
                val messageLeft = left + dpToPx(8f)
                val strOffsetX = dpToPx(2f)
                val strOffsetY = dpToPx(3f)

                //画圆角矩形
                canvas.drawRoundRect(
                    messageLeft - halfWidth,
                    top - halfHeight,
                    messageLeft + halfWidth,
                    top + halfHeight,
                    20f, 20f, messagePaint
                ) // 圆角半径，这里写 20，但是最终效果圆角只有高度的 1/2


                //绘制圆点上的字
                messagePaint.color = ResourceUtil.getColor2(R.color.common_bgcolor_FFFFFF)
                messagePaint.textSize = dpToPx(10f).toFloat()
                canvas.drawText(mMessageNum, left + strOffsetX.toFloat(), top + strOffsetY.toFloat(), messagePaint)
            }
            3 -> {
                if (mMessageNum != "99+" && mMessageNum.toInt() > 99) {
                    mMessageNum = "99+"
                }

                val halfWidth = dpToPx(12f).toFloat()
                val halfHeight = dpToPx(8f).toFloat()
                val messageLeft = left + dpToPx(10f)
                val strOffsetX = dpToPx(1f)
                val strOffsetY = dpToPx(3f)

                //画圆角矩形
                canvas.drawRoundRect(
                    messageLeft - halfWidth,
                    top - halfHeight,
                    messageLeft + halfWidth,
                    top + halfHeight,
                    20f, 20f, messagePaint
                ) // 圆角半径，这里写 20，但是最终效果圆角只有高度的 1/2


                //绘制圆点上的字
                messagePaint.color = ResourceUtil.getColor2(R.color.common_bgcolor_FFFFFF)
                messagePaint.textSize = dpToPx(10f).toFloat()
                canvas.drawText(mMessageNum, left + strOffsetX.toFloat(), top + strOffsetY.toFloat(), messagePaint)
            }
        }
    }

    fun loadBitmap(resID: Int): Bitmap? {
        return if (resID == 0) null else (ContextCompat.getDrawable(context,
                resID) as BitmapDrawable).bitmap
    }

    fun layoutTabs() {
        if (tabCount == 0) {
            return
        }

        tabWidth = width / tabCount
        val top: Int
        val bottom = height
        // 图标的尺寸
        val iconW = dpToPx(iconWidth.toFloat())
        val iconH = dpToPx(iconHeight.toFloat())
        // 图标和 title 之间的间隔高度
        val spacing = dpToPx(spacing.toFloat() / 2)
        val textSize = dpToPx(textSize.toFloat())
        paint.textSize = textSize.toFloat()
        val bounds = Rect()
        paint.getTextBounds(titles[0], 0, titles[0].length, bounds)
        top = (bottom - iconH - spacing - bounds.height()) / 2
        titleY = bottom - top
        // 水平居中
        val iconLeft = (tabWidth - iconW) / 2
        for (i in 0 until tabCount) {
            val left = i * tabWidth + iconLeft
            val rc = iconRects[i]
            rc.left = left
            rc.top = top
            rc.right = left + iconW
            rc.bottom = top + iconH
        }

        titleXs.clear()
        for (i in 0 until tabCount) {
            paint.getTextBounds(titles[i], 0, titles[i].length, bounds)
            titleXs.add(i * tabWidth + (tabWidth - bounds.width()) / 2)
        }
    }

    fun setContainerId(containerId: Int): BottomBar {
        this.containerId = containerId
        return this
    }

    fun setIconHeight(iconHeight: Int): BottomBar {
        this.iconHeight = iconHeight
        return this
    }

    fun setIconWidth(iconWidth: Int): BottomBar {
        this.iconWidth = iconWidth
        return this
    }

    fun setColors(@ColorRes normalColorId: Int, @ColorRes selectedColorId: Int): BottomBar {
        normalColor = ContextCompat.getColor(context, normalColorId)
        selectedColor = ContextCompat.getColor(context, selectedColorId)
        return this
    }

    fun setTextSize(textSize: Int): BottomBar {
        this.textSize = textSize
        return this
    }

    /**
     * 设置信息提醒的数
     */
    fun setMessageNum(messageNum: String) {
        mMessageNum = messageNum
        invalidate()
    }

    fun switchFragment(whichFragment: Int) {
        logError("BottomBar - switchFragment() 被调用 whichFragment = $whichFragment" +
                ", currentIndex = $currentIndex,  fragmentList.size = ${fragments.size}")

        val targetFragment = fragments[whichFragment]

        // 判断当前点击的是不是之前点击的那一个，如果是则不做任何操作，如果不是则隐藏之前的，显示目标
        val currentFragment = currentFragment
        if (targetFragment != currentFragment) {
            val fragmentManager = (context as AppCompatActivity).supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()

            // 判断 fragment 是否被添加过
            val tagFragment = fragmentManager.findFragmentByTag(targetFragment.javaClass.simpleName)
            if (!targetFragment.isAdded && tagFragment == null) {
                // 如果没有被添加过，则添加
                fragmentTransaction.add(containerId, targetFragment, targetFragment.javaClass.simpleName)
            } else {
                fragmentTransaction.show(targetFragment)
            }

            logError("BottomBar - switchFragment() currentFragment = $currentFragment" +
                    ", tagFragment = $tagFragment")
            // 隐藏当前的 fragment
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment)
            }

            this.currentFragment = targetFragment
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    fun selectTab(index: Int) {
        switchFragment(index)
        currentIndex = index
        invalidate()
    }

    /**
     * 将 x 坐标转换成 index
     */
    private fun indexAt(x: Int): Int {
        return if (tabWidth == 0) 0 else x / tabWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (tabCount == 0) {
            return
        }

        paint.isAntiAlias = false
        for (i in 0 until tabCount) {
            val bitmap = if (i == currentIndex) iconsAfter[i] else iconsBefore[i]
            if (bitmap != null) {
                if (i == 2) {
                    continue
                }

                val rc = iconRects[i]
                canvas.drawBitmap(bitmap, null, rc, paint)

                if (i == tabCount - 1) {
                    val iconRight = rc.right
                    val iconTop = rc.top
                    drawMessageBadge(canvas, iconRight, iconTop) // 显示未读消息红点
                }
            }
        }

        paint.isAntiAlias = true

        for (i in 0 until tabCount) {
            var title = titles[i]
            if (i == currentIndex) {
                paint.color = selectedColor
            } else {
                paint.color = normalColor
            }
            val x = titleXs[i]
            if (i == 2) {
                title = ""
            }
            canvas.drawText(title, x.toFloat(), titleY.toFloat(), paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        layoutTabs()
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedIndex = indexAt(event.x.toInt())
            }
            MotionEvent.ACTION_UP -> {
                logError("BottomBar - onTouchEvent() event.x = ${event.x}" +
                        ", event.y = ${event.y}, target = $pressedIndex" +
                        ", withinWhichArea(event.x.toInt()) = ${indexAt(event.x.toInt())}")
                if (event.y >= 0 && pressedIndex == indexAt(event.x.toInt())) {
                    if (pressedIndex != 2) {
                        logError("BottomBar - onTouchEvent() target = $pressedIndex")
                        selectTab(pressedIndex)
                    }
                }
                pressedIndex = -1
            }
        }
        return true
    }
}
