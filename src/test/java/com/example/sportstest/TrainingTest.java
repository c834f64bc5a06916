/*
 * Runs SportsTrainActivity end to end on one AppHost per test. It signs in and reaches training
 * through the home tab, a filter and the exercise's detail page. It then moves the clock with
 * advance and reads the countdown texts, the visibilities and the sessions saved for the signed-in
 * user. The first test follows a timed exercise with a three-minute total, and the second a
 * count-up exercise that ends only through the exit dialog. The third builds the activity directly
 * with an ActivityController and checks the media player after a stop and a restart.
 */
package com.example.sportstest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.sportstest.bean.Mysports;
import com.example.sportstest.bean.User;
import com.example.sportstest.qw.SportsFinishActivity;
import com.example.sportstest.qw.SportsStatisticsActivity;
import com.example.sportstest.qw.SportsTrainActivity;
import com.example.sportstest.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * 训练：运动与休息按倒计时交替，暂停/继续，结束弹窗的三种选择，到总时长保存记录并显示总结；
 * 100次跳绳、3公里跑（总时长“计时”）正计时
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    private final AppHost host = new AppHost();

    @Test
    public void phasesAlternatePauseHoldsAndReachingTheTotalTimeSavesTheSession() {
        host.signIn("13900071004", "小丽", "女", "一年级");
        SportsTrainActivity train = start("BMI", "楼梯跑");
        // 03:00 is 180 seconds, the same as the progress bar's max on the next line.
        assertEquals("/03:00", text(train, R.id.timesum));
        assertEquals(180, ((ProgressBar) train.findViewById(R.id.progressBar5)).getMax());

        // For this exercise one cycle is 30 s of work and then 20 s of rest. After 30 s the rest
        // image shows and the rest countdown reads 00:20.
        host.advance(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, train.findViewById(R.id.rest_bg_img).getVisibility());
        assertEquals(View.GONE, train.findViewById(R.id.sports_bg_img).getVisibility());
        assertEquals("00:20", text(train, R.id.action_ch));
        host.advance(Duration.ofSeconds(20));
        assertEquals(View.GONE, train.findViewById(R.id.rest_bg_img).getVisibility());
        assertEquals(View.VISIBLE, train.findViewById(R.id.sports_bg_img).getVisibility());
        assertEquals("00:30", text(train, R.id.action_ch));
        // sports_ch counts elapsed time across all phases: at the start of the second work phase
        // it is 30 + 20 = 50 s, while action_ch restarts at 00:30.
        assertEquals("00:50", text(train, R.id.sports_ch));

        // While paused, 10 s of clock time move neither counter, so paused time does not count
        // toward the 03:00 total.
        host.click(R.id.startimg);
        assertEquals(View.VISIBLE, train.findViewById(R.id.layout_button).getVisibility());
        host.advance(Duration.ofSeconds(10));
        assertEquals("00:50", text(train, R.id.sports_ch));
        assertEquals("00:30", text(train, R.id.action_ch));
        host.click(R.id.continueimg);
        assertEquals(View.GONE, train.findViewById(R.id.layout_button).getVisibility());
        host.advance(Duration.ofSeconds(1));
        // One second after continuing, both counters move again: elapsed goes from 50 to 51 and
        // the work countdown from 30 to 29.
        assertEquals("00:51", text(train, R.id.sports_ch));
        assertEquals("00:29", text(train, R.id.action_ch));

        // 51 + 128 = 179 s shows 02:59, and the training screen must still be current, so the
        // session ends exactly at 180 s and not before.
        host.advance(Duration.ofSeconds(128));
        assertEquals("02:59", text(train, R.id.sports_ch));
        assertSame(train, host.current());
        host.advance(Duration.ofSeconds(1));
        // 180 s is three full 50 s cycles plus the 30 s of a fourth work phase, which the summary
        // reports as 4 groups.
        SportsFinishActivity summary = host.runUntil(SportsFinishActivity.class, 2000);
        assertEquals("小丽", text(summary, R.id.sports_finish_name));
        assertEquals("楼梯跑", text(summary, R.id.sports_finish_spname));
        assertEquals("03:00", text(summary, R.id.sports_finish_time));
        assertEquals("4组", text(summary, R.id.sports_finish_size));
        // Only the yyyy-MM-dd prefix of the creation time is compared; the time of day is left
        // out.
        assertTrue(text(summary, R.id.sports_finish_creattime).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        List<Mysports> saved = sessions();
        // Reaching the total saves exactly one session, and its stored time matches the summary.
        assertEquals(1, saved.size());
        assertEquals("03:00", saved.get(0).getsportstime());
        host.tap("完成");
        host.runUntil(SportsStatisticsActivity.class, 2000);
    }

    @Test
    public void countUpExerciseCountsUpAndTheEndDialogContinuesQuitsOrSaves() {
        host.signIn("13900071005", "小军", "男", "二年级");
        SportsTrainActivity train = start("1分钟跳绳", "100次跳绳");
        // For a count-up exercise the elapsed counter is hidden and the total is empty, while
        // action_ch counts up from 00:00.
        assertEquals(View.GONE, train.findViewById(R.id.sports_ch).getVisibility());
        assertEquals("", text(train, R.id.timesum));
        host.advance(Duration.ofSeconds(5));
        assertEquals("00:05", text(train, R.id.action_ch));

        host.click(R.id.startimg);
        // The exit dialog is opened while training is paused. After choosing to continue, the same
        // activity is still current and the continue text is still on screen.
        host.click(R.id.exitimg);
        host.tap("继续训练");
        assertSame(train, host.current());
        assertTrue(host.texts().contains("继续"));
        host.click(R.id.exitimg);
        host.tap("结束训练");
        // Quitting goes back to the detail page and saves nothing: sessions() then returns null
        // rather than an empty list.
        host.runUntil(SportsStatisticsActivity.class, 2000);
        assertNull(sessions());

        host.tap("开始训练");
        host.runUntil(SportsTrainActivity.class, 2000);
        // As in start(), showWindow is called each time SportsTrainActivity is reached, before any
        // clock time is advanced.
        host.showWindow();
        host.advance(Duration.ofSeconds(7));
        host.click(R.id.startimg);
        host.click(R.id.exitimg);
        // Finishing from the dialog saves the 7 s run as one group, both in the summary and in the
        // database.
        host.tap("完成训练");
        SportsFinishActivity summary = host.runUntil(SportsFinishActivity.class, 2000);
        assertEquals("00:07", text(summary, R.id.sports_finish_time));
        assertEquals("1组", text(summary, R.id.sports_finish_size));
        assertEquals("00:07", sessions().get(0).getsportstime());
    }

    /** 训练中离开页面（回桌面或锁屏）再回来，暂停、继续仍可用 */
    @Test
    public void leavingTheScreenAndComingBackKeepsPauseAndPlayWorking() {
        List<ShadowMediaPlayer> players = AppHost.players();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportsTrainActivity.class)
                .putExtra("sportsname", "楼梯跑").putExtra("sportstype", "6").putExtra("actiontime", "30")
                .putExtra("actionsize", "4").putExtra("sumtime", "03:00");
        // The extras are all strings (actiontime 30, actionsize 4, sumtime 03:00), so the activity
        // is built and brought to resumed by setup without any sign-in or navigation.
        ActivityController<SportsTrainActivity> train = Robolectric.buildActivity(SportsTrainActivity.class, intent).setup();
        // pause and stop, followed by restart and resume, act out leaving the screen and coming
        // back.
        train.pause().stop();
        train.restart().resume();
        // 像真机一样，在错误状态（如已释放）下调用会抛出 IllegalStateException
        players.get(0).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        train.get().findViewById(R.id.startimg).performClick();
        train.get().findViewById(R.id.continueimg).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    /** 从首页的趣味运动按筛选项找到运动，进详情后开始训练 */
    private SportsTrainActivity start(String filter, String sports) {
        // The home tab is clicked by id. The filter, the exercise and the start button are then
        // tapped by their visible text.
        host.click(R.id.rb_home_qw);
        host.tap(filter);
        host.tap(sports);
        host.runUntil(SportsStatisticsActivity.class, 2000);
        host.tap("开始训练");
        SportsTrainActivity train = host.runUntil(SportsTrainActivity.class, 2000);
        host.showWindow();
        return train;
    }

    /**
     * Reads the current user under user_info. With no stored user, user is null and getUserId
     * throws, so call this only after signIn.
     */
    private static List<Mysports> sessions() {
        User user = SPUtils.get("user_info", null);
        return MyApplication.mDBMaster.mSportsDBDao.queryDataList(user.getUserId());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
