/*
 * Answers whether a view can still scroll in a given direction. The four shortcut methods map up
 * and left to -1 and down and right to +1. The general methods send ScrollingView implementations
 * to a range check built from their compute values and every other view to the framework's
 * View.canScrollVertically or canScrollHorizontally.
 */
package scroll;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;

/**
 * @desc 判断View能否滚动的兼容类
 * <p>
 * 包括View自身，如ScrollView
 * <p>
 * 以及实现ScrollingView的View，如RecyclerView
 */
public class ScrollCompat {

    public static boolean canScrollUp(@NonNull View view) {
        return canScrollVertically(view, -1);
    }

    public static boolean canScrollDown(@NonNull View view) {
        return canScrollVertically(view, 1);
    }

    public static boolean canScrollLeft(@NonNull View view) {
        return canScrollHorizontally(view, -1);
    }

    public static boolean canScrollRight(@NonNull View view) {
        return canScrollHorizontally(view, 1);
    }

    /**
     * 是否能纵向方向滚动（上下）
     *
     * @param direction (-)向上，(+)向下
     * @see #canScrollVerticallyRange(ScrollingView, int)
     */
    public static boolean canScrollVertically(@NonNull View view, int direction) {
        // ScrollingView views are judged by their compute values; any other view uses the
        // framework's own answer.
        if (view instanceof ScrollingView) {
            return canScrollVerticallyRange((ScrollingView) view, direction);
        }
        return view.canScrollVertically(direction);
    }

    /**
     * 是否能水平方向滚动（左右）
     *
     * @param direction (-)向左，(+)向右
     * @see #canScrollHorizontallyRange(ScrollingView, int)
     */
    public static boolean canScrollHorizontally(@NonNull View view, int direction) {
        if (view instanceof ScrollingView) {
            return canScrollHorizontallyRange((ScrollingView) view, direction);
        }
        return view.canScrollHorizontally(direction);
    }

    /**
     * 根据ScrollingView 是否能纵向滚动
     * 原理：有滚动范围 && 未在最底端 && 拖动条没到达底部
     *
     * @param direction (-)向上，(+)向下
     * @return 是否能向上/下滚动
     */
    public static boolean canScrollVerticallyRange(@NonNull ScrollingView view, int direction) {
        // 当前滚动偏移量
        int offset = view.computeVerticalScrollOffset();
        // 滚动范围：滚动内容的总高度或宽度
        // 滚动边界：滚动内容的总高度或宽度减去view高度或宽度
        int range = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();
        // range is the scrollable distance: content 1000 px tall in a 400 px view gives 600; with
        // zero distance the view reports false in both directions.
        if (range == 0) return false;
        // Up needs an offset above 0; down needs an offset below range - 1, so with range 600
        // offset 598 reports true and 599 reports false.
        return (direction < 0) ? offset > 0 : offset < range - 1;
    }

    /**
     * 根据ScrollingView 是否能水平滚动
     * 原理：有滚动范围 && 未在最底端 && 拖动条没到达底部
     *
     * @param direction (-)向左，(+)向右
     * @return 是否能向左/右滚动
     */
    public static boolean canScrollHorizontallyRange(@NonNull ScrollingView view, int direction) {
        int offset = view.computeHorizontalScrollOffset();
        int range = view.computeHorizontalScrollRange() - view.computeHorizontalScrollExtent();
        if (range == 0) return false;
        // Same rule across: left needs a positive offset, right an offset below range - 1.
        return (direction < 0) ? offset > 0 : offset < range - 1;
    }

}
