/*
 * Checks the health report screen and the custom views it and the score-entry dialogs use. Views
 * are drawn into bitmaps under native graphics and their pixels read, and synthetic touch events
 * are dispatched to them. The first group signs in a new user, opens TcReportActivity and follows
 * a training suggestion into a test's entry dialog. The second group builds each view on its own
 * with fixed data. The radar checks depend on radarPixel repeating the chart's point geometry, and
 * every pixel check depends on draw giving the view an exact size.
 */
package com.example.sportstest;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.example.sportstest.tc.HealthBMIActivity;
import com.example.sportstest.tc.HealthTestActivity;
import com.example.sportstest.tc.TcReportActivity;
import com.example.sportstest.toolhelpeer.NumberPickerView;
import com.example.sportstest.toolhelpeer.PieView;
import com.example.sportstest.toolhelpeer.RadarData;
import com.example.sportstest.toolhelpeer.RadarView;
import com.example.sportstest.toolhelpeer.ruler.ScaleRulerView;
import com.example.sportstest.utils.TcDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 报告、雷达图、饼图、刻度尺和数字滚轮：先按页面走完每项工作，再测各控件自己的规则
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {

    /**
     * The colour of a plotted radar point, compared at the computed position of each score.
     */
    private static final int RADAR_POINT = Color.rgb(0x1E, 0x90, 0xFF);

    /**
     * Set by each page test or by openEntryDialog before use; the view-only tests never use it.
     */
    private AppHost host;

    private String text(int id) {
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    /**
     * EXACTLY specs force the given size, and the view is laid out at the origin. Every pixel
     * coordinate in the tests is relative to this width and height.
     */
    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** 雷达图第 i 条轴（共 n 条）上分数 value 的点的颜色 */
    private static int radarPixel(Bitmap bitmap, int i, int n, double value) {
        float cx = bitmap.getWidth() / 2f;
        float cy = bitmap.getHeight() / 2f;
        // Radius is (min(cx, cy) - 36) * value / 100. For example, a 400x400 bitmap with score 85
        // gives (200 - 36) * 0.85 = 139.4 px.
        double r = (Math.min(cx, cy) - 24 * 1.5) * value / 100;
        // Axis 0 points to 12 o'clock, because of the -π/2, and the axes go clockwise since screen
        // y grows downward. With n = 5, axis 3 lies at 216° - 90° = 126° from the x axis.
        double angle = Math.PI * 2 * i / n - Math.PI / 2;
        return bitmap.getPixel((int) Math.round(cx + r * Math.cos(angle)), (int) Math.round(cy + r * Math.sin(angle)));
    }

    /**
     * Down time is read again on each call and only the event time is offset. The speed a view
     * computes comes from these offsets, not from real elapsed time.
     */
    private static MotionEvent event(int action, long time, float x, float y) {
        long down = SystemClock.uptimeMillis();
        return MotionEvent.obtain(down, down + time, action, x, y, 0);
    }

    /** 手指按住刻度尺横向拖动 dx 像素后松开 */
    private static void drag(View view, float dx) {
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 500, 10));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 500 + dx, 10));
        // The up comes 900 ms after the move at the same spot, so the drag ends with no fling.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1000, 500 + dx, 10));
    }

    /** 手指按住滚轮纵向移动 dy 像素，停 time 毫秒后松开，再等它停稳 */
    private static void scroll(View view, float dy, long time) {
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 10, 500));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 50, 10, 500 + dy));
        // With time 0 the up has the move's event time, giving a fling speed. With 1000 the finger
        // has rested, and the wheel settles where it was released.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 50 + time, 10, 500 + dy));
        // 500 ms of main-looper time lets the settling finish before the selected value is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static float tick(View view) {
        // One ruler mark is taken as 10 dp in pixels, so drag distances are given as whole or
        // fractional marks.
        return 10 * view.getResources().getDisplayMetrics().density;
    }

    /** 登录时后台线程写入评分表，等它写完 */
    private void waitForScoreTables() {
        String table = TcDataUtils.getTableName("ropeSkipping", "男");
        // Polls for up to 10 s of wall-clock time, running the host 50 ms per pass, until the
        // score lookup for 93 in that table is non-null. If time runs out, the loop just ends and
        // the scoring assertions later fail.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && MyApplication.mDBMaster.mTcScoreDao.queryscore(table, "一年级", 93) == null; ) {
            host.run(50);
        }
    }

    /** 在报告的训练建议里点一项 */
    private void tapSuggestion(String name) {
        ListView list = host.current().findViewById(R.id.report_suggest_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.suggest_name)).getText().toString())) {
                // Only rows already laid out as children can be clicked. A name not found among
                // them ends in an AssertionError.
                list.performItemClick(list.getChildAt(i), i, i);
                host.run(50);
                return;
            }
        }
        throw new AssertionError("no suggestion " + name);
    }

    private void openReport() {
        host.click(R.id.layout_tc_score);
        host.runUntil(TcReportActivity.class, 4000);
    }

    /** 新用户登录后从报告的训练建议进入该项测试，打开录入成绩的对话框 */
    private Dialog openEntryDialog(String phone, String item) {
        host = new AppHost();
        host.signIn(phone, "小明", "男", "一年级");
        waitForScoreTables();
        openReport();
        tapSuggestion(item);
        host.runUntil(HealthTestActivity.class, 4000);
        host.tap("开始测试");
        // The dialog returned is whichever was shown last, which here is the one opened by the
        // start-test tap.
        return ShadowDialog.getLatestDialog();
    }

    // 一、页面上的工作

    @Test
    public void theReportShowsEveryItemAndItsPieAndAnUntestedItemOpensItsTest() {
        host = new AppHost();
        host.signIn("13800000601", "小明", "男", "一年级");
        openReport();
        // 两个列表在滚动页里显示全部 5 行
        ListView single = host.current().findViewById(R.id.report_single_list);
        ListView suggest = host.current().findViewById(R.id.report_suggest_list);
        assertEquals(5, single.getChildCount());
        assertEquals(5, suggest.getChildCount());
        // 饼图从正上方顺时针：第一块是 BMI 的颜色，最后一块是跳绳的颜色
        Bitmap pie = draw(host.current().findViewById(R.id.report_pieview), 400, 400);
        // On a 400x400 bitmap, (210,150) and (190,150) lie just right and just left of 12 o'clock
        // above the centre. The first slice starts there and runs clockwise, and the last slice
        // ends there.
        assertEquals(ContextCompat.getColor(host.current(), R.color.color1), pie.getPixel(210, 150));
        assertEquals(ContextCompat.getColor(host.current(), R.color.color5), pie.getPixel(190, 150));
        // 雷达图 5 条轴，分数都是 0，点在圆心
        Bitmap radar = draw(host.current().findViewById(R.id.report_radar), 400, 400);
        // A new user's scores are all 0, so the point on axis 0 lands on the centre.
        assertEquals(RADAR_POINT, radarPixel(radar, 0, 5, 0));

        tapSuggestion("体重指数(BMI)");
        host.runUntil(HealthBMIActivity.class, 4000);
        assertEquals("体重指数(BMI)", text(R.id.head_name_tv));
    }

    @Test
    public void aCountDraggedOnTheRulerIsSavedAndScored() {
        Dialog dialog = openEntryDialog("13800000602", "1分钟跳绳");
        ScaleRulerView ruler = dialog.findViewById(R.id.scaleruler_sum);
        // 从 60 向左拖 33 格
        drag(ruler, -33 * tick(ruler));
        // Dragging left raises the value by one per mark: 60 + 33 = 93.
        assertEquals("93", ((TextView) dialog.findViewById(R.id.ruler_sum_value)).getText().toString());
        host.tap("确定");
        assertEquals("93个", text(R.id.health_achievement));
        // 93 counts score 85 for a grade-one boy, read from the table waitForScoreTables waited
        // for.
        assertEquals("85", text(R.id.health_score));
    }

    @Test
    public void centimetresPickedOnTheWheelsAreSavedScoredAndDrawnOnTheWdRadar() {
        Dialog dialog = openEntryDialog("13800000603", "坐位体前屈");
        NumberPickerView left = dialog.findViewById(R.id.numPickView_left);
        NumberPickerView right = dialog.findViewById(R.id.numPickView_right);
        // 厘米 -10 起向上滚 22 行到 12，毫米滚 5 行到 5
        scroll(left, -22 * left.getHeight() / 5f, 1000);
        // Each row is a fifth of the wheel's height, and a negative dy raises the value: -10 + 22
        // = 12 cm and 0 + 5 = 5 mm, giving 12.5.
        scroll(right, -5 * right.getHeight() / 5f, 1000);
        host.tap("确定");
        assertEquals("85", text(R.id.health_score));
        assertTrue(text(R.id.health_achievement).startsWith("12.5"));

        // 回到首页，我的页的雷达图在坐位体前屈的轴上画出 85 分
        host.click(R.id.back_btn);
        host.run(100);
        host.click(R.id.back_btn);
        HomeActivity home = host.runUntil(HomeActivity.class, 4000);
        host.tap("我的");
        Bitmap radar = draw(home.findViewById(R.id.radarview), 400, 400);
        // On the home radar this item sits on axis 3 of 5, at radius (200 - 36) * 0.85 ≈ 139 px.
        assertEquals(RADAR_POINT, radarPixel(radar, 3, 5, 85));

        // 从我的页打开报告，点已测的项目去趣味运动
        host.click(R.id.layout_wd_tz);
        host.runUntil(TcReportActivity.class, 4000);
        tapSuggestion("坐位体前屈");
        host.runUntil(HomeActivity.class, 4000);
        // An item that has already been tested leads to the home page with the pager on page 1,
        // not to its test screen.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
    }

    // 二、控件自己的规则

    /** 0…60 的滚轮，每行 100 像素，选中的位置记入 positions */
    private static NumberPickerView picker(final List<Integer> positions) {
        NumberPickerView picker = new NumberPickerView(RuntimeEnvironment.getApplication(), null);
        picker.setOnSelectNumListener(new NumberPickerView.OnSelectNumListener() {
            @Override
            public void onSelected(int position) {
                positions.add(position);
            }
        });
        picker.initViewParam(0, 60, 0);
        // A 500 px height shows five rows of 100 px, the row size the scroll distances below
        // assume.
        draw(picker, 200, 500);
        return picker;
    }

    @Test
    public void aScrollSettlesOnTheNearestRowAndStopsAtTheEnds() {
        List<Integer> positions = new ArrayList<>();
        NumberPickerView picker = picker(positions);
        // -340 px is 3.4 rows and settles on row 3. ±10000 px overshoot and stop at 60 and at 0.
        // The listener fires once per settled scroll, giving [3, 60, 0].
        scroll(picker, -3.4f * 100, 1000);
        scroll(picker, -100 * 100, 1000);
        scroll(picker, 100 * 100, 1000);
        assertEquals(Arrays.asList(3, 60, 0), positions);
    }

    @Test
    public void aFlingGoesOnPastWhereTheFingerLetGo() {
        List<Integer> positions = new ArrayList<>();
        NumberPickerView picker = picker(positions);
        // The same kind of 3-row move, released at once: the fling carries the wheel past row 3.
        scroll(picker, -3 * 100, 0);
        assertTrue(positions.get(0) > 3);
    }

    @Test
    public void theRulerMovesAWholeNumberPerTickAndStaysWithinItsRange() {
        ScaleRulerView ruler = new ScaleRulerView(RuntimeEnvironment.getApplication(), null);
        final List<Float> values = new ArrayList<>();
        ruler.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                values.add(value);
            }
        });
        // As the outcome shows, the ruler starts at 60 and its range is 25 to 150.
        ruler.initViewParam(60, 150, 25);
        // -5.3 marks settle on a whole number, 60 + 5 = 65. A long drag right stops at 25 and a
        // long drag left stops at 150, with one callback per drag.
        drag(ruler, -5.3f * tick(ruler));
        drag(ruler, 1000 * tick(ruler));
        drag(ruler, -1000 * tick(ruler));
        assertEquals(Arrays.asList(65f, 25f, 150f), values);
    }

    @Test
    public void eachSliceIsItsShareOfTheSum() {
        PieView pie = new PieView(RuntimeEnvironment.getApplication(), null);
        List<PieView.PieData> data = new ArrayList<>();
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            PieView.PieData pieData = new PieView.PieData();
            pieData.progress = color == Color.RED ? 10 : 30;
            pieData.text = "项目";
            pieData.color = color;
            data.add(pieData);
        }
        // Slices of 10 and 30 out of a sum of 40 give red 1/4 of the circle, or 90°.
        pie.setData(data);
        Bitmap bitmap = draw(pie, 400, 400);
        // 红的占 1/4：从 12 点到 3 点
        assertEquals(Color.RED, bitmap.getPixel(260, 195));
        // (260,195) lies just above 3 o'clock inside red. (260,205) lies just below it in blue,
        // and (190,150), left of 12 o'clock, is the end of blue.
        assertEquals(Color.BLUE, bitmap.getPixel(260, 205));
        assertEquals(Color.BLUE, bitmap.getPixel(190, 150));
    }

    @Test
    public void theRadarSkipsEmptySlotsAndPlotsEachScoreOnItsAxis() {
        RadarView radarView = new RadarView(RuntimeEnvironment.getApplication(), null);
        RadarData radarData = new RadarData();
        radarData.setCount(4);
        radarData.setTitles(new String[]{"肺活量", null, "跳绳", "50米跑"});
        radarData.setValuse(new Double[]{100.0, null, 50.0, 0.0});
        radarData.setTextSize(24);
        radarView.setData(radarData);
        radarView.start();
        Bitmap bitmap = draw(radarView, 400, 400);
        // 三条轴：空位不占轴
        assertEquals(RADAR_POINT, radarPixel(bitmap, 0, 3, 100));
        // The null title and value are dropped, leaving three axes 120° apart. Scores 100, 50 and
        // 0 sit on axes 0, 1 and 2, and no point is drawn at 80 on axis 1.
        assertEquals(RADAR_POINT, radarPixel(bitmap, 1, 3, 50));
        assertNotEquals(RADAR_POINT, radarPixel(bitmap, 1, 3, 80));
        assertEquals(RADAR_POINT, radarPixel(bitmap, 2, 3, 0));
    }
}
