/*
 * Shows the summary of a finished training session. onCreate reads the sport name, time, creation
 * time, group count and sport type from the launching intent. It binds the views and makes the
 * finish button close the screen, then intview fills them. The stored user record supplies the
 * name and picks the avatar background and picture, and the sport type picks the large image.
 */
package com.example.sportstest.qw;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sportstest.R;
import com.example.sportstest.TsBaseActivity;
import com.example.sportstest.bean.User;
import com.example.sportstest.utils.SPUtils;

public class SportsFinishActivity extends TsBaseActivity {
    ImageView mReportPic;
    TextView mUserName;
    ImageView mSportsPic;
    TextView textcreattime;
    TextView mSportName;
    TextView texttime;
    TextView textsize;
    TextView finish;
    TextView mReportPicBg;
    private String sportsname;
    private String actiontime;
    private String creattime;
    private String actionsize;
    /**
     * Sport type from the intent; stays 0 when the extra is absent, which shows the first sport's
     * image.
     */
    private int type=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sportsfinish);
        sportsname=getIntent().getStringExtra("sportsname");
        actiontime=getIntent().getStringExtra("actiontime");
        creattime= getIntent().getStringExtra("creattime");
        actionsize=getIntent().getStringExtra("actionsize");
        // Read as an int extra, and SportsTrainActivity puts it as an int. A string extra under
        // this key would read as the default 0.
        type=getIntent().getIntExtra("sportstype",0);
        mReportPicBg=findViewById(R.id.sports_pic_bg);
        mReportPic=findViewById(R.id.sports_pic);
        mUserName=findViewById(R.id.sports_finish_name);
        mSportsPic=findViewById(R.id.sports_bg_img);
        textcreattime=findViewById(R.id.sports_finish_creattime);
        mSportName=findViewById(R.id.sports_finish_spname);
        texttime=findViewById(R.id.sports_finish_time);
        textsize=findViewById(R.id.sports_finish_size);
        finish=findViewById(R.id.sports_finish_finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must follow the findViewById calls, since intview writes to every bound view.
        intview();
    }

    private void intview() {
        // The user object comes from preferences under "user_info"; its gender and name drive the
        // header.
        User user = SPUtils.get("user_info", null);
        // A gender equal to the literal "男" picks the add_pic_bg_n background and add_nt picture;
        // any other value picks the _v pair.
        if(user.getGender().equals("男")){
            mReportPicBg.setBackgroundResource(R.drawable.add_pic_bg_n);
            Glide.with(getActivity()).load(R.mipmap.add_nt).into(mReportPic);
        }else{
            mReportPicBg.setBackgroundResource(R.drawable.add_pic_bg_v);
            Glide.with(getActivity()).load(R.mipmap.add_vt).into(mReportPic);
        }
        mUserName.setText(user.getUserName());
        textcreattime.setText(creattime);
        mSportName.setText(sportsname);
        texttime.setText(actiontime);
        // The group count string gets the unit suffix "组", so "3" shows as "3组".
        textsize.setText(actionsize + "组");
        // Same type-to-image table as the training screen. Types 8, 9 and 10 share one image, and
        // a type outside 0 to 15 loads nothing and leaves the image view untouched.
        switch (type){
            case 0:Glide.with(this).load(R.mipmap.qw_tssd_w).into(mSportsPic);break;
            case 1:Glide.with(this).load(R.mipmap.qw_sdt_w).into(mSportsPic);break;
            case 2:Glide.with(this).load(R.mipmap.qw_ydbb_w).into(mSportsPic);break;
            case 3:Glide.with(this).load(R.mipmap.qw_gtt_w).into(mSportsPic);break;
            case 4:Glide.with(this).load(R.mipmap.qw_djt_w).into(mSportsPic);break;
            case 5:Glide.with(this).load(R.mipmap.qw_kht_w).into(mSportsPic);break;
            case 6:Glide.with(this).load(R.mipmap.qw_ltp_w).into(mSportsPic);break;
            case 7:Glide.with(this).load(R.mipmap.qw_gjb_w).into(mSportsPic);break;
            case 8:Glide.with(this).load(R.mipmap.qw_ts_w).into(mSportsPic);break;
            case 9:Glide.with(this).load(R.mipmap.qw_ts_w).into(mSportsPic);break;
            case 10:Glide.with(this).load(R.mipmap.qw_ts_w).into(mSportsPic);break;
            case 11:Glide.with(this).load(R.mipmap.qw_fwc_w).into(mSportsPic);break;
            case 12:Glide.with(this).load(R.mipmap.qw_pbzc_w).into(mSportsPic);break;
            case 13:Glide.with(this).load(R.mipmap.qw_ttjf_w).into(mSportsPic);break;
            case 14:Glide.with(this).load(R.mipmap.qw_elszt_w).into(mSportsPic);break;
            case 15:Glide.with(this).load(R.mipmap.qw_3glp_w).into(mSportsPic);break;
        }
    }
}
