/*
 * Shows one fitness-test item for the stored user and records a new result for it. getData reads
 * the user and the item list from SPUtils, queries five grading thresholds for the user's grade,
 * fills the labels and positions a marker bar. Tapping start opens one of three input dialogs,
 * chosen by ProjectType; each callback turns the entry into a score and level through the DAO, and
 * may compute bonus points. Each callback then calls save(), which writes the item back,
 * recomputes the user's total, inserts a record row and refreshes the view through intview. The
 * fields rang, value, ProjecContent, ProjecScore, AddScore and LEVEL carry state between these
 * steps, and onStop broadcasts BROADCAST_TC_UPDATE.
 */
package com.example.sportstest.tc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sportstest.MyApplication;
import com.example.sportstest.R;
import com.example.sportstest.TsBaseActivity;
import com.example.sportstest.bean.SportsStatistics;
import com.example.sportstest.bean.TcRecordBean;
import com.example.sportstest.bean.Tcbzce;
import com.example.sportstest.bean.User;
import com.example.sportstest.dialog.DialogNumberKeyboard;
import com.example.sportstest.dialog.DialogNumberPicker;
import com.example.sportstest.dialog.DialogRuler;
import com.example.sportstest.utils.DataUtils;
import com.example.sportstest.utils.SPUtils;
import com.example.sportstest.utils.TcDataUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class HealthTestActivity extends TsBaseActivity {
    /**
     * Action string of the broadcast sent from onStop; a receiver must register for exactly this
     * string to hear about updates.
     */
    public static String BROADCAST_TC_UPDATE = "2";

    private TextView mNameInfo;
    private TextView mRecordDate;
    private TextView mRecordAll;
    private TextView mScoreStandard;
    private TextView mAchievement;
    private TextView mScore;
    private TextView mFjScore;
    private TextView mHealthInfo;
    private TextView mTestStart;
    private TextView TextRang1;
    private TextView TextRang2;
    private TextView TextRang3;
    private TextView TextRang4;
    private TextView TextRang5;

    private LinearLayout layoutrang;
    private TextView weirang;
    private ImageView imgsign;

    ImageView imgBack;//返回
    TextView titleText;//标题

    private List<SportsStatistics> mlist = new ArrayList<>();
    /**
     * Bonus points set by the ruler and number-picker callbacks; save() writes it into the item as
     * it stands, so the keypad path stores whatever value it last held, starting as the empty
     * string.
     */
    private String AddScore = "";
    /**
     * Bonus read from the stored item in getData; it only decides whether the bonus label shows
     * when the screen opens.
     */
    private String add;//已保存的附加分
    /**
     * Index of the shown item in the stored list, taken from the "postion" extra with default 0;
     * every read and write of Tcbzcelist goes through it.
     */
    private int postion;
    private String ProjectName;//项目名称
    private String ProjecScore;//项目得分
    private String actionTime;//计时
    private String ProjecContent;//成绩
    private String ProjecPercentage;//占百分比
    private String ProjectType;//项目字符串表示
    private String LEVEL;//等级
    private String ProjectTime;//创建时间
    private String userid;//用户id
    User user;//用户信息
    private List<Tcbzce> Tcbzcelist = new ArrayList<>();//项目列表
    /**
     * Filled only for run1000, run800 and run50_8, by parsing rang into seconds in getData;
     * setweizhipaobu and the number-picker boundary checks read it, with value[0] the slowest
     * threshold and value[4] the fastest.
     */
    int[] value = new int[5];//基准值数组(秒为单位)
    /**
     * Five threshold strings for the user's grade; index 0 is the lowest-level boundary and index
     * 4 the top one, so for timed items the numbers fall and for the others they rise.
     */
    String[] rang = new String[5];//评分标准值
    /**
     * Score table name, chosen by TcDataUtils from the item type and the user's gender; all score
     * and range queries use it.
     */
    String tableName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health);
        postion = getIntent().getIntExtra("postion", 0);
        getIntent().getStringExtra("postion");

        // 页面控件初始化
        imgBack = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.head_name_tv);
        mNameInfo = findViewById(R.id.health_name);
        mRecordDate = findViewById(R.id.record_date);
        mRecordAll = findViewById(R.id.record_all);
        mScoreStandard = findViewById(R.id.score_standard);
        mAchievement = findViewById(R.id.health_achievement);
        mScore = findViewById(R.id.health_score);
        mFjScore = findViewById(R.id.fj_score);
        mHealthInfo = findViewById(R.id.health_info);
        mTestStart = findViewById(R.id.test_start);
        TextRang1 = findViewById(R.id.textrang1);
        TextRang2 = findViewById(R.id.textrang2);
        TextRang3 = findViewById(R.id.textrang3);
        TextRang4 = findViewById(R.id.textrang4);
        TextRang5 = findViewById(R.id.textrang5);
        layoutrang = findViewById(R.id.layoutrang);
        weirang = findViewById(R.id.weizhirang);
        imgsign = findViewById(R.id.bmisign);

        // 事件监听
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The record list and the standards screen both receive the item's name and type as
        // extras, so they show the same item.
        mRecordAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TcRecordActivity.class);
                intent.putExtra("ProjectName", ProjectName);
                intent.putExtra("ProjectType", ProjectType);
                startActivity(intent);
            }
        });
        mScoreStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StandardActivity.class);
                intent.putExtra("ProjectName", ProjectName);
                intent.putExtra("ProjectType", ProjectType);
                startActivity(intent);
            }
        });
        mTestStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts and lengths go to the ruler (an integer), vc and run50 to the keypad
                // (free text), and timed runs and sitReach to the two-field picker; any other type
                // does nothing.
                switch (ProjectType) {
                    case "sitUp":
                    case "pullUp":
                    case "ropeSkipping":
                    case "longjump":
                        RulerPicker();
                        break;
                    case "vc":
                    case "run50":
                        keyboard();
                        break;
                    case "run1000":
                    case "run800":
                    case "sitReach":
                    case "run50_8":
                        NumberPicker();
                        break;
                }
            }
        });
        // getData writes into the views, so it must run after they are looked up above.
        getData();
    }

    @Override
    public void onStop() {

        super.onStop();
        // The broadcast is sent on every stop, whether or not a result was saved.
        Intent intent2 = new Intent(BROADCAST_TC_UPDATE);
        sendBroadcast(intent2);

    }
    /**
     * 获取数据
     */
    private void getData() {
        // Requires "user_info" and "user_test" plus the user id to be present in SPUtils; every
        // displayed field comes from the item at postion.
        user = SPUtils.get("user_info", null);
        userid = user.getUserId();
        Tcbzcelist = SPUtils.get("user_test" + userid, null);
        ProjectName = Tcbzcelist.get(postion).getProjectName();
        ProjecScore = Tcbzcelist.get(postion).getProjecScore();
        add = Tcbzcelist.get(postion).getAddScore();
        ProjecContent = Tcbzcelist.get(postion).getProjecContent();
        ProjectType = Tcbzcelist.get(postion).getProjectType();
        ProjectTime = Tcbzcelist.get(postion).getProjectTime();
        titleText.setText(ProjectName);
        titleText.setTextSize(22);
        mNameInfo.setText(user.getGrade() + "(" + user.getGender() + ")");
        if (ProjectTime != null && !ProjectTime.equals("")) {
            mRecordDate.setText(ProjectTime);
        } else {
            mRecordDate.setText("");
        }
        // An empty result means the item has not been tested; otherwise the unit text from
        // TcDataUtils is appended.
        if (ProjecContent.equals("")) {
            mAchievement.setText("未测试");
        } else {
            mAchievement.setText(ProjecContent + TcDataUtils.getRemark(ProjectType));
        }
        mHealthInfo.setText(TcDataUtils.getHealthinfo(ProjectType));
        tableName = TcDataUtils.getTableName(ProjectType, user.getGender());//获取对应年级表名

        // run50 and sitReach thresholds are decimals, so they use the double query; the other
        // types use the integer one.
        if (ProjectType.equals("run50") || ProjectType.equals("sitReach")) {
            rang = MyApplication.mDBMaster.mTcScoreDao.queryrangeDuoble(tableName, user.getGrade());
        } else {
            rang = MyApplication.mDBMaster.mTcScoreDao.queryrangeint(tableName, user.getGrade());
        }
        if (rang != null) {
            // Timed items store thresholds in seconds; each is shown as minutes′seconds″, e.g. 215
            // becomes 3′35″, and the parsed seconds are also kept in value for later comparisons.
            if (ProjectType.equals("run1000") || ProjectType.equals("run800") || ProjectType.equals("run50_8")) {
                String[] str = new String[5];
                for (int i = 0; i < rang.length; i++) {
                    value[i] = Integer.parseInt(rang[i]);
                    str[i] = value[i] / 60 + "′" + value[i] % 60 + "″";
                }
                TextRang1.setText(str[0]);
                TextRang2.setText(str[1]);
                TextRang3.setText(str[2]);
                TextRang4.setText(str[3]);
                TextRang5.setText(str[4]);

            } else {
                TextRang1.setText(rang[0]);
                TextRang2.setText(rang[1]);
                TextRang3.setText(rang[2]);
                TextRang4.setText(rang[3]);
                TextRang5.setText(rang[4]);
            }
        }

        // With no score the marker icon is hidden. Otherwise setweizhi reads the bar width that
        // intview stored in Hawk under "rang"; this runs from onCreate before layout, so it uses a
        // width saved earlier, or 0 if none was saved.
        if (ProjecScore.equals("")) {
            mScore.setText("--");
            imgsign.setVisibility(View.GONE);
        } else {
            mScore.setText(ProjecScore);
            setweizhi();
            // The bonus label is shown only when the stored bonus is neither "0" nor empty.
            if (add.equals("0") || add.equals("")) {
                mFjScore.setVisibility(View.GONE);
            } else {
                mFjScore.setVisibility(View.VISIBLE);
                mFjScore.setText("+" + add + "分");
            }
        }

    }

    /**
     * Runs after save(). Saving the bar's measured width to Hawk here lets both this setweizhi
     * call and the next getData use a real width.
     */
    private void intview() {
        if (ProjectTime != null && !ProjectTime.equals("")) {
            mRecordDate.setText(ProjectTime);
        } else {
            mRecordDate.setText("");
        }
        mAchievement.setText(ProjecContent + TcDataUtils.getRemark(ProjectType));
        mScore.setText(ProjecScore);
        Hawk.put("rang", layoutrang.getWidth());//把测量的宽度值存起来
        setweizhi();
    }

    /**
     * 数据位置判断
     */
    private void setweizhi() {
        // run50 and the timed runs score lower values higher; sitReach and the remaining integer
        // items score higher values higher.
        if (ProjectType.equals("run50")) {
            setweizhirun50();
        } else if (ProjectType.equals("sitReach")) {
            setweizhiDuoble();
        } else if (ProjectType.equals("run1000") || ProjectType.equals("run800") || ProjectType.equals("run50_8")) {
            setweizhipaobu();
        } else {
            setweizhiint();
        }
    }

    /**
     * 50米
     */
    private void setweizhirun50() {
        // Fills the bar in four equal quarters, one per gap between thresholds, interpolating
        // linearly inside a quarter. A result at or under the best time gives 96% of the width,
        // and one over the worst time gives 0.
        Double x = 0.0;

        Double scoree = Double.parseDouble(ProjecContent);
        int width = Hawk.get("rang", 0);
        Double gradef = Double.parseDouble(rang[0]);
        Double gradek = Double.parseDouble(rang[1]);
        Double gradet = Double.parseDouble(rang[2]);
        Double gradew = Double.parseDouble(rang[3]);
        Double gradeq = Double.parseDouble(rang[4]);

        if (scoree <= gradeq) {
            x = width * 0.96;
        } else if (scoree > gradef) {
            x = width * 0.0;
        } else if (scoree <= gradef && scoree > gradek) {
            // Example with width 400 and rang 10.0, 9.5, 9.0, 8.5, 8.0: a time of 9.2 falls in the
            // second quarter, giving (9.5−9.2)/(0.5)·400/4 + 100 = 160.
            x = ((gradef - scoree) / (gradef - gradek) * width) / 4;
        } else if (scoree <= gradek && scoree > gradet) {
            x = (((gradek - scoree) / (gradek - gradet) * width) / 4) + width / 4.0;
        } else if (scoree <= gradet && scoree > gradew) {
            x = (((gradet - scoree) / (gradet - gradew) * width) / 4) + width / 2.0;
        } else if (scoree <= gradew && scoree > gradeq) {
            x = (((gradew - scoree) / (gradew - gradeq) * width) / 4) + width / 2.0 + width / 4.0;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weirang.getLayoutParams();
        layoutParams.width = x.intValue();
        weirang.setLayoutParams(layoutParams);
        imgsign.setVisibility(View.VISIBLE);
    }

    /**
     * 坐位体前屈
     */
    private void setweizhiDuoble() {
        // Mirror of the run50 placement for sitReach, where larger reaches are better: at or above
        // rang[4] gives 96%, below rang[0] gives 0, and each threshold gap is one interpolated
        // quarter.
        Double x = 0.0;

        Double scoree = Double.parseDouble(ProjecContent);
        int width = Hawk.get("rang", 0);
        Double gradef = Double.parseDouble(rang[0]);
        Double gradek = Double.parseDouble(rang[1]);
        Double gradet = Double.parseDouble(rang[2]);
        Double gradew = Double.parseDouble(rang[3]);
        Double gradeq = Double.parseDouble(rang[4]);

        if (scoree >= gradeq) {
            x = width * 0.96;
        } else if (scoree < gradef) {
            x = width * 0.0;
        } else if (scoree >= gradef && scoree < gradek) {
            x = ((scoree - gradef) / (gradek - gradef) * width) / 4;
        } else if (scoree >= gradek && scoree < gradet) {
            x = (((scoree - gradek) / (gradet - gradek) * width) / 4) + width / 4;
        } else if (scoree >= gradet && scoree < gradew) {
            // Example with width 400 and rang 5, 8, 11, 14, 17: a reach of 12.5 gives
            // (1.5/3)·400/4 + 200 = 250.
            x = (((scoree - gradet) / (gradew - gradet) * width) / 4) + width / 2;
        } else if (scoree >= gradew && scoree < gradeq) {
            x = (((scoree - gradew) / (gradeq - gradew) * width) / 4) + width / 2 + width / 4;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weirang.getLayoutParams();
        layoutParams.width = x.intValue();
        weirang.setLayoutParams(layoutParams);
        imgsign.setVisibility(View.VISIBLE);
    }

    /**
     * 整型运算
     */
    private void setweizhiint() {
        // Same placement for integer results such as counts and distances; multiplying by 1.0
        // makes each ratio a double division.
        Double x = 0.0;

        int scoree = Integer.parseInt(ProjecContent);
        int gradef = Integer.parseInt(rang[0]);
        int gradek = Integer.parseInt(rang[1]);
        int gradet = Integer.parseInt(rang[2]);
        int gradew = Integer.parseInt(rang[3]);
        int gradeq = Integer.parseInt(rang[4]);
        int width = Hawk.get("rang", 0);

        if (scoree >= gradeq) {
            x = width * 0.96;
        } else if (scoree < gradef) {
            x = width * 0.0;
        } else if (scoree >= gradef && scoree < gradek) {
            x = ((scoree - gradef) * 1.0 / (gradek - gradef) * width) / 4;
        } else if (scoree >= gradek && scoree < gradet) {
            // Example with width 400 and rang 20, 30, 40, 50, 60: a count of 45 lands in the third
            // quarter, giving (5/10)·100 + 200 = 250.
            x = (((scoree - gradek) * 1.0 / (gradet - gradek) * width) / 4) + width / 4.0;
        } else if (scoree >= gradet && scoree < gradew) {
            x = (((scoree - gradet) * 1.0 / (gradew - gradet) * width) / 4) + width / 2.0;
        } else if (scoree >= gradew && scoree < gradeq) {
            x = (((scoree - gradew) * 1.0 / (gradeq - gradew) * width) / 4) + width / 2.0 + width / 4.0;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weirang.getLayoutParams();
        layoutParams.width = x.intValue();
        weirang.setLayoutParams(layoutParams);
        imgsign.setVisibility(View.VISIBLE);
    }

    /**
     * 跑步
     */
    private void setweizhipaobu() {
        double x = 0.0;
        int scoree = 0;
        // Turns the stored minutes′seconds″ text into seconds by stripping the marks. Two digits
        // are read as one minute digit and one second digit, so "4′5″" gives 245. Longer text
        // keeps the last two digits as seconds, so "3′35″" gives "335" and then 215.
        String Content = ProjecContent.replace("′", "").replace("″", "");
        if (Content.length() == 2) {
            int xx = Integer.parseInt(Content);
            int i = xx / 10;
            int j = xx % 10;
            scoree = i * 60 + j;
        } else {
            int xx = Integer.parseInt(Content);
            int i = xx / 100;
            int j = xx % 100;
            scoree = i * 60 + j;
        }
        int gradef = value[0];
        int gradek = value[1];
        int gradet = value[2];
        int gradew = value[3];
        int gradeq = value[4];
        int width = Hawk.get("rang", 0);

        // Lower times are better here: at or under value[4] gives 96%, over value[0] gives 0, and
        // the gaps between them map to quarters as in the run50 version.
        if (scoree <= (gradeq)) {
            x = width * 0.96;
        } else if (scoree > gradef) {
            x = width * 0.0;
        } else if (scoree <= gradef && scoree > gradek) {//0-25
            x = ((gradef - scoree) * 1.0 / (gradef - gradek) * width) / 4;
        } else if (scoree <= gradek && scoree > gradet) {//25-50
            x = (((gradek - scoree) * 1.0 / (gradek - gradet) * width) / 4) + width / 4.0;
        } else if (scoree <= gradet && scoree > gradew) {//50-75
            x = (((gradet - scoree) * 1.0 / (gradet - gradew) * width) / 4) + width / 2.0;
        } else if (scoree <= gradew && scoree > gradeq) {
            x = (((gradew - scoree) * 1.0 / (gradew - gradeq) * width) / 4) + width / 2.0 + width / 4.0;
        }
        Double current = new Double(x);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weirang.getLayoutParams();
        layoutParams.width = current.intValue();
        weirang.setLayoutParams(layoutParams);
        imgsign.setVisibility(View.VISIBLE);
    }

    /**
     * 键盘
     */
    private void keyboard() {
        // vc is parsed as an integer and run50 as a double; the query returns score and level, or
        // null when no table row matches.
        DialogNumberKeyboard dialog = new DialogNumberKeyboard(getActivity(), R.style.dialogbottom, new DialogNumberKeyboard.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, String number) {
                dialog.dismiss();
                ProjecContent = number;
                Double ContentD = 0.0;
                String[] sco;
                if (ProjectType.equals("vc")) {
                    int Content = Integer.parseInt(ProjecContent);
                    sco = MyApplication.mDBMaster.mTcScoreDao.queryscore(tableName, user.getGrade(), Content);
                } else {
                    ContentD = Double.parseDouble(ProjecContent);
                    sco = MyApplication.mDBMaster.mTcScoreDao.querybmimalescore(tableName, user.getGrade(), ContentD);
                }
                // With no match the result counts as 0 and failing, unless a run50 time is under
                // the best threshold rang[4], which counts as 100 and excellent.
                if (sco == null) {
                    ProjecScore = "0";
                    LEVEL = "不及格";
                    if (ProjectType.equals("run50")) {
                        Double bestTime = Double.parseDouble(rang[4]);
                        Double.parseDouble(rang[0]);
                        if (ContentD < bestTime) {
                            ProjecScore = "100";
                            LEVEL = "优秀";
                        }

                    }
                } else {
                    ProjecScore = sco[0];
                    LEVEL = sco[1];
                    // A matched run50 time slower than the worst threshold rang[0] is still forced
                    // to 0 and failing.
                    if (ProjectType.equals("run50")) {
                        Double worstTime = Double.parseDouble(rang[0]);
                        if (ContentD > worstTime) {
                            ProjecScore = "0";
                            LEVEL = "不及格";
                        }

                    }
                }

                // The timestamp is set before save() so the item and the record row carry the same
                // time.
                ProjectTime = DataUtils.getCurDate("yyyy-MM-dd HH:mm:ss");
                save();

            }
        }).settype(ProjectType).setTitle("请输入" + ProjectName + "成绩(" + TcDataUtils.getRemark(ProjectType) + ")");
        dialog.show();
        dialog.setCancelableUtil(true);
        dialog.setCanceledOnTouchOutsideUtil(true);
    }

    /**
     * 数值选择
     */
    private void NumberPicker() {
        DialogNumberPicker dialog = new DialogNumberPicker(getActivity(), R.style.dialogbottom, new DialogNumberPicker.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, String minute, String second) {
                dialog.dismiss();
                String[] sco;
                int Content = 0;
                if (ProjectType.equals("sitReach")) {
                    // For sitReach the two fields are joined as a decimal, e.g. 12 and 5 give
                    // 12.5. The other types take them as minutes and seconds, e.g. 3 and 35 become
                    // 3′35″ and 215 seconds for the query.
                    ProjecContent = minute + "." + second;
                    Double ContentD = Double.parseDouble(ProjecContent);
                    sco = MyApplication.mDBMaster.mTcScoreDao.querybmimalescore(tableName, user.getGrade(), ContentD);
                } else {
                    ProjecContent = minute + "′" + second + "″";
                    Content = Integer.parseInt(minute) * 60 + Integer.parseInt(second);
                    sco = MyApplication.mDBMaster.mTcScoreDao.queryscore(tableName, user.getGrade(), Content);
                    if (ProjectType.equals("run1000") || ProjectType.equals("run800")) {
                        // For run1000 and run800 the bonus is measured against the fastest
                        // threshold value[4], and the label updates immediately.
                        AddScore = getExtra(ProjectType, value[4], Content);
                        if (AddScore.equals("0")) {
                            mFjScore.setVisibility(View.GONE);
                        } else {
                            mFjScore.setVisibility(View.VISIBLE);
                            mFjScore.setText("+" + AddScore + "分");
                        }
                    }
                }
                // For sitReach, Content stays 0, which is why both boundary overrides are limited
                // to timed types. Timed results under value[4] with no match count as 100, and
                // matched results over value[0] count as 0.
                if (sco == null) {
                    ProjecScore = "0";
                    LEVEL = "不及格";
                    if (!ProjectType.equals("sitReach") && Content < value[4]) {
                        ProjecScore = "100";
                        LEVEL = "优秀";
                    }
                } else {
                    ProjecScore = sco[0];
                    LEVEL = sco[1];
                    if (!ProjectType.equals("sitReach") && Content > value[0]) {
                        ProjecScore = "0";
                        LEVEL = "不及格";
                    }
                }
                ProjectTime = DataUtils.getCurDate("yyyy-MM-dd HH:mm:ss");
                save();

            }
        }).settype(ProjectType);
        dialog.show();
        dialog.setCancelableUtil(true);
        dialog.setCanceledOnTouchOutsideUtil(true);
    }

    /**
     * 卷尺选择
     */
    private void RulerPicker() {
        DialogRuler dialog = new DialogRuler(getActivity(), R.style.dialogbottom, new DialogRuler.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, int size) {
                dialog.dismiss();
                // The ruler gives an integer, which is stored as text and used directly as the
                // query value.
                ProjecContent = size + "";
                String[] sco = MyApplication.mDBMaster.mTcScoreDao.queryscore(tableName, user.getGrade(), size);
                if (sco == null) {
                    ProjecScore = "0";
                    LEVEL = "不及格";
                } else {
                    ProjecScore = sco[0];
                    LEVEL = sco[1];
                }
                // Every ruler type except longjump can earn a bonus, measured from the top
                // threshold rang[4].
                if (!ProjectType.equals("longjump")) {
                    int grade90 = Integer.parseInt(rang[4]);
                    AddScore = getExtra(ProjectType, grade90, size);
                    if (AddScore.equals("0")) {
                        mFjScore.setVisibility(View.GONE);
                    } else {
                        mFjScore.setVisibility(View.VISIBLE);
                        mFjScore.setText("+" + AddScore + "分");
                    }
                }


                ProjectTime = DataUtils.getCurDate("yyyy-MM-dd HH:mm:ss");
                save();

            }
        }).setType(ProjectType);
        dialog.show();

        dialog.setCancelableUtil(true);
        dialog.setCanceledOnTouchOutsideUtil(true);
    }

    /**
     * 本地保存并记录到数据库
     */
    private void save() {
        // The item at postion gets the new result, score, time and bonus, and the whole list is
        // written back under the user's key.
        Tcbzcelist.get(postion).setProjecContent(ProjecContent);
        Tcbzcelist.get(postion).setProjecScore(ProjecScore);
        Tcbzcelist.get(postion).setProjectTime(ProjectTime);
        Tcbzcelist.get(postion).setAddScore(AddScore);
        SPUtils.put("user_test" + userid, Tcbzcelist);

        //计算总成绩
        double totalScore = 0;
        int totalJC = 0;
        // Each item adds its score times its percentage over 100, computed in integers, so 85 at
        // 15% adds 1275/100 = 12. Empty scores add 0, and non-empty bonuses are summed separately.
        for (int i = 0; i < Tcbzcelist.size(); i++) {
            String Score = Tcbzcelist.get(i).getProjecScore();
            int Percentage = Tcbzcelist.get(i).getProjecPercentage();
            totalScore = totalScore + (Score.equals("") ? 0.0 : ((Integer.parseInt(Score)) * Percentage / 100));
            String jc = Tcbzcelist.get(i).getAddScore();
            if (!jc.equals("")) {
                totalJC = totalJC + Integer.parseInt(jc);
            }
        }

        // The weighted sum is truncated to an int before the bonus total is added, and the result
        // is saved on the stored user.
        user.setTotalScore(((int) totalScore + totalJC) + "");
        SPUtils.put("user_info", user);

        //保存到数据库
        TcRecordBean bean = new TcRecordBean();
        bean.userid = userid;
        bean.projectname = ProjectName;
        bean.projecttype = ProjectType;
        bean.score = ProjecScore;
        bean.bodyvalue = ProjecContent;
        bean.createtime = ProjectTime;
        bean.level = LEVEL;
        MyApplication.mDBMaster.mTcRecordDao.insertData(bean);

        // Refreshes the labels and the marker from the fields just saved.
        intview();
    }

    /**
     * 附加分计算
     */
    public static String getExtra(String type, int gread90, int value) {
        // Returns bonus points as text, and "0" unless the result beats the top threshold gread90;
        // counts use value minus gread90 and runs use gread90 minus value. ropeSkipping gives half
        // the excess, capped at 20 from 40 (25 gives 12). pullUp gives the excess, capped at 10.
        String extra = "0";
        int ex;
        if (type.equals("ropeSkipping")) {
            ex = value - gread90;
            if (ex > 0) {
                if (ex >= 40) {
                    extra = "20";
                } else {
                    extra = ex / 2 + "";
                }
            }
        } else if (type.equals("pullUp")) {//引体向上
            ex = value - gread90;
            if (ex > 0) {
                if (ex >= 10) {
                    extra = "10";
                } else {
                    extra = ex + "";
                }
            }
        } else if (type.equals("sitUp")) {//仰卧起坐
            // sitUp: an excess up to 6 gives half (5 gives 2), 7 to 12 gives excess−3 (8 gives 5),
            // and 13 or more gives 10.
            ex = value - gread90;
            if (ex > 0) {
                if (ex >= 13) {
                    extra = "10";
                } else if (ex <= 6) {
                    extra = ex / 2 + "";
                } else {
                    ex = ex - 3;
                    extra = ex + "";
                }
            }
        } else if (type.equals("run1000")) {//1000米跑
            // run1000: 20 seconds or less gives a quarter (18 gives 4), 21 to 34 gives (ex−20)/3+5
            // (29 gives 8), and 35 or more gives 10.
            ex = gread90 - value;
            if (ex > 0) {
                if (ex >= 35) {
                    extra = "10";
                } else if (ex <= 20) {
                    extra = ex / 4 + "";
                } else {
                    ex = (ex - 20) / 3 + 5;
                    extra = ex + "";
                }
            }
        } else if (type.equals("run800")) {//800米跑
            // run800: a fifth of the seconds saved, e.g. 23 gives 4, with 10 from 50 seconds up;
            // any other type keeps "0".
            ex = gread90 - value;
            if (ex > 0) {
                if (ex >= 50) {
                    extra = "10";
                } else {
                    extra = ex / 5 + "";
                }

            }
        }
        return extra;
    }

}
