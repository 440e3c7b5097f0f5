/*
 * Compound button that inflates voip_widget_com_button into itself, showing an icon above or
 * beside a label. It is configured from the voip_src, voip_text and voip_enable attributes or the
 * setters. Taps on the icon alone are forwarded to a ClickListener, with the ComButton itself as
 * the source.
 */
package com.tortevik.module_call.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortevik.module_call.R;

public class ComButton extends RelativeLayout implements View.OnClickListener {
    private final ImageView icon;
    private final TextView label;
    private ClickListener clickListener = null;

    public interface ClickListener {
        void onClick(View v);
    }

    public ComButton(Context context) {
        this(context, null);
    }

    public ComButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.voip_widget_com_button, this, true);
        icon = (ImageView) findViewById(R.id.img);
        label = (TextView) findViewById(R.id.text);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ComButton);
        if (a != null) {
            // -1 marks a missing voip_src, in which case the layout's own image is kept.
            int voip_src = a.getResourceId(R.styleable.ComButton_voip_src, -1);
            if (voip_src != -1) {
                icon.setImageResource(voip_src);
            }
            label.setText(a.getString(R.styleable.ComButton_voip_text));
            // The icon stays enabled unless voip_enable is false.
            icon.setEnabled(a.getBoolean(R.styleable.ComButton_voip_enable, true));
            a.recycle();
        }
        // Only the icon listens for clicks; taps on the label or the padding do nothing.
        icon.setOnClickListener(this);
    }

    public void setComClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Affects the icon only; a disabled icon does not take taps, so the ClickListener is not
     * called.
     */
    public void setEnable(boolean enable) {
        icon.setEnabled(enable);
    }

    public void setImageResource(int resId) {
        icon.setImageResource(resId);
    }

    public void setText(String s) {
        label.setText(s);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Passes this ComButton rather than the tapped icon, so callers can compare the source
            // against the button.
            clickListener.onClick(this);
        }
    }
}
