/*
 * Walks the BMI, item-test, history and standard screens with real touch events under Robolectric
 * with native graphics. It then checks the score tables that TcScoreDao fills from assets, the
 * extra-point bands, the medal choice and date parsing directly. The UI helpers share one AppHost
 * and read the most recently shown dialog, so each one must run right after the screen that opened
 * its dialog. The fixed screen qualifiers keep the pixel positions used by the ruler and picker
 * drags consistent.
 */
package com.example.sportstest;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sportstest.bean.TcRecordBean;
import com.example.sportstest.db.DBMaster;
import com.example.sportstest.db.TcRecordDao;
import com.example.sportstest.db.TcScoreDao;
import com.example.sportstest.tc.HealthBMIActivity;
import com.example.sportstest.tc.HealthTestActivity;
import com.example.sportstest.tc.StandardActivity;
import com.example.sportstest.tc.TcRecordActivity;
import com.example.sportstest.toolhelpeer.NumberPickerView;
import com.example.sportstest.toolhelpeer.ruler.ScaleRulerView;
import com.example.sportstest.utils.TcDataUtils;
import com.example.sportstest.utils.TimeUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 体测评分：先按页面走完每项工作，再测评分规则（评分表来自 assets 的国家标准）
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScoringTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own host.
     */
    private final AppHost host = new AppHost();

    /**
     * Reads from the host's current activity, so it must be called after navigating to the screen
     * that owns the id.
     */
    private String text(int id) {
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    /** 像手指一样拖动刻度尺，从 label 显示的当前值拖到 value */
    private static void drag(ScaleRulerView ruler, TextView label, float value) {
        // The drag starts from the value the label shows now. One unit is taken as 10 dp, and
        // moving left raises the value. For example, at density 1, going from 100 to 130 moves the
        // finger from x 1000 to 1000 - 300 = 700.
        float from = Float.parseFloat(label.getText().toString());
        float x = 1000 - (value - from) * 10 * ruler.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1000, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }

    /** 像手指一样把数字滚轮从第 0 行滚到第 position 行，停一下再松手（不甩），等它停稳 */
    private static void scroll(NumberPickerView picker, int position) {
        // One row is taken as a fifth of the picker height, and the finger moves up by that much
        // per row. For example, with a height of 500 and position 3, y goes from 1000 to 700.
        float y = 1000 - position * picker.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, y, 0));
        // The second move repeats the same y 900 ms later. This is what creates the pause before
        // lifting the finger, so the release has no speed left.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, 10, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** 体测页 → BMI 页 → 刻度尺输入身高体重 */
    private void measureBmi(int height, int weight) {
        host.click(R.id.layout_tc_tz);
        // Waits up to 4000 ms for the BMI activity to become current before tapping on it.
        host.runUntil(HealthBMIActivity.class, 4000);
        host.tap("开始测试");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sets height first, then weight. Each drag starts from its own label's current value.
        drag((ScaleRulerView) dialog.findViewById(R.id.scaleWheelView_height), (TextView) dialog.findViewById(R.id.tv_user_height_value), height);
        drag((ScaleRulerView) dialog.findViewById(R.id.scaleWheelView_weight), (TextView) dialog.findViewById(R.id.tv_user_weight_value), weight);
        host.tap("确定");
    }

    /** 体测页点项目，开始测试 */
    private void start(String item) {
        host.tap(item);
        host.runUntil(HealthTestActivity.class, 4000);
        host.tap("开始测试");
    }

    /** 数字键盘输入成绩 */
    private void type(String value) {
        for (char c : value.toCharArray()) {
            host.tap(String.valueOf(c));
        }
        host.tap("确定");
    }

    /** 刻度尺输入次数/距离 */
    private void rule(int value) {
        // Uses the latest dialog, so start() must already have opened the input dialog for the
        // item.
        Dialog dialog = ShadowDialog.getLatestDialog();
        drag((ScaleRulerView) dialog.findViewById(R.id.scaleruler_sum), (TextView) dialog.findViewById(R.id.ruler_sum_value), value);
        host.tap("确定");
    }

    /** 数字滚轮输入两段（分/秒，厘米/毫米），给的是各自从最小值数起的行数 */
    private void pick(int left, int right) {
        // Both wheels come from the same dialog. The left wheel is scrolled and settled before the
        // right one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        scroll((NumberPickerView) dialog.findViewById(R.id.numPickView_left), left);
        scroll((NumberPickerView) dialog.findViewById(R.id.numPickView_right), right);
        host.tap("确定");
    }

    private void back() {
        host.click(R.id.back_btn);
        // Runs 200 ms so the previous screen is current again before text() reads from it.
        host.run(200);
    }

    /** Glide 载入后的图与该资源图中心颜色相同（占位图每种奖章一种颜色） */
    private void assertShows(int imageId, int resId) {
        ImageView view = host.current().findViewById(imageId);
        // Glide loads the image asynchronously, so this polls in 20 ms steps, for up to 4 s, until
        // a drawable is set. Only the centre pixels are compared, because each placeholder medal
        // is a single colour.
        for (long end = System.currentTimeMillis() + 4000; view.getDrawable() == null && System.currentTimeMillis() < end; ) {
            host.run(20);
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        Bitmap expected = BitmapFactory.decodeResource(view.getResources(), resId);
        assertEquals(expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2),
                shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    // 一、页面上的工作

    @Test
    public void bmiOnTheRulerIsScoredAndShownOnTheTcTab() {
        host.signIn("13800000501", "小明", "男", "一年级");
        // 26 / 1.30² = 15.38, shown as 15.4. This lies in the normal band from 13.5 to below 18.2,
        // so it scores 100.
        measureBmi(130, 26);
        assertEquals("15.4kg/m²", text(R.id.health_achievement));
        assertEquals("100", text(R.id.health_score));
        assertEquals("13.5 18.2 20.4", text(R.id.rang2) + " " + text(R.id.rang3) + " " + text(R.id.rang4));
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.bmisign).getVisibility());
        back();
        assertEquals("15.4", text(R.id.tc_vital_capacity));
        assertEquals("100", text(R.id.tc_vital_capacity_score));
        // BMI is weighted 15%, so 100 × 0.15 puts 15 into the total score.
        assertEquals("15", text(R.id.tc_score));
    }

    /** 20.4 + 4 = 24.4（128cm、40kg）：标记在条的 96% 处，BMI 页和体测页都是 */
    @Test
    public void aBmiOfTheHighBoundPlusFourPutsTheMarkerAtTheEndOfTheBar() {
        host.signIn("13800000507", "小明", "男", "一年级");
        // 40 / 1.28² = 24.41, shown as 24.4.
        measureBmi(128, 40);
        assertEquals("24.4kg/m²", text(R.id.health_achievement));
        // The bar width is read from Hawk under "rang". The marker is 96% of it, truncated to an
        // int; for example, a 500 px bar gives 480.
        int bar = Hawk.get("rang", 0);
        assertTrue(bar > 0);
        assertEquals((int) (bar * 0.96), host.current().findViewById(R.id.weizhirang).getLayoutParams().width);
        back();
        assertEquals("24.4", text(R.id.tc_vital_capacity));
        assertEquals((int) (bar * 0.96), host.current().findViewById(R.id.weizhirang).getLayoutParams().width);
    }

    /** 评分表还没写入时查不到区间：成绩照常显示，只是没有标记 */
    @Test
    public void withoutTheBmiRangeTheBmiIsShownWithoutAMarker() {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        // Presetting dbkey before sign-in puts the app in the state where the range is not found.
        // The same 130 cm and 26 kg then score 60 instead of 100, and no marker is shown.
        Hawk.put("dbkey", "1");
        host.signIn("13800000508", "小明", "男", "一年级");
        measureBmi(130, 26);
        assertEquals("15.4kg/m²", text(R.id.health_achievement));
        assertEquals("60", text(R.id.health_score));
        assertEquals(View.GONE, host.current().findViewById(R.id.bmisign).getVisibility());
        back();
        assertEquals("15.4", text(R.id.tc_vital_capacity));
        assertEquals(View.GONE, host.current().findViewById(R.id.tcsign).getVisibility());
    }

    @Test
    public void vitalCapacityOnTheKeyboardIsScoredOnTheGradeTable() {
        host.signIn("13800000502", "小明", "男", "一年级");
        start("肺活量(15%)");
        // Each digit is tapped by its keypad label, and then the entry is confirmed.
        type("1300");
        assertEquals("1300ml", text(R.id.health_achievement));
        assertEquals("80", text(R.id.health_score));
        // The bar shows five values. 1300 reaches the third one, which scores 80.
        assertEquals("500 700 1300 1500 1700", text(R.id.textrang1) + " " + text(R.id.textrang2) + " "
                + text(R.id.textrang3) + " " + text(R.id.textrang4) + " " + text(R.id.textrang5));
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.bmisign).getVisibility());
    }

    /** 15 + 11.7→11 + (20 + 附加 20) + 23.4→23 = 89（良好）；先加后取整会是 90（优秀） */
    @Test
    public void theTotalAddsEachWeightedScoreTruncatedAndTheExtraPoints() {
        host.signIn("13800000503", "小明", "男", "一年级");
        // Each item's weighted score is truncated before the scores are summed. The rope-skipping
        // extra points are added on top of its weighted part.
        measureBmi(130, 26);
        back();
        start("肺活量(15%)");
        type("1240");
        back();
        start("1分钟跳绳(20%)");
        // 149 skips is 40 over the 109 threshold, which gives the extra 20 that is asserted.
        rule(149);
        assertEquals("+20分", text(R.id.fj_score));
        back();
        start("坐位体前屈(30%)");
        // Row 19 on the left wheel gives 9, so the left wheel starts at -10. Row 9 on the right
        // wheel gives .9, so the result is 9.9 cm.
        pick(19, 9);
        assertEquals("9.9cm", text(R.id.health_achievement));
        back();
        assertEquals("89", text(R.id.tc_score));
        // 89 falls in the 80–89 band, so the good medal is shown. The 我的 tab shows the large
        // variant of the same medal.
        assertShows(R.id.tc_score_img, R.mipmap.tc_medal_good);
        host.tap("我的");
        assertEquals("89", text(R.id.wd_score));
        assertShows(R.id.wd_medal, R.mipmap.tc_medal_good_b);
    }

    @Test
    public void historyListsNewestFirstAndAnUntestedItemIsEmpty() {
        host.signIn("13800000504", "小明", "男", "一年级");
        start("肺活量(15%)");
        type("1700");
        host.tap("开始测试");
        // A second result for the same item is recorded right after the first, so 1300 is the
        // newer entry.
        type("1300");
        host.tap("全部记录 >");
        host.runUntil(TcRecordActivity.class, 4000);
        List<String> texts = host.texts();
        assertTrue(texts.indexOf("肺活量: 1300ml") >= 0);
        // Newest first: the 1300 row comes before the 1700 row.
        assertTrue(texts.indexOf("肺活量: 1300ml") < texts.indexOf("肺活量: 1700ml"));
        // The trailing space is part of each score row's text.
        assertTrue(texts.containsAll(Arrays.asList("成绩: 80 ", "成绩: 100 ", "良好", "优秀")));
        back();
        back();
        // This user has no 50米跑 result, so its history shows the empty layout and hides the list.
        host.tap("50米跑(20%)");
        host.runUntil(HealthTestActivity.class, 4000);
        host.tap("全部记录 >");
        host.runUntil(TcRecordActivity.class, 4000);
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.layout_show).getVisibility());
        assertEquals(View.GONE, host.current().findViewById(R.id.device_list).getVisibility());
    }

    /** 查历史记录用过的游标都要关掉 */
    @Test
    public void theHistoryQueryClosesItsCursor() {
        final List<Cursor> cursors = new ArrayList<>();
        // The custom CursorFactory records every cursor that this database creates. The test can
        // then check that each cursor was closed after the DAO calls.
        SQLiteDatabase db = new DBMaster.DBOpenHelper(RuntimeEnvironment.getApplication(), null, new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String table, SQLiteQuery query) {
                Cursor cursor = new SQLiteCursor(driver, table, query);
                cursors.add(cursor);
                return cursor;
            }
        }, 1).getWritableDatabase();
        TcRecordDao dao = new TcRecordDao(RuntimeEnvironment.getApplication());
        // Swaps this database into the DAO, so its insert and query go through the recording
        // factory.
        dao.setDatabase(db);
        TcRecordBean bean = new TcRecordBean();
        bean.userid = "1";
        bean.projectname = "肺活量";
        bean.projecttype = "vc";
        bean.score = "80";
        bean.bodyvalue = "1300";
        bean.createtime = "2024-03-15 10:00:00";
        bean.level = "良好";
        dao.insertData(bean);
        assertEquals("1300", dao.queryData("1", "vc").get(0).bodyvalue);
        // The non-empty check keeps the loop below from passing when no cursor was created at all.
        assertFalse(cursors.isEmpty());
        for (Cursor cursor : cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void theStandardShowsTheItemsImagesAndEnlargesOne() {
        host.signIn("13800000505", "小明", "男", "一年级");
        host.tap("肺活量(15%)");
        host.runUntil(HealthTestActivity.class, 4000);
        host.tap("评分标准 >");
        host.runUntil(StandardActivity.class, 4000);
        assertEquals("肺活量评分标准", text(R.id.head_name_tv));
        assertEquals("1.单位：毫升", text(R.id.beizhu));
        // The standard page lists one image entry for each school level and gender.
        assertTrue(host.texts().containsAll(Arrays.asList("小学男生评分标准", "小学女生评分标准", "初高大学男生评分标准", "初高大学女生评分标准")));
        host.tap("初高大学女生评分标准");
        Dialog big = ShadowDialog.getLatestDialog();
        ImageView image = big.findViewById(R.id.big_view);
        assertTrue(big.isShowing());
        // sameAs compares every pixel of the enlarged bitmap with the decoded resource.
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(
                BitmapFactory.decodeResource(image.getResources(), R.mipmap.tc_vcchug)));
        ((View) image.getParent()).performClick();
        assertFalse(big.isShowing());
    }

    // 二、评分规则

    /** 50米×8、800/1000米由滚轮选分、秒，按秒查表；快于 100 分的用时按 getExtra 加分 */
    @Test
    public void aRunPickedInMinutesAndSecondsIsScoredInSeconds() {
        host.signIn("13800000506", "小刚", "男", "大一");
        start("1000米跑(20%)");
        // 3 minutes 5 seconds is 185 s, which beats the 197 s threshold for 100 points. getExtra
        // then turns the time under that threshold into +3.
        pick(3, 5);
        assertEquals("3′5″", text(R.id.health_achievement));
        assertEquals("100", text(R.id.health_score));
        assertEquals("+3分", text(R.id.fj_score));
        // The run thresholds are stored in seconds and shown as minutes and seconds. For example,
        // 372 becomes 6′12″ and 197 becomes 3′17″.
        assertEquals("6′12″ 4′32″ 3′42″ 3′27″ 3′17″", text(R.id.textrang1) + " " + text(R.id.textrang2) + " "
                + text(R.id.textrang3) + " " + text(R.id.textrang4) + " " + text(R.id.textrang5));
    }

    private TcScoreDao filledDao() {
        // Uses the application's shared DAO and fills its tables with insetAll() before any query.
        TcScoreDao dao = MyApplication.mDBMaster.mTcScoreDao;
        dao.insetAll();
        return dao;
    }

    private static String[] row(String score, String level) {
        return new String[]{score, level};
    }

    @Test
    public void higherIsBetterItemsTakeTheBestThresholdReached() {
        TcScoreDao dao = filledDao();
        String vc = TcDataUtils.getTableName("vc", "男");
        // For higher-is-better items, a value at or above a threshold takes that threshold's
        // score. 1699 drops to 95, any value above the top threshold stays at 100, and a value
        // below the lowest row (500) returns null.
        assertArrayEquals(row("100", "优秀"), dao.queryscore(vc, "一年级", 1700));
        assertArrayEquals(row("95", "优秀"), dao.queryscore(vc, "一年级", 1699));
        assertArrayEquals(row("100", "优秀"), dao.queryscore(vc, "一年级", 9000));
        assertArrayEquals(row("10", "不及格"), dao.queryscore(vc, "一年级", 500));
        assertNull(dao.queryscore(vc, "一年级", 499));
        String sitReach = TcDataUtils.getTableName("sitReach", "男");
        // Decimal items use querybmimalescore even when they are not BMI. Exactly 0.0 reaches the
        // 60 row, and -0.1 falls to 50.
        assertArrayEquals(row("60", "及格"), dao.querybmimalescore(sitReach, "一年级", 0.0));
        assertArrayEquals(row("50", "不及格"), dao.querybmimalescore(sitReach, "一年级", -0.1));
    }

    @Test
    public void runsTakeTheBestThresholdTheTimeIsWithin() {
        TcScoreDao dao = filledDao();
        String run1000 = TcDataUtils.getTableName("run1000", "男");
        // For runs, lower is better: 197 s is the 100 threshold and 198 s drops to 95. A time
        // slower than the last row (372 s) returns null.
        assertArrayEquals(row("100", "优秀"), dao.queryscore(run1000, "大一", 197));
        assertArrayEquals(row("95", "优秀"), dao.queryscore(run1000, "大一", 198));
        assertArrayEquals(row("100", "优秀"), dao.queryscore(run1000, "大一", 150));
        assertArrayEquals(row("10", "不及格"), dao.queryscore(run1000, "大一", 372));
        assertNull(dao.queryscore(run1000, "大一", 373));
        String run50 = TcDataUtils.getTableName("run50", "男");
        // 50 m times are decimals in seconds and follow the same within-threshold rule.
        assertArrayEquals(row("100", "优秀"), dao.querybmimalescore(run50, "一年级", 10.2));
        assertArrayEquals(row("95", "优秀"), dao.querybmimalescore(run50, "一年级", 10.3));
        assertNull(dao.querybmimalescore(run50, "一年级", 13.7));
    }

    @Test
    public void bmiTakesTheBandWhoseLowerBoundIsReached() {
        TcScoreDao dao = filledDao();
        String bmi = TcDataUtils.getTableName("bmi", "男");
        // A BMI takes the band whose lower bound it reaches. 13.4 is below 13.5, so it is
        // underweight (80). The top band has no upper limit, so 40.0 is still obese (60).
        assertArrayEquals(row("80", "低体重"), dao.querybmimalescore(bmi, "一年级", 13.4));
        assertArrayEquals(row("100", "正常"), dao.querybmimalescore(bmi, "一年级", 13.5));
        assertArrayEquals(row("100", "正常"), dao.querybmimalescore(bmi, "一年级", 18.1));
        assertArrayEquals(row("80", "超重"), dao.querybmimalescore(bmi, "一年级", 18.2));
        assertArrayEquals(row("60", "肥胖"), dao.querybmimalescore(bmi, "一年级", 40.0));
        // The range is the lower bounds of the normal, overweight and obese bands.
        assertArrayEquals(new String[]{"13.5", "18.2", "20.4"}, dao.querybmimalerange(bmi, "一年级"));
    }

    @Test
    public void theBarGivesTheLowestRowThen60To100Marks() {
        TcScoreDao dao = filledDao();
        // Each bar is the lowest row followed by four marks from 60 up to 100. For runs the values
        // fall, because a faster time ranks higher.
        assertArrayEquals(new String[]{"372", "272", "222", "207", "197"},
                dao.queryrangeint(TcDataUtils.getTableName("run1000", "男"), "大一"));
        assertArrayEquals(new String[]{"13.6", "12.6", "10.6", "10.4", "10.2"},
                dao.queryrangeDuoble(TcDataUtils.getTableName("run50", "男"), "一年级"));
        assertArrayEquals(new String[]{"-4.0", "0.0", "11.0", "13.0", "16.1"},
                dao.queryrangeDuoble(TcDataUtils.getTableName("sitReach", "男"), "一年级"));
        // 初一引体向上最低一档是 30 分
        assertArrayEquals(new String[]{"1", "4", "9", "11", "13"},
                dao.queryrangeint(TcDataUtils.getTableName("pullUp", "男"), "初一"));
    }

    @Test
    public void eachGradeAndGenderReadsItsOwnTable() {
        TcScoreDao dao = filledDao();
        // The same 3000 ml scores 80 in the female table and 50 in the male table for the same
        // grade.
        assertArrayEquals(row("80", "良好"), dao.queryscore(TcDataUtils.getTableName("vc", "女"), "大一", 3000));
        assertArrayEquals(row("50", "不及格"), dao.queryscore(TcDataUtils.getTableName("vc", "男"), "大一", 3000));
        assertArrayEquals(new String[]{"17.9", "24.0", "28.0"}, dao.querybmimalerange(TcDataUtils.getTableName("bmi", "男"), "大一"));
        assertArrayEquals(new String[]{"17.2", "24.0", "28.0"}, dao.querybmimalerange(TcDataUtils.getTableName("bmi", "女"), "大一"));
        assertArrayEquals(new String[]{"324", "274", "224", "210", "198"},
                dao.queryrangeint(TcDataUtils.getTableName("run800", "女"), "大一"));
    }

    @Test
    public void extraPointsFollowEachItemsBands() {
        // The arguments are the item, its 100-point threshold and the result. Rope skipping: 15
        // over gives 7 and 40 over gives 20. Pull-ups: 9 over gives 9 and 16 over gives 10.
        // Sit-ups: 6, 7 and 13 over give 3, 4 and 10. Runs count seconds under the threshold: 20
        // under gives 5 and 49 under gives 9. Being slower than the threshold, or doing the long
        // jump, gives 0.
        assertEquals("0", HealthTestActivity.getExtra("ropeSkipping", 109, 109));
        assertEquals("7", HealthTestActivity.getExtra("ropeSkipping", 109, 124));
        assertEquals("20", HealthTestActivity.getExtra("ropeSkipping", 109, 149));
        assertEquals("9", HealthTestActivity.getExtra("pullUp", 19, 28));
        assertEquals("10", HealthTestActivity.getExtra("pullUp", 19, 35));
        assertEquals("3", HealthTestActivity.getExtra("sitUp", 56, 62));
        assertEquals("4", HealthTestActivity.getExtra("sitUp", 56, 63));
        assertEquals("10", HealthTestActivity.getExtra("sitUp", 56, 69));
        assertEquals("5", HealthTestActivity.getExtra("run1000", 197, 177));
        assertEquals("7", HealthTestActivity.getExtra("run1000", 197, 171));
        assertEquals("10", HealthTestActivity.getExtra("run1000", 197, 162));
        assertEquals("0", HealthTestActivity.getExtra("run1000", 197, 200));
        assertEquals("9", HealthTestActivity.getExtra("run800", 198, 149));
        assertEquals("10", HealthTestActivity.getExtra("run800", 198, 148));
        assertEquals("0", HealthTestActivity.getExtra("longjump", 273, 300));
    }

    @Test
    public void theMedalFollowsTheTotalsBands() {
        // An empty total maps to the fail medal. 59 fails, 60 passes, 80 is good and 90 is
        // excellent. The big variants follow the same bands.
        assertEquals(R.mipmap.tc_medal_fail, TcDataUtils.getMedal(""));
        assertEquals(R.mipmap.tc_medal_fail, TcDataUtils.getMedal("59"));
        assertEquals(R.mipmap.tc_medal_pass, TcDataUtils.getMedal("60"));
        assertEquals(R.mipmap.tc_medal_good, TcDataUtils.getMedal("80"));
        assertEquals(R.mipmap.tc_medal_excellent, TcDataUtils.getMedal("90"));
        assertEquals(R.mipmap.tc_medal_pass_b, TcDataUtils.getMedalbig("79"));
        assertEquals(R.mipmap.tc_medal_excellent_b, TcDataUtils.getMedalbig("100"));
    }

    // 三、日期

    @Test
    public void dateTextIsReadAsWritten() {
        // Text that cannot be parsed gives null. The year, month and day strings give local
        // midnight of that date, with month "3" meaning March.
        assertNull(TimeUtils.transForMilliSecond("不是日期"));
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 15).getTimeInMillis(),
                (long) TimeUtils.getTimeMorning("2024", "3", "15"));
    }
}
