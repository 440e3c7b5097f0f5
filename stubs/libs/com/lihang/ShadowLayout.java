// Stand-in for ShadowLayout (com.lihang.ShadowLayout), which is not served here.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that keeps shadowLimit pixels around its content and draws there, behind it, a
 * plain rounded shadow in the shadow colour moved by the offsets (unless hidden). No blur.
 */
public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int cornerRadius;
    private int shadowLimit;
    private float offsetX;
    private float offsetY;
    private boolean hidden;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0x2A333333);
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setShadowLimit(int limit) {
        shadowLimit = limit;
        setPadding(limit, limit, limit, limit);
    }

    public void setShadowOffsetX(float dx) {
        offsetX = dx;
        invalidate();
    }

    public void setShadowOffsetY(float dy) {
        offsetY = dy;
        invalidate();
    }

    public void setShadowColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setShadowHidden(boolean isHidden) {
        hidden = isHidden;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hidden) return;
        RectF r = new RectF(shadowLimit + offsetX, shadowLimit + offsetY,
                getWidth() - shadowLimit + offsetX, getHeight() - shadowLimit + offsetY);
        canvas.drawRoundRect(r, cornerRadius, cornerRadius, paint);
    }
}
