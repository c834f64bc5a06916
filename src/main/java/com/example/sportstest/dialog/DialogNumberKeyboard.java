/*
 * Shows a bottom-anchored numeric keypad dialog that builds a short decimal string in mContent
 * from key taps and displays it in contentTxt. The digit and point keys append while the string is
 * shorter than five characters, and the x key clears it. Confirm parses the string and passes the
 * raw text to the OnCloseListener only when it is a number greater than zero; otherwise it shows a
 * toast. settype picks the layout variant once in initView: "vc" hides the decimal-point key and
 * shows the text_weizhi view. Confirm never dismisses and the back key is swallowed, so closing
 * the dialog is left to the listener.
 */
package com.example.sportstest.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sportstest.R;
import com.example.sportstest.toolhelpeer.Extension;

public class DialogNumberKeyboard extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView confirm,numberdian,numberx,number0,number1,number2,number3,number4,number5,number6,number7,number8,number9;
    private TextView titleTxt, contentTxt,textweizhi;
    /**
     * mContent holds the typed text and starts empty. mType also starts empty, so when settype is
     * never called, initView takes the non-"vc" branch.
     */
    private String title, positiveName, negativeName,mContent = "",mType = "";
    private OnCloseListener listener;
    private LinearLayout layoutdian;

    public DialogNumberKeyboard(Context context){
        super(context);
        mContext = context;
    }

    public DialogNumberKeyboard(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Only this constructor takes the listener; a dialog built with any other constructor accepts
     * a confirm tap without reporting a result.
     */
    public DialogNumberKeyboard(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    protected DialogNumberKeyboard(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public DialogNumberKeyboard setTitle(String title) {
        this.title = title;
        return this;
    }
    /**
     * Call this before the dialog is first shown, because initView reads mType only once, in
     * onCreate.
     */
    public DialogNumberKeyboard settype(String type) {
        this.mType = type;
        return this;
    }

    public DialogNumberKeyboard setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public DialogNumberKeyboard setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }
    public DialogNumberKeyboard setCanceledOnTouchOutsideUtil(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }
    public DialogNumberKeyboard setCancelableUtil(boolean cancel){
        setCancelable(cancel);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_number_keyboard);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Pins the keypad to the bottom edge at full screen width; the params take effect only
        // once they are written back with setAttributes.
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        initView();
    }
    private void initView() {
        // Every key, confirm included, routes to this dialog's onClick, which tells the keys apart
        // by view id.
        number1 = findViewById(R.id.text_number_1);
        number1.setOnClickListener(this);
        number2 = findViewById(R.id.text_number_2);
        number2.setOnClickListener(this);
        number3 = findViewById(R.id.text_number_3);
        number3.setOnClickListener(this);
        number4 = findViewById(R.id.text_number_4);
        number4.setOnClickListener(this);
        number5 = findViewById(R.id.text_number_5);
        number5.setOnClickListener(this);
        number6 = findViewById(R.id.text_number_6);
        number6.setOnClickListener(this);
        number7 = findViewById(R.id.text_number_7);
        number7.setOnClickListener(this);
        number8 = findViewById(R.id.text_number_8);
        number8.setOnClickListener(this);
        number9 = findViewById(R.id.text_number_9);
        number9.setOnClickListener(this);
        number0 = findViewById(R.id.text_number_0);
        number0.setOnClickListener(this);
        numberdian = findViewById(R.id.text_dian);
        numberdian.setOnClickListener(this);
        numberx = findViewById(R.id.text_number_x);
        numberx.setOnClickListener(this);
        confirm = findViewById(R.id.number_confirm);
        confirm.setOnClickListener(this);
        layoutdian = findViewById(R.id.text_dian_layout);

        textweizhi = findViewById(R.id.text_weizhi);

        titleTxt = findViewById(R.id.number_title);
        contentTxt = findViewById(R.id.number_content);

        if(!TextUtils.isEmpty(title)) titleTxt.setText(title);
        // Shows the current text, which is empty the first time the dialog is shown.
        contentTxt.setText(mContent);

        // "vc" mode removes the decimal-point row from the layout, so only digits can be typed,
        // and it shows the text_weizhi view. Any other type, including the default empty one,
        // keeps the point key and hides that view.
        if (mType.equals("vc")){
            layoutdian.setVisibility(View.GONE);
            textweizhi.setVisibility(View.VISIBLE);
        }else {
            layoutdian.setVisibility(View.VISIBLE);
            textweizhi.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every digit key follows the same rule: the first tap sets the text and later taps append
        // only while it is shorter than five characters. Typing 1 2 3 4 5 6 gives "12345", and the
        // sixth tap is ignored.
        if (id == R.id.text_number_1) {
            // The empty case also covers the first tap after the x key has cleared the entry.
            if ("".equals(mContent)) {
                mContent = "1";
                contentTxt.setText("1");
            } else {
                // The cap counts characters, not digits, so a point takes up one of the five
                // places: "1.25" leaves room for one more key.
                if (mContent.length() < 5) {
                    mContent += "1";
                    contentTxt.setText(mContent);
                }
            }
        } else if (id == R.id.text_number_2) {
            if ("".equals(mContent)) {
                mContent = "2";
                contentTxt.setText("2");
            } else {
                if (mContent.length() < 5) {
                    mContent += "2";
                    contentTxt.setText(mContent);
                }
            }
        } else if (id == R.id.text_number_3) {
            if ("".equals(mContent)) {
                mContent = "3";
                contentTxt.setText("3");
            } else {
                if (mContent.length() < 5) {
                    mContent += "3";
                    contentTxt.setText(mContent);
                }
            }
        } else if (id == R.id.text_number_4) {
            if ("".equals(mContent)) {
                mContent = "4";
                contentTxt.setText("4");
            } else {
                if (mContent.length() < 5) {
                    mContent += "4";
                    contentTxt.setText(mContent);
                }
            }
        } else if (id == R.id.text_number_5) {
            if ("".equals(mContent)) {
                mContent = "5";
                contentTxt.setText("5");
            } else {
                if (mContent.length() < 5) {
                    mContent += "5";
                    contentTxt.setText(mContent);
                }
            }
        } else if (id == R.id.text_number_6) {
            if ("".equals(mContent)) {
                mContent = "6";
                contentTxt.setText("6");
            } else {
                if (mContent.length() < 5) {
                    mContent += "6";
                    contentTxt.setText(mContent);
                }
            }
        } else if (id == R.id.text_number_7) {
            if ("".equals(mContent)) {
                mContent = "7";
                contentTxt.setText("7");
            } else {
                if (mContent.length() < 5) {
                    mContent += "7";
                    contentTxt.setText(mContent);
                }
            }
        } else if (id == R.id.text_number_8) {
            if ("".equals(mContent)) {
                mContent = "8";
                contentTxt.setText("8");
            } else {
                if (mContent.length() < 5) {
                    mContent += "8";
                    contentTxt.setText(mContent);
                }
            }

        } else if (id == R.id.text_number_9) {
            if ("".equals(mContent)) {
                mContent = "9";
                contentTxt.setText("9");
            } else {
                if (mContent.length() < 5) {
                    mContent += "9";
                    contentTxt.setText(mContent);
                }
            }

        } else if (id == R.id.text_dian) {
            // The point may come first, as in ".5", which confirm parses as 0.5 and accepts.
            if ("".equals(mContent)) {
                mContent = ".";
                contentTxt.setText(".");
            } else {
                if (mContent.length() < 5) {
                    mContent += ".";
                    contentTxt.setText(mContent);
                }
            }
        } else if (id == R.id.text_number_0) {
            // Leading zeros are kept. "007" parses to 7 at confirm, while "0" alone parses to 0
            // and is rejected.
            if ("".equals(mContent)) {
                mContent = "0";
                contentTxt.setText("0");
            } else {
                if (mContent.length() < 5) {
                    mContent += "0";
                    contentTxt.setText(mContent);
                }
            }
        } else if (id == R.id.text_number_x) {
            // Clears the whole entry at once.
            mContent = "";
            contentTxt.setText("");
        } else if (id == R.id.number_confirm) {
            // On confirm, an empty entry gets the warning toast straight away.
            if (!TextUtils.isEmpty(mContent)) {
                // input such as "." or "1.2.3" is not a number and counts as invalid
                double value;
                try {
                    value = Double.parseDouble(mContent);
                } catch (NumberFormatException e) {
                    // Treating unparsable text as 0 sends it into the same rejection as zero
                    // below.
                    value = 0;
                }
                // Only strictly positive values pass. The listener receives the typed string
                // itself, for example "007" rather than "7", and the dialog stays open.
                if (value > 0) {
                    if(listener != null) listener.onClick(this, mContent);
                } else {
                    Extension.toast(getContext(), "请输入正确的数值");
                }
            } else {
                Extension.toast(getContext(), "请输入正确的数值");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the keypad cannot be closed that way; every other key is
        // reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    public interface OnCloseListener {
        /**
         * content is the typed text, unchanged, and has already been checked to parse as a number
         * above zero.
         */
        void onClick(Dialog dialog,String content);
    }
}
