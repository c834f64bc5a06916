/*
 * Custom view that draws a vertical wheel of integers from mMin to mMax around a centre band and
 * lets the user drag or fling it. mScroll holds the fractional row position: touch events move it,
 * onDraw places each number by its distance from it, and on release settle animates to a whole
 * row. That row's index, counted from 0, goes to the listener, so callers add mMin to get the
 * number shown.
 */
package com.example.sportstest.toolhelpeer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.sportstest.R;

/**
 * 数字滚轮：显示 min 到 max 的整数，上下拖动或快速滑动，停在一个数字上后回调它的位置（从 0 起）
 */
public class NumberPickerView extends View {

    /**
     * Number of rows that share the view's height; it also sets the default height in onMeasure.
     */
    private int mShowNum;
    private int mTextColor;
    private int mMin = 0;
    private int mMax;
    // 滚过的行数，取整后就是选中的位置
    private float mScroll = 0;
    private float mLastY;
    private long mLastTime;
    // 最后一次移动的速度，像素/毫秒
    private float mVelocity;
    private Paint mTextPaint;
    private Paint mLinePaint;
    private ValueAnimator mAnimator;
    private OnSelectNumListener mListener;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumPickView);
        mShowNum = a.getInt(R.styleable.NumPickView_showNum, 5);
        mTextColor = a.getColor(R.styleable.NumPickView_textColor, Color.BLACK);
        // Example: totalNum of 10 gives mMax 9, so the default wheel shows 0 to 9.
        mMax = a.getInt(R.styleable.NumPickView_totalNum, 10) - 1;
        a.recycle();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.LTGRAY);
    }

    /**
     * current is a row index, not a value: min 150, max 200 and current 20 centre the number 170,
     * and current is not clamped here.
     */
    public void initViewParam(int min, int max, int current) {
        mMin = min;
        mMax = max;
        mScroll = current;
        invalidate();
    }

    public void setOnSelectNumListener(OnSelectNumListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 80dp wide and 40dp per visible row, unless the parent's spec limits or fixes
        // the size.
        setMeasuredDimension(resolveSize((int) (80 * density), widthMeasureSpec),
                resolveSize((int) (mShowNum * 40 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / (float) mShowNum;
        float cy = getHeight() / 2f;
        canvas.drawLine(0, cy - itemHeight / 2, getWidth(), cy - itemHeight / 2, mLinePaint);
        canvas.drawLine(0, cy + itemHeight / 2, getWidth(), cy + itemHeight / 2, mLinePaint);
        // Example: with 5 rows, half is 3.5, so numbers more than 3.5 rows from centre are
        // skipped.
        float half = mShowNum / 2f + 1;
        for (int i = 0; i <= mMax - mMin; i++) {
            float distance = Math.abs(i - mScroll);
            if (distance > half) {
                continue;
            }
            // 离中间越远字越小越淡
            mTextPaint.setColor(mTextColor);
            // With half 3.5, a number one row away gets alpha 255 × (1 − 1/3.5) ≈ 182 and about
            // 86% of the centre text size.
            mTextPaint.setAlpha((int) (255 * (1 - distance / half)));
            mTextPaint.setTextSize(itemHeight * 0.6f * (1 - distance / half / 2));
            // Adding a third of the text size moves the baseline down so the glyphs sit roughly
            // centred on the row.
            float y = cy + (i - mScroll) * itemHeight + mTextPaint.getTextSize() / 3;
            canvas.drawText(String.valueOf(mMin + i), getWidth() / 2f, y, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = getHeight() / (float) mShowNum;
        switch (event.getActionMasked()) {
            // Touching stops a running settle animation, so its final frame never comes and no
            // selection is reported for it.
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                mVelocity = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Upward movement gives positive velocity and a larger mScroll; dividing by at
                // least 1 ms avoids division by zero when two events share a timestamp.
                mVelocity = (mLastY - event.getY()) / Math.max(1, event.getEventTime() - mLastTime);
                // mLastY still holds the previous event's y, so each MOVE adds only the distance
                // since the last event.
                mScroll = clamp(mScroll + (mLastY - event.getY()) / itemHeight);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 手指停住再松开不算快速滑动；快速滑动时按速度再滚 0.3 秒的距离，然后停在最近的数字上
                if (event.getEventTime() - mLastTime > 100) {
                    mVelocity = 0;
                }
                // Example: 1 px/ms with 40 px rows adds 300/40 = 7.5 rows, so mScroll 3.2 aims for
                // 10.7, which is clamped to the last index and then rounded.
                settle(Math.round(clamp(mScroll + mVelocity * 300 / itemHeight)));
                break;
        }
        mLastY = event.getY();
        mLastTime = event.getEventTime();
        // Returning true keeps this view receiving the MOVE and UP events of the gesture.
        return true;
    }

    private float clamp(float scroll) {
        // Keeps the position between row 0 and the last index, mMax − mMin.
        return Math.max(0, Math.min(mMax - mMin, scroll));
    }

    private void settle(final int position) {
        mAnimator = ValueAnimator.ofFloat(mScroll, position);
        // Runs from the current fractional position to the target row in 200 ms.
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mScroll = (float) animation.getAnimatedValue();
                invalidate();
                // The listener fires once, on the frame whose fraction reaches 1, with the target
                // row index.
                if (animation.getAnimatedFraction() == 1 && mListener != null) {
                    mListener.onSelected(position);
                }
            }
        });
        mAnimator.start();
    }

    public interface OnSelectNumListener {
        void onSelected(int position);
    }
}
