// Stand-in for the yijiebuyi WheelPicker library (com.wheelpicker), which is not served here.
package com.wheelpicker.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical wheel of items: the current item sits in the middle with half the visible items above
 * and below. Dragging moves the wheel; on release it settles on the nearest item and reports it.
 */
public abstract class AbstractWheelPicker extends View {
    protected int visibleItemCount = 7;
    protected int itemSpace;
    protected int currentItem;
    protected float dragOffset;
    private float downY;
    private OnWheelPickedListener<String> listener;

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract int getItemCount();

    protected abstract String getItemData(int index);

    /** Height of one row. */
    protected abstract int itemHeight();

    public int getCurrentItem() { return currentItem; }

    public void setCurrentItem(int item) {
        currentItem = Math.max(0, Math.min(item, getItemCount() - 1));
        invalidate();
    }

    public void setOnWheelPickedListener(OnWheelPickedListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = currentItem - Math.round((event.getY() - downY) / itemHeight());
                dragOffset = 0;
                setCurrentItem(target);
                if (listener != null && getItemCount() > 0) {
                    listener.onWheelSelected(this, currentItem, getItemData(currentItem), true);
                }
                break;
        }
        return true;
    }
}
