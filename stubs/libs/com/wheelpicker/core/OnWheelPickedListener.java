// Stand-in for the yijiebuyi WheelPicker library (com.wheelpicker), which is not served here.
package com.wheelpicker.core;

public interface OnWheelPickedListener<T> {
    void onWheelSelected(AbstractWheelPicker wheelPicker, int index, T data, boolean touch);
}
