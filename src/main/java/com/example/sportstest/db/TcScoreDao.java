/*
 * Loads the fitness scoring standards from a CSV asset into one score table per item and gender,
 * then answers lookups against them. setDatabase must be called first, and insetAll fills the
 * tables inside a single transaction. Lookups either map a test result to its {score, level} pair
 * or return the grade's threshold values for display. Each lookup converts the grade text with
 * TcDataUtils.getgrade before matching it against the grade column.
 */
package com.example.sportstest.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.sportstest.utils.TcDataUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

/**
 * 体测计分
 * 评分表：score_项目_性别，每行为某年级某分数的标准值（跑步为秒，BMI为该等级的下限）
 * 年级列存 1…16（TcDataUtils.getgrade），查询时传用户的年级文字
 */
public class TcScoreDao {
    /**
     * Column names shared by every score table; the table name itself comes from
     * TcDataUtils.getTableName.
     */
    public static String KEY_ID = "id";
    public static String KEY_GRADE = "grade";
    public static String KEY_SCORE = "score";
    public static String KEY_BODYVALUE = "bodyvalue";
    public static String KEY_LEVEL = "level";

    // 刻度第二至第五档的分数
    private static final List<Integer> RANG_SCORES = Arrays.asList(60, 80, 90, 100);

    private Context mContext;
    private SQLiteDatabase mDatabase;

    public TcScoreDao(Context context){
        mContext = context;
    }

    /**
     * Must be set before any other method runs, since each of them uses mDatabase directly.
     */
    public void setDatabase(SQLiteDatabase database) {
        mDatabase = database;

    }

    // 1 读取 assets 中的评分标准，写入各评分表
    public void insetAll(){
        // Rows are committed only if the whole file is read; an IOException is logged, while a
        // short line or a non-numeric score throws out of the method, and in both cases
        // endTransaction rolls every insert back.
        mDatabase.beginTransaction();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    mContext.getAssets().open("fitness_standard_2014.csv"), "UTF-8"));
            // 表头 item,gender,grade,score,value,level
            String line = reader.readLine();
            // The first readLine consumed the header, so the loop sees data rows only, split on
            // plain commas in header order.
            while ((line = reader.readLine()) != null) {
                String[] item = line.split(",");
                ContentValues values = new ContentValues();
                values.put(KEY_GRADE, item[2]);
                values.put(KEY_SCORE, Integer.parseInt(item[3]));
                values.put(KEY_BODYVALUE, item[4]);
                values.put(KEY_LEVEL, item[5]);
                // Item and gender choose the target table, so this one file fills every score
                // table.
                mDatabase.insert(TcDataUtils.getTableName(item[0], item[1]), null, values);
            }
            reader.close();
            mDatabase.setTransactionSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mDatabase.endTransaction();
        }
    }

    // 2 查询成绩对应的 {分数, 等级}，未达到任何一档返回null
    public String[] queryscore(String table, String grade, int value) {
        // The int becomes its decimal text, because query arguments are passed as strings.
        return queryRow(table, grade, value + "");
    }

    public String[] querybmimalescore(String table, String grade, Double value) {
        return queryRow(table, grade, value + "");
    }

    /**
     * 跑步用时越少越好：取用时不超过标准值的最高分；BMI取下限不超过测试值的最高下限；
     * 其余项目取测试值达到标准值的最高分
     */
    private String[] queryRow(String table, String grade, String value) {
        // For run tables a time of 250 matches standards of 250 or more, for example 260 for score
        // 70 but not 240 for score 80; for all other tables a standard matches when it is at most
        // the value.
        String where = KEY_GRADE + "=? and " + KEY_BODYVALUE + (table.startsWith("score_run") ? ">=?" : "<=?");
        String[] args = new String[]{TcDataUtils.getgrade(grade), value};
        // BMI rows are ranked by their lower bound so the closest one below the value wins; all
        // other tables rank by score, so the best score reached wins.
        String orderBy = (table.startsWith("score_bmi") ? KEY_BODYVALUE : KEY_SCORE) + " desc";

        // The limit of "1" keeps only the top-ranked row; when nothing matches, the cursor is
        // empty and null is returned.
        Cursor cursor = mDatabase.query(table, new String[]{KEY_SCORE, KEY_LEVEL}, where, args, null, null, orderBy, "1");
        String[] score = null;
        if (cursor.moveToFirst()) {
            // Both columns are read as text, so the caller gets strings such as "80" and the level
            // label.
            score = new String[]{cursor.getString(0), cursor.getString(1)};
        }
        cursor.close();
        return score;
    }

    // 3 查询五档标准值（由差到好），无数据返回null
    public String[] queryrangeint(String table, String grade) {
        return queryrange(table, grade, false);
    }

    public String[] queryrangeDuoble(String table, String grade) {
        return queryrange(table, grade, true);
    }

    private String[] queryrange(String table, String grade, boolean duoble) {
        String[] args = new String[]{TcDataUtils.getgrade(grade)};
        // Ascending score order makes the first row the lowest score for the grade.
        Cursor cursor = mDatabase.query(table, new String[]{KEY_SCORE, KEY_BODYVALUE}, KEY_GRADE + "=?", args, null, null, KEY_SCORE + " asc");
        String[] rang = null;
        if (cursor.moveToFirst()) {
            rang = new String[5];
            do {
                // The double path prints values like "12.5" or "12.0", the int path prints "12"
                // and drops any fraction.
                String value = duoble ? cursor.getDouble(1) + "" : cursor.getInt(1) + "";
                // 第一档为最低分一行
                if (cursor.isFirst()) {
                    rang[0] = value;
                }
                // Example: a row scored 90 gives index 2 and fills rang[3]; a threshold score
                // missing from the table leaves its slot null, and a lowest row scored 60 fills
                // both rang[0] and rang[1].
                int index = RANG_SCORES.indexOf(cursor.getInt(0));
                if (index >= 0) {
                    rang[index + 1] = value;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return rang;
    }

    // 4 查询BMI 正常、超重、肥胖的下限，无数据返回null
    public String[] querybmimalerange(String table, String grade) {
        String where = KEY_GRADE + "=? and " + KEY_LEVEL + "<>?";
        // Excluding the 低体重 rows leaves the lower bounds of the three remaining levels.
        String[] args = new String[]{TcDataUtils.getgrade(grade), "低体重"};
        Cursor cursor = mDatabase.query(table, new String[]{KEY_BODYVALUE}, where, args, null, null, KEY_BODYVALUE + " asc");
        String[] rang = null;
        // Any count other than exactly three returns null, so the array always has three filled
        // slots.
        if (cursor.getCount() == 3) {
            rang = new String[3];
            // The cursor starts before the first row, so moveToNext visits each of the three rows
            // in ascending order.
            for (int i = 0; cursor.moveToNext(); i++) {
                rang[i] = cursor.getDouble(0) + "";
            }
        }
        cursor.close();
        return rang;
    }
}
