/*
 * Checks that a new user's full record list shows the empty state, then trains three times, each
 * for a set number of seconds. The detail's record button then lists only that exercise's runs,
 * and 我的 → 运动记录 lists all runs, both newest first. train() leaves the app on the detail page, so
 * each caller presses back_img to return home before the next run. The order of the runs sets the
 * expected order of the lists.
 */
package com.example.sportstest;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sportstest.bean.Mysports;
import com.example.sportstest.qw.SportsFinishActivity;
import com.example.sportstest.qw.SportsStatisticsActivity;
import com.example.sportstest.qw.SportsTrainActivity;
import com.example.sportstest.wd.MySportsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 运动记录：某项运动的记录（详情页“记录”）或全部记录（我的 → 运动记录），新的在前；没有记录时显示空状态
 */
@RunWith(RobolectricTestRunner.class)
public class SportsRecordsTest {

    /**
     * JUnit builds a new instance for each test, so the host starts fresh.
     */
    private final AppHost host = new AppHost();

    @Test
    public void recordsOfOneExerciseOrAllShowNewestFirstAndNoneShowsTheEmptyState() {
        host.signIn("13900071006", "小芳", "女", "四年级");
        host.click(R.id.rb_home_wd);
        host.click(R.id.img_ydjl);
        // Before any training, the full list is empty and shows "暂无记录".
        MySportsActivity records = host.runUntil(MySportsActivity.class, 2000);
        assertEquals("全部记录", ((TextView) records.findViewById(R.id.head_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, records.findViewById(R.id.layout_show).getVisibility());
        assertTrue(host.texts().contains("暂无记录"));
        host.click(R.id.back_btn);
        host.runUntil(HomeActivity.class, 2000);

        // The three runs are recorded in the order 徒手深蹲 5 s, 高抬腿 6 s, 徒手深蹲 8 s, so the last one is
        // the newest.
        train("徒手深蹲", 5);
        host.click(R.id.back_img);
        host.runUntil(HomeActivity.class, 2000);
        train("高抬腿", 6);
        host.click(R.id.back_img);
        host.runUntil(HomeActivity.class, 2000);
        train("徒手深蹲", 8);

        host.click(R.id.record_btn);
        records = host.runUntil(MySportsActivity.class, 2000);
        // Only the two 徒手深蹲 runs appear, 8 s first because it is newer; 高抬腿 is left out.
        assertEquals(Arrays.asList("徒手深蹲 00:08", "徒手深蹲 00:05"), rows(records));
        host.click(R.id.back_btn);
        host.runUntil(SportsStatisticsActivity.class, 2000);
        host.click(R.id.back_img);
        host.runUntil(HomeActivity.class, 2000);

        host.click(R.id.rb_home_wd);
        host.click(R.id.img_ydjl);
        records = host.runUntil(MySportsActivity.class, 2000);
        // The full list holds all three runs, newest first.
        assertEquals(Arrays.asList("徒手深蹲 00:08", "高抬腿 00:06", "徒手深蹲 00:05"), rows(records));
        assertTrue(host.texts().contains("高抬腿"));
    }

    /** 从首页的趣味运动开始一项训练，练 seconds 秒后暂停、结束并完成，停在该运动的详情页 */
    private void train(String sports, int seconds) {
        host.click(R.id.rb_home_qw);
        host.tap(sports);
        host.runUntil(SportsStatisticsActivity.class, 2000);
        host.tap("开始训练");
        host.runUntil(SportsTrainActivity.class, 2000);
        host.showWindow();
        // Advances the clock by exactly the given number of seconds, which becomes the recorded
        // time; for example, 5 becomes 00:05.
        host.advance(Duration.ofSeconds(seconds));
        // startimg pauses the running timer, then exitimg opens the choice whose "完成训练" ends the
        // run.
        host.click(R.id.startimg);
        host.click(R.id.exitimg);
        host.tap("完成训练");
        host.runUntil(SportsFinishActivity.class, 2000);
        // After "完成" the app returns to the exercise detail, which train() waits for before it
        // returns.
        host.tap("完成");
        host.runUntil(SportsStatisticsActivity.class, 2000);
    }

    private static List<String> rows(MySportsActivity records) {
        ListAdapter adapter = ((ListView) records.findViewById(R.id.device_list)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Mysports sports = (Mysports) adapter.getItem(i);
            // Each row string is the name, a space and the time, in the same form as the expected
            // lists above.
            rows.add(sports.getsportsname() + " " + sports.getsportstime());
        }
        return rows;
    }
}
