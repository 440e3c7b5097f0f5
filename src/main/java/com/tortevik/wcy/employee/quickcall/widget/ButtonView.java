/*
 * A text view whose background, corners, stroke, text colors and optional leading image come from
 * its XML attributes. init reads the attributes into a GradientDrawable and a ColorStateList.
 * onTouchEvent then recolors that same drawable between normalColor and pressedColor as a press
 * starts and ends. setPrefixDrawable can also be called from code to place an image and a gap in
 * front of the current text.
 */
package com.tortevik.wcy.employee.quickcall.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.tortevik.wcy.R;
import com.tortevik.wcy.employee.quickcall.utils.SpanUtils;

import app.util.ResourceUtil;

public class ButtonView extends AppCompatTextView {

    public int normalColor;
    public int pressedColor;

    public GradientDrawable backgroundDrawable;

    /**
     * This constructor does not call init, so the colors stay 0 and backgroundDrawable stays null;
     * onTouchEvent never touches the drawable while pressedColor is 0.
     */
    public ButtonView(Context context) {
        super(context);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // In the layout editor nothing is read and no drawable is built, which leaves the same
        // zero state as the one-argument constructor.
        if (this.isInEditMode()) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ButtonView);
        // Attributes are read by position in the ButtonView styleable array, so each index must
        // match that array's order; absent attributes read as 0.
        normalColor = array.getColor(9, 0);
        pressedColor = array.getColor(7, 0);
        int strokeColor = array.getColor(10, 0);
        int radius = array.getDimensionPixelSize(4, 0);
        int radius_top_left = array.getDimensionPixelSize(2, 0);
        int radius_bottom_left = array.getDimensionPixelSize(1, 0);
        int radius_top_right = array.getDimensionPixelSize(6, 0);
        int radius_bottom_right = array.getDimensionPixelSize(5, 0);
        int strokeWidth = array.getDimensionPixelSize(11, 0);
        Drawable prefixDrawable = ResourceUtil.INSTANCE.getStyledDrawable(this.getContext(), array, 0);
        int textNormalColor = array.getColor(3, 0);
        int textSelectedColor = array.getColor(8, 0);
        array.recycle();

        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setStroke(strokeWidth, strokeColor);
        backgroundDrawable.setColor(normalColor);
        // A uniform radius wins over the corner radii. The radii array lists x,y pairs clockwise
        // from top-left, so setting only top_left to 8 gives {8,8,0,0,0,0,0,0}.
        if (radius > 0) {
            backgroundDrawable.setCornerRadius(radius);
        } else if (radius_top_left > 0 || radius_bottom_left > 0 || radius_top_right > 0 || radius_bottom_right > 0) {
            backgroundDrawable.setCornerRadii(new float[]{
                    radius_top_left, radius_top_left,
                    radius_top_right, radius_top_right,
                    radius_bottom_right, radius_bottom_right,
                    radius_bottom_left, radius_bottom_left
            });
        }

        setBackgroundDrawable(backgroundDrawable);

        if (prefixDrawable != null) {
            // The prefix is joined to the text from the XML attributes, which the superclass
            // constructor has already applied.
            setPrefixDrawable(prefixDrawable, 20);
        }

        if (textNormalColor != 0 && textSelectedColor != 0) {
            // A ColorStateList uses the first entry whose states match. Selected or pressed both
            // give textSelectedColor, and the empty set, placed last, gives textNormalColor to
            // every other state.
            int[][] states = new int[3][1];
            states[0] = new int[]{android.R.attr.state_selected};
            states[1] = new int[]{android.R.attr.state_pressed};
            states[2] = new int[]{};
            ColorStateList colorStateList = new ColorStateList(states, new int[]{textSelectedColor, textSelectedColor, textNormalColor});
            setTextColor(colorStateList);
        }

        // A clickable view consumes ACTION_DOWN in super.onTouchEvent, so the matching ACTION_UP
        // or ACTION_CANCEL that restores normalColor still arrives.
        setClickable(textSelectedColor != 0 || pressedColor != 0);
    }

    public ButtonView setPrefixDrawable(@NonNull Drawable drawable, int padding) {
        CharSequence stringBuilder = new SpanUtils()
                .appendImage(drawable, 1)
                .appendSpace(padding, 0)
                .append(getText())
                .setVerticalAlign(0)
                .create();
        setText(stringBuilder);
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The pressed color shows only while the view is enabled, but the restore below does
            // not check enabled.
            if (pressedColor != 0 && this.isEnabled()) {
                backgroundDrawable.setColor(pressedColor);
                setBackgroundDrawable(backgroundDrawable);
                postInvalidate();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (pressedColor != 0) {
                backgroundDrawable.setColor(normalColor);
                setBackgroundDrawable(backgroundDrawable);
            }
        }
        return super.onTouchEvent(event);
    }


}
