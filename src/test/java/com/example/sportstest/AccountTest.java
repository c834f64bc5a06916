/*
 * Robolectric tests that drive the account screens through AppHost against the local server. Sent
 * SMS codes are read back from the server's inbox over HTTP. Results are checked through the
 * latest toast, the activity on top, and the values SPUtils stores under user_phone and under keys
 * that end in a phone number.
 */
package com.example.sportstest;

import android.widget.EditText;
import android.widget.TextView;

import com.example.sportstest.bean.TcPhone;
import com.example.sportstest.bean.User;
import com.example.sportstest.login.TsLoginActivity;
import com.example.sportstest.utils.SPUtils;
import com.example.sportstest.wd.NewPhoneActivity;
import com.example.sportstest.wd.VerifyPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 账号相关：验证码、登陆、新增学生、更换手机号、退出登录/注销账号（服务端为 stubs.TiceServer）
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Each test instance gets its own host, and its constructor starts the server on the port
     * taken from UrlConfig.BASE_URL.
     */
    private final AppHost host = new AppHost();

    /** 从启动页同意协议，进入登陆页 */
    private TsLoginActivity openLogin() {
        host.launch(MainActivity.class);
        host.tap("同意");
        // The 4000 is real milliseconds: runUntil keeps running the looper in 20 ms steps until
        // the login page is on top, and fails after that.
        return host.runUntil(TsLoginActivity.class, 4000);
    }

    /** 在当前页点“获取验证码”，返回短信发到该手机号的验证码；应用不会自己填入验证码 */
    private String requestCode(String phone, int codeFieldId) {
        // The inbox value from before the tap lets the loop tell a newly sent code from an older
        // one for the same phone; before any code is sent it is null.
        String before = AppHost.sentCode(phone);
        host.tap("获取验证码");
        long end = System.currentTimeMillis() + 4000;
        // Polls the inbox between 20 ms looper runs for at most 4 s. If nothing new arrives, the
        // loop just ends and the old value is returned.
        while (Objects.equals(before, AppHost.sentCode(phone)) && System.currentTimeMillis() < end) {
            host.run(20);
        }
        // The extra 300 ms lets the app finish handling the send response before the field is
        // read.
        host.run(300);
        String code = AppHost.sentCode(phone);
        // codeFieldId picks the code field of whichever page is on top (login, verify or new
        // phone), so one helper serves all three.
        assertNotEquals(code, ((EditText) host.current().findViewById(codeFieldId)).getText().toString());
        return code;
    }

    /**
     * Full login: phone, fetched code, agreement checkbox, then the login tap. The caller waits
     * for whichever screen follows.
     */
    private void logIn(String phone) {
        openLogin();
        host.type(R.id.login_sms, phone);
        host.type(R.id.login_yzm, requestCode(phone, R.id.login_yzm));
        host.click(R.id.cb_check);
        host.tap("登录");
    }

    /**
     * Only the most recent toast is read, so each check must come right after the action that
     * shows it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast().toString();
    }

    @Test
    public void gettingAnSmsCodeSendsItToThePhoneAndCountsDown() {
        TsLoginActivity login = openLogin();
        host.tap("获取验证码");
        assertEquals("请输入手机号码", toast());
        host.type(R.id.login_sms, "12345");
        host.tap("获取验证码");
        assertEquals("手机号格式不正确", toast());
        host.type(R.id.login_sms, "13800000001");
        String code = requestCode("13800000001", R.id.login_yzm);
        assertTrue(code, code.matches("\\d{6}"));
        // After 1.1 s the get-code button shows the countdown as a number followed by " S".
        host.run(1100);
        assertTrue(((TextView) login.findViewById(R.id.login_get_yzm)).getText().toString().matches("\\d+ S"));
    }

    @Test
    public void loggingInChecksTheCodeAndTheAgreementThenOpensAddStudent() {
        openLogin();
        host.type(R.id.login_sms, "13800000002");
        // Inputs are checked in a fixed order: code present, then agreement ticked, then the
        // server's verdict on the code 123456.
        host.tap("登录");
        assertEquals("请输入验证码", toast());
        host.type(R.id.login_yzm, "123456");
        host.tap("登录");
        assertEquals("请阅读并同意遵守用户协议和隐私政策", toast());
        host.click(R.id.cb_check);
        host.tap("登录");
        // One second lets the login request reach the server and its error toast appear.
        host.run(1000);
        assertEquals("验证码错误", toast());
        // 失败的登陆不锁住“获取验证码”
        assertTrue(host.current().findViewById(R.id.login_get_yzm).isClickable());
        String code = requestCode("13800000002", R.id.login_yzm);
        host.type(R.id.login_yzm, code);
        host.tap("登录");
        host.runUntil(AddStuActivity.class, 4000);
        // A successful login stores the phone under user_phone.
        assertEquals("13800000002", SPUtils.get("user_phone", null));
    }

    @Test
    public void addedStudentsOpenHomeAndJoinTheSwitchList() {
        // Name is required before gender. After both, saving opens home, which shows the name.
        logIn("13800000003");
        host.runUntil(AddStuActivity.class, 4000);
        host.tap("保存");
        assertEquals("请输入姓名", toast());
        host.type(R.id.add_edname, "小明");
        host.tap("保存");
        assertEquals("请选择性别", toast());
        host.tap("男");
        host.tap("保存");
        host.runUntil(HomeActivity.class, 4000);
        assertTrue(host.texts().contains("小明"));

        // Tapping the student's name on the mine tab opens the switch list. A second student is
        // added there, and both names are then listed.
        host.tap("我的");
        host.tap("小明");
        host.runUntil(SwitchUsersActivity.class, 4000);
        host.tap("新增");
        host.runUntil(AddStuActivity.class, 4000);
        host.addStudent("小红", "女", "三年级");
        host.runUntil(SwitchUsersActivity.class, 4000);
        // The 200 ms lets the returned list refresh before its texts are read.
        host.run(200);
        assertTrue(host.texts().contains("小明"));
        assertTrue(host.texts().contains("小红"));
    }

    @Test
    public void changingPhoneVerifiesBothPhonesAndMovesTheStudents() {
        host.signIn("13800000004", "小明", "男", "一年级");
        // The phone record is kept so its user id can be compared after the move.
        TcPhone before = SPUtils.get("user_phone13800000004", null);
        host.tap("我的");
        host.tap("更换手机号");
        VerifyPhoneActivity verify = host.runUntil(VerifyPhoneActivity.class, 4000);
        assertTrue(host.texts().contains("13800000004"));
        host.type(R.id.verify_yzm, requestCode("13800000004", R.id.verify_yzm));
        host.tap("下一步");
        host.runUntil(NewPhoneActivity.class, 4000);
        // The verify screen finishes itself once the new-phone screen opens.
        assertTrue(verify.isFinishing());
        host.type(R.id.new_phone, "13900000004");
        // The real code is fetched first. A wrong code is then tried for the error toast, and the
        // fetched code is still accepted afterwards.
        String code = requestCode("13900000004", R.id.new_yzm);
        host.type(R.id.new_yzm, "wrong");
        host.tap("绑定");
        host.run(1000);
        assertEquals("验证码错误", toast());
        host.type(R.id.new_yzm, code);
        host.tap("绑定");
        host.runUntil(HomeActivity.class, 4000);

        // After binding, user_phone holds the new number, and the phone record and student list
        // sit under keys ending in it with the same user id. The old phone key is gone.
        assertEquals("13900000004", SPUtils.get("user_phone", null));
        TcPhone after = SPUtils.get("user_phone13900000004", null);
        assertEquals(before.getUserId(), after.getUserId());
        List<User> students = SPUtils.get("user_list13900000004", null);
        assertEquals("小明", students.get(0).getUserName());
        assertNull(SPUtils.get("user_phone13800000004", null));
    }

    @Test
    public void loggingOutClearsThePhoneAndTheNextStartAsksToLogInAgain() {
        HomeActivity home = host.signIn("13800000005", "小明", "男", "一年级");
        host.tap("我的");
        host.tap("注销账号");
        // Cancelling the delete-account dialog leaves the stored phone in place.
        host.tap("取消");
        assertEquals("13800000005", SPUtils.get("user_phone", null));
        // Confirming logout finishes home and clears user_phone.
        host.tap("退出登录");
        host.tap("确定");
        assertTrue(home.isFinishing());
        assertNull(SPUtils.get("user_phone", null));

        // 再次启动：协议弹窗和登陆页；该手机号已有学生，登陆后直接进首页
        logIn("13800000005");
        host.runUntil(HomeActivity.class, 4000);
        host.tap("我的");
        host.tap("注销账号");
        // Confirming account deletion also clears user_phone.
        host.tap("确定");
        assertNull(SPUtils.get("user_phone", null));
    }
}
