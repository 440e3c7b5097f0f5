// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Entries with a label and colours; entry i is drawn in colour i modulo the colour count. */
public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>(Collections.singletonList(0xFF8CEAFF));
    private boolean drawValues = true;
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };
    private float valueTextSize = 13f;
    private int valueTextColor = 0xFF000000;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<T> getEntries() { return entries; }

    public String getLabel() { return label; }

    public List<Integer> getColors() { return colors; }

    public void setColors(List<Integer> colors) { this.colors = colors; }

    public int getColor() { return colors.get(0); }

    public int getColor(int index) {
        Integer c = colors.get(index % colors.size());
        // A null colour gives the default here; the library would throw when unboxing it.
        return c == null ? 0xFF8CEAFF : c;
    }

    public void setColor(int color) { colors = new ArrayList<>(Collections.singletonList(color)); }

    public boolean isDrawValuesEnabled() { return drawValues; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }

    /** Value text size in dp. */
    public float getValueTextSize() { return valueTextSize; }

    public int getValueTextColor() { return valueTextColor; }

    void setValueStyle(ValueFormatter formatter, float textSize, int textColor) {
        if (formatter != null) valueFormatter = formatter;
        if (textSize > 0) valueTextSize = textSize;
        if (textColor != 0) valueTextColor = textColor;
    }
}
