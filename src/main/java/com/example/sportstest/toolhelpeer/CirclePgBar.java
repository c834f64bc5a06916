/*
 * Draws a circular progress bar: a white ring of fixed radius with a green arc that starts at the
 * top and sweeps clockwise in proportion to mProgress over mMax. The size comes from getRealSize
 * during measurement. The arc's bounds are built on the first draw from that size. setProgress
 * stores a new value, while initnum sets the maximum and the redraw target.
 */
package com.example.sportstest.toolhelpeer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 进度条
 */


public class CirclePgBar extends View {

    private float mStrokeWidth = 50;
    private float mHalfStrokeWidth = mStrokeWidth / 2;
    /**
     * Ring radius in pixels; together with the stroke it gives the wrap-content size, 200 * 2 + 50
     * = 450.
     */
    private float mRadius = 200;
    private int mWidth;
    private int mHeight;
    private Paint mBackPaint;
    private Paint mFrontPaint;
    private Paint mTextPaint;

    private int mProgress = 0;
    private int mTargetProgress = 30;
    private int mMax = 30;
    private RectF mRect;


    public CirclePgBar(Context context) {
        super(context);
        init();

    }

    public CirclePgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public CirclePgBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        mBackPaint = new Paint();
        mBackPaint.setColor(Color.WHITE);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(mStrokeWidth);

        mFrontPaint = new Paint();
        mFrontPaint.setColor(Color.GREEN);
        mFrontPaint.setAntiAlias(true);
        mFrontPaint.setStyle(Paint.Style.STROKE);
        mFrontPaint.setStrokeWidth(mStrokeWidth);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.GREEN);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(80);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getRealSize(widthMeasureSpec);
        mHeight = getRealSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initRect();
        // Turns the fraction of mMax into degrees; progress 15 of max 30 sweeps 0.5 * 360 = 180,
        // half the ring. mMax must not be zero.
        float angle = ((float)mProgress / mMax) * 360;

        canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius, mBackPaint);
        // A start angle of -90 degrees puts the beginning of the arc at the top of the circle.
        canvas.drawArc(mRect, -90, angle, false, mFrontPaint);
    }

    public int getRealSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int realSize = size;
        // Without an exact size, the view asks for the ring's diameter plus one stroke width, so
        // the outer half of the stroke fits.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            realSize = (int) (mRadius * 2 + mStrokeWidth);
        }
        return realSize;
    }

    private void initRect() {
        // Built once on the first draw and reused afterwards; at 450 x 450 with r = 400 it spans
        // 25 to 425 on both axes.
        if (mRect == null) {
            mRect = new RectF();
            int r = (int) (mRadius * 2);
            int left = (mWidth - r) / 2;
            int top = (mHeight - r) / 2;
            mRect.set(left, top, left + r, top + r);
        }
    }

    public void setProgress(int progress) {
        mProgress = progress;
        // The value is always stored, but a redraw is requested only up to the target.
        if(progress <= mTargetProgress){
            invalidate();
        }
    }


    /**
     * max becomes the divisor for the arc angle, and targetNum is the highest progress that still
     * requests a redraw.
     */
    public void initnum(int max,int targetNum){
        mMax = max;
        mTargetProgress = targetNum;
    }
}
