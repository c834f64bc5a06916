/*
 * Shows a detail screen for one exercise, chosen by the integer in the "sportstype" extra, and
 * lets the user open a record screen or start training. onCreate reads the name, description and
 * type from the launching Intent, finds the views and attaches click handlers, then calls intview.
 * intview uses a per-type switch to fill in the total time, weekly frequency, equipment,
 * instructions and header image, and it sets the shared fields actionsize and actionTime. The
 * start button forwards those fields and the displayed total time to SportsTrainActivity. The same
 * values fill mlist, which the inner RvAdapter shows as a horizontal row of action cards, each
 * with a per-type label and image.
 */
package com.example.sportstest.qw;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sportstest.R;
import com.example.sportstest.TsBaseActivity;
import com.example.sportstest.bean.SportsStatistics;
import com.example.sportstest.wd.MySportsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends TsBaseActivity, whose getActivity() supplies the Context that the click handlers pass to
 * the Intent constructor.
 */
public class SportsStatisticsActivity  extends TsBaseActivity {
    private ImageView mBackImg,mSportsbgImg,mRecordImg;//返回按钮,头部背景
    private TextView mSportsName,mSportsTime,mSportsSum,mSportsEquip, mSportsContent,mActionSum,mSportsInfo;
    private RecyclerView mRecyclerview;
    private TextView mSportsstart;
    private RvAdapter adapter;

    /**
     * Holds the parsed "sportstype". It selects the switch branch in intview and is stored in
     * every list item, so the adapter can choose each row's label and image. Only values 0 to 15
     * have cases, and any other value matches none.
     */
    private int type=0;
    //单个动作时间
    private String actionTime;
    //动作数量
    private int actionsize=6;

    /**
     * Raw extras from the launching Intent. intview calls toString() on both, so a missing
     * "sportsname" or "sportscontent" extra throws NullPointerException there.
     */
    private String sportsname,sportscontent;

    /**
     * Row data for the action list. The adapter is given this same list object, so mList inside
     * RvAdapter and this field refer to one list. intview appends to it without clearing it first,
     * so each call adds another full set of items.
     */
    private List<SportsStatistics> mlist =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sportsstatistics);

        sportsname=getIntent().getStringExtra("sportsname");
        sportscontent=getIntent().getStringExtra("sportscontent");
        final String  sportstype=getIntent().getStringExtra("sportstype");
        // Throws NumberFormatException if the "sportstype" extra is missing or not an integer. The
        // raw string sportstype is kept as well and forwarded unchanged to both child activities.
        type=Integer.parseInt(sportstype);

        mBackImg=findViewById(R.id.back_img);
        mRecordImg=findViewById(R.id.record_btn);
        mSportsbgImg=findViewById(R.id.sports_bg);
        mSportsName=findViewById(R.id.sports_name);//项目名称
        mSportsContent=findViewById(R.id.sports_content);//项目简介
        mSportsTime=findViewById(R.id.sports_time);//总时间

        mSportsSum=findViewById(R.id.sports_sum);//每周次数
        mSportsEquip=findViewById(R.id.sports_equip);//器材
        mActionSum=findViewById(R.id.action_sum);//动作数量
        mRecyclerview=findViewById(R.id.rv_action);//动作 列表
        mSportsInfo=findViewById(R.id.sports_info);//文字描述
        mSportsstart=findViewById(R.id.sports_start);//运动开始
        // Back only finishes this activity, which returns to whatever screen launched it.
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRecordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes sportstype, the original extra string, rather than the parsed int.
                Intent intent =new Intent(getActivity(), MySportsActivity.class);
                intent.putExtra("sportsname",sportsname);//项目名称
                intent.putExtra("sportstype",sportstype);
                startActivity(intent);
            }
        });
        mSportsstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every extra is sent as a String. The values are read when the button is clicked,
                // from fields that intview has already set. For type 2 this sends actiontime "60",
                // actionsize "6" and sumtime "07:40".
                Intent intent =new Intent(getActivity(), SportsTrainActivity.class);
                intent.putExtra("sportsname",sportsname);//项目名称
                intent.putExtra("sportstype",sportstype);//项目类型
                intent.putExtra("actiontime",actionTime);//动作时间
                intent.putExtra("actionsize",""+actionsize);//动作个数
                // sumtime is whatever text intview put on screen. Types 8 and 15 send "计时", and
                // types 11 to 14 send a single-digit minute such as "3:00", so the value is not
                // always a two-digit mm:ss time.
                intent.putExtra("sumtime",mSportsTime.getText().toString());//总时间

                startActivity(intent);
            }
        });


        // The listeners above are attached first, but they only read actionTime, actionsize and
        // the total-time text when clicked, so they see the values intview sets here.
        intview();
    }

    /**
     * Fills the screen for the current type and builds the action list. Every case sets the same
     * five views plus actionsize and actionTime. actionsize is 6 for types 0 to 5, 13 and 14; 4
     * for types 6, 7, 10, 11 and 12; and 1 for types 8, 9 and 15. actionTime is "30" except for
     * types 2 and 9 ("60") and type 10 ("120"). A type outside 0 to 15 leaves the layout's own
     * texts, keeps actionsize at its initial 6 and leaves actionTime null.
     */
    private void intview() {
        mSportsName.setText(sportsname.toString());
        mSportsContent.setText(sportscontent.toString());

        switch (type){
      case 0:
                   mSportsTime.setText("04:40");//总时间
                   mSportsSum.setText("3次/周");//每周次数

                   mSportsEquip.setText("无");//器材
                   actionsize=6;
                   actionTime="30";
                   // The count label is built from actionsize after it is assigned, e.g. "6个动作 >"
                   // here. Moving it above the assignment would show the previous value.
                   mActionSum.setText(actionsize+"个动作 >");//动作数量

                   mSportsInfo.setText("1.站立，双脚分开与髋同宽。\n" +
                           "2.吸气，调整，双手向前平举掌心向下。\n" +
                           "3.呼气，屈膝向下至直角，膝盖不要超过脚趾尖，臀后移。\n" +
                           "4.吸气缓慢还原。");//文字描述
            // Glide.with(this) ties the load to this activity's lifecycle. The header uses the
            // resources ending in "_w", while the list rows load the matching resources without
            // that suffix.
            Glide.with(this).load(R.mipmap.qw_tssd_w).into(mSportsbgImg);
                break;
            case 1:
                mSportsTime.setText("04:40");//总时间
                mSportsSum.setText("3次/周");//每周次数
                mSportsEquip.setText("无");//器材
                actionsize=6;
                actionTime="30";
                mActionSum.setText(actionsize+"个动作 >");//动作数量


                mSportsInfo.setText("1.开始姿势是深蹲动作，双手自然放于身体两侧。\n" +
                        "2.每次起跳都用前脚掌发力，吸气准备向上跳，同时自然摆动手臂。\n" +
                        "3.呼气下落回到深蹲的姿势。");//文字描述
                Glide.with(this).load(R.mipmap.qw_sdt_w).into(mSportsbgImg);
                break;
            case 2:
                mSportsTime.setText("07:40");//总时间
                mSportsSum.setText("3次/周");//每周次数

                mSportsEquip.setText("无");//器材
                actionsize=6;
                actionTime="60";
                mActionSum.setText(actionsize+"个动作 >");//动作数量


                mSportsInfo.setText("1.肘关节90度弯曲，两臂贴近身体，前后摆动。\n" +
                        "2.向前摆臂时，肘关节不超过身体。\n" +
                        "3.向后摆动时，手不超过身体\n" +
                        "4.摆臂幅度口诀：前不露肘，后不露手。");//文字描述
                Glide.with(this).load(R.mipmap.qw_ydbb_w).into(mSportsbgImg);
                break;

            case 3:
                mSportsTime.setText("04:40");//总时间
                mSportsSum.setText("3次/周");//每周次数

                mSportsEquip.setText("无");//器材
                actionsize=6;
                actionTime="30";
                mActionSum.setText(actionsize+"个动作 >");//动作数量


                mSportsInfo.setText("1.上体挺直，目视前方，两臂前后摆。\n" +
                        "2.前脚掌着地，左右大腿交替抬起与地面成90度体。" +
                        "\n3.高抬腿频率要快。");//文字描述
                Glide.with(this).load(R.mipmap.qw_gtt_w).into(mSportsbgImg);
                break;
            case 4:
                mSportsTime.setText("04:40");//总时间
                mSportsSum.setText("3次/周");//每周次数
                mSportsEquip.setText("无");//器材
                actionsize=6;
                actionTime="30";
                mActionSum.setText(actionsize+"个动作 >");//动作数量


                mSportsInfo.setText("1.身体保持直立，两臂同时向前和向后摆动。\n" +
                        "2.单脚起跳，前脚掌着地，着地后缓冲连续起跳。");//文字描述
                Glide.with(this).load(R.mipmap.qw_djt_w).into(mSportsbgImg);

                break;
            case 5:
                mSportsTime.setText("04:40");//总时间
                mSportsSum.setText("3次/周");//每周次数

                mSportsEquip.setText("无");//器材
                actionsize=6;
                actionTime="30";
                mActionSum.setText(actionsize+"个动作 >");//动作数量


                mSportsInfo.setText("1.身体直立、抬头挺胸，双手放在身体两侧后。\n" +
                        "2.跳起来双手向头顶伸展、双脚向两侧移动。" +
                        "\n3.之后回到初始位置并重复上述动作。");//文字描述
                Glide.with(this).load(R.mipmap.qw_kht_w).into(mSportsbgImg);
                break;
            case 6:
                mSportsTime.setText("03:00");//总时间
                mSportsSum.setText("3次/周");//每周次数

                mSportsEquip.setText("无");//器材
                actionsize=4;
                actionTime="30";
                mActionSum.setText(actionsize+"个动作 >");//动作数量


                mSportsInfo.setText("1.上体挺直，目视前方，两臂前后摆，前脚掌着地。" +
                        "\n2.比较快的频率来爬楼梯，要求每次上一个台阶。");//文字描述
                Glide.with(this).load(R.mipmap.qw_ltp_w).into(mSportsbgImg);
                break;
            case 7:
                mSportsTime.setText("03:00");//总时间
                mSportsSum.setText("3次/周");//每周次数

                mSportsEquip.setText("无");//器材
                actionsize=4;
                actionTime="30";

                mActionSum.setText(actionsize+"个动作 >");//动作数量


                mSportsInfo.setText("1.前腿大步迈出，后腿蹬直，同时挺胸踏腰，重心下降，两腿成90度角。" +
                        "\n2.两腿交换时，前腿用力蹬地，后腿屈膝前摆，向前送髋。");//文字描述
                Glide.with(this).load(R.mipmap.qw_gjb_w).into(mSportsbgImg);
                break;

            case 8:
                // Type 8 shows the word "计时" instead of a time, and that same text is copied into
                // each list item and sent as "sumtime".
                mSportsTime.setText("计时");//总时间
                mSportsSum.setText("3次/周");//每周次数

                mSportsEquip.setText("跳绳");//器材
                actionsize=1;
                actionTime="30";
                mActionSum.setText(actionsize+"个动作 >");//动作数量


                mSportsInfo.setText("1.调整跳绳的长度：单脚踩住绳，两端拉到胸口到肚脐眼的位置。\n" +
                        "2.双脚并拢站立膝盖和臀部略微弯曲，将跳绳置于脚后，双手各握一个把手。\n" +
                        "3.在身后摆动绳索，使其在头顶和身体前方旋转。\n" +
                        "4.脚尖和前脚掌起跳落地，起跳高度不能太高以刚能过绳子最好，落地时膝盖微屈做缓冲。"
                        );//文字描述
                Glide.with(this).load(R.mipmap.qw_ts_w).into(mSportsbgImg);
                break;



            // Types 8, 9 and 10 share the same instructions and header image. They differ only in
            // total time, action count and action time, e.g. type 10 gets "10:00", 4 actions and
            // "120".
            case 9:
                mSportsTime.setText("01:00");//总时间
                mSportsSum.setText("3次/周");//每周次数

                mSportsEquip.setText("跳绳");//器材
                actionsize=1;
                actionTime="60";
                mActionSum.setText(actionsize+"个动作 >");//动作数量




                mSportsInfo.setText("1.调整跳绳的长度：单脚踩住绳，两端拉到胸口到肚脐眼的位置。\n" +
                        "2.双脚并拢站立膝盖和臀部略微弯曲，将跳绳置于脚后，双手各握一个把手。\n" +
                        "3.在身后摆动绳索，使其在头顶和身体前方旋转。\n" +
                        "4.脚尖和前脚掌起跳落地，起跳高度不能太高以刚能过绳子最好，落地时膝盖微屈做缓冲。"
                );//文字描述
                Glide.with(this).load(R.mipmap.qw_ts_w).into(mSportsbgImg);
                break;


            case 10:
                mSportsTime.setText("10:00");//总时间
                mSportsSum.setText("3次/周");//每周次数

                mSportsEquip.setText("跳绳");//器材
                actionsize=4;
                actionTime="120";
                mActionSum.setText(actionsize+"个动作 >");//动作数量




                mSportsInfo.setText("1.调整跳绳的长度：单脚踩住绳，两端拉到胸口到肚脐眼的位置。\n" +
                        "2.双脚并拢站立膝盖和臀部略微弯曲，将跳绳置于脚后，双手各握一个把手。\n" +
                        "3.在身后摆动绳索，使其在头顶和身体前方旋转。\n" +
                        "4.脚尖和前脚掌起跳落地，起跳高度不能太高以刚能过绳子最好，落地时膝盖微屈做缓冲。"
                );//文字描述
                Glide.with(this).load(R.mipmap.qw_ts_w).into(mSportsbgImg);
                break;
            case 11:
                mSportsTime.setText("3:00");//总时间
                mSportsSum.setText("3次/周");//每周次数

                mSportsEquip.setText("无");//器材
                actionsize=4;
                actionTime="30";
                mActionSum.setText(actionsize+"个动作 >");//动作数量


                mSportsInfo.setText("1.俯身双手撑地，间距与肩同宽或略宽于肩。\n" +
                        "2.保持肩，肘和手腕在同一垂直线上。" +
                        "\n3.收紧腹部、挺直后背，腿、臀、背和头成一直线，不能塌腰拱背和翘臀。" +
                        "\n4.上臂与身体约成45度夹角。\n" +
                        "5动作过程全身挺直，平起平落。");//文字描述
                Glide.with(this).load(R.mipmap.qw_fwc_w).into(mSportsbgImg);
                break;
            case 12:
                mSportsTime.setText("3:00");//总时间
                mSportsSum.setText("3次/周");//每周次数

                mSportsEquip.setText("无");//器材
                actionsize=4;
                actionTime="30";
                mActionSum.setText(actionsize+"个动作 >");//动作数量


                mSportsInfo.setText("1.肘关节和肩关节与身体保持直角。\n" +
                        "2.在地板上进入俯卧姿势，用你的脚趾和你的前臂支撑你的体重。" +
                        "\n3.手臂成弯曲状，并置放在肩膀下。" +
                        "\n4.任何时候都保持身体挺直，并尽可能最长时间保持这个位置。");//文字描述

                Glide.with(this).load(R.mipmap.qw_pbzc_w).into(mSportsbgImg);
                break;

            case 13:
                mSportsTime.setText("4:40");//总时间
                mSportsSum.setText("3次/周");//每周次数

                mSportsEquip.setText("无");//器材
                actionsize=6;
                actionTime="30";
                mActionSum.setText(actionsize+"个动作 >");//动作数量


                mSportsInfo.setText("1.平躺在瑜伽垫上，屈膝，双腿分开与肩同宽，双脚踩实。\n" +
                        "2.双手抚于双耳旁，用腹肌的力量将肩部和上背部卷离地面，在最高点略作停顿后，缓慢回到起始位置\n" +
                        "3.卷腹时，下背部保持紧贴地面，手肘保持向外打开。");//文字描述
                Glide.with(this).load(R.mipmap.qw_ttjf_w).into(mSportsbgImg);
                break;

            case 14:
                mSportsTime.setText("4:40");//总时间
                mSportsSum.setText("3次/周");//每周次数

                mSportsEquip.setText("无");//器材
                actionsize=6;
                actionTime="30";
                mActionSum.setText(actionsize+"个动作 >");//动作数量


                mSportsInfo.setText("1.上身挺直，双手掌心合并，向前伸直，坐在地上。\n" +
                        "2.双手抚于双耳旁，用腹肌的力量将肩部和上背部卷离地面，在最高点略作停顿后，缓慢回到起始位置\n" +
                        "3.卷腹时，下背部保持紧贴地面，手肘保持向外打开。");//文字描述
                Glide.with(this).load(R.mipmap.qw_elszt_w).into(mSportsbgImg);
                break;

            case 15:
                mSportsTime.setText("计时");//总时间
                mSportsSum.setText("3次/周");//每周次数

                mSportsEquip.setText("无");//器材
                actionsize=1;
                actionTime="30";

                mActionSum.setText(actionsize+"个动作 >");//动作数量


                mSportsInfo.setText("1.双腿和双臂积极前后摆动，躯干保持稳定且不后仰，切忌不抬腿、双臂左右摆动和上半身前后左右晃动。\n" +
                        "2.使用适合自己的呼吸节奏，一般为三步一吸、三步一呼或两步一吸、两步一呼\n" +
                        "3.注意合理分配体力。一开始速度不宜过快，临近终点时，加速冲刺。\n" +
                        "4.当身体的疲劳感加重时，适当加大双臂的摆动幅度并加快摆动速度。");//文字描述
                Glide.with(this).load(R.mipmap.qw_3glp_w).into(mSportsbgImg);
                break;


        }

        // Adds one identical item per action; only its position distinguishes a row. Type 2, for
        // example, adds six items, each carrying 2, the name, an empty string, "07:40" and "60".
        // The total time is read back from the view, so this loop has to stay after the switch
        // that sets it.
        for(int j=0;j<actionsize;j++){
            mlist.add(new SportsStatistics(type,sportsname,"",mSportsTime.getText().toString(),actionTime));
        }



        // The horizontal orientation lays the action cards out in a single scrolling row instead
        // of a vertical list.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        // The adapter is attached after mlist is fully filled, so the first layout already sees
        // every item and no change notification is needed.
        adapter =new RvAdapter(mlist);
        mRecyclerview.setAdapter(adapter);
    }

    private void timetest(){
        // Splits the fixed string "04:30" on the colon into "04" and "30", which parse to 4 and
        // 30. A string without a colon would make at[1] throw ArrayIndexOutOfBoundsException.
        String a="04:30";
        String[] at=a.split("\\:");
        int time1=Integer.parseInt(at[0]);
        int time2=Integer.parseInt(at[1]);
    }

    /**
     * Binds each SportsStatistics to a card showing its name, a per-type label and an image. As an
     * inner class it can pass the enclosing activity to Glide and read the activity's mlist.
     */
    public class RvAdapter extends RecyclerView.Adapter<RvAdapter.ViewHolder> {
        private List<SportsStatistics> mList;

        /**
         * Holds the four child views, found once when an item layout is inflated, so binding does
         * not search the view tree again for each position.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView actionImage;
            TextView textName;
            TextView texttime;
            LinearLayout mlayout;
            public ViewHolder(View view){
                super(view);
                actionImage = view.findViewById(R.id.actionimg);
                textName = view.findViewById(R.id.namesports);
                texttime = view.findViewById(R.id.timeaction);
                mlayout=view.findViewById(R.id.layout_rest);
            }
        }
        public RvAdapter(List<SportsStatistics> sportsList){
            // Keeps the caller's list reference, so getItemCount and onBindViewHolder always read
            // the current contents of that list.
            mList=sportsList;
        }



        //加载item布局
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the item view itself, while
            // passing parent still lets the item's layout params resolve against the list.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_qw_sportssta_rv_item, parent, false);
            ViewHolder holder = new ViewHolder(view);


            return holder;
        }

        //绑定数据
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Items are indexed directly by adapter position, which is valid because getItemCount
            // reports the same list's size.
            SportsStatistics sportsStatistics = mList.get(position);
            // Hides the layout_rest view on the last card only. Holders are recycled, so the else
            // branch resets it to VISIBLE; without it, a holder reused from the last position
            // would stay hidden on another row. With 6 items, only position 5 hides it.
            if(position==mlist.size()-1){
                holder.mlayout.setVisibility(View.GONE);
            }else{
                holder.mlayout.setVisibility(View.VISIBLE);
            }


            // Every row shows the same name, because all items were built from the one sportsname
            // extra.
            holder.textName.setText(sportsStatistics.getProjecName());
            // Picks the label and image from the item's type. Types 0, 1, 13 and 14 show "12次",
            // type 11 "10次", type 8 "100次跳绳" and type 15 "3公里跑". The other types show actionTime
            // followed by "秒", e.g. "60秒" for type 2. A type with no case sets neither the label
            // nor the image, so the views keep whatever they last showed.
            switch (sportsStatistics.gettype()){
                case 0:
                    holder.texttime.setText("12次");
                    Glide.with(SportsStatisticsActivity.this).load(R.mipmap.qw_tssd).into(holder.actionImage);
                    break;

                case 1:
                    holder.texttime.setText("12次");
                    Glide.with(SportsStatisticsActivity.this).load(R.mipmap.qw_sdt).into(holder.actionImage);
                    break;
                case 2:
                    holder.texttime.setText(sportsStatistics.getactionTime()+"秒");
                    Glide.with(SportsStatisticsActivity.this).load(R.mipmap.qw_ydbb).into(holder.actionImage);
                    break;
                case 3:
                    holder.texttime.setText(sportsStatistics.getactionTime()+"秒");
                    Glide.with(SportsStatisticsActivity.this).load(R.mipmap.qw_gtt).into(holder.actionImage);
                    break;
                case 4:
                    holder.texttime.setText(sportsStatistics.getactionTime()+"秒");
                    Glide.with(SportsStatisticsActivity.this).load(R.mipmap.qw_djt).into(holder.actionImage);
                    break;
                case 5:
                    holder.texttime.setText(sportsStatistics.getactionTime()+"秒");
                    Glide.with(SportsStatisticsActivity.this).load(R.mipmap.qw_kht).into(holder.actionImage);
                    break;
                case 6:
                    holder.texttime.setText(sportsStatistics.getactionTime()+"秒");
                    Glide.with(SportsStatisticsActivity.this).load(R.mipmap.qw_ltp).into(holder.actionImage);
                    break;
                case 7:
                    holder.texttime.setText(sportsStatistics.getactionTime()+"秒");
                    Glide.with(SportsStatisticsActivity.this).load(R.mipmap.qw_gjb).into(holder.actionImage);
                    break;
                case 8:
                    // Type 8 shows a fixed count label, while types 9 and 10 load the same image
                    // but label by time, e.g. "60秒" and "120秒".
                    holder.texttime.setText("100次跳绳");
                    Glide.with(SportsStatisticsActivity.this).load(R.mipmap.qw_ts).into(holder.actionImage);

                    break;
                case 9:
                    holder.texttime.setText(sportsStatistics.getactionTime()+"秒");
                    Glide.with(SportsStatisticsActivity.this).load(R.mipmap.qw_ts).into(holder.actionImage);

                    break;
                case 10:
                    holder.texttime.setText(sportsStatistics.getactionTime()+"秒");
                    Glide.with(SportsStatisticsActivity.this).load(R.mipmap.qw_ts).into(holder.actionImage);
                    break;
                case 11:
                    holder.texttime.setText("10次");
                    Glide.with(SportsStatisticsActivity.this).load(R.mipmap.qw_fwc).into(holder.actionImage);

                    break;
                case 12:
                    holder.texttime.setText(sportsStatistics.getactionTime()+"秒");
                    Glide.with(SportsStatisticsActivity.this).load(R.mipmap.qw_pbzc).into(holder.actionImage);

                    break;
                case 13:
                    holder.texttime.setText("12次");
                    Glide.with(SportsStatisticsActivity.this).load(R.mipmap.qw_ttjf).into(holder.actionImage);
                    break;

                case 14:
                    holder.texttime.setText("12次");
                    Glide.with(SportsStatisticsActivity.this).load(R.mipmap.qw_elszt).into(holder.actionImage);
                    break;
                case 15:
                    holder.texttime.setText("3公里跑");
                    Glide.with(SportsStatisticsActivity.this).load(R.mipmap.qw_3glp).into(holder.actionImage);
                    break;

            }
        }

        @Override
        public int getItemCount() {
            // Equals the actionsize that intview used for this type, e.g. 6 for type 0 and 1 for
            // type 8, as long as intview has run only once.
            return mList.size();
        }



    }
}
