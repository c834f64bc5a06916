/*
 * Login and registration screen that uses a phone number and an SMS code. Requesting a code
 * validates the number, posts a signed send-code request and starts a 60-second countdown on the
 * button. Logging in needs a number, a code and the agreement checkbox, and then posts a signed
 * login request. On code 200 the number is saved, and the locally stored TcPhone record for it
 * picks the next screen: HomeActivity when the record has a userId, otherwise AddStuActivity with
 * a fresh record. onCreate also seeds the score database once, tracked by a Hawk flag, and
 * onDestroy stops the countdown.
 */
package com.example.sportstest.login;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sportstest.AddStuActivity;
import com.example.sportstest.HomeActivity;
import com.example.sportstest.MyApplication;
import com.example.sportstest.R;
import com.example.sportstest.TsBaseActivity;
import com.example.sportstest.base.BaseResp;
import com.example.sportstest.base.BaseTcResp;
import com.example.sportstest.bean.Ban;
import com.example.sportstest.bean.TcPhone;
import com.example.sportstest.http.HttpHelper;
import com.example.sportstest.http.UrlConfig;
import com.example.sportstest.toolhelpeer.Extension;
import com.example.sportstest.toolhelpeer.TcHelper;
import com.example.sportstest.utils.CountDownUtil;
import com.example.sportstest.utils.SPUtils;
import com.example.sportstest.wd.AgreementActivity;
import com.example.sportstest.wd.PrivacyActivity;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class TsLoginActivity extends TsBaseActivity {
    ImageView imgBack;
    TextView titleText;
    //登陆
    EditText mLoginPhone;
    EditText mLoginYZM;
    TextView mGetYZM;
    TextView MLogin;
    CheckBox mCbCheck;
    TextView loginTest;
    private TextView yhxy;
    private TextView yszc;
    /**
     * 1 while the agreement checkbox is checked, 0 otherwise; the login click refuses to go on at
     * 0.
     */
    private int loginkey = 0;
    /**
     * Set from the result field of the send-code response.
     */
    private String YZM;
    /**
     * Copied from the input on each login tap. The login callback reads this field rather than its
     * phone parameter.
     */
    private String phoneNumber;//手机号
    /**
     * Kept so onDestroy can unsubscribe the countdown; null until the first code request.
     */
    private Subscription countDown;//验证码倒计时

    private SQLiteDatabase mDatabase;//数据库

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        imgBack = findViewById(R.id.back_btn);
        imgBack.setVisibility(View.GONE);
        titleText = findViewById(R.id.head_name_tv);
        titleText.setText("登陆/注册");
        titleText.setTextSize(22);
        mLoginPhone = findViewById(R.id.login_sms);
        mLoginYZM = findViewById(R.id.login_yzm);
        mGetYZM = findViewById(R.id.login_get_yzm);
        MLogin = findViewById(R.id.ts_login);
        mCbCheck = findViewById(R.id.cb_check);
        loginTest = findViewById(R.id.login_test);
        yhxy = findViewById(R.id.tv_rules);
        yszc = findViewById(R.id.tv_protocol);
        mLoginPhone.setFocusable(true);
        mLoginPhone.setFocusableInTouchMode(true);
        mLoginPhone.requestFocus();
        mGetYZM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mLoginPhone.getText().toString();
                if (phone.isEmpty()) {
                    Extension.toast(getContext(), "请输入手机号码");
                } else {
                    // The request is sent only for a number that passes Extension.isMobile. The
                    // button is disabled before the countdown subscribes, so a second tap cannot
                    // send again.
                    if (Extension.isMobile(getContext(), phone, true)) {
                        requestSms(phone);
                        mGetYZM.setClickable(false);
                        // Each emitted value is shown as e.g. "59 S". Completion or error restores
                        // the button as 重新发送 (resend) and makes it clickable again.
                        countDown = CountDownUtil.countDown(60).subscribe(new Subscriber<Integer>() {
                            @Override
                            public void onCompleted() {
                                mGetYZM.setText("重新发送");
                                mGetYZM.setClickable(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mGetYZM.setText("重新发送");
                                mGetYZM.setClickable(true);
                            }

                            @Override
                            public void onNext(Integer integer) {
                                mGetYZM.setText(integer + " S");
                                mGetYZM.setClickable(false);
                            }
                        });
                    }
                }

            }
        });
        mCbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    loginkey = 1;
                } else {
                    loginkey = 0;
                }
            }
        });
        MLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (phone, code, agreement), and only the first failure is
                // shown as a toast.
                phoneNumber = mLoginPhone.getText().toString();
                String checkCode = mLoginYZM.getText().toString();
                if (phoneNumber.isEmpty()) {
                    Extension.toast(getContext(), "请输入手机号码");
                } else if (checkCode.isEmpty()) {
                    Extension.toast(getContext(), "请输入验证码");
                } else if (loginkey == 0) {
                    Extension.toast(getContext(), "请阅读并同意遵守用户协议和隐私政策");
                } else {
                    requestLogin(phoneNumber, checkCode);
                }
            }
        });
        yhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user agreement opens AgreementActivity directly, while the privacy link goes
                // through jumpToProtocol with a type extra. SINGLE_TOP avoids a second copy when
                // the target is already on top.
                Intent intent = new Intent(getContext(), AgreementActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getContext().startActivity(intent);
            }
        });
        yszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToProtocol("隐私政策");
            }
        });
        // Runs on every onCreate; the Hawk flag inside limits the seeding to the first time.
        setdb();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown subscriber so it no longer updates views of a destroyed activity.
        if (countDown != null) {
            countDown.unsubscribe();
        }
    }

    //协议跳转
    private void jumpToProtocol(String type) {
        Intent intent = new Intent(getContext(), PrivacyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // PrivacyActivity receives the type extra; the only caller passes the 隐私政策 (privacy
        // policy) title.
        intent.putExtra("type", type);
        getContext().startActivity(intent);
    }

    //写成数据库
    private void setdb() {
        // A missing dbkey means seeding has not run. insetAll runs on a worker thread off the main
        // thread, and the flag is written right after the thread starts, without waiting for the
        // insert.
        String value = Hawk.get("dbkey", null);
        if (value == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    MyApplication.mDBMaster.mTcScoreDao.insetAll();
                }
            }).start();
            Hawk.put("dbkey", "1");
        }
    }

    //登陆
    private void requestLogin(final String phone, final String sms_code) {
        // TreeMap keeps keys sorted (phone before sms_code), so sign always sees the same key
        // order. The HashMap that is sent holds the same pairs.
        Map<String, String> map = new TreeMap<>();
        map.put("phone", phone);//phone
        map.put("sms_code", sms_code);

        final String sign = TcHelper.sign(map);

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("sms_code", sms_code);

        // The TypeToken gives the response payload type, and bindToLifecycle ties the subscription
        // to this activity's lifecycle.
        HttpHelper.getInstance().postTice(UrlConfig.TICE_LOGIN, params, sign, new TypeToken<Ban.ResBean>() {
        }.getType())
                .compose(this.<BaseResp<Ban.ResBean>>bindToLifecycle())
                .subscribe(new Action1<BaseResp<Ban.ResBean>>() {
                    @Override
                    public void call(BaseResp<Ban.ResBean> res) {
                        // Only code 200 counts as success; any other code shows the server msg as
                        // a toast.
                        if (res.getCode() == 200) {
                            //保存登陆数据
                            SPUtils.put("user_phone", phoneNumber);
                            // The per-number record is stored under user_phone plus the number,
                            // next to the plain user_phone key, which holds the last logged-in
                            // number.
                            TcPhone tcPhone = SPUtils.get("user_phone" + phoneNumber, null);
                            if (tcPhone != null) {
                                //该手机号存在
                                if (tcPhone.getUserId() != null) {
                                    //学生信息存在
                                    startActivity(new Intent(TsLoginActivity.this, HomeActivity.class));
                                    TsLoginActivity.this.finish();
                                } else {
                                    //学生信息不存在
                                    TcPhone newTcPhone = new TcPhone();
                                    newTcPhone.setphone(phoneNumber);
                                    newTcPhone.setUserId(null);
                                    SPUtils.put("user_phone" + phoneNumber, newTcPhone);
                                    Intent intent = new Intent(getActivity(), AddStuActivity.class);
                                    intent.putExtra("path", "0");
                                    startActivity(intent);
                                    TsLoginActivity.this.finish();
                                }
                            } else {
                                //该手机号不存在
                                TcPhone newTcPhone = new TcPhone();
                                newTcPhone.setphone(phoneNumber);
                                newTcPhone.setUserId(null);
                                SPUtils.put("user_phone" + phoneNumber, newTcPhone);
                                Intent intent = new Intent(getActivity(), AddStuActivity.class);
                                intent.putExtra("path", "0");
                                startActivity(intent);
                                TsLoginActivity.this.finish();
                            }
                        } else {
                            Extension.toast(getContext(), res.getMsg());
                        }
                    }
                });
    }


    //获取验证码
    private void requestSms(String phone) {
        Map<String, String> map = new TreeMap<>();
        map.put("phone", phone);

        final String sign = TcHelper.sign(map);

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);

        // The button stays disabled until the countdown completes or errors.
        mGetYZM.setClickable(false);
        // Unlike login, the send-code call uses postTest and a BaseTcResp wrapper.
        HttpHelper.getInstance().postTest(UrlConfig.TICE_SEND_CODE, params, sign, new TypeToken<Ban.ResBean>() {
        }.getType())
                .compose(this.<BaseTcResp<Ban.ResBean>>bindToLifecycle())
                .subscribe(new Action1<BaseTcResp<Ban.ResBean>>() {
                    @Override
                    public void call(BaseTcResp<Ban.ResBean> res) {
                        // For every response, whatever its code, the loading dialog is closed and
                        // the result field is stored.
                        dismissUniautoLoadingDialog();
                        YZM = res.getResult();
                    }
                });
    }


}
