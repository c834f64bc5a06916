/*
 * Shows a list of sixteen exercises that can be filtered by test item, using eleven text tabs and
 * a list view. Each entry has a name, a "·"-joined text naming the test items it trains, and a
 * number. Tapping a tab calls updateview, which greys the old tab and highlights the new one. It
 * then refills Qwsportslist with the entries whose text names the tab's label and notifies the
 * adapter. Tapping a row opens SportsStatisticsActivity with that row's data. Qwsportslist and
 * select are the shared state: the tab listeners, updateview and the row listener all read or
 * change them.
 */
package com.example.sportstest;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sportstest.Adapter.QwSportsAdapter;
import com.example.sportstest.bean.Qwsports;
import com.example.sportstest.qw.SportsStatisticsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is held in instance fields, so it lasts across a view rebuild for as long as this
 * fragment instance lives. That is why getDate clears the exercise list and initViews resets
 * select before use.
 */
public class QwFragment extends BaseFragment {
    TextView titleText;
    private ListView QwLeftListView;
    private ListView QwRightListView;
    /**
     * Holds exactly the rows the list view shows, in display order. getDate and updateview only
     * clear and refill it, and the row click listener indexes it by position, so it must stay in
     * step with the adapter's rows.
     */
    private List<Qwsports>Qwsportslist=new ArrayList<Qwsports>();
    public QwSportsAdapter mQwSportsAdapter;
    /**
     * The eleven tab views take fixed indexes 0 (Tvqb) through 10 (Tvbbmrun) in the order they are
     * declared here. The click listeners and both switches in updateview rely on that mapping.
     */
    private TextView Tvqb;
    private TextView Tvbmi;
    private TextView Tvfhl;
    private TextView Tvwsrun;
    private TextView Tvzwtqq;
    private TextView Tvyfzts;
    private TextView Tvywqz;
    private TextView Tvwsbrun;
    private TextView Tvldty;
    private TextView Tvyqmrun;
    private TextView Tvbbmrun;
    /**
     * Index 0 to 10 of the tab currently drawn in #FB5802. The listeners compare against it to
     * skip repeat taps, and updateview uses it to know which tab to grey.
     */
    private int select=0;
    List<String> leftData = new ArrayList<String>();
    /**
     * Inflates fragment_qw without attaching it to container, because the framework adds the
     * returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qw, container, false);
        // initViews must run first: it looks up QwRightListView, which getDate then hands the
        // adapter to, so swapping the two calls would hit a null list view.
        initViews(view);
        getDate();
        return view;
    }

    /**
     * Builds the tab labels and the full exercise list, then binds the adapter. The sixteen
     * entries must match case 0 of updateview line for line. Choosing tab 0 again rebuilds the
     * list from that copy, not from here.
     */
    private void getDate() {
        // Label order here matches the tab indexes 0 to 10 used by the listeners and by
        // updateview.
        leftData.add(new String("全部"));
        leftData.add(new String("BMI"));
        leftData.add(new String("肺活量"));
        leftData.add(new String("50米跑"));
        leftData.add(new String("坐位体前屈"));
        leftData.add(new String("1分钟跳绳"));
        leftData.add(new String("仰卧起坐"));
        leftData.add(new String("50米*8"));
        leftData.add(new String("立定跳远"));
        leftData.add(new String("1000米跑"));
        leftData.add(new String("800米跑"));
        // A recreated view reuses this field. Clearing it first means the list starts from the
        // full sixteen entries, which agrees with select being reset to 0, instead of adding them
        // after whatever filtered list was left.
        Qwsportslist.clear();
        // Arguments are name, "·"-joined test items and a number. The numbers run 0 to 15 in list
        // order here, and the filtered lists in updateview keep that order.
        Qwsportslist.add(new Qwsports("徒手深蹲","肺活量·立定跳远",0));
        Qwsportslist.add(new Qwsports("深蹲跳","肺活量·立定跳远",1));
        Qwsportslist.add(new Qwsports("原地摆臂","50米跑·50米*8·1000米跑·800米跑",2));
        Qwsportslist.add(new Qwsports("高抬腿","50米跑·立定跳远",3));
        Qwsportslist.add(new Qwsports("单脚跳","50米跑·立定跳远·50米*8·1000米跑·800米跑",4));
        Qwsportslist.add(new Qwsports("开合跳","BMI·肺活量·立定跳远",5));
        Qwsportslist.add(new Qwsports("楼梯跑","BMI·肺活量·50米跑·50米*8·1000米跑·800米跑",6));
        Qwsportslist.add(new Qwsports("弓箭步","50米跑·立定跳远·50米*8",7));
        Qwsportslist.add(new Qwsports("100次跳绳","1分钟跳绳",8));
        Qwsportslist.add(new Qwsports("1分钟跳绳","1分钟跳绳",9));
        Qwsportslist.add(new Qwsports("10分钟跳绳","BMI·肺活量·1分钟跳绳·50米*8·1000米跑·800米跑",10));
        // The only item in this entry's text has no tab, so this exercise shows up only under tab
        // 0.
        Qwsportslist.add(new Qwsports("俯卧撑","引体向上",11));
        Qwsportslist.add(new Qwsports("平板支撑","坐位体前屈·仰卧起坐·引体向上",12));
        Qwsportslist.add(new Qwsports("抬腿卷腹","坐位体前屈·仰卧起坐",13));
        Qwsportslist.add(new Qwsports("俄罗斯转体","坐位体前屈·仰卧起坐",14));
        Qwsportslist.add(new Qwsports("3公里跑","BMI·肺活量·50米跑·50米*8·1000米跑·800米跑",15));
        // The adapter receives Qwsportslist itself. updateview later changes that same object and
        // calls notifyDataSetChanged, so the field must be refilled, never pointed at a new list.
        mQwSportsAdapter = new QwSportsAdapter(getActivity(),Qwsportslist);
        QwRightListView.setAdapter(mQwSportsAdapter);
    }

    /**
     * Finds the title, the eleven tabs and the right list view, then wires the row click and the
     * tab clicks. getDate relies on QwRightListView being set here.
     */
    private void initViews(View view) {
        titleText = view.findViewById(R.id.head_name_tv);
        titleText.setText("趣味运动");
        titleText.setTextSize(22);
        Tvqb=view.findViewById(R.id.left_qb);
        Tvbmi=view.findViewById(R.id.left_bmi);
        Tvfhl=view.findViewById(R.id.left_fhl);
        Tvwsrun=view.findViewById(R.id.left_50run);
        Tvzwtqq=view.findViewById(R.id.left_zwtqq);
        Tvyfzts=view.findViewById(R.id.left_1ts);
        Tvywqz=view.findViewById(R.id.left_ywqz);
        Tvwsbrun=view.findViewById(R.id.left_508run);
        Tvldty=view.findViewById(R.id.left_ldty);
        Tvyqmrun=view.findViewById(R.id.left_1000run);
        Tvbbmrun=view.findViewById(R.id.left_800run);
        QwRightListView=view.findViewById(R.id.qw_right_list);
        // Each row tap starts SportsStatisticsActivity with three extras taken from the entry at
        // the tapped position.
        QwRightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(),SportsStatisticsActivity.class);
                // position indexes the current, possibly filtered list. For example, after tab 4
                // is chosen, position 0 is 平板支撑 with number 12, not entry 0 of the full list.
                intent.putExtra("sportsname",Qwsportslist.get(position).getSportsName());
                // The string concatenation turns the number into text, so sportstype is sent as a
                // String extra rather than an int.
                intent.putExtra("sportstype",""+Qwsportslist.get(position).getSportsType());
                intent.putExtra("sportscontent",Qwsportslist.get(position).getSportsContent());
                startActivity(intent);
            }
        });
        // Marks "全部" as selected at start and resets select to 0 to agree, also when the view is
        // rebuilt after another tab was chosen; updateview later greys it out with #828186 when
        // another tab is chosen.
        select=0;
        Tvqb.setTextColor(Color.parseColor("#FB5802"));
        // Every tab listener follows this pattern: it calls updateview(old, own index) only when
        // its index differs from select. For example, from tab 0, a first tap on Tvbmi runs
        // updateview(0,1), and a second tap does nothing.
        Tvqb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(select!=0){
                    updateview(select,0);
                }
            }
        });
        Tvbmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(select!=1){
                    updateview(select,1);
                }
            }
        });
        Tvfhl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(select!=2){
                    updateview(select,2);
                }
            }
        });
        Tvwsrun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(select!=3){
                    updateview(select,3);
                }
            }
        });
        Tvzwtqq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(select!=4){
                    updateview(select,4);
                }
            }
        });
        // Index 5 is the 1分钟跳绳 tab, matching case 5 in both switches of updateview.
        Tvyfzts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(select!=5){
                    updateview(select,5);
                }
            }
        });
        Tvywqz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(select!=6){
                    updateview(select,6);
                }
            }
        });
        Tvwsbrun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(select!=7){
                    updateview(select,7);
                }
            }
        });
        Tvldty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(select!=8){
                    updateview(select,8);
                }
            }
        });
        Tvyqmrun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(select!=9){
                    updateview(select,9);
                }
            }
        });
        // Index 10 is the last tab. Any new tab needs a new index here, a new field and a case in
        // both switches of updateview.
        Tvbbmrun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(select!=10){
                    updateview(select,10);
                }
            }
        });
    }

    /**
     * The select parameter is the tab being left and shadows the field of the same name; num is
     * the tab being chosen.
     */
    private void updateview(int select, int num) {
        // The list is emptied before the switches run. If num falls outside 0 to 10, the default
        // branch adds nothing, so the list view ends up empty and no tab is highlighted.
        Qwsportslist.clear();
        // Greys only the tab being left. The new tab is coloured in the second switch, so the old
        // and new tabs never share a colour.
        switch (select){
            case 0:
                Tvqb.setTextColor(Color.parseColor("#828186"));
                break;
            case 1:
                Tvbmi.setTextColor(Color.parseColor("#828186"));
                break;
            case 2:
                Tvfhl.setTextColor(Color.parseColor("#828186"));
                break;
            case 3:
                Tvwsrun.setTextColor(Color.parseColor("#828186"));
                break;
            case 4:
                Tvzwtqq.setTextColor(Color.parseColor("#828186"));
                break;
            case 5:
                Tvyfzts.setTextColor(Color.parseColor("#828186"));
                break;
            case 6:
                Tvywqz.setTextColor(Color.parseColor("#828186"));
                break;
            case 7:
                Tvwsbrun.setTextColor(Color.parseColor("#828186"));
                break;
            case 8:
                Tvldty.setTextColor(Color.parseColor("#828186"));
                break;
            case 9:
                Tvyqmrun.setTextColor(Color.parseColor("#828186"));
                break;
            case 10:
                Tvbbmrun.setTextColor(Color.parseColor("#828186"));
                break;
            default:
                break;
        }
        // Highlights the new tab and adds, in full-list order, each entry whose text contains the
        // tab's label. For example, tapping Tvfhl from tab 0 runs updateview(0,2): Tvqb turns
        // #828186, Tvfhl turns #FB5802, and the list gets six entries numbered 0, 1, 5, 6, 10 and
        // 15.
        switch (num){
            // Must stay identical to the list built in getDate, because this is how the full list
            // returns after filtering.
            case 0:
                Tvqb.setTextColor(Color.parseColor("#FB5802"));
                Qwsportslist.add(new Qwsports("徒手深蹲","肺活量·立定跳远",0));
                Qwsportslist.add(new Qwsports("深蹲跳","肺活量·立定跳远",1));
                Qwsportslist.add(new Qwsports("原地摆臂","50米跑·50米*8·1000米跑·800米跑",2));
                Qwsportslist.add(new Qwsports("高抬腿","50米跑·立定跳远",3));
                Qwsportslist.add(new Qwsports("单脚跳","50米跑·立定跳远·50米*8·1000米跑·800米跑",4));
                Qwsportslist.add(new Qwsports("开合跳","BMI·肺活量·立定跳远",5));
                Qwsportslist.add(new Qwsports("楼梯跑","BMI·肺活量·50米跑·50米*8·1000米跑·800米跑",6));
                Qwsportslist.add(new Qwsports("弓箭步","50米跑·立定跳远·50米*8",7));
                Qwsportslist.add(new Qwsports("100次跳绳","1分钟跳绳",8));
                Qwsportslist.add(new Qwsports("1分钟跳绳","1分钟跳绳",9));
                Qwsportslist.add(new Qwsports("10分钟跳绳","BMI·肺活量·1分钟跳绳·50米*8·1000米跑·800米跑",10));
                Qwsportslist.add(new Qwsports("俯卧撑","引体向上",11));
                Qwsportslist.add(new Qwsports("平板支撑","坐位体前屈·仰卧起坐·引体向上",12));
                Qwsportslist.add(new Qwsports("抬腿卷腹","坐位体前屈·仰卧起坐",13));
                Qwsportslist.add(new Qwsports("俄罗斯转体","坐位体前屈·仰卧起坐",14));
                Qwsportslist.add(new Qwsports("3公里跑","BMI·肺活量·50米跑·50米*8·1000米跑·800米跑",15));
                break;
            case 1:
                Tvbmi.setTextColor(Color.parseColor("#FB5802"));
                Qwsportslist.add(new Qwsports("开合跳","BMI·肺活量·立定跳远",5));
                Qwsportslist.add(new Qwsports("楼梯跑","BMI·肺活量·50米跑·50米*8·1000米跑·800米跑",6));
                Qwsportslist.add(new Qwsports("10分钟跳绳","BMI·肺活量·1分钟跳绳·50米*8·1000米跑·800米跑",10));
                Qwsportslist.add(new Qwsports("3公里跑","BMI·肺活量·50米跑·50米*8·1000米跑·800米跑",15));
                break;
            case 2:
                Tvfhl.setTextColor(Color.parseColor("#FB5802"));
                Qwsportslist.add(new Qwsports("徒手深蹲","肺活量·立定跳远",0));
                Qwsportslist.add(new Qwsports("深蹲跳","肺活量·立定跳远",1));
                Qwsportslist.add(new Qwsports("开合跳","BMI·肺活量·立定跳远",5));
                Qwsportslist.add(new Qwsports("楼梯跑","BMI·肺活量·50米跑·50米*8·1000米跑·800米跑",6));
                Qwsportslist.add(new Qwsports("10分钟跳绳","BMI·肺活量·1分钟跳绳·50米*8·1000米跑·800米跑",10));
                Qwsportslist.add(new Qwsports("3公里跑","BMI·肺活量·50米跑·50米*8·1000米跑·800米跑",15));
                break;
            case 3:
                Tvwsrun.setTextColor(Color.parseColor("#FB5802"));
                Qwsportslist.add(new Qwsports("原地摆臂","50米跑·50米*8·1000米跑·800米跑",2));
                Qwsportslist.add(new Qwsports("高抬腿","50米跑·立定跳远",3));
                Qwsportslist.add(new Qwsports("单脚跳","50米跑·立定跳远·50米*8·1000米跑·800米跑",4));
                Qwsportslist.add(new Qwsports("楼梯跑","BMI·肺活量·50米跑·50米*8·1000米跑·800米跑",6));
                Qwsportslist.add(new Qwsports("弓箭步","50米跑·立定跳远·50米*8",7));
                Qwsportslist.add(new Qwsports("3公里跑","BMI·肺活量·50米跑·50米*8·1000米跑·800米跑",15));
                break;
            // Cases 4 and 6 add the same three entries, since each entry naming one of these two
            // labels also names the other.
            case 4:
                Tvzwtqq.setTextColor(Color.parseColor("#FB5802"));
                Qwsportslist.add(new Qwsports("平板支撑","坐位体前屈·仰卧起坐·引体向上",12));
                Qwsportslist.add(new Qwsports("抬腿卷腹","坐位体前屈·仰卧起坐",13));
                Qwsportslist.add(new Qwsports("俄罗斯转体","坐位体前屈·仰卧起坐",14));
                break;
            case 5:
                Tvyfzts.setTextColor(Color.parseColor("#FB5802"));
                Qwsportslist.add(new Qwsports("100次跳绳","1分钟跳绳",8));
                Qwsportslist.add(new Qwsports("1分钟跳绳","1分钟跳绳",9));
                Qwsportslist.add(new Qwsports("10分钟跳绳","BMI·肺活量·1分钟跳绳·50米*8·1000米跑·800米跑",10));
                break;
            case 6:
                Tvywqz.setTextColor(Color.parseColor("#FB5802"));
                Qwsportslist.add(new Qwsports("平板支撑","坐位体前屈·仰卧起坐·引体向上",12));
                Qwsportslist.add(new Qwsports("抬腿卷腹","坐位体前屈·仰卧起坐",13));
                Qwsportslist.add(new Qwsports("俄罗斯转体","坐位体前屈·仰卧起坐",14));
                break;
            case 7:
                Tvwsbrun.setTextColor(Color.parseColor("#FB5802"));
                Qwsportslist.add(new Qwsports("原地摆臂","50米跑·50米*8·1000米跑·800米跑",2));
                Qwsportslist.add(new Qwsports("单脚跳","50米跑·立定跳远·50米*8·1000米跑·800米跑",4));
                Qwsportslist.add(new Qwsports("楼梯跑","BMI·肺活量·50米跑·50米*8·1000米跑·800米跑",6));
                Qwsportslist.add(new Qwsports("弓箭步","50米跑·立定跳远·50米*8",7));
                Qwsportslist.add(new Qwsports("10分钟跳绳","BMI·肺活量·1分钟跳绳·50米*8·1000米跑·800米跑",10));
                Qwsportslist.add(new Qwsports("3公里跑","BMI·肺活量·50米跑·50米*8·1000米跑·800米跑",15));
                break;
            case 8:
                Tvldty.setTextColor(Color.parseColor("#FB5802"));
                Qwsportslist.add(new Qwsports("徒手深蹲","肺活量·立定跳远",0));
                Qwsportslist.add(new Qwsports("深蹲跳","肺活量·立定跳远",1));
                Qwsportslist.add(new Qwsports("高抬腿","50米跑·立定跳远",3));
                Qwsportslist.add(new Qwsports("单脚跳","50米跑·立定跳远·50米*8·1000米跑·800米跑",4));
                Qwsportslist.add(new Qwsports("开合跳","BMI·肺活量·立定跳远",5));
                Qwsportslist.add(new Qwsports("弓箭步","50米跑·立定跳远·50米*8",7));
                break;
            // Cases 9 and 10 are identical, because every entry that names 1000米跑 also names
            // 800米跑.
            case 9:
                Tvyqmrun.setTextColor(Color.parseColor("#FB5802"));
                Qwsportslist.add(new Qwsports("原地摆臂","50米跑·50米*8·1000米跑·800米跑",2));
                Qwsportslist.add(new Qwsports("单脚跳","50米跑·立定跳远·50米*8·1000米跑·800米跑",4));
                Qwsportslist.add(new Qwsports("楼梯跑","BMI·肺活量·50米跑·50米*8·1000米跑·800米跑",6));
                Qwsportslist.add(new Qwsports("10分钟跳绳","BMI·肺活量·1分钟跳绳·50米*8·1000米跑·800米跑",10));
                Qwsportslist.add(new Qwsports("3公里跑","BMI·肺活量·50米跑·50米*8·1000米跑·800米跑",15));
                break;
            case 10:
                Tvbbmrun.setTextColor(Color.parseColor("#FB5802"));
                Qwsportslist.add(new Qwsports("原地摆臂","50米跑·50米*8·1000米跑·800米跑",2));
                Qwsportslist.add(new Qwsports("单脚跳","50米跑·立定跳远·50米*8·1000米跑·800米跑",4));
                Qwsportslist.add(new Qwsports("楼梯跑","BMI·肺活量·50米跑·50米*8·1000米跑·800米跑",6));
                Qwsportslist.add(new Qwsports("10分钟跳绳","BMI·肺活量·1分钟跳绳·50米*8·1000米跑·800米跑",10));
                Qwsportslist.add(new Qwsports("3公里跑","BMI·肺活量·50米跑·50米*8·1000米跑·800米跑",15));
                break;
            default:
                break;
        }
        // this. is required because the parameter hides the field. Without it, the field would
        // stay at its old value, the tab listeners would compare against a stale index, and the
        // next call would grey the wrong tab.
        this.select=num;
        // Runs only after the list is fully refilled, so the list view redraws from the final
        // filtered contents.
        mQwSportsAdapter.notifyDataSetChanged();
    }

    private View.OnClickListener mOnSelectStuClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    private View.OnClickListener mOnTcReportClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };
}
