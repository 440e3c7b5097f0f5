// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/** The data sets of a chart; the value settings apply to every set. */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
    private final List<T> dataSets;

    ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() { return dataSets; }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) set.setDrawValues(enabled);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (T set : dataSets) set.setValueStyle(formatter, 0, 0);
    }

    public void setValueTextSize(float size) {
        for (T set : dataSets) set.setValueStyle(null, size, 0);
    }

    public void setValueTextColor(int color) {
        // A colour of 0 changes nothing here, whereas the library would set it.
        for (T set : dataSets) set.setValueStyle(null, 0, color);
    }
}
