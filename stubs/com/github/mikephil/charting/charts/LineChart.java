/*
 * Stand-in for MPAndroidChart (com.github.philjay:MPAndroidChart), which no registry here serves.
 * GraphFragment sets the chart up through the library's internal field names; this stand-in
 * keeps those names, holds what the calls set, computes the data bounds and draws a plain line
 * with its labels.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import A0.a_2;
import B0.b_2;
import B0.d_2;
import B0.f_2;

/**
 * Only the first data set is drawn, inside a fixed 64-pixel margin. The drag and scale flags and
 * the description are stored but never read, so unlike MPAndroidChart the chart neither pans,
 * zooms nor shows a description.
 */
public class LineChart extends View {
    private final a_2 xAxis = new a_2(false), axisLeft = new a_2(true), axisRight = new a_2(true);
    private b_2 data;
    private boolean dragEnabled = true, scaleEnabled = true;
    private Object description;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public a_2 getXAxis() {
        return xAxis;
    }

    public a_2 getAxisLeft() {
        return axisLeft;
    }

    public a_2 getAxisRight() {
        return axisRight;
    }

    public b_2 getData() {
        return data;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    /** Keeps the data and fits the axes to it. */
    public void setData(b_2 data) {
        this.data = data;
        if (data != null && !data.i.isEmpty()) {
            xAxis.calculate(data.d, data.c);
            axisLeft.calculate(data.f, data.e);
            axisRight.calculate(data.f, data.e);
        }
        invalidate();
    }

    public void clear() {
        data = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn, where MPAndroidChart shows its no-data text.
        if (data == null || data.i.isEmpty()) return;
        float pad = 64f, w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
        if (w <= 0 || h <= 0) return;
        f_2 set = (f_2) data.i.get(0);
        List<d_2> points = set.o;
        paint.setTextSize(24f);
        paint.setTextAlign(Paint.Align.CENTER);
        Path path = new Path();
        for (int n = 0; n < points.size(); n++) {
            d_2 e = points.get(n);
            float px = pad + (xAxis.y == 0 ? 0 : (e.c - xAxis.x) / xAxis.y * w);
            float py = pad + h - (axisLeft.y == 0 ? 0 : (e.a - axisLeft.x) / axisLeft.y * h);
            if (n == 0) path.moveTo(px, py); else path.lineTo(px, py);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.z == null || set.z.isEmpty() ? 0xFF000000 : set.z.get(0));
            canvas.drawCircle(px, py, set.B, paint);
            paint.setColor(0xFF000000);
            canvas.drawText(String.valueOf(e.a), px, py - 12f, paint);
            if (xAxis.f != null) canvas.drawText(xAxis.f.label(e.c), px, pad + h + 36f, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.x);
        paint.setColor(set.a == null || set.a.isEmpty() ? 0xFF000000 : set.a.get(0));
        canvas.drawPath(path, paint);
    }
}
