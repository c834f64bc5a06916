/*
 * Shows a modal confirm-or-cancel dialog from the dialog_exit layout, with the title and button
 * labels set through chained setters before it is shown. initView copies each non-empty text into
 * its view once, so setter calls made later do not change a visible dialog. The cancel button
 * reports false and dismisses. The submit button reports true but leaves the dialog open, so the
 * OnCloseListener has to close it.
 */
package com.example.sportstest.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.sportstest.R;

public class DialogExit extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView cancelTxt, submitTxt, titleTxt;
    private EditText editTxt;
    private String title, positiveName, negativeName;
    private OnCloseListener listener;

    public DialogExit(Context context){
        super(context);
        mContext = context;
    }

    public DialogExit(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public DialogExit(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    protected DialogExit(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public DialogExit setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogExit setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public DialogExit setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }
    /**
     * onCreate forces both cancel flags to false, so this setting only sticks when it is called
     * after the dialog is shown.
     */
    public DialogExit setCanceledOnTouchOutsideUtil(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }
    public DialogExit setCancelableUtil(boolean cancel){
        setCancelable(cancel);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }
    private void initView() {
        submitTxt = findViewById(R.id.info_sub);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.info_cancel);
        cancelTxt.setOnClickListener(this);
        titleTxt = findViewById(R.id.amend_info);

        // An empty or null label leaves the layout's own text in place.
        if(!TextUtils.isEmpty(positiveName)) submitTxt.setText(positiveName);
        if(!TextUtils.isEmpty(negativeName)) cancelTxt.setText(negativeName);

        if(!TextUtils.isEmpty(title)) titleTxt.setText(title);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.info_cancel) {
            // The listener runs before dismiss, so it sees the dialog still showing.
            if(listener != null) listener.onClick(this, false);
            dismiss();
        } else if (id == R.id.info_sub) {
            // Nothing dismisses the dialog here, so with no listener a tap on submit has no
            // visible effect.
            if(listener != null) listener.onClick(this, true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true swallows the back key so it cannot close the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    public interface OnCloseListener {
        /**
         * confirm is true for the submit button and false for cancel.
         */
        void onClick(Dialog dialog,boolean confirm);
    }
}
