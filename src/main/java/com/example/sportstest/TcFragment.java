/*
 * Shows the stored user's physical test summary. It loads the saved user and that user's list of
 * test items, then fills in the header, the total score and its medal. Item 0 drives the BMI
 * panel, and the items after it fill two grids. Item 0's value is placed on a bar using three
 * bounds from the score database. initViews binds the views before getDate fills them. The click
 * handlers map grid positions back to indices in the stored list before opening the detail
 * screens.
 */
package com.example.sportstest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sportstest.Adapter.ExtrasAdapter;
import com.example.sportstest.Adapter.TcbzcsAdapter;
import com.example.sportstest.bean.Tcbzce;
import com.example.sportstest.bean.User;
import com.example.sportstest.tc.HealthBMIActivity;
import com.example.sportstest.tc.HealthTestActivity;
import com.example.sportstest.tc.TcReportActivity;
import com.example.sportstest.utils.SPUtils;
import com.example.sportstest.utils.TcDataUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class TcFragment extends BaseFragment {
    private RelativeLayout mLayoutTcPic;
    private TextView mTcPicbg;
    private ImageView mTcPic;
    private RelativeLayout mLayoutTcInfo;
    private TextView mTcStuName;
    private TextView mTcStuGrade;
    private TextView mTcStuSum;
    private RelativeLayout mLayoutTcScore;
    private ImageView mTcScoreImg;
    private TextView mTcScore;
    private LinearLayout mLayoutTcTz;
    private TextView mTcBmi;
    private TextView mTcVitalCapacity;
    private TextView mTcVitalCapacityUnit;
    private RelativeLayout mLayoutTcBmiScore;
    private ImageView mTcFhiImg;
    private TextView mTcVitalCapacityScore;
    private GridView TsGridViewBz;
    private GridView TsGridViewFj;
    /**
     * Test items loaded from SPUtils under "user_test" plus the user id. Index 0 feeds the BMI
     * panel and indices from 1 feed the main grid, so main-grid position p is list index p + 1.
     */
    private List<Tcbzce> Tcbzcelist = new ArrayList<>();
    public TcbzcsAdapter mTcbzcsAdapter;
    /**
     * Items from index 1 onward whose projectAdd is 1, backing the extras grid; their positions do
     * not line up with list indices.
     */
    private List<Tcbzce> TCfjlist = new ArrayList<>();
    public ExtrasAdapter mExtrasAdapter;
    private String userid;
    /**
     * Copies of every item from index 1 onward, in list order, backing the main grid.
     */
    private List<Tcbzce> mShowlist = new ArrayList<>();
    String tableName;
    /**
     * Low, mid and high bounds, in that order, from the BMI range query, as parsed by setweizhi.
     * If the query gives null, the bounds and the marker are left as they were.
     */
    String[] rang = new String[3];
    private TextView txrang2,txrang3,txrang4;
    private LinearLayout layoutrang;
    private TextView weizhirang;
    private ImageView tcsign;
    private TextView mtesttx;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before getDate, because getDate writes into the views that initViews
        // binds.
        View view = inflater.inflate(R.layout.fragment_tc, container, false);
        initViews(view);
        getDate();
        return view;
    }

    private void getDate() {
        // Both the saved user and a non-empty saved item list are needed, since item 0 is read
        // below without checks.
        User user_info = SPUtils.get("user_info", null);
        userid=user_info.getUserId();
        Tcbzcelist = SPUtils.get("user_test" + userid, null);
        if(user_info.getGender().equals("男")){
            mTcPicbg.setBackgroundResource(R.drawable.add_pic_bg_n);
            Glide.with(getActivity())
                    .load(R.mipmap.add_nt)
                    .into(mTcPic);
        }else{
            mTcPicbg.setBackgroundResource(R.drawable.add_pic_bg_v);
            Glide.with(getActivity())
                    .load(R.mipmap.add_vt)
                    .into(mTcPic);
        }
        mTcStuName.setText(user_info.getUserName());
        mTcStuGrade.setText(user_info.getGrade());
        // The count includes item 0, so one BMI item plus six others shows 共7项.
        mTcStuSum.setText("共" + Tcbzcelist.size() + "项 · 总分100");
        // A null or empty total shows "0" as text, but the medal below still gets the raw value.
        if(user_info.getTotalScore()!=null&&!user_info.getTotalScore().equals("")) {
            mTcScore.setText(user_info.getTotalScore());
        }else{
            mTcScore.setText("0");
        }
      Glide.with(getActivity())//体测总分奖章
                .load(TcDataUtils.getMedal(user_info.getTotalScore()))
                .into(mTcScoreImg);
        mTcBmi.setText("体重指数(BMI)" + "("+Tcbzcelist.get(0).getProjecPercentage()+"%"+")");
        //BMI 区间值
        tableName = TcDataUtils.getTableName("bmi", user_info.getGender());
        // The range has to be loaded here, before the else branch below calls setweizhi, which
        // reads it.
        rang=MyApplication.mDBMaster.mTcScoreDao.querybmimalerange(tableName, user_info.getGrade());
        if(rang!=null){
            txrang2.setText(rang[0]);
            txrang3.setText(rang[1]);
            txrang4.setText(rang[2]);
        }

        // Empty content counts as untested. It shows a larger placeholder and hides the unit, the
        // score block and the marker, and no position is worked out.
        if (Tcbzcelist.get(0).getProjecContent().equals("")) {
            mTcVitalCapacity.setTextSize(18);
            mTcVitalCapacity.setText("待测试");
            mTcVitalCapacityUnit.setVisibility(View.GONE);
            mLayoutTcBmiScore.setVisibility(View.GONE);
            tcsign.setVisibility(View.GONE);
        } else {
            mTcVitalCapacity.setText(""+Tcbzcelist.get(0).getProjecContent());
            mTcVitalCapacityUnit.setVisibility(View.VISIBLE);
            mLayoutTcBmiScore.setVisibility(View.VISIBLE);
            setweizhi();
        }
        Glide.with(getActivity())//体测BMI得分
                .load(TcDataUtils.getMedal(Tcbzcelist.get(0).getProjecScore()))
                .into(mTcFhiImg);
        mTcVitalCapacityScore.setText(Tcbzcelist.get(0).getProjecScore());
        // Cleared before refilling so that a rebuilt view does not append duplicates to lists the
        // fragment keeps.
        mShowlist.clear();
        TCfjlist.clear();
        for (int i = 1; i < Tcbzcelist.size(); i++) {
            String projectname = Tcbzcelist.get(i).getProjectName();
            String projecttype = Tcbzcelist.get(i).getProjectType();
            String projecscore = Tcbzcelist.get(i).getProjecScore();
            String projeccontent = Tcbzcelist.get(i).getProjecContent();
            int projecpercentage = Tcbzcelist.get(i).getProjecPercentage();
            String projecttime = Tcbzcelist.get(i).getProjectTime();
            int projectadd = Tcbzcelist.get(i).getProjectAdd();
            String addscore = Tcbzcelist.get(i).getAddScore();
            mShowlist.add(new Tcbzce(projectname, projecttype, projecscore, projeccontent, projecpercentage, projecttime, projectadd, addscore));
            // An extras item is also added to mShowlist, so it appears in both grids.
            if (projectadd == 1) {
                TCfjlist.add(new Tcbzce(projectname, projecttype, projecscore, projeccontent, projecpercentage, projecttime, projectadd, addscore));
            }
        }
        mTcbzcsAdapter = new TcbzcsAdapter(getActivity(), mShowlist);
        TsGridViewBz.setAdapter(mTcbzcsAdapter);
        mExtrasAdapter = new ExtrasAdapter(getActivity(), TCfjlist);
        TsGridViewFj.setAdapter(mExtrasAdapter);
    }

    private void initViews(View view) {
        mLayoutTcPic = view.findViewById(R.id.layout_tc_pic);
        mTcPicbg=view.findViewById(R.id.tc_pic_bg);
        mTcPic=view.findViewById(R.id.tc_pic);
        mLayoutTcInfo = view.findViewById(R.id.layout_tc_info);
        mTcStuName = view.findViewById(R.id.tc_stu_name);
        mTcStuGrade = view.findViewById(R.id.tc_stu_grade);
        mTcStuSum = view.findViewById(R.id.tc_stu_sum);
        mLayoutTcScore = view.findViewById(R.id.layout_tc_score);
        mTcScoreImg = view.findViewById(R.id.tc_score_img);
        mTcScore = view.findViewById(R.id.tc_score);
        mLayoutTcTz = view.findViewById(R.id.layout_tc_tz);
        mTcBmi = view.findViewById(R.id.tc_bmi);
        mTcVitalCapacity = view.findViewById(R.id.tc_vital_capacity);
        mTcVitalCapacityUnit = view.findViewById(R.id.tc_vital_capacity_unit);
        mLayoutTcBmiScore = view.findViewById(R.id.tc_layout_bmi_score);
        mTcFhiImg = view.findViewById(R.id.tc_fhl_img);
        mTcVitalCapacityScore = view.findViewById(R.id.tc_vital_capacity_score);
        TsGridViewBz = view.findViewById(R.id.ts_grid_bz);
        TsGridViewFj = view.findViewById(R.id.ts_grid_fj);
        mtesttx=view.findViewById(R.id.test_tx);
        txrang2 = view.findViewById(R.id.txrang2);
        txrang3 = view.findViewById(R.id.txrang3);
        txrang4 = view.findViewById(R.id.txrang4);
        layoutrang=view.findViewById(R.id.layout_rang) ;
        weizhirang=view.findViewById(R.id.weizhirang) ;
        tcsign=view.findViewById(R.id.tcsign) ;
        //选择学生
        mLayoutTcPic.setOnClickListener(mOnSelectStuClick);
        mLayoutTcInfo.setOnClickListener(mOnSelectStuClick);
        mLayoutTcScore.setOnClickListener(mOnTcReportClick);//体测报告
        mLayoutTcTz.setOnClickListener(mOnTcSingleReportClick);//单项体测
        //点击每个项目跳转
        TsGridViewBz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), HealthTestActivity.class);
                // The index is offset by one because mShowlist skips item 0; tapping position 2
                // sends list index 3 and "postion" 3.
                intent.putExtra("ProjectName",Tcbzcelist.get(1+position).getProjectName());
                intent.putExtra("ProjecScore",Tcbzcelist.get(1+position).getProjecScore());
                intent.putExtra("ProjecContent",Tcbzcelist.get(1+position).getProjecContent());
                intent.putExtra("ProjecPercentage",Tcbzcelist.get(1+position).getProjecPercentage());
                intent.putExtra("ProjectType",Tcbzcelist.get(1+position).getProjectType());
                intent.putExtra("postion",1+position);
                startActivity(intent);
            }
        });
        //点击附加项目
        TsGridViewFj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extras position is not a list index, so the index is found by matching
                // project type. The first match wins, and with no match prosition2 stays 0, the
                // BMI item.
                String fjprojtype=TCfjlist.get(position).getProjectType();
                int prosition2 = 0;
                for (int i = 0; i <Tcbzcelist.size() ; i++) {
                    String bzprojtype=Tcbzcelist.get(i).getProjectType();
                    if(fjprojtype.equals(bzprojtype)){
                        prosition2=i;
                        break;
                    }
                }
                Intent intent=new Intent(getActivity(),HealthTestActivity.class);
                intent.putExtra("postion",prosition2);
                startActivity(intent);
            }
        });
    }

    private void starttest(String projectName, String projecScore, String projecContent, String projecPercentage) {
    }

    /**
     * Moves the BMI marker along a bar split into four equal quarters. Below low - 3 maps to 0,
     * low - 3 to low fills quarter one, low to mid fills quarter two, mid to high fills quarter
     * three, and high to high + 4 fills quarter four. From high + 4 up maps to 96% of the bar.
     * Without a range the marker stays hidden. Needs the BMI content to parse as a number.
     */
    private void setweizhi() {
        if(rang==null){
            return;
        }

        Double pos = 0.0;
        int width = 0;
        // parseDouble throws on text that is not a number. getDate only calls this method when the
        // content is non-empty.
        Double testcontent= Double.parseDouble(Tcbzcelist.get(0).getProjecContent());
        // Bar width in pixels, read under the key "rang". If it is absent it defaults to 0, and
        // every branch then gives width 0.
        int wight=Hawk.get("rang",0);
        //判断测试值大小
        Double low=Double.parseDouble(rang[0]);
        Double mid=Double.parseDouble(rang[1]);
        Double high=Double.parseDouble(rang[2]);
        // Branches are checked in order, with the two outer limits first. Example used below:
        // wight 400, low 18.5, mid 24, high 28, so the limits are 15.5 and 32. A value of 32 or
        // more gives 384.
        if(testcontent>=(high+4)){//大于等于最大值+4
            pos=wight*0.96;
            width = pos.intValue();
        }else if(testcontent<(low-3)){//小于最小值-3
            pos=wight*0.0;
            width = pos.intValue();
        }else if(testcontent>=low&&testcontent<mid){//最小值到中间值
            // Second quarter. For 21.25: (21.25-18.5)/(24-18.5) = 0.5, times 400 gives 200,
            // divided by 4 gives 50, and adding wight/4 = 100 gives 150.
            pos=(((testcontent-low)/(mid-low))*wight)/4+(wight/4);
            width = pos.intValue();
        }else if(testcontent>=mid&&testcontent<high){//中间值到最大值
            // Third quarter. For 26: (26-24)/4 = 0.5, times 400 gives 200, divided by 4 gives 50,
            // and adding wight/2 = 200 gives 250.
            pos=(((testcontent-mid)/(high-mid))*wight)/4+(wight/2);
            width = pos.intValue();
        }else if(testcontent>=(low-3)&&testcontent<low){//开始值到最小值
            // First quarter, spanning 3 units below low. For 17: (17-15.5)/3 = 0.5, times 400
            // gives 200, divided by 4 gives 50.
            pos=(((testcontent-(low-3))/3)*wight)/4;
            width = pos.intValue();
        }else if(testcontent>=high&&testcontent<(high+4)){//最大值到结束
            // Last quarter, spanning 4 units above high. For 30: (30-28)/4 = 0.5 gives 50, plus
            // 200 + 100 gives 350. wight/2 and wight/4 are integer divisions, so a wight of 402
            // still adds 201 + 100.
            pos=((((testcontent-high)/4)*wight)/4)+(wight/2+wight/4);
            width = pos.intValue();
        }
        //进行偏移
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weizhirang.getLayoutParams();
        // The marker is placed by setting weizhirang's width to the computed position, cut down to
        // an int. The marker sign only becomes visible after that.
        layoutParams.width = width;
        weizhirang.setLayoutParams(layoutParams);
        tcsign.setVisibility(View.VISIBLE);
    }

    //选择学生
    private View.OnClickListener mOnSelectStuClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both the picture area and the info area use this listener to open
            // SwitchUsersActivity.
            Intent intent=new Intent(getActivity(), SwitchUsersActivity.class);
            startActivity(intent);
        }
    };

    //体测报告
    private View.OnClickListener mOnTcReportClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Saves mtesttx's current on-screen width under "wight" just before the report screen
            // opens.
            Hawk.put("wight",mtesttx.getWidth());
            Intent intent = new Intent(getActivity(), TcReportActivity.class);
            startActivity(intent);
        }
    };

    //单项体测（体重指数）
    private View.OnClickListener mOnTcSingleReportClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), HealthBMIActivity.class);
            // The BMI panel always refers to list index 0, so "postion" is 0 and the extras come
            // from item 0.
            intent.putExtra("ProjectName",Tcbzcelist.get(0).getProjectName());
            intent.putExtra("ProjecScore",Tcbzcelist.get(0).getProjecScore());
            intent.putExtra("ProjecContent",Tcbzcelist.get(0).getProjecContent());
            intent.putExtra("ProjecPercentage",Tcbzcelist.get(0).getProjecPercentage());
            intent.putExtra("ProjectType",Tcbzcelist.get(0).getProjectType());
            intent.putExtra("postion",0);
            startActivity(intent);
        }
    };
}
