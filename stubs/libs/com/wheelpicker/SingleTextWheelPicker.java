// Stand-in for the yijiebuyi WheelPicker library (com.wheelpicker), which is not served here.
package com.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.wheelpicker.core.AbstractWheelPicker;
import com.wheelpicker.widget.IPickerView;
import com.wheelpicker.widget.TextWheelPickerAdapter;

/** A wheel of text rows between two lines marking the chosen one; flat, without the 3D lean or fling. */
public class SingleTextWheelPicker extends AbstractWheelPicker implements IPickerView {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private TextWheelPickerAdapter<?> adapter;

    public SingleTextWheelPicker(Context context) {
        this(context, null);
    }

    public SingleTextWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(0xFF333333);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public TextWheelPickerAdapter<?> getAdapter() { return adapter; }

    public void setAdapter(TextWheelPickerAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
        requestLayout();
    }

    @Override
    protected int getItemCount() { return adapter == null ? 0 : adapter.getCount(); }

    @Override
    protected String getItemData(int index) { return adapter.getItemText(index); }

    @Override
    protected int itemHeight() { return (int) textPaint.getTextSize() + itemSpace; }

    @Override
    public void setTextSize(int textSize) {
        if (textSize > 0) textPaint.setTextSize(textSize);
        requestLayout();
    }

    @Override
    public void setTextColor(int textColor) { textPaint.setColor(textColor); invalidate(); }

    @Override
    public void setLineColor(int lineColor) { linePaint.setColor(lineColor); invalidate(); }

    @Override
    public void setLineWidth(int width) { if (width > 0) linePaint.setStrokeWidth(width); invalidate(); }

    @Override
    public void setItemSpace(int space) { itemSpace = space; requestLayout(); }

    @Override
    public void setVisibleItemCount(int itemCount) { visibleItemCount = itemCount; requestLayout(); }

    /**
     * Ignored in this stub, as are the three scroll setters below; the library's wheel uses them
     * for its shading and scrolling.
     */
    @Override
    public void setShadow(int gravity, float factor) { }

    @Override
    public void setScrollAnimFactor(float factor) { }

    @Override
    public void setScrollMoveFactor(float factor) { }

    @Override
    public void setScrollOverOffset(int offset) { }

    @Override
    public View asView() { return this; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = itemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = itemHeight();
        float center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(0, center - row / 2, getWidth(), center - row / 2, linePaint);
        canvas.drawLine(0, center + row / 2, getWidth(), center + row / 2, linePaint);
        Paint.FontMetrics m = textPaint.getFontMetrics();
        for (int i = 0; i < getItemCount(); i++) {
            float y = center + (i - currentItem) * row + dragOffset;
            if (Math.abs(y - center) > row * (visibleItemCount / 2 + 0.5f)) continue;
            canvas.drawText(adapter.getItemText(i), getWidth() / 2f, y - (m.ascent + m.descent) / 2, textPaint);
        }
    }
}
