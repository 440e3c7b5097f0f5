/*
 * Decides whether any scrollable view under a touch point can scroll in a given direction.
 * collectScrollableViews walks a view tree depth-first and gathers visible views of the scrollable
 * types, each parent before its children. findViewsAt keeps the views whose on-screen bounds
 * contain the point, in reverse order. Each canScrollX method then checks that list from its last
 * element back and stops at the first view that can scroll.
 */
package scroll;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 *<p>根据触摸点判断是否能向下(上、左、右)滚动
 * <p>
 * 【倒序】遍历集合，根据相应的方法判断能否滚动
 * <p>
 * @see ScrollCompat 如果是ScrollingView，则通过其computeXX方法判断
 * @see #collectScrollableViews(ViewGroup, List) 用于递归收集根View下的可滚动View
 * @see #isScrollableView(View) 意味着目前仅ScrollView、HorizontalScrollView、AbsListView、ViewPager、WebView、ScrollingView中能滚动的View
 */
public class ScrollableViews {

    /**
     * 在点x,y处，是否能向下滚动
     * 但凡实现了ScrollingView，如果该View无滚动范围，则不考虑
     */
    public static boolean canScrollDownAt(@NonNull List<View> views, float x, float y, boolean check) {
        // x and y must be screen coordinates, because findViewsAt measures each view with
        // getLocationOnScreen.
        return canScrollDown(findViewsAt(views, x, y), check);
    }

    /**
     * 是否能向下滚动，只要其中一个View能滚动就返回true
     *
     * @param check 未使用
     */
    public static boolean canScrollDown(@NonNull List<View> views, boolean check) {
        boolean res = false;
        int i = views.size() - 1;
        // An empty list gives false; the answer is true if any view can scroll, so walking from
        // the end changes only how soon the loop stops.
        for (; i >= 0; i--) {
            View view = views.get(i);
            res = ScrollCompat.canScrollDown(view);
            if (res) break;
        }
        return res;
    }

    /**
     * 在点x,y处，是否能向左滚动
     * 但凡实现了ScrollingView，如果该View无滚动范围，则不考虑
     */
    public static boolean canScrollLeftAt(@NonNull List<View> views, float x, float y, boolean check) {
        return canScrollLeft(findViewsAt(views, x, y), check);
    }

    /**
     * 是否能向左滚动，只要其中一个View能滚动就返回true
     *
     * @param check 未使用
     */
    public static boolean canScrollLeft(@NonNull List<View> views, boolean check) {
        boolean res = false;
        int i = views.size() - 1;
        for (; i >= 0; i--) {
            View view = views.get(i);
            res = ScrollCompat.canScrollLeft(view);
            if (res) break;
        }
        return res;
    }

    /**
     * 在点x,y处，是否能向右滚动
     * 但凡实现了ScrollingView，如果该View无滚动范围，则不考虑
     */
    public static boolean canScrollRightAt(@NonNull List<View> views, float x, float y, boolean check) {
        return canScrollRight(findViewsAt(views, x, y), check);
    }

    /**
     * 是否能向右滚动，只要其中一个View能滚动就返回true
     *
     * @param check 未使用
     */
    public static boolean canScrollRight(@NonNull List<View> views, boolean check) {
        boolean res = false;
        int i = views.size() - 1;
        for (; i >= 0; i--) {
            View view = views.get(i);
            res = ScrollCompat.canScrollRight(view);
            if (res) break;
        }
        return res;
    }

    /**
     * 在点x,y处，是否能向上滚动
     * 但凡实现了ScrollingView，如果该View无滚动范围，则不考虑
     */
    public static boolean canScrollUpAt(@NonNull List<View> views, float x, float y, boolean check) {
        return canScrollUp(findViewsAt(views, x, y), check);
    }

    /**
     * 是否能向上滚动，只要其中一个View能滚动就返回true
     *
     * @param check 未使用
     */
    public static boolean canScrollUp(@NonNull List<View> views, boolean check) {
        boolean res = false;
        int i = views.size() - 1;
        for (; i >= 0; i--) {
            View view = views.get(i);
            res = ScrollCompat.canScrollUp(view);
            if (res) break;
        }
        return res;
    }

    /**
     * 收集屏幕上包含点(x, y)的View，从后到前遍历
     */
    @NonNull
    public static List<View> findViewsAt(@NonNull List<View> views, float x, float y) {
        List<View> list = new ArrayList<>(views.size());
        // Walking backwards reverses the order: an input of [parent, child] where both contain the
        // point comes out as [child, parent].
        for (int i = views.size() - 1; i >= 0; i--) {
            View view = views.get(i);
            Rect rect = new Rect();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The float point is truncated, so 149.9 becomes 149; Rect.contains counts the left
            // and top edges but not the right and bottom, so a 50x50 view at (100, 200) holds
            // (149, 249) but not (150, 200).
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            // Rect包含（x, y）
            if (rect.contains((int) x, (int) y)) list.add(view);
        }
        return list;
    }

    /**
     * 递归收集根View下可滚动的View
     *
     * @param group     根View，一般包含Window的DecorView
     * @param container 容纳可滚动View的容器
     * @see #isScrollableView(View)
     */
    public static void collectScrollableViews(@NonNull ViewGroup group, @NonNull List<View> container) {
        final int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            // A hidden or gone child is skipped together with its whole subtree, since the
            // continue comes before the recursion.
            if (child.getVisibility() != View.VISIBLE) continue;
            if (isScrollableView(child)) container.add(child);
            // Recursion runs even when the child was just added, so a scrollable view nested in
            // another is collected after its parent; the container is appended to and never
            // cleared.
            if (child instanceof ViewGroup) {
                collectScrollableViews((ViewGroup) child, container);
            }
        }
    }

    /**
     * 是否为可滚动类型的View
     */
    public static boolean isScrollableView(@NonNull View view) {
        // Matching is by type only; whether the view has anything to scroll right now is decided
        // later by ScrollCompat.
        return view instanceof ScrollView
                || view instanceof HorizontalScrollView
                || view instanceof AbsListView
                || view instanceof ViewPager
                || view instanceof WebView
                || view instanceof ScrollingView;
    }

}
