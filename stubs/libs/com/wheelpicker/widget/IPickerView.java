// Stand-in for the yijiebuyi WheelPicker library (com.wheelpicker), which is not served here.
package com.wheelpicker.widget;

import android.view.View;

public interface IPickerView {
    void setTextSize(int textSize);

    void setTextColor(int textColor);

    void setLineColor(int lineColor);

    void setLineWidth(int width);

    void setItemSpace(int space);

    void setVisibleItemCount(int itemCount);

    /** Leaning of the 3D wheel to one side; the stand-in's wheel is flat. */
    void setShadow(int gravity, float factor);

    void setScrollAnimFactor(float factor);

    void setScrollMoveFactor(float factor);

    void setScrollOverOffset(int offset);

    View asView();
}
