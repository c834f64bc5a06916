/*
 * Shows a modal agreement dialog with accept and decline buttons plus two links, each of which
 * opens a separate activity. The title and button labels come from chained setters and are copied
 * into the views once in initView, and only when they are non-empty. Decline reports false to the
 * OnCloseListener and dismisses. Accept reports true and leaves the dialog open for the listener
 * to close. The back key and outside touches are blocked, so one of the two buttons has to be
 * used.
 */
package com.example.sportstest.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.sportstest.R;
import com.example.sportstest.wd.AgreementActivity;
import com.example.sportstest.wd.PrivacyActivity;

public class DialogLoginAgreementDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView cancelTxt, submitTxt, titleTxt,contentTxt,glgfTxt,yhxyTxt,yszcTxt;
    private EditText editTxt;
    private String title, positiveName, negativeName;
    private OnCloseListener listener;

    public DialogLoginAgreementDialog(Context context){
        super(context);
        mContext = context;
    }

    public DialogLoginAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public DialogLoginAgreementDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    protected DialogLoginAgreementDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public DialogLoginAgreementDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogLoginAgreementDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public DialogLoginAgreementDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }
    public DialogLoginAgreementDialog setCanceledOnTouchOutsideUtil(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }
    public DialogLoginAgreementDialog setCancelableUtil(boolean cancel){
        setCancelable(cancel);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_agreement);
        // These calls override any earlier setCanceledOnTouchOutsideUtil or setCancelableUtil call
        // made before the dialog was first shown.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }
    private void initView() {
        submitTxt = findViewById(R.id.info_sub);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.info_cancel);
        cancelTxt.setOnClickListener(this);
        titleTxt = findViewById(R.id.agreement_title);
        contentTxt = findViewById(R.id.agreement_cotent);
        glgfTxt = findViewById(R.id.agree_glgf);
        yszcTxt = findViewById(R.id.agreement_yszc);

        if(!TextUtils.isEmpty(positiveName)) submitTxt.setText(positiveName);
        if(!TextUtils.isEmpty(negativeName)) cancelTxt.setText(negativeName);

        if(!TextUtils.isEmpty(title)) titleTxt.setText(title);

        // Opens AgreementActivity from the dialog's context. SINGLE_TOP reuses that activity if it
        // is already at the top of the stack instead of stacking a second copy.
        glgfTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent go = new Intent(getContext(),AgreementActivity.class);
                go.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getContext().startActivity(go);
            }
        });

        // Opens PrivacyActivity through jumpToProtocol and passes it a fixed type string.
        yszcTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToProtocol("隐私政策");
            }
        });

    }

    /**
     * Starts PrivacyActivity with the given string in the "type" extra. With SINGLE_TOP, an
     * instance already on top receives the new intent and no second copy is created.
     */
    private void jumpToProtocol(String type){
        Intent intent = new Intent(getContext(), PrivacyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type",type);
        getContext().startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // On decline the listener hears false while the dialog is still showing, and the dialog
        // then dismisses itself even when there is no listener.
        if (id == R.id.info_cancel) {
            if(listener != null) listener.onClick(this, false);
            dismiss();
        } else if (id == R.id.info_sub) {
            // Without a listener, a tap on accept has no effect, because the dialog is not
            // dismissed here.
            if(listener != null) listener.onClick(this, true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallowing the back key keeps the agreement on screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog,boolean confirm);
    }
}
