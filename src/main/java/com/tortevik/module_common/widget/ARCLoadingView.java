/*
 * Draws a loading indicator: an optional centered bitmap icon with a rotating arc on top, whose
 * stroke fades from transparent to the loading color. parseAttributes reads the XML attributes and
 * then builds the paints, and onSizeChanged sizes the arc rectangle. Each onDraw renders one frame
 * through drawFrame, which advances startAngle by speed, and then calls invalidate to ask for the
 * next frame. A view built without attributes keeps autoStart false, so onDraw draws nothing.
 */
package com.tortevik.module_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.tortevik.module_common.R;
import com.tortevik.module_common.base.BaseApplication;

import app.util.ResourceUtil;
import app.util.ScreenUtil;

/**
 * loading view
 * - 中心图标
 * - 旋转的渐变弧线
 */
public class ARCLoadingView extends View {
    public static final int DEFAULT_COLOR = Color.parseColor("#2db9c2");

    // arc circle
    public int arcWidth;
    public int loadingColor = DEFAULT_COLOR;
    public int speed;
    public float arcDegree;
    public int startAngle = 10;
    /**
     * Built from the default color when the field is initialized; parseAttributes replaces it only
     * when a different color is configured.
     */
    public int[] gradientColors = {Color.TRANSPARENT, loadingColor};
    public boolean autoStart;

    // canvas
    public Paint arcPaint;
    public Paint iconPaint;
    public RectF arcRect;
    public Bitmap icon;

    public float iconScale;

    public ARCLoadingView(Context context) {
        super(context);
        parseAttributes(context, null);
    }

    public ARCLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public ARCLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!autoStart) {
            return;
        }
        drawFrame(canvas);
        // Asking for a redraw from inside onDraw keeps frames coming while autoStart is true;
        // without it the arc would stop after one frame.
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 修正画笔的大小
        arcRect = new RectF(arcWidth * 2, arcWidth * 2, w - arcWidth * 2, h - arcWidth * 2);
    }

    public final void drawFrame(Canvas canvas) {
        if (icon != null) {
            RectF dst = computeIconRect(icon);
            canvas.drawBitmap(icon, null, dst, iconPaint);
        }
        // A new shader is built each frame and rotated to startAngle, so the transparent end of
        // the fade stays at the start of the arc as it turns; the shader replaces the paint color
        // for the stroke.
        arcPaint.setShader(createSweepGradient(canvas));
        canvas.drawArc(arcRect, startAngle, arcDegree, false, arcPaint);

        // Wraps only once the angle passes 360: with startAngle 358 and speed 5 the next value is
        // 363, which becomes 3, while exactly 360 is kept.
        startAngle += speed;
        if (startAngle > 360) {
            startAngle -= 360;
        }
    }

    /**
     * Fits the bitmap to the view by its longer side, keeping its aspect ratio, then shrinks it by
     * iconScale and centers it. For a 200x200 view, a 100x50 bitmap and iconScale 0.5, the height
     * becomes 200/100*50 = 100 and the width 200, which scale to 100x50 and give left 50, top 75,
     * right 150, bottom 125.
     */
    public RectF computeIconRect(Bitmap bitmap) {
        float bmpWidth = bitmap.getWidth(), bmpHeight = bitmap.getHeight();
        if (bmpWidth >= bmpHeight) {
            bmpHeight = getWidth() / bmpWidth * bmpHeight;
            bmpWidth = getWidth();
        } else {
            bmpWidth = getHeight() / bmpHeight * bmpWidth;
            bmpHeight = getHeight();
        }

        float left = (getWidth() - bmpWidth * iconScale) / 2.0F;
        float top = (getHeight() - bmpHeight * iconScale) / 2.0F;
        float right = getWidth() - left, bottom = getHeight() - top;
        return new RectF(left, top, right, bottom);
    }

    /**
     * create a rotate color sweep gradient
     *
     * @param canvas canvas
     * @return gradient
     */
    @NonNull
    public final SweepGradient createSweepGradient(Canvas canvas) {
        SweepGradient arcGradient = new SweepGradient(canvas.getWidth() >> 1, canvas.getHeight() >> 1, gradientColors, null);
        Matrix matrix = new Matrix();
        matrix.setRotate(startAngle, canvas.getWidth() >> 1, canvas.getHeight() >> 1);
        arcGradient.setLocalMatrix(matrix);
        return arcGradient;
    }

    /**
     * Missing attributes fall back to 315 degrees, 6 dp, speed 5, autoStart true and an icon at
     * scale 0.5. iconScale is read only when lv_has_icon is true and otherwise stays 0. With null
     * attrs every field keeps its Java default. initPaints runs last because it reads loadingColor
     * and arcWidth.
     */
    public final void parseAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
            loadingColor = t.getColor(R.styleable.LoadingView_lv_color, DEFAULT_COLOR);
            arcDegree = t.getInt(R.styleable.LoadingView_lv_arc_degree, 315);
            if (DEFAULT_COLOR != loadingColor) {
                gradientColors = new int[]{Color.TRANSPARENT, loadingColor};
            }
            arcWidth = t.getDimensionPixelSize(R.styleable.LoadingView_lv_width, ScreenUtil.INSTANCE.dpToPx(getContext(), 6.0F));
            speed = t.getInt(R.styleable.LoadingView_lv_speed, 5);
            autoStart = t.getBoolean(R.styleable.LoadingView_lv_auto, true);

            if (t.getBoolean(R.styleable.LoadingView_lv_has_icon, true)) {
                Drawable drawable = ResourceUtil.INSTANCE.getStyledDrawable(getContext(), t, R.styleable.LoadingView_lv_icon);
                if (drawable != null) {
                    icon = ResourceUtil.INSTANCE.drawableToBitmap(drawable);
                } else {
                    // When no icon drawable is configured, the application's own icon is used; if
                    // that is also null, icon stays null and no icon is drawn.
                    Drawable logo = ResourceUtil.INSTANCE.getAppIcon(BaseApplication.Companion.getInstance());
                    if (logo != null) {
                        icon = ResourceUtil.INSTANCE.drawableToBitmap(logo);
                    }
                }
                iconScale = t.getFloat(R.styleable.LoadingView_lv_icon_scale, .5f);
            }
            t.recycle();
        }
        initPaints();
    }


    /**
     * loadingColor and arcWidth are copied into the paints here, so later changes to those public
     * fields do not reach drawing until this runs again.
     */
    public final void initPaints() {
        arcPaint = new Paint();
        arcPaint.setColor(loadingColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);

        iconPaint = new Paint();
        iconPaint.setColor(loadingColor);
        iconPaint.setAntiAlias(true);
        iconPaint.setFilterBitmap(true);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public float getIconScale() {
        return iconScale;
    }

    public int getLoadingColor() {
        return loadingColor;
    }

}
