// Stand-in for the yijiebuyi WheelPicker library (com.wheelpicker), which is not served here.
package com.wheelpicker.core;

import android.text.TextUtils;

import java.util.List;

public class WheelPickerUtil {
    /** How an item is shown: its toString(). */
    public static <T> String formString(T d) {
        return d == null ? null : d.toString();
    }

    /** Where an item with the same text stands in data, or -1. */
    public static <T> int indexOf(T targetElement, List<T> data) {
        if (data == null) return -1;
        String target = formString(targetElement);
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(target, formString(data.get(i)))) return i;
        }
        return -1;
    }
}
