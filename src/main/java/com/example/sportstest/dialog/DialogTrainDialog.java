/*
 * Shows a modal dialog with end, finish and play buttons, and reports each click to the
 * OnCloseListener as code 0, 1 or 2. A custom title and button labels set through the builder
 * methods are applied in initView only when they are non-empty. For that reason they must be set
 * before the first show. Only the end button dismisses the dialog itself. For the other two
 * buttons the listener receives the dialog and decides what to do with it.
 */
package com.example.sportstest.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.sportstest.R;

//训练操作弹窗
public class DialogTrainDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String title;
    private String positiveName;
    private String negativeName;
    private TextView titleTxt;
    private TextView contentTxt;
    private EditText editTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView finishTxt;
    private OnCloseListener listener;

    public DialogTrainDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public DialogTrainDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public DialogTrainDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    protected DialogTrainDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public DialogTrainDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    public DialogTrainDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public DialogTrainDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    public DialogTrainDialog setCanceledOnTouchOutsideUtil(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public DialogTrainDialog setCancelableUtil(boolean cancel) {
        setCancelable(cancel);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_train);
        // These override any setCancelableUtil or setCanceledOnTouchOutsideUtil call made before
        // the first show.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        // The submit field holds the end_train button and the cancel field holds the play_train
        // button, so positiveName and negativeName label those two. finish_train keeps its text
        // from the layout.
        submitTxt = findViewById(R.id.end_train);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.play_train);
        cancelTxt.setOnClickListener(this);
        finishTxt=findViewById(R.id.finish_train);
        finishTxt.setOnClickListener(this);
        titleTxt = findViewById(R.id.title_train);
        // A null or empty string leaves the layout's own text in place.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // Code 0 is sent before dismiss, so the listener runs while the dialog is still showing.
        if (v.getId() == R.id.end_train) { //结束训练，关闭弹窗
            if (listener != null) {
                listener.onClick(this,0);

            }
            dismiss();
        }else if (v.getId()==R.id.finish_train) { //完成训练
            if (listener != null) {
                listener.onClick(this, 1);
            }
        } else if (v.getId()==R.id.play_train) {
            if (listener != null) {
                listener.onClick(this, 2);
            }
        }

    }



    public interface OnCloseListener {

        void onClick(Dialog dialog, int value);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed, so the back key cannot close the dialog. Other keys return
        // false and skip the default Dialog handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

}
