// Stand-in for LabelsView (com.donkingliang.labels), which is not served here.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels as TextViews laid out in wrapping rows. A label's selected state is its View's; taps
 * select by the select type: SINGLE picks one and may clear it, SINGLE_IRREVOCABLY always keeps
 * one (the first when set up), MULTI toggles within minSelect..maxSelect (0 = no upper limit),
 * NONE selects nothing. Every change is reported to the listener.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {
    public enum SelectType { NONE, SINGLE, SINGLE_IRREVOCABLY, MULTI }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    /**
     * One fixed gap spaces both the labels in a row and the rows from each other, whereas the
     * library sets these apart through its word and line margins.
     */
    private final int gap = dp(8);
    private SelectType selectType = SelectType.NONE;
    private int maxSelect;
    private int minSelect;
    private OnLabelSelectChangeListener listener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        // Only the selectType attribute is read. The library's other attributes, such as label
        // text colour, text size, padding, background and margins, have no effect in this stub.
        super(context, attrs);
        // The layout's selectType (1 NONE, 2 SINGLE, 3 SINGLE_IRREVOCABLY, 4 MULTI).
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            int type = "selectType".equals(attrs.getAttributeName(i)) ? attrs.getAttributeIntValue(i, 1) : 0;
            if (type >= 1 && type <= 4) selectType = SelectType.values()[type - 1];
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, (label, position, data) -> data);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                TextView label = new TextView(getContext());
                label.setTag(labels.get(i));
                label.setText(provider.getLabelText(label, i, labels.get(i)));
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                label.setPadding(dp(12), dp(6), dp(12), dp(6));
                // The look is fixed here: blue text on a light blue background when selected, dark
                // grey on light grey otherwise. The library takes the look from its attributes or
                // setters instead.
                label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF3E6EF1, 0xFF333333}));
                StateListDrawable background = new StateListDrawable();
                background.addState(new int[]{android.R.attr.state_selected}, rounded(0xFFE8EEFD));
                background.addState(new int[]{}, rounded(0xFFF5F6F8));
                label.setBackground(background);
                label.setOnClickListener(this);
                addView(label);
            }
        }
        if (selectType == SelectType.SINGLE_IRREVOCABLY) setSelects(0);
    }

    private GradientDrawable rounded(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(4));
        return d;
    }

    /** Changing the type clears the selection; SINGLE_IRREVOCABLY then selects the first label. */
    public void setSelectType(SelectType type) {
        if (selectType == type) return;
        selectType = type;
        for (int i = 0; i < getChildCount(); i++) select((TextView) getChildAt(i), false);
        if (type == SelectType.SINGLE_IRREVOCABLY) setSelects(0);
    }

    public int getMaxSelect() { return maxSelect; }

    public void setMaxSelect(int max) { maxSelect = max; }

    public int getMinSelect() { return minSelect; }

    public void setMinSelect(int min) { minSelect = min; }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.listener = listener;
    }

    public void setSelects(List<Integer> positions) {
        int[] array = new int[positions.size()];
        for (int i = 0; i < array.length; i++) array[i] = positions.get(i);
        setSelects(array);
    }

    /** Makes these labels (up to the type's limit) the selection, clearing the rest; nothing under NONE. */
    public void setSelects(int... positions) {
        if (selectType == SelectType.NONE) return;
        int limit = selectType == SelectType.MULTI ? maxSelect : 1;
        List<Integer> chosen = new ArrayList<>();
        for (int p : positions) {
            if (p >= 0 && p < getChildCount() && !chosen.contains(p) && (limit <= 0 || chosen.size() < limit)) chosen.add(p);
        }
        for (int i = 0; i < getChildCount(); i++) select((TextView) getChildAt(i), chosen.contains(i));
    }

    /** Positions of the selected labels, in order. */
    public List<Integer> getSelectLabels() {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i).isSelected()) selected.add(i);
        return selected;
    }

    private void select(TextView label, boolean isSelect) {
        if (label.isSelected() == isSelect) return;
        label.setSelected(isSelect);
        if (listener != null) listener.onLabelSelectChange(label, label.getTag(), isSelect, indexOfChild(label));
    }

    @Override
    public void onClick(View v) {
        TextView label = (TextView) v;
        int selected = getSelectLabels().size();
        if (label.isSelected()) {
            if (selectType == SelectType.SINGLE || selectType == SelectType.MULTI && selected > minSelect) select(label, false);
        } else if (selectType == SelectType.SINGLE || selectType == SelectType.SINGLE_IRREVOCABLY) {
            for (int i = 0; i < getChildCount(); i++) select((TextView) getChildAt(i), false);
            select(label, true);
        } else if (selectType == SelectType.MULTI && (maxSelect <= 0 || selected < maxSelect)) {
            select(label, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                y += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth();
            width = Math.max(width, x);
            x += gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxX = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxX) {
                y += lineHeight + gap;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
