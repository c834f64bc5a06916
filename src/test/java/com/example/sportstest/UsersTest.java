/*
 * Checks the student switcher on SwitchUsersActivity: which student the home tabs show after a
 * student is picked, deleted or a delete or add is cancelled. Each test signs in with one student
 * and adds a second one through AddStuActivity in addSecondStudent. It then goes back to
 * HomeActivity and reads the visible texts. Whenever a list or the home screen gets new data,
 * FRAME of clock time is advanced so the texts read come from the new layout.
 */
package com.example.sportstest;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 用户管理：选中另一位学生后返回，各页都换成他；长按删除学生，最后一位不能删
 */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {

    /** 列表换了数据后，等一帧重新布局 */
    private static final Duration FRAME = Duration.ofMillis(20);

    /** 从小明的头像进用户管理，新增小红，回到用户管理 */
    private static void addSecondStudent(AppHost host) {
        // The switcher is opened by tapping the signed-in student's name, so the current screen
        // must show that name.
        host.tap("小明");
        host.runUntil(SwitchUsersActivity.class, 4000);
        host.tap("新增");
        host.runUntil(AddStuActivity.class, 4000);
        host.addStudent("小红", "女", "二年级");
        host.runUntil(SwitchUsersActivity.class, 4000);
        // After returning, the grid has a new entry and needs a frame before its cells can be
        // tapped by text.
        host.advance(FRAME);
    }

    @Test
    public void pickingAnotherStudentSwitchesEveryTabAndDeletingKeepsOne() {
        AppHost host = new AppHost();
        host.signIn("13700000601", "小明", "男", "一年级");
        host.tap("我的");
        addSecondStudent(host);
        host.tap("小红");
        // A pick takes effect when the switcher is left with back_btn. The home tab then shows the
        // picked student's gender and grade line and no longer shows the first student.
        host.click(R.id.back_btn);
        host.runUntil(HomeActivity.class, 4000);
        host.advance(FRAME);
        assertTrue(host.texts().contains("女 · 二年级>"));
        assertFalse(host.texts().contains("小明"));
        // The other tab has to show the same picked student, not only the tab the switch came back
        // to.
        host.tap("体测");
        assertTrue(host.texts().contains("小红"));

        // 删掉当前的学生：留下的一位在离开时成为当前学生；最后一位删不掉
        host.tap("小红");
        // Deleting the student who is current leaves one student. That student must become current
        // when the switcher is left.
        host.runUntil(SwitchUsersActivity.class, 4000);
        host.longPress("小红");
        host.tap("删除");
        host.advance(FRAME);
        assertFalse(host.texts().contains("小红"));
        host.longPress("小明");
        host.tap("删除");
        // With one student left, the delete is refused with this toast and the student stays in
        // the grid.
        assertEquals("必须保留至少一位用户哟", ShadowToast.getTextOfLatestToast());
        host.click(R.id.back_btn);
        host.runUntil(HomeActivity.class, 4000);
        host.advance(FRAME);
        assertTrue(host.texts().contains("小明"));
    }

    @Test
    public void cancellingADeleteOrAnAddKeepsTheStudentPickedLast() {
        AppHost host = new AppHost();
        host.signIn("13700000602", "小明", "男", "一年级");
        addSecondStudent(host);

        // 手指按住小红直到长按、再抬起，然后取消删除：当前学生不变
        GridView grid = host.current().findViewById(R.id.usergrid);
        // Child 1 is the second student added. The touch points are the centre of that cell in the
        // grid's coordinates.
        View cell = grid.getChildAt(1);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The clock moves 500 ms past the platform long-press timeout between down and up, so the
        // grid fires a long press and not a click. Cancelling that delete must leave the current
        // student unchanged.
        host.advance(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 500));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        host.tap("取消");
        host.click(R.id.back_btn);
        host.runUntil(HomeActivity.class, 4000);
        host.advance(FRAME);
        assertTrue(host.texts().contains("小明"));
        assertFalse(host.texts().contains("小红"));

        // 选小红、打开新增又返回，再选回小明：离开时存下的是小明
        host.tap("小明");
        // Picking the other student, opening add and backing out without saving, then picking the
        // first student again checks that the last pick before leaving is the one kept.
        host.runUntil(SwitchUsersActivity.class, 4000);
        host.tap("小红");
        host.tap("新增");
        host.runUntil(AddStuActivity.class, 4000);
        host.click(R.id.back_btn);
        host.runUntil(SwitchUsersActivity.class, 4000);
        host.tap("小明");
        host.click(R.id.back_btn);
        host.runUntil(HomeActivity.class, 4000);
        host.advance(FRAME);
        assertTrue(host.texts().contains("小明"));
        assertFalse(host.texts().contains("小红"));
    }
}
