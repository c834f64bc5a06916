/*
 * Drives MainActivity under Robolectric through its start-up paths: the agree or decline choice,
 * and the two routes taken when a phone number is already stored with SPUtils. Each test builds
 * its own AppHost and launches MainActivity. It then taps visible texts, or lets time pass until
 * the expected next activity shows. The two stored-phone tests initialise Hawk with the
 * Robolectric application and write their values before launch, so MainActivity finds them when it
 * starts.
 */
package com.example.sportstest;

import android.content.Intent;

import com.example.sportstest.bean.TcPhone;
import com.example.sportstest.login.TsLoginActivity;
import com.example.sportstest.utils.SPUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void agreeingShowsTheLoginScreenAfterTheCountdown() {
        AppHost host = new AppHost();
        host.launch(MainActivity.class);
        // Checked before tapping, so a missing prompt fails here rather than as a failed tap on
        // the next line.
        assertTrue(host.texts().contains("同意"));
        host.tap("同意");
        // The login screen comes only after a countdown, so the test allows up to 4000 ms instead
        // of checking at once.
        host.runUntil(TsLoginActivity.class, 4000);
        assertTrue(host.texts().contains("登陆/注册"));
    }

    @Test
    public void decliningFinishesMainActivity() {
        AppHost host = new AppHost();
        MainActivity main = host.launch(MainActivity.class);
        host.tap("不同意");
        // No time is run after the decline tap, so finishing has to begin while the tap itself is
        // handled.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aStoredPhoneWithoutItsRecordOpensTheLoginScreen() {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        // Only the phone is stored, with no "user_phone"+number record; that incomplete state is
        // what leads to the login screen.
        SPUtils.put("user_phone", "13800000009");
        AppHost host = new AppHost();
        host.launch(MainActivity.class);
        // There is no assertion after this line: reaching TsLoginActivity within the limit is the
        // whole check.
        host.runUntil(TsLoginActivity.class, 4000);
    }

    @Test
    public void aStoredPhoneWithAUserOpensHomeDirectly() {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        TcPhone tcPhone = new TcPhone();
        tcPhone.setphone("13800000000");
        tcPhone.setUserId("7");
        SPUtils.put("user_phone", "13800000000");
        // The record key is "user_phone" followed by the number stored at the line above, for
        // example user_phone13800000000.
        SPUtils.put("user_phone13800000000", tcPhone);
        AppHost host = new AppHost();
        MainActivity main = host.launch(MainActivity.class);
        // With a complete stored user, no dialog may be showing right after launch.
        assertNull(ShadowDialog.getLatestDialog());
        // The started intent is polled on the activity's shadow, idling the host on each pass, for
        // up to 4000 ms of wall-clock time. If nothing is started, next stays null and the last
        // line fails.
        long end = System.currentTimeMillis() + 4000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            host.idle();
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
