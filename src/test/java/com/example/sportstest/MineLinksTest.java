/*
 * Signs in once, then opens each link on the mine tab in turn. For each one it checks a sign of
 * the opened screen and clicks its back button, expecting home on top again. AppHost's run loop
 * notices the finished screen, destroys it and resumes home below it, which is what runUntil waits
 * for.
 */
package com.example.sportstest;

import android.webkit.WebView;

import com.example.sportstest.wd.AboutUsActivity;
import com.example.sportstest.wd.AgreementActivity;
import com.example.sportstest.wd.MydeviceActivity;
import com.example.sportstest.wd.PrivacyActivity;
import com.example.sportstest.wd.ProblemFeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * “我的”页的入口：我的设备、问题反馈、用户协议、隐私政策、关于我们，各页返回键关闭本页
 */
@RunWith(RobolectricTestRunner.class)
public class MineLinksTest {

    @Test
    public void eachLinkOpensItsScreenAndBackClosesIt() {
        AppHost host = new AppHost();
        host.signIn("13700000701", "小明", "男", "一年级");
        host.tap("我的");
        // The device link is clicked by view id; the other links are tapped by their text.
        host.click(R.id.img_wdsb);
        host.runUntil(MydeviceActivity.class, 4000);
        assertTrue(host.texts().contains("暂无设备"));
        host.click(R.id.back_btn);
        host.runUntil(HomeActivity.class, 4000);

        host.tap("问题反馈");
        ProblemFeedbackActivity feedback = host.runUntil(ProblemFeedbackActivity.class, 4000);
        // The feedback screen is a WebView. Robolectric's shadow records the last URL loaded, and
        // only its prefix is checked.
        String page = shadowOf((WebView) feedback.findViewById(R.id.feedbackweb)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://support.qq.com/"));
        host.click(R.id.back_btn);
        host.runUntil(HomeActivity.class, 4000);

        // The agreement and privacy screens are only checked for opening and closing, not for
        // content.
        host.tap("用户协议");
        host.runUntil(AgreementActivity.class, 4000);
        host.click(R.id.back_btn);
        host.runUntil(HomeActivity.class, 4000);
        host.tap("隐私政策");
        host.runUntil(PrivacyActivity.class, 4000);
        host.click(R.id.back_btn);
        host.runUntil(HomeActivity.class, 4000);
        host.tap("关于我们");
        host.runUntil(AboutUsActivity.class, 4000);
        // The about screen is checked only by its title text.
        assertTrue(host.texts().contains("关于我们"));
        host.click(R.id.back_btn);
        host.runUntil(HomeActivity.class, 4000);
    }
}
