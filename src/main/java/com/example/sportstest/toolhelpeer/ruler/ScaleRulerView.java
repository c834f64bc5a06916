/*
 * Horizontal ruler view: ticks for each whole number from min to max scroll past a fixed centre
 * pointer, and mValue is the number under that pointer. Dragging changes mValue by whole steps
 * measured from where the finger went down, clamps it to the range, redraws and tells the listener
 * when the value actually changes. Ticks that fall outside the view are skipped while drawing.
 */
package com.example.sportstest.toolhelpeer.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 刻度尺：从 min 到 max，每格一个整数，左右拖动改变中间指针的值
 */
public class ScaleRulerView extends View {

    private float mValue;
    private float mMax;
    private float mMin;
    // 刻度间距
    private float mSpace;
    private float mDownX;
    /**
     * Drag anchor: the finger's x and the value when it went down, so each move is measured from
     * the start of the gesture.
     */
    private float mDownValue;
    private Paint mLinePaint;
    private Paint mTextPaint;
    private Paint mIndicatorPaint;
    private OnValueChangeListener mListener;

    public ScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mSpace = 10 * density;
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(density);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(14 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIndicatorPaint.setColor(Color.rgb(0x2E, 0xB8, 0x5C));
        mIndicatorPaint.setStrokeWidth(3 * density);
    }

    /**
     * Parameters come in the order current, max, min; current is stored as given, without
     * clamping.
     */
    public void initViewParam(float current, float max, float min) {
        mValue = current;
        mMax = max;
        mMin = min;
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fills whatever the parent allows; height defaults to 80dp.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                resolveSize((int) (80 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        int height = getHeight();
        // Ticks start at the first whole number at or above min.
        for (int v = (int) Math.ceil(mMin); v <= mMax; v++) {
            // Example: mValue 50 with 20 px spacing puts tick 52 at 40 px right of centre.
            float x = cx + (v - mValue) * mSpace;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // 逢十长刻度加数字，逢五中刻度
            float length = v % 10 == 0 ? height * 0.4f : v % 5 == 0 ? height * 0.28f : height * 0.18f;
            canvas.drawLine(x, 0, x, length, mLinePaint);
            if (v % 10 == 0) {
                canvas.drawText(String.valueOf(v), x, length + mTextPaint.getTextSize() * 1.2f, mTextPaint);
            }
        }
        // The pointer is drawn last, over the ticks, and reaches half the height.
        canvas.drawLine(cx, 0, cx, height * 0.5f, mIndicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownValue = mValue;
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指向左拖，尺子左移，数值变大
                float value = Math.round(mDownValue + (mDownX - event.getX()) / mSpace);
                // Clamping after rounding means a fractional min or max can still be returned as
                // the value.
                value = Math.max(mMin, Math.min(mMax, value));
                // The listener hears only real changes, not every move event.
                if (value != mValue) {
                    mValue = value;
                    invalidate();
                    if (mListener != null) {
                        mListener.onValueChange(mValue);
                    }
                }
                break;
        }
        // Returning true keeps the MOVE events of the drag coming to this view.
        return true;
    }

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }
}
