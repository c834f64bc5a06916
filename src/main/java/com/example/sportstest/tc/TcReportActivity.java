/*
 * Shows one user's fitness test report. It loads the saved user and that user's stored project
 * list, then fills the header, score and medal from them. The same list feeds two list adapters, a
 * pie chart and a radar chart. Tapping a suggestion row opens the matching test screen if the
 * project has no score; if it has one, the screen sends the BROADCAST_QW broadcast and closes.
 */
package com.example.sportstest.tc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.example.sportstest.Adapter.ReportAdapter;
import com.example.sportstest.Adapter.ReportSuggestAdapter;
import com.example.sportstest.R;
import com.example.sportstest.TsBaseActivity;
import com.example.sportstest.bean.Tcbzce;
import com.example.sportstest.bean.User;
import com.example.sportstest.toolhelpeer.PieView;
import com.example.sportstest.toolhelpeer.RadarData;
import com.example.sportstest.toolhelpeer.RadarView;
import com.example.sportstest.toolhelpeer.TcListView;
import com.example.sportstest.utils.SPUtils;
import com.example.sportstest.utils.TcDataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TcReportActivity extends TsBaseActivity {

    ImageView imgBack;
    TextView titleText;

    TextView mReportName;
    TextView mReportGrade;
    TextView mReportPicBg;
    ImageView mReportPic;
    TextView mReportSum;
    ImageView mReportScoreImg;
    TextView mReportScore;
    TcListView mReportSingle;
    PieView mReportPie;
    RadarView mReportRadar;
    TcListView mReportSuggest;
    /**
     * Starts empty but is replaced in updateView by the stored list; both adapters and the click
     * handler read this same list.
     */
    private List<Tcbzce> Tcbzcelist = new ArrayList<>();
    private ReportAdapter mReportAdapter;
    private ReportSuggestAdapter mReportSuggestAdapter;
    private RadarData mRadarData;

    /**
     * Action string of the broadcast sent when a row that already has a score is tapped; being
     * public and static, it can be read without an instance.
     */
    public static String BROADCAST_QW = "3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        //使用页面标题
        imgBack = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.head_name_tv);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        titleText.setText("体测报告");
        titleText.setTextSize(22);

        mReportName = findViewById(R.id.report_stu_name);
        mReportGrade = findViewById(R.id.report_stu_grade);
        mReportPicBg = findViewById(R.id.report_pic_bg);
        mReportPic = findViewById(R.id.report_pic);
        mReportSum = findViewById(R.id.report_stu_sum);
        mReportScoreImg = findViewById(R.id.report_score_img);
        mReportScore = findViewById(R.id.report_score);
        mReportSingle = findViewById(R.id.report_single_list);
        mReportPie = findViewById(R.id.report_pieview);
        mReportRadar = findViewById(R.id.report_radar);
        mReportSuggest = findViewById(R.id.report_suggest_list);
        // Runs before the listener below is set, so Tcbzcelist already holds the stored list by
        // the time a row can be tapped.
        updateView();
        mReportSuggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position , long id) {

                // A null or empty score counts as untested and opens a test screen; a scored row
                // instead broadcasts and closes this screen.
                if(Tcbzcelist.get(position).getProjecScore()==null||Tcbzcelist.get(position).getProjecScore().equals("")){
                    //提交项目
                    if(Tcbzcelist.get(position).getProjectType().equals("bmi")){
                        Intent intent = new Intent(getActivity(), HealthBMIActivity.class);
                        // These keys, including the spelling "postion", are the names under which
                        // the started screen finds the values in its Intent.
                        intent.putExtra("ProjectName",Tcbzcelist.get(position).getProjectName());
                        intent.putExtra("ProjecScore",Tcbzcelist.get(position).getProjecScore());
                        intent.putExtra("ProjecContent",Tcbzcelist.get(position).getProjecContent());
                        intent.putExtra("ProjecPercentage",Tcbzcelist.get(position).getProjecPercentage());
                        intent.putExtra("ProjectType",Tcbzcelist.get(position).getProjectType());
                        //把position传到Activity
                        intent.putExtra("postion",position);
                        startActivity(intent);

                    }else {
                        Intent intent = new Intent(getActivity(), HealthTestActivity.class);
                        intent.putExtra("ProjectName",Tcbzcelist.get(position).getProjectName());
                        intent.putExtra("ProjecScore",Tcbzcelist.get(position).getProjecScore());
                        intent.putExtra("ProjecContent",Tcbzcelist.get(position).getProjecContent());
                        intent.putExtra("ProjecPercentage",Tcbzcelist.get(position).getProjecPercentage());
                        intent.putExtra("ProjectType",Tcbzcelist.get(position).getProjectType());
                        //把position传到Activity
                        intent.putExtra("postion",position);
                        startActivity(intent);

                    }
                }
                else{
                    Intent intent = new Intent(BROADCAST_QW);
                    sendBroadcast(intent);
                    finish();
                }

            }
        });

    }

    /**
     * Loads the user stored under "user_info" and the list stored under "user_test" plus that
     * user's id, then fills every view. Both loads default to null, so the user and the list are
     * expected to exist before this screen opens.
     */
    private void updateView() {
        User user = SPUtils.get("user_info", null);
        Tcbzcelist = SPUtils.get("user_test"+user.getUserId(),null);
        // A gender equal to the literal shown picks the _n background and image; any other value
        // picks the _v pair.
        if (user.getGender().equals("男")) {
            mReportPicBg.setBackgroundResource(R.drawable.add_pic_bg_n);
            Glide.with(getActivity()).load(R.mipmap.add_nt).into(mReportPic);
        } else {
            mReportPicBg.setBackgroundResource(R.drawable.add_pic_bg_v);
            Glide.with(getActivity()).load(R.mipmap.add_vt).into(mReportPic);
        }
        mReportName.setText(user.getUserName());
        mReportGrade.setText(user.getGrade());
        // The count is the list size and the total of 100 is fixed text, so a 6-project list shows
        // 共6项 · 总分100.
        mReportSum.setText("共"+Tcbzcelist.size()+"项 · 总分100");
        // A null or empty total is displayed as "0", but getMedal below still receives the raw
        // value.
        if (user.getTotalScore() != null && !user.getTotalScore().equals("")) {
            mReportScore.setText(user.getTotalScore());
        } else {
            mReportScore.setText("0");
        }
        Glide.with(getActivity()).load(TcDataUtils.getMedal(user.getTotalScore())).into(mReportScoreImg);

        mReportAdapter=new ReportAdapter(getActivity(),Tcbzcelist);
        mReportSingle.setAdapter(mReportAdapter);
        mReportSuggestAdapter=new ReportSuggestAdapter(getActivity(),Tcbzcelist);
        mReportSuggest.setAdapter(mReportSuggestAdapter);


        //饼图数据装载
        List<PieView.PieData> data = new ArrayList<>();
        // Ten color resources indexed by project position, so project i is drawn in colorArr[i].
        int colorArr[]= {R.color.color1,R.color.color2,R.color.color3,R.color.color4,R.color.color5,R.color.color6,R.color.color7,R.color.color8,R.color.color9,R.color.color10};
        String[] titles = new String[Tcbzcelist.size()];
        Double[] valuses = new Double[Tcbzcelist.size()];
        for (int i = 0; i <Tcbzcelist.size() ; i++) {
            PieView.PieData pieData = new PieView.PieData();
            pieData.progress=Tcbzcelist.get(i).getProjecPercentage();
            pieData.text=Tcbzcelist.get(i).getProjectName();
            pieData.color= ContextCompat.getColor(this,colorArr[i]);
            // Only projects with a nonzero percentage become pie slices and get a title and radar
            // value; for a zero-percentage project at i, titles[i] and valuses[i] stay null.
            if(pieData.progress!=0){
                data.add(pieData);
                titles[i]=Tcbzcelist.get(i).getProjectName();
                // A null or empty score plots as 0.0; otherwise the string is parsed, so "85"
                // gives 85.0.
                if(Tcbzcelist.get(i).getProjecScore()==null||"".equals(Tcbzcelist.get(i).getProjecScore())){
                    valuses[i]=0.0;
                }else {
                    valuses[i]=Double.parseDouble(Tcbzcelist.get(i).getProjecScore());
                }
            }

        }
        mReportPie.setData(data);

        //设置雷达图参数
        mRadarData= new RadarData();
        // The radar count is the full list size, matching the length of titles and valuses rather
        // than the number of pie slices.
        mRadarData.setCount(Tcbzcelist.size());
        mRadarData.setTitles(titles);
        mRadarData.setValuse(valuses);
        mRadarData.setTextSize(24);
        mReportRadar.setData(mRadarData);
        mReportRadar.start();
    }
    
    public void test(){
        // Formats the current time as year, month, day, hour, minute and second, then milliseconds
        // padded to four digits, and prints the result as an id.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
        String id = simpleDateFormat.format(System.currentTimeMillis());
        System.out.println("id:"+id);
    }


}
