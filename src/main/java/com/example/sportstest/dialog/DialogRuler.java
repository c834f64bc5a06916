/*
 * Shows a full-width dialog at the bottom of the screen with a scale ruler for picking one whole
 * number. The start value, range and unit come from a type string. The type must be set before the
 * first show, since onCreate reads it through initView. The ruler's change listener copies each
 * value into the label and into mHeight. The result button sends the truncated value to the
 * OnCloseListener and then dismisses the dialog. mHeight holds whatever quantity the type selects,
 * such as a count or centimetres.
 */
package com.example.sportstest.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

//通用量尺弹窗
public class DialogRuler extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String title;
    private String positiveName;
    private String negativeName;
    private TextView titleTxt;
    private EditText editTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private OnCloseListener listener;
    ScaleRulerView mHeightWheelView;
    TextView mHeightValue;
    TextView mText;
    TextView mTextunit;

    private String mType;
    /**
     * These defaults apply when the type is null or is none of the four names matched in initView:
     * the ruler starts at 175 within 100–220, with unit 个.
     */
    private float mHeight = 175f;
    private float mMaxHeight = 220f;
    private float mMinHeight = 100f;
    private String unit="个";





    public DialogRuler(Context context) {
        super(context);
        this.mContext = context;
    }

    public DialogRuler(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public DialogRuler(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    protected DialogRuler(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public DialogRuler setTitle(String title) {
        this.title = title;
        return this;
    }

//规定弹窗类型，常量字符串类型如pullUp，sitUp
    public DialogRuler setType(String type){
        this.mType=type;
        return this;
    }


    public DialogRuler setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public DialogRuler setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    public DialogRuler setCanceledOnTouchOutsideUtil(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public DialogRuler setCancelableUtil(boolean cancel) {
        setCancelable(cancel);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ruler);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initView();
    }

    private void initView() {
        mText=findViewById(R.id.btn_ruler_result);
        mText.setOnClickListener(this);
        mHeightWheelView = findViewById(R.id.scaleruler_sum);
        mHeightValue = findViewById(R.id.ruler_sum_value);
        mTextunit=findViewById(R.id.ruler_unit);
        //      根据不同类型名更改取值范围与单位
        if(mType!=null && mType.equals("sitUp")){
            mHeight = 30f;
            mMaxHeight = 100f;
            mMinHeight = 6f;
            unit="个";
        }else if("ropeSkipping".equals(mType)){
            mHeight = 60f;
            mMaxHeight = 240f;
            mMinHeight = 10f;
            unit="个";
        }else if("pullUp".equals(mType)){
            mHeight = 10f;
            mMaxHeight = 50f;
            mMinHeight = 0f;
            unit="个";
        }else if ("longjump".equals(mType)){
            mHeight = 180f;
            mMaxHeight = 300f;
            mMinHeight = 100f;
            unit="厘米";
        }
        mTextunit.setText(unit);
        // Before the ruler moves, the label shows the start value truncated to an int, for example
        // 180 for longjump.
        mHeightValue.setText(((int) mHeight) + "");
        // The arguments are passed in the order start, maximum, minimum.
        mHeightWheelView.initViewParam(mHeight, mMaxHeight, mMinHeight);
        mHeightWheelView.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Fractional ruler values are truncated for display, so 59.8 shows as 59, while
                // mHeight keeps the fraction until submit.
                mHeightValue.setText(((int) value) + "");
                mHeight = value;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ruler_result) {
            if (listener != null) {
                // The listener runs before dismiss, and it receives the value truncated the same
                // way as the label.
                listener.onClick(this, (int) mHeight);
            }
            dismiss();
        }

    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, int value);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, and together with setCancelable(false) the only way this
        // dialog closes itself is the result button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

}
