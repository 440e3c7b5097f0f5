// Stand-in for DynamicPagerIndicator (com.kcrason.dynamicpagerindicatorlibrary), which is not served here.
package com.kcrason.dynamicpagerindicatorlibrary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public interface IPagerTabView {
    /** Makes the tab's content; it holds the TextView that shows the page title. */
    View onCreateTabView(Context context);

    TextView getTabTextView();
}
