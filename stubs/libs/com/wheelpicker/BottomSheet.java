// Stand-in for the yijiebuyi WheelPicker library (com.wheelpicker), which is not served here.
package com.wheelpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog at the bottom of the screen: a title row (left button, middle text, right button) over
 * the content. Either button closes it; the right one then runs its listener.
 */
public class BottomSheet extends Dialog {
    private final LinearLayout titleLayout;
    private final Button leftBtn;
    private final TextView middleText;
    private final Button rightBtn;
    private final FrameLayout content;
    private View.OnClickListener rightListener;

    public BottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        titleLayout = new LinearLayout(context);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftBtn = new Button(context, null, android.R.attr.borderlessButtonStyle);
        leftBtn.setText(android.R.string.cancel);
        middleText = new TextView(context);
        middleText.setGravity(Gravity.CENTER);
        rightBtn = new Button(context, null, android.R.attr.borderlessButtonStyle);
        rightBtn.setText(android.R.string.ok);
        titleLayout.addView(leftBtn);
        titleLayout.addView(middleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleLayout.addView(rightBtn);
        content = new FrameLayout(context);
        root.addView(titleLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content);
        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        leftBtn.setOnClickListener(v -> dismiss());
        rightBtn.setOnClickListener(v -> {
            dismiss();
            if (rightListener != null) rightListener.onClick(v);
        });
    }

    public void setContent(View view) { content.addView(view); }

    public void setTitleBackground(int color) { titleLayout.setBackgroundColor(color); }

    public void setTitleHeight(int height) {
        if (height > 0) titleLayout.getLayoutParams().height = height;
    }

    public void setMiddleText(String text) { middleText.setText(text); }

    public void setMiddleTextColor(int color) { middleText.setTextColor(color); }

    public void setLeftBtnText(String text) { if (!TextUtils.isEmpty(text)) leftBtn.setText(text); }

    public void setLeftBtnTextColor(int color) { leftBtn.setTextColor(color); }

    public void setRightBtnText(String text) { if (!TextUtils.isEmpty(text)) rightBtn.setText(text); }

    public void setRightBtnTextColor(int color) { rightBtn.setTextColor(color); }

    public void setRightBtnClickListener(View.OnClickListener listener) { rightListener = listener; }
}
