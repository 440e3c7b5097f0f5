// Stand-in for the yijiebuyi WheelPicker library (com.wheelpicker), which is not served here.
package com.wheelpicker;

public interface OnDataPickListener<T> {
    /** index and display text of the chosen item, and the item itself. */
    void onDataPicked(int index, String val, T data);
}
