/*
 * Shows a bottom-anchored, full-width dialog with two ScaleRulerView rulers, one for height (100
 * to 220, starting at 175) and one for weight (25 to 150, starting at 60). Each ruler's change
 * callback writes the new float into mHeight or mWeight and mirrors it in a TextView. The confirm
 * button truncates both values to int, hands them to the OnCloseListener and dismisses. The back
 * key and outside touches cannot close it, so confirming is the only way out that this code
 * offers.
 */
package com.example.sportstest.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.sportstest.R;
import com.example.sportstest.toolhelpeer.ruler.ScaleRulerView;

public class DialogBmiRuler extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView cancelTxt, submitTxt, titleTxt;
    private EditText editTxt;
    private String title, positiveName, negativeName;
    private OnCloseListener listener;

    /**
     * Start value and bounds for the height ruler; initViewParam receives them in the order
     * current, max, min.
     */
    private float mHeight = 175;
    private float mMaxHeight = 220;
    private float mMinHeight = 100;
    ScaleRulerView mHeightWheelView;
    TextView mHeightValue;
    TextView mText;
    /**
     * Weight keeps its fraction while the ruler is dragged; only the value passed to the listener
     * is truncated.
     */
    private float mWeight = 60;
    private float mMaxWeight = 150;
    private float mMinWeight = 25;
    ScaleRulerView mWeightWheelView;
    TextView mWeightValue;

    public DialogBmiRuler(Context context){
        super(context);
        mContext = context;
    }

    public DialogBmiRuler(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public DialogBmiRuler(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    protected DialogBmiRuler(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public DialogBmiRuler setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBmiRuler setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public DialogBmiRuler setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }
    /**
     * onCreate sets both cancel flags to false, so a value set here before the dialog is first
     * shown is overwritten; calling it after show keeps it.
     */
    public DialogBmiRuler setCanceledOnTouchOutsideUtil(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }
    public DialogBmiRuler setCancelableUtil(boolean cancel){
        setCancelable(cancel);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bmiruler);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Anchors the window at the bottom of the screen and stretches it to full width; the
        // changed params take effect only once they are written back with setAttributes.
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        initView();
    }
    private void initView() {
        mText = findViewById(R.id.btn_choose_result);
        mText.setOnClickListener(this);

        mHeightWheelView = findViewById(R.id.scaleWheelView_height);
        mHeightValue = findViewById(R.id.tv_user_height_value);

        // 体重数据
        mWeightWheelView = findViewById(R.id.scaleWheelView_weight);
        mWeightValue = findViewById(R.id.tv_user_weight_value);

        // Height is shown as a whole number and weight with its fraction, so the start values read
        // 175 and 60.0.
        mHeightValue.setText((int) mHeight + "");

        mWeightValue.setText(mWeight + "");

        mHeightWheelView.initViewParam(mHeight, mMaxHeight, mMinHeight);
        mHeightWheelView.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                //身高变化监听
                mHeightValue.setText((int) value + "");
                mHeight = value;
            }
        });

        mWeightWheelView.initViewParam(mWeight, mMaxWeight, mMinWeight);
        mWeightWheelView.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                //体重变化监听
                mWeightValue.setText(value + "");
                mWeight = value;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_choose_result) {
            //加载身高体重
            if (null != listener){
                // Both values are cast, which truncates: a weight of 62.7 is reported as 62.
                // Without a listener the dialog still dismisses.
                listener.onClick(this,(int)mHeight,(int)mWeight);
            }
            dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the dialog open; every other key is reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog,int height,int weight);
    }
}
