// Stand-in for the yijiebuyi WheelPicker library (com.wheelpicker), which is not served here.
package com.wheelpicker.widget;

import com.wheelpicker.core.WheelPickerUtil;

import java.util.List;

/** Items of a text wheel, shown by their toString(). */
public class TextWheelPickerAdapter<T> {
    private final List<T> data;

    public TextWheelPickerAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public String getItemText(int position) {
        return WheelPickerUtil.formString(data.get(position));
    }
}
