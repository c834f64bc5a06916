/*
 * Draws a radar chart from a RadarData: entries with a null title are dropped, and each remaining
 * one gets an axis from the centre, the first one pointing straight up and the rest following
 * clockwise. Four grid rings, a filled polygon of the values, the axis lines, the titles and a dot
 * per value are drawn in that order. setData only stores the data; start triggers the redraw.
 */
package com.example.sportstest.toolhelpeer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图：每个项目一条轴，分数 0-100 画在轴上
 */
public class RadarView extends View {

    private RadarData mData;
    private Paint mLinePaint;
    private Paint mValuePaint;
    private Paint mPointPaint;
    private Paint mTextPaint;

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setColor(Color.argb(120, 0x1E, 0x90, 0xFF));
        mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointPaint.setColor(Color.rgb(0x1E, 0x90, 0xFF));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(RadarData data) {
        mData = data;
    }

    public void start() {
        // setData does not redraw, so start must follow it for new data to appear.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        // 标题为空的位置（权重为0的项目）不画轴
        List<String> titles = new ArrayList<>();
        List<Double> values = new ArrayList<>();
        for (int i = 0; i < mData.count; i++) {
            if (mData.titles[i] == null) {
                continue;
            }
            titles.add(mData.titles[i]);
            // A missing value is drawn as 0, at the centre.
            values.add(mData.valuse[i] == null ? 0.0 : mData.valuse[i]);
        }
        int n = titles.size();
        if (n == 0) {
            return;
        }
        mTextPaint.setTextSize(mData.textSize);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius leaves 1.5 text sizes of margin for the titles drawn outside the rings.
        float radius = Math.min(cx, cy) - mData.textSize * 1.5f;
        // 网格四层多边形，轴从正上方起顺时针排列
        for (int level = 1; level <= 4; level++) {
            // Rings at 25, 50, 75 and 100 percent of the radius, each a regular polygon with n
            // corners.
            canvas.drawPath(polygon(cx, cy, radius * level / 4, null, n), mLinePaint);
        }
        // The value polygon is drawn before the axes and labels, so those lines appear on top of
        // its fill.
        canvas.drawPath(polygon(cx, cy, radius, values, n), mValuePaint);
        for (int i = 0; i < n; i++) {
            // Screen y grows downward, so angles from -π/2 upward go clockwise: with n = 4 the
            // axes point up, right, down and left.
            double angle = Math.PI * 2 * i / n - Math.PI / 2;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            canvas.drawLine(cx, cy, cx + radius * cos, cy + radius * sin, mLinePaint);
            float r = radius + mData.textSize * 0.8f;
            canvas.drawText(titles.get(i), cx + r * cos, cy + r * sin + mData.textSize / 3f, mTextPaint);
            // 分数点
            r = (float) (radius * values.get(i) / 100);
            canvas.drawCircle(cx + r * cos, cy + r * sin, 5, mPointPaint);
        }
    }

    private Path polygon(float cx, float cy, float radius, List<Double> values, int n) {
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            double angle = Math.PI * 2 * i / n - Math.PI / 2;
            // Without values every corner is at the full radius, giving a regular grid polygon.
            float r = values == null ? radius : (float) (radius * values.get(i) / 100);
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
