// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** Each data set as straight segments between its points, with circles and values when enabled. */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isHorizontal() { return false; }

    @Override
    protected float xPadding() { return 0; }

    @Override
    protected void drawData(Canvas canvas, RectF c) {
        float[] r = ranges();
        drawAxes(canvas, c, r);
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            paint.setColor(set.getColor());
            for (Entry e : set.getEntries()) {
                PointF p = toScreen(e.getX(), e.getY(), c, r);
                if (path.isEmpty()) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(set.getValueTextColor());
            for (Entry e : set.getEntries()) {
                PointF p = toScreen(e.getX(), e.getY(), c, r);
                // Circles are solid and in the line colour, while MPAndroidChart uses the set's
                // circle colour and by default leaves a hole in each circle.
                if (set.isDrawCirclesEnabled()) canvas.drawCircle(p.x, p.y, 4 * density, paint);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), p.x, p.y - 6 * density, textPaint);
                }
            }
        }
    }
}
