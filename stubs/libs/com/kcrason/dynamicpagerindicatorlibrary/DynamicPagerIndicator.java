// Stand-in for DynamicPagerIndicator (com.kcrason.dynamicpagerindicatorlibrary), which is not served here.
package com.kcrason.dynamicpagerindicatorlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * One tab per page of a ViewPager, sharing the width, titled by the adapter's page titles. The
 * current page's tab is drawn in the selected colour with a line under it; tapping a tab tells the
 * listener and turns the pager to it.
 */
public class DynamicPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    public interface OnItemTabClickListener {
        void onItemTabClick(int position);
    }

    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int SELECTED_COLOR = 0xFF222230;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private OnItemTabClickListener listener;
    private int current;

    public DynamicPagerIndicator(Context context) {
        this(context, null, 0);
    }

    public DynamicPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        linePaint.setColor(0xFFF4CE46);
    }

    public void setOnItemTabClickListener(OnItemTabClickListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) throw new RuntimeException("viewpager or pager adapter is null");
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        current = viewPager.getCurrentItem();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            BasePagerTabView tab = createTabView(getContext(), adapter, i);
            TextView title = tab.getTabTextView();
            if (title != null) {
                title.setGravity(Gravity.CENTER);
                title.setText(adapter.getPageTitle(i));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            int position = i;
            tab.setOnClickListener(v -> {
                if (listener != null) listener.onItemTabClick(position);
                this.viewPager.setCurrentItem(position);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTitleStyle();
    }

    /** The tab for a page, or null. */
    public BasePagerTabView getPagerTabView(int position) {
        return position >= 0 && position < getChildCount() ? (BasePagerTabView) getChildAt(position) : null;
    }

    /** Makes the tab for a page; subclasses return their own tab views. */
    public BasePagerTabView createTabView(Context context, PagerAdapter pagerAdapter, int position) {
        return new PagerTabView(context);
    }

    private void updateTitleStyle() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = ((BasePagerTabView) getChildAt(i)).getTabTextView();
            if (title != null) title.setTextColor(i == current ? SELECTED_COLOR : NORMAL_COLOR);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getPagerTabView(current);
        if (tab == null) return;
        float density = getResources().getDisplayMetrics().density;
        float half = Math.min(20 * density, tab.getWidth() / 2f);
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        canvas.drawRect(center - half, getHeight() - 4 * density, center + half, getHeight(), linePaint);
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        updateTitleStyle();
    }

    /**
     * Empty in this stub, so the underline jumps to a tab only when its page is selected; the
     * library moves its indicator along with the pager while it scrolls.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
