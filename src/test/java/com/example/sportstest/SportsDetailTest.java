/*
 * Opens an exercise from the fun tab and checks its detail: name, content, duration, times per
 * week, equipment, action count, action list and instructions. The record button then opens that
 * exercise's records, titled with its name and empty for this new user. Back returns to the
 * detail, and start training opens the timer with the same total duration.
 */
package com.example.sportstest;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sportstest.qw.SportsStatisticsActivity;
import com.example.sportstest.qw.SportsTrainActivity;
import com.example.sportstest.wd.MySportsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 运动详情：时长、每周次数、器材、动作列表与说明；“记录”打开该运动的记录，“开始训练”开始训练
 */
@RunWith(RobolectricTestRunner.class)
public class SportsDetailTest {

    @Test
    public void detailShowsTheExerciseOpensItsRecordsAndStartsTraining() {
        AppHost host = new AppHost();
        host.signIn("13900071003", "小刚", "男", "三年级");
        host.click(R.id.rb_home_qw);
        host.tap("原地摆臂");
        // runUntil waits up to 2000 ms and returns the activity once it is current, so later reads
        // use that instance.
        SportsStatisticsActivity detail = host.runUntil(SportsStatisticsActivity.class, 2000);
        assertEquals("原地摆臂", text(detail, R.id.sports_name));
        assertEquals("50米跑·50米*8·1000米跑·800米跑", text(detail, R.id.sports_content));
        assertEquals("07:40", text(detail, R.id.sports_time));
        assertEquals("3次/周", text(detail, R.id.sports_sum));
        assertEquals("无", text(detail, R.id.sports_equip));
        assertEquals("6个动作 >", text(detail, R.id.action_sum));
        // "60秒" is an action duration, found anywhere in the visible texts.
        assertTrue(host.texts().contains("60秒"));
        assertTrue(text(detail, R.id.sports_info).startsWith("1.肘关节90度弯曲"));
        // The action list holds six items, which matches the "6个动作 >" label.
        assertEquals(6, ((RecyclerView) detail.findViewById(R.id.rv_action)).getAdapter().getItemCount());

        host.click(R.id.record_btn);
        MySportsActivity records = host.runUntil(MySportsActivity.class, 2000);
        assertEquals("原地摆臂", text(records, R.id.head_name_tv));
        // This user has no records for the exercise, so the empty layout is visible.
        assertEquals(View.VISIBLE, records.findViewById(R.id.layout_show).getVisibility());
        host.click(R.id.back_btn);
        host.runUntil(SportsStatisticsActivity.class, 2000);

        host.tap("开始训练");
        SportsTrainActivity train = host.runUntil(SportsTrainActivity.class, 2000);
        // The trainer shows the total after a slash, and it equals the detail's 07:40.
        assertEquals("/07:40", text(train, R.id.timesum));
    }

    /**
     * The caller passes the activity, so this can read any screen returned by runUntil, not only
     * the current one.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
