/*
 * Signs in, opens the fun-exercise tab and taps each of the eleven filter labels in turn. After
 * each tap it checks that the right-hand list shows exactly the exercises whose dot-separated
 * content names that label, in their unfiltered order; "全部" shows every row. The expected lists
 * are built from one snapshot of the unfiltered adapter, so that snapshot is taken before any
 * filter is tapped. The test ends by opening one row and checking that the detail screen shows its
 * name and content.
 */
package com.example.sportstest;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sportstest.bean.Qwsports;
import com.example.sportstest.qw.SportsStatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 趣味运动列表：十一个筛选项各列出内容里写着该项目的运动，点一项打开它的详情
 */
@RunWith(RobolectricTestRunner.class)
public class QwListTest {

    private static final String[] FILTERS = {"BMI", "肺活量", "50米跑", "坐位体前屈", "1分钟跳绳", "仰卧起坐",
            "50米*8", "立定跳远", "1000米跑", "800米跑", "全部"};

    @Test
    public void eachFilterListsTheExercisesNamingItsTestAndARowOpensItsDetail() {
        AppHost host = new AppHost();
        HomeActivity home = host.signIn("13900071002", "小兰", "女", "四年级");
        host.click(R.id.rb_home_qw);
        ListView list = home.findViewById(R.id.qw_right_list);
        List<Qwsports> all = rows(list.getAdapter());
        // This unfiltered snapshot of sixteen rows is the reference that every later filter is
        // compared against.
        assertEquals(16, all.size());

        for (String filter : FILTERS) {
            host.tap(filter);
            List<String> expected = new ArrayList<>();
            for (Qwsports sports : all) {
                // The content is split on the middle dot and matched item by item, so a label must
                // equal a whole item. For example, "50米跑·50米*8·1000米跑·800米跑" splits into four
                // items, and "800米跑" matches only the last one.
                if (filter.equals("全部") || Arrays.asList(sports.getSportsContent().split("·")).contains(filter)) {
                    expected.add(sports.getSportsName());
                }
            }
            List<String> shown = new ArrayList<>();
            // The adapter is read again after each tap instead of reusing an earlier reference.
            for (Qwsports sports : rows(list.getAdapter())) {
                shown.add(sports.getSportsName());
            }
            // Both the content and the order of the list must match, and the filter label is the
            // assertion message so a failure names the label.
            assertEquals(filter, expected, shown);
        }

        // Tapping the filter first brings the target row into the list. Its content contains that
        // filter, as the final assertion shows.
        host.tap("坐位体前屈");
        host.tap("抬腿卷腹");
        SportsStatisticsActivity detail = host.runUntil(SportsStatisticsActivity.class, 2000);
        assertEquals("抬腿卷腹", ((TextView) detail.findViewById(R.id.sports_name)).getText().toString());
        assertEquals("坐位体前屈·仰卧起坐", ((TextView) detail.findViewById(R.id.sports_content)).getText().toString());
    }

    /**
     * Casts every adapter item to Qwsports, so the adapter is expected to hold only those.
     */
    private static List<Qwsports> rows(ListAdapter adapter) {
        List<Qwsports> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add((Qwsports) adapter.getItem(i));
        }
        return rows;
    }
}
