// Stand-in for DynamicPagerIndicator (com.kcrason.dynamicpagerindicatorlibrary), which is not served here.
package com.kcrason.dynamicpagerindicatorlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/** A tab: the view made by onCreateTabView, centred. */
public abstract class BasePagerTabView extends LinearLayout implements IPagerTabView {
    public BasePagerTabView(Context context) {
        this(context, null, 0);
    }

    public BasePagerTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        addView(onCreateTabView(context));
    }
}
