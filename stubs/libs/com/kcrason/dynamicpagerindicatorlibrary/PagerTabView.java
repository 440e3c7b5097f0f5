// Stand-in for DynamicPagerIndicator (com.kcrason.dynamicpagerindicatorlibrary), which is not served here.
package com.kcrason.dynamicpagerindicatorlibrary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** The default tab: just a TextView. */
public class PagerTabView extends BasePagerTabView {
    private TextView textView;

    public PagerTabView(Context context) {
        super(context);
    }

    @Override
    public View onCreateTabView(Context context) {
        textView = new TextView(context);
        return textView;
    }

    @Override
    public TextView getTabTextView() {
        return textView;
    }
}
