/*
 * Draws a pie chart from a list of entries: each entry's slice angle is its progress divided by
 * the sum of all progress values, and the slices are laid out clockwise from twelve o'clock. Each
 * label is written just outside its slice's midline. setData replaces the list and redraws;
 * nothing is drawn while the total is zero.
 */
package com.example.sportstest.toolhelpeer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图：每项按 progress 占总和的比例画一块扇形，并在旁边写上文字
 */
public class PieView extends View {

    private List<PieData> mData = new ArrayList<>();
    private Paint mPiePaint;
    private Paint mTextPaint;
    private RectF mRect = new RectF();

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPiePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(24);
    }

    public void setData(List<PieData> data) {
        // The list is kept as passed, so later changes to it appear on the next redraw.
        mData = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int sum = 0;
        for (PieData pieData : mData) {
            sum += pieData.progress;
        }
        // A zero total would divide by zero in the angle step, so an empty or all-zero list draws
        // nothing.
        if (sum == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // 扇形占一半半径之外留给文字
        float radius = Math.min(cx, cy) / 2;
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 degrees is twelve o'clock, and drawArc sweeps clockwise from there.
        float startAngle = -90;
        for (PieData pieData : mData) {
            // Example: progress values 1 and 3 give sweeps of 90 and 270 degrees.
            float sweepAngle = 360f * pieData.progress / sum;
            mPiePaint.setColor(pieData.color);
            canvas.drawArc(mRect, startAngle, sweepAngle, true, mPiePaint);
            // 文字写在扇形中线外侧，左半边右对齐
            double middle = Math.toRadians(startAngle + sweepAngle / 2);
            // The label anchor sits on the slice's midline at 1.1 times the radius.
            float x = (float) (cx + radius * 1.1f * Math.cos(middle));
            float y = (float) (cy + radius * 1.1f * Math.sin(middle)) + mTextPaint.getTextSize() / 3;
            // Labels on the left half are right-aligned so their text grows away from the pie.
            mTextPaint.setTextAlign(Math.cos(middle) < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(pieData.text, x, y, mTextPaint);
            startAngle += sweepAngle;
        }
    }

    public static class PieData {
        public int progress;
        public String text;
        public int color;
    }
}
