/*
 * One Robolectric test of the home screen after signIn. It checks that the ViewPager and the
 * bottom RadioGroup follow each other in both directions. It also checks that the two home
 * broadcasts rebuild page 0 or switch to page 1, and that a second back press finishes the
 * activity and unregisters its receiver.
 */
package com.example.sportstest;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页：底部三个按钮与左右滑动同步页面；返回键按两次退出；广播 "2" 重建页面、"3" 显示趣味运动
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void tabsFollowButtonsAndSwipesBroadcastsRebuildOrShowQwAndBackTwiceCloses() {
        AppHost host = new AppHost();
        HomeActivity home = host.signIn("13900071001", "小华", "男", "二年级");
        ViewPager pager = home.findViewById(R.id.view_pager);
        RadioGroup group = home.findViewById(R.id.radio_group);

        // 向左滑一页
        pager.beginFakeDrag();
        // A leftward fake drag of 60% of the page width is enough for the pager to settle on page
        // 1 when released.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        host.run(50);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.rb_home_qw, group.getCheckedRadioButtonId());
        // Button clicks move the pager: wd is page 2, tc is page 0.
        host.click(R.id.rb_home_wd);
        assertEquals(2, pager.getCurrentItem());
        host.click(R.id.rb_home_tc);
        assertEquals(0, pager.getCurrentItem());
        // Leaving the pager on page 2 lets the broadcast below show that it jumps back to page 0.
        host.click(R.id.rb_home_wd);

        // The fragment and its view are captured to prove the broadcast replaces both, not just
        // the page index.
        Fragment tcOld = tcFragment(home);
        View tcPage = tcOld.getView();
        home.sendBroadcast(new Intent(HomeActivity.BROADCAST_TC_UPDATE));
        host.run(50);
        assertNotSame(tcPage, tcFragment(home).getView());
        assertNotSame(tcOld, tcFragment(home));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.rb_home_tc, group.getCheckedRadioButtonId());

        home.sendBroadcast(new Intent(HomeActivity.BROADCAST_QW));
        host.run(50);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.rb_home_qw, group.getCheckedRadioButtonId());

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the exit toast. The second, sent right after, finishes
        // the activity.
        assertEquals("再按一次退出体测", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
        // 关闭后不再收广播
        host.run(50);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(HomeActivity.BROADCAST_QW)));
    }

    private static Fragment tcFragment(HomeActivity home) {
        // FragmentPagerAdapter tags each fragment as android:switcher:<pager id>:<position>, so
        // this finds the current page-0 fragment.
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
    }
}
