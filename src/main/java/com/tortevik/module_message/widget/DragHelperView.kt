/*
 * A ConstraintLayout that lets the user drag one child up and down with ViewDragHelper. Touches
 * reach the helper through onInterceptTouchEvent and onTouchEvent. Its callback captures only the
 * child whose id is tv_webchat_btn_finish and keeps that child's top inside the layout. The helper
 * is created in init, so it exists before any touch arrives.
 */
package com.tortevik.module_message.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.customview.widget.ViewDragHelper

import com.tortevik.module_message.R

import app.util.LogUtils as Logger

class DragHelperView @JvmOverloads constructor (
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

  var dragHelper: ViewDragHelper? = null

  private val dragCallback = object : ViewDragHelper.Callback() {
    // Only the child with this id is captured. A touch on any other child starts no drag.
    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
      if (child.id == R.id.tv_webchat_btn_finish) {
        Logger.log("tryCaptureView======child====$child,===${child.id == R.id.tv_webchat_btn_finish}")
        return child.id == R.id.tv_webchat_btn_finish
      }
      Logger.log("tryCaptureView======child====$child,===${child.id == R.id.tv_webchat_btn_finish}")
      return child.id == R.id.tv_webchat_btn_finish
    }

    override fun getViewVerticalDragRange(child: View): Int {
      // A nonzero range lets the helper treat vertical movement as a drag. It is the parent's
      // measured height minus the child's.
      return measuredHeight - child.measuredHeight
    }

    override fun clampViewPositionVertical(child: View,top: Int,dy:Int): Int {
      Logger.log("clampViewPositionVertical======")
      val minTop = paddingTop
      val maxTop = height - child.height - 0
      // With paddingTop 10, height 800 and child height 100, top is kept in [10, 700]. A proposed
      // 750 becomes 700, and 0 becomes 10.
      return Math.min(Math.max(top,minTop),maxTop)
    }
  }

  init {
    System.currentTimeMillis()
    // A sensitivity of 1f keeps the helper's default touch slop.
    dragHelper = ViewDragHelper.create(this, 1f, dragCallback)
  }

  override fun dispatchTouchEvent(ev: MotionEvent?):Boolean {
    return super.dispatchTouchEvent(ev)
  }

  //drag child view
  private var mDragChild: View? = null

  override fun onFinishInflate() {
    super.onFinishInflate()
    mDragChild = getChildAt(1)

    val btnLeft =mDragChild?.width
    val btnRight = mDragChild?.height
    Logger.log("mDragChild====$mDragChild")
    Logger.log("btnLeft===$btnLeft, btnRight===$btnRight")

  }
  override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
    // The helper decides whether to take the gesture away from the children. With no helper,
    // nothing is intercepted.
    return dragHelper?.shouldInterceptTouchEvent(event!!) ?: false
  }

  override fun onTouchEvent(evtent: MotionEvent?): Boolean {
    // Returning true keeps this layout receiving the rest of the gesture after DOWN, so the helper
    // sees every move.
    dragHelper?.processTouchEvent(evtent!!) ?:return true
    return true
  }

  fun setDragChild(view: View) {
    mDragChild = view
  }

}
