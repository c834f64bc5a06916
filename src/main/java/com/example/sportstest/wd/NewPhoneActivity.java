/*
 * Moves the account to a new phone number. One button asks the server to send an SMS code to the
 * typed number and starts a resend countdown; the other button submits the number and the code.
 * Both requests sign their parameters with TcHelper over a key-sorted map and send them through
 * HttpHelper, bound to the activity lifecycle. After a successful bind, the locally stored phone
 * record and user list move from keys built on the old number to keys built on the new one, and
 * the screen closes.
 */
package com.example.sportstest.wd;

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
import com.example.sportstest.bean.TcPhone;
import com.example.sportstest.http.HttpHelper;
import com.example.sportstest.http.UrlConfig;
import com.example.sportstest.toolhelpeer.Extension;
import com.example.sportstest.toolhelpeer.TcHelper;
import com.example.sportstest.utils.CountDownUtil;
import com.example.sportstest.utils.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class NewPhoneActivity extends TsBaseActivity {

    ImageView imgBack;
    TextView titleText;

    EditText mNewPhone;
    EditText mNewYZM;
    TextView mGetYZM;
    TextView MBind;

    private String newPhone;
    private String oldPhone;
    private Subscription countDown;//验证码倒计时
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newphone);
        imgBack = findViewById(R.id.back_btn);
        // The back button is hidden, so the header offers no exit. The listener set below only
        // matters if the button is shown again.
        imgBack.setVisibility(View.GONE);
        titleText = findViewById(R.id.head_name_tv);
        titleText.setText("绑定新手机号");
        titleText.setTextSize(22.0f);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mNewPhone = findViewById(R.id.new_phone);
        mNewYZM = findViewById(R.id.new_yzm);
        mGetYZM = findViewById(R.id.new_get_yzm);
        MBind = findViewById(R.id.bind_phone);

        mGetYZM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read again on each click and stored in newPhone, which the bind
                // success handler later reads.
                newPhone = mNewPhone.getText().toString();
                if (newPhone.isEmpty()) {
                    Extension.toast(getContext(), "请输入手机号码");
                    return;
                }
                // A number that fails Extension.isMobile stops here, before any request is sent or
                // any countdown starts.
                if (!Extension.isMobile(getContext(), newPhone, true)) {
                    return;
                }
                requestSms(newPhone);
                // The button stays unclickable from here until the countdown completes or errors.
                // onNext keeps it disabled while it shows each emitted value; for example, 42 is
                // shown as "42 S".
                mGetYZM.setClickable(false);
                // The subscription is kept so onDestroy can cancel it, which stops further updates
                // to this activity's views after it is destroyed.
                countDown = CountDownUtil.countDown(60)
                        .subscribe(new Subscriber<Integer>() {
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
                            public void onNext(Integer num) {
                                mGetYZM.setText(num + " S");
                                mGetYZM.setClickable(false);
                            }
                        });
            }
        });

        MBind.setOnClickListener(new View.OnClickListener() {
            //绑定新手机号
            @Override
            public void onClick(View v) {
                newPhone = mNewPhone.getText().toString();
                String code = mNewYZM.getText().toString();
                // This check covers only emptiness. Format checks are left to the server, and its
                // message is shown if the bind fails.
                if (newPhone.isEmpty()) {
                    Extension.toast(getContext(), "请输入手机号码");
                    return;
                }
                if (code.isEmpty()) {
                    Extension.toast(getContext(), "请输入验证码");
                    return;
                }
                Bindphone(newPhone, code);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDown stays null until the code button has been used once.
        if (countDown != null) {
            countDown.unsubscribe();
        }
    }

    private void Bindphone(String phone, String code) {
        // The sign is computed over a TreeMap, so the keys are in sorted order (phone, sms_code).
        // The same pairs are sent separately in a HashMap along with that sign.
        Map<String, String> params = new TreeMap<>();
        params.put("phone", phone);
        params.put("sms_code", code);
        String sign = TcHelper.sign(params);
        Map<String, String> param2 = new HashMap<>();
        param2.put("phone", phone);
        param2.put("sms_code", code);
        HttpHelper.getInstance()
                .postTice(UrlConfig.TICE_CHANGE_PHONE,param2,sign,new TypeToken<Ban.ResBean>(){}.getType())
                .compose(bindToLifecycle())
                .subscribe(new Action1<BaseResp<Ban.ResBean>>() {
                    @Override
                    public void call(BaseResp<Ban.ResBean> resp) {
                        // Only code 200 counts as success. Any other code shows the server's
                        // message and keeps the screen open.
                        if(resp.getCode()==200){
                            // Local data is keyed by phone number. "user_phone" holds the current
                            // number, while "user_phone"+number and "user_list"+number hold that
                            // number's TcPhone record and user list. For example, moving from A to
                            // B copies user_phoneA and user_listA to user_phoneB and user_listB,
                            // sets user_phone to B, and then removes the A keys.
                            oldPhone = SPUtils.get("user_phone",null);
                            TcPhone mtcPhone = SPUtils.get("user_phone"+oldPhone,null);
                            mtcPhone.setphone(newPhone);
                            SPUtils.put("user_phone"+newPhone,mtcPhone);

                            List userlist = SPUtils.get("user_list"+oldPhone,null);
                            SPUtils.put("user_list"+newPhone,userlist);
                            SPUtils.put("user_phone",newPhone);

                            // The removals come after the copies so that the old entries have
                            // already been read when they are deleted.
                            SPUtils.remove("user_phone"+oldPhone);
                            SPUtils.remove("user_list"+oldPhone);
                            finish();
                        }else {
                            Extension.toast(getContext(), resp.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds the same sign-then-send pair as Bindphone, with a type value of "1" alongside the
     * phone in both maps.
     */
    private void requestSms(String phone) {
        Map<String, String> params = new TreeMap<>();
        params.put("phone", phone);
        params.put("type", "1");
        String sign = TcHelper.sign(params);
        Map<String, String> param2 = new HashMap<>();
        param2.put("phone", phone);
        param2.put("type", "1");
        mGetYZM.setClickable(false);
        HttpHelper.getInstance()
                .postTest(UrlConfig.TICE_SEND_CODE,param2,sign,new TypeToken<Ban.ResBean>(){}.getType())
                .compose(bindToLifecycle())
                .subscribe(new Action1<BaseTcResp<Ban.ResBean>>() {
                    @Override
                    public void call(BaseTcResp<Ban.ResBean> resp) {
                        // A null response or any non-200 code ends without a success toast,
                        // showing the server message when a response exists. The countdown started
                        // by the caller keeps running in either case.
                        if (resp== null || resp.getCode() != 200) {
                            if (resp != null) {
                                Extension.toast(getContext(), resp.getMsg());
                            }
                            return;
                        }else{
                            Extension.toast(getContext(), "验证码已发送");
                        }
                    }
                });
    }
}
