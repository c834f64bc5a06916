/*
 * Launch screen that decides where the user goes. A stored non-empty "user_phone" starts a
 * countdown of 2 at once; otherwise an agreement dialog must be confirmed first, and declining
 * finishes the activity. When the countdown completes, isLogin() opens HomeActivity or
 * TsLoginActivity and finishes this one. PermissionGen routes permission results for
 * REQ_SELECT_PHOTO to the annotated methods: success also starts the countdown, and failure shows
 * a dialog pointing to the system settings.
 */
package com.example.sportstest;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.example.sportstest.bean.TcPhone;
import com.example.sportstest.dialog.DialogLoginAgreementDialog;
import com.example.sportstest.login.TsLoginActivity;
import com.example.sportstest.utils.CountDownUtil;
import com.example.sportstest.utils.SPUtils;
import com.example.sportstest.utils.permissiongen.PermissionFail;
import com.example.sportstest.utils.permissiongen.PermissionGen;
import com.example.sportstest.utils.permissiongen.PermissionSuccess;

import rx.Subscriber;
import rx.Subscription;

public class MainActivity extends TsBaseActivity {

    /**
     * Subscription of the running countdown. It is unsubscribed in onDestroy so that isLogin()
     * cannot start a new screen after this activity is gone.
     */
    private Subscription uMessage;
    public static final int REQ_SELECT_PHOTO = 10002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // 已有登录手机号则直接倒计时进入，否则先显示协议弹窗
        String phone = SPUtils.get("user_phone", null);
        if (phone != null && !phone.equals("")) {

            countDown(2);
        } else {
            intdata();


        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uMessage != null) {
            uMessage.unsubscribe();
        }
    }

    private void intdata() {

        DialogLoginAgreementDialog agreementDialog = new DialogLoginAgreementDialog(
                this, R.style.dialoginfo,

                new DialogLoginAgreementDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Confirming starts the same countdown as a stored login; declining closes
                        // the whole screen.
                        if (confirm) {

                            countDown(2);
                            dialog.dismiss();


                        } else {
                            finish();

                            dialog.dismiss();
                        }
                    }

                }).setTitle("");

        agreementDialog.show();
        agreementDialog.setCancelableUtil(false);              /**设置对话框以外不可以取消**/
        agreementDialog.setCanceledOnTouchOutsideUtil(false);

    }

    /**
     * PermissionGen calls this through its annotation when a request with REQ_SELECT_PHOTO is
     * granted, and it resumes the normal start-up path.
     */
    @PermissionSuccess(requestCode = REQ_SELECT_PHOTO)
    private void takePhoto() {


        countDown(2);

    }

    @PermissionFail(requestCode = REQ_SELECT_PHOTO)
    private void showTip1() {
        showDialog();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(MainActivity.this, requestCode, permissions, grantResults);
    }

    /**
     * 提示设置弹窗
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("权限申请");
        builder.setMessage("在设置-应用-权限中开启相机、存储权限，才能正常使用拍照或图片选择功能");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system settings screen for this app's package, addressed by a
                // "package:" URI; the new-task flag is set because the intent is started as its
                // own task.
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // Cancelling finishes this activity, so no countdown or routing follows.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 取消
                finish();
            }
        });
        builder.create().show();
    }

    private void countDown(int time) {
        // onCompleted is the only path to isLogin(); onError and onNext do nothing, so an error
        // leaves the user on this screen.
        uMessage = CountDownUtil.countDown(time).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                isLogin();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {

            }
        });

    }

    /**
     * Two cases lead to TsLoginActivity: no stored phone, or a phone whose TcPhone under
     * "user_phone" plus the phone is missing or has no user id. Only a stored phone whose TcPhone
     * has a user id leads to HomeActivity. Every branch finishes this activity, so back does not
     * return here.
     */
    private void isLogin() {
        String phone = SPUtils.get("user_phone", null);
        if (phone != null && !phone.equals("")) {
            TcPhone tcPhone = SPUtils.get("user_phone" + phone, null);
            if (tcPhone != null && tcPhone.getUserId() != null) {
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
            } else {

                Intent intent = new Intent(this, TsLoginActivity.class);
                startActivity(intent);
                finish();

            }
        } else {

            Intent intent = new Intent(this, TsLoginActivity.class);
            startActivity(intent);
            finish();
        }

    }
}
