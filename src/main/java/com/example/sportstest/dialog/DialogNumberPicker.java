/*
 * Shows a full-width dialog at the bottom of the screen with two number wheels, and reports both
 * picks as strings when the user confirms. The range and unit label of each wheel depend on a type
 * string. The builder-style setters only store settings, so the type must be set before the first
 * show, because onCreate reads it through initView. Each wheel's listener turns its position into
 * a value by adding the range minimum, which keeps select1 and select2 current. The confirm click
 * passes both values to the OnCloseListener given in the constructor. The dialog never dismisses
 * itself, so the listener receives it and can close it.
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
import android.widget.TextView;

import com.example.sportstest.R;
import com.example.sportstest.toolhelpeer.NumberPickerView;

//通用数字选择弹窗
public class DialogNumberPicker extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String title;
    NumberPickerView mNpvleft;
    NumberPickerView mNpvright;
    private String positiveName;
    private String negativeName;
    private TextView titleTxt;
    private TextView contentTxt;
    private TextView confirm;
    private OnCloseListener listener;
    private TextView mNumberUnit1;
    private TextView mNumberUnit2;
    private String unit1;
    private String unit2;
    /**
     * Every branch in initView overwrites these four bounds and both units, so these starting
     * values never reach the wheels.
     */
    private int maxNum1 =10;
    private int minNum1 =0;
    private int maxNum2 =10;
    private int minNum2 =0;
    private String mType="";
    /**
     * These hold the current picks as real values, not wheel positions. They start at each range's
     * minimum, and confirm reports them.
     */
    private int select1 = 0;
    private int select2 = 0;


    public DialogNumberPicker(Context context) {
        super(context);
        this.mContext = context;
    }

    public DialogNumberPicker(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public DialogNumberPicker(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    protected DialogNumberPicker(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public DialogNumberPicker setTitle(String title) {
        this.title = title;
        return this;
    }

    //规定弹窗类型，常量字符串类型如run50_8，sitReach
    public DialogNumberPicker settype(String type){
        this.mType=type;
        return this;
    }


    public DialogNumberPicker setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public DialogNumberPicker setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    /**
     * onCreate sets touch-outside cancelling back to false when the dialog is first shown, so this
     * only takes effect if it is called after show.
     */
    public DialogNumberPicker setCanceledOnTouchOutsideUtil(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * onCreate also forces setCancelable(false) on first show, so an earlier call here is
     * overridden.
     */
    public DialogNumberPicker setCancelableUtil(boolean cancel) {
        setCancelable(cancel);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_number_picker);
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
        mNumberUnit1=findViewById(R.id.number_unit1);
        mNumberUnit2=findViewById(R.id.number_unit2);
        mNpvleft=findViewById(R.id.numPickView_left);
        mNpvright=findViewById(R.id.numPickView_right);
        confirm=findViewById(R.id.number_picker_confirm);;
        confirm.setOnClickListener(this);
//        根据不同类型名更改取值范围与单位
        if(mType!=null && mType.equals("run50_8")){
            maxNum1=11;
            minNum1=0;
            maxNum2=60;
            minNum2=0;
            unit1="分";
            unit2="秒";
        }else
            if (mType!=null && mType.equals("sitReach")){
                maxNum1=31;
                minNum1=-10;
                maxNum2=10;
                minNum2=0;
                unit1="厘米";
                unit2="毫米";
            }else{
                maxNum1=11;
                minNum1=0;
                maxNum2=60;
                minNum2=0;
                unit1="分";
                unit2="秒";
            }
        mNumberUnit1.setText(unit1);
        mNumberUnit2.setText(unit2);
        // Both picks are reset to the minima, so confirming without scrolling reports the start of
        // each range, for example -10 and 0 for sitReach.
        select1 = minNum1;
        select2 = minNum2;
        // The left wheel gets select1, which equals minNum1 at this point, just as the right wheel
        // gets minNum2 directly.
        mNpvleft.initViewParam(select1, maxNum1,0);
        mNpvright.initViewParam(minNum2, maxNum2,0);
        mNpvleft.setOnSelectNumListener(new NumberPickerView.OnSelectNumListener() {
            @Override
            public void onSelected(int position) {
                // The position counts from the start of the range. For sitReach, position 0 gives
                // -10 and position 12 gives 2.
                select1=position+minNum1;
            }
        });
        mNpvright.setOnSelectNumListener(new NumberPickerView.OnSelectNumListener() {
            @Override
            public void onSelected(int position) {
                select2=position+minNum2;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.number_picker_confirm) {
            if (listener != null) {
                // Values are sent as decimal strings, such as "-3" and "5", and the dialog stays
                // open after the call.
                listener.onClick(this, select1+"", select2+"");
            }
        }

    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, String select1,String select2);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed here, so together with setCancelable(false) the back key
        // cannot close the dialog. Other keys return false without reaching the default Dialog
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

}
