/*
 * Boot screen that shows its layout and decides where to go next. isLogin reads the stored phone
 * and its TcPhone record, then opens HomeActivity when that record has a userId and the login
 * screen otherwise. countDown ties that decision to the end of a CountDownUtil timer, and
 * onDestroy closes the app's shared database.
 */
package com.example.sportstest;

import android.content.Intent;
import android.os.Bundle;

import com.example.sportstest.bean.TcPhone;
import com.example.sportstest.login.TsLoginActivity;
import com.example.sportstest.utils.CountDownUtil;
import com.example.sportstest.utils.SPUtils;

import rx.Subscriber;
import rx.Subscription;

public class BootActivity extends TsBaseActivity {
    private Subscription uMessage;
    boolean aBoolean = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot);
    }

    /**
     * isLogin runs only when the countdown completes; ticks and errors are ignored, and the
     * subscription is kept in uMessage.
     */
    private void countDown(int time) {
        uMessage = CountDownUtil.countDown(time)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        isLogin();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer time) {

                    }
                });
    }
    /**
     * A missing or empty phone, a missing record or a null userId all lead to TsLoginActivity;
     * only a null id counts as missing here, so an empty id still opens HomeActivity.
     */
    private void isLogin() {
        String phone = SPUtils.get("user_phone", null);
        if(phone != null && !phone.equals("")){
            TcPhone tcPhoneone = SPUtils.get("user_phone"+phone, null);
            if(tcPhoneone != null && tcPhoneone.getUserId() != null){
                Intent intent = new Intent(BootActivity.this, HomeActivity.class);
                startActivity(intent);
            }else {
                Intent intent = new Intent(BootActivity.this, TsLoginActivity.class);
                startActivity(intent);
            }
        }else {
            Intent intent = new Intent(BootActivity.this, TsLoginActivity.class);
            startActivity(intent);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database held by MyApplication when this screen is destroyed.
        MyApplication.mDBMaster.closeDataBase();
    }

    private void setdata1() {
    }
}
