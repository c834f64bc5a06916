/*
 * Screen that confirms the user's current phone number before it can be changed. It shows the
 * number stored under "user_phone", and tapping the send button requests an SMS code and starts a
 * 60-step countdown on that button. Tapping next posts the phone and the typed code for checking,
 * and a 200 reply opens NewPhoneActivity. Each request is signed over a sorted TreeMap copy of its
 * parameters while a HashMap with the same values is sent. Both requests are bound to the activity
 * lifecycle, and the countdown subscription is released in onDestroy.
 */
package com.example.sportstest.wd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sportstest.R;
import com.example.sportstest.TsBaseActivity;
import com.example.sportstest.base.BaseResp;
import com.example.sportstest.base.BaseTcResp;
import com.example.sportstest.bean.Ban;
import com.example.sportstest.http.HttpHelper;
import com.example.sportstest.http.UrlConfig;
import com.example.sportstest.toolhelpeer.Extension;
import com.example.sportstest.toolhelpeer.TcHelper;
import com.example.sportstest.utils.CountDownUtil;
import com.example.sportstest.utils.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

//修改手机号的验证手机号页面
public class VerifyPhoneActivity extends TsBaseActivity {

    ImageView imgBack;
    TextView titleText;

    private TextView mPhonenumb;//手机号码
    private TextView mGetyzm;//获取验证码点击事件
    private EditText mEdit;//输入验证码
    private TextView mNext;//下一页点击
    private String YZM;//储存拿到的验证码
    /**
     * Replaced on every tap of the send button, and kept in a field so onDestroy can stop the
     * current countdown.
     */
    private Subscription countDown;//验证码倒计时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        imgBack = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.head_name_tv);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置标题
        titleText.setText("验证当前手机号");
        titleText.setTextSize(22);
        mPhonenumb = findViewById(R.id.verify_sjh);
        mGetyzm = findViewById(R.id.verify_get_yzm);
        mEdit = findViewById(R.id.verify_yzm);
        mNext = findViewById(R.id.verify_next);
        //获取手机号码
        String phone_number = SPUtils.get("user_phone", null);
        //显示手机号
        mPhonenumb.setText(phone_number);

        //获取验证码点击事件
        mGetyzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //手机号或许为空
                String phone_num = mPhonenumb.getText().toString();
                //发起请求获取验证码
                requestSms(phone_num);

                // Disabling at once stops a second tap from firing another request and countdown
                // before the first onNext arrives.
                mGetyzm.setClickable(false);
                //倒计时逻辑
                countDown = CountDownUtil.countDown(60).subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // The countdown has run out, so the button is re-enabled with a resend
                        // label.
                        mGetyzm.setText("重新发送");
                        mGetyzm.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path resets the button the same way so it cannot stay
                        // disabled.
                        mGetyzm.setText("重新发送");
                        mGetyzm.setClickable(true);
                    }

                    @Override
                    public void onNext(Integer num) {
                        // Shows each emitted count with an " S" suffix. It also keeps the button
                        // unclickable while the countdown runs.
                        mGetyzm.setText(num + " S");
                        mGetyzm.setClickable(false);
                    }
                });
            }
        });
        //下一页点击事件
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone comes from the displayed TextView, not from an input. It is empty only
                // when nothing was stored, because setText(null) shows an empty string.
                String phone = mPhonenumb.getText().toString();
                String yzm = mEdit.getText().toString();
                //判断输入是否为空
                if (phone.isEmpty()) {
                    Extension.toast(getContext(), "请输入手机号码");
                } else if (yzm.isEmpty()) {
                    Extension.toast(getContext(), "请输入验证码");
                } else {
                    //验证当前手机号 由此数据传给后台进行判断输入是否正确
                    verifyphone(phone, yzm);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDown stays null until the first send tap. Unsubscribing stops callbacks from
        // touching views after the screen is destroyed.
        if (countDown != null) {
            countDown.unsubscribe();
        }
    }

    /*
     检验验证码是否正确
     */
    private void verifyphone(String phone, String yzm) {
        // A TreeMap iterates keys in sorted order (phone, sms_code), so the signature is computed
        // over a fixed key order. map1 carries the same values as the request body.
        Map<String, String> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("sms_code", yzm);
        String sign = TcHelper.sign(map);

        Map<String, String> map1 = new HashMap<>();
        map1.put("phone", phone);
        map1.put("sms_code", yzm);

        // bindToLifecycle ends the request with the activity, so the callback does not run on a
        // destroyed screen.
        HttpHelper.getInstance().postTice(UrlConfig.TICE_VERIFY_PHONE, map1, sign,
                new TypeToken<Ban.ResBean>() {
                }.getType()).compose(bindToLifecycle()).
                subscribe(new Action1<BaseResp<Ban.ResBean>>() {
                    @Override
                    public void call(BaseResp<Ban.ResBean> resBeanBaseResp) {
                        // Only code 200 counts as a pass. Any other code shows the server's
                        // message, and the user can retry.
                        if (resBeanBaseResp.getCode() == 200) {
                            //通过验证
                            startActivity(new Intent(VerifyPhoneActivity.this, NewPhoneActivity.class));
                            // Finishing here means pressing back on the new-number screen skips
                            // this step.
                            finish();
                        } else {
                            //验证失败
                            Extension.toast(getContext(), resBeanBaseResp.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the SMS code request for the given number, which may be empty if no phone was stored.
     */
    private void requestSms(String mobile) {
        //验证码网络请求
        Map<String, String> map = new TreeMap<>();
        map.put("phone", mobile);
        String sign = TcHelper.sign(map);

        Map<String, String> map1 = new HashMap<>();
        map1.put("phone", mobile);

        mGetyzm.setClickable(false);
        // This call uses postTest and a BaseTcResp reply, unlike verifyphone, which uses postTice
        // and BaseResp.
        HttpHelper.getInstance().postTest(UrlConfig.TICE_SEND_CODE, map1, sign,
                new TypeToken<Ban.ResBean>() {
                }.getType()).compose(bindToLifecycle()).subscribe(new Action1<BaseTcResp<Ban.ResBean>>() {
            @Override
            public void call(BaseTcResp<Ban.ResBean> resBeanBaseResp) {
                //储存获取到的验证码
                if (resBeanBaseResp != null && resBeanBaseResp.getCode() == 200) {
                    // The result field of the reply is stored in YZM.
                    YZM = resBeanBaseResp.getResult();
                    Extension.toast(getContext(), "验证码已发送");
                } else if (resBeanBaseResp != null) {
                    Extension.toast(getContext(), resBeanBaseResp.getMsg());
                }
            }
        });
    }
}
