/*
 * Builds the personal page: a header with the saved user's avatar, name, gender and grade, total
 * score and medal, and a radar chart of per-project scores. It also has entries that open the
 * device, sports record, phone, feedback, agreement, privacy and about screens. onCreateView
 * inflates the layout and binds views and listeners in initViews, then fills the views once in
 * updateview. updateview loads the user and the project list through SPUtils before getdata turns
 * that list into radar data. Tapping the report area saves a view width in Hawk for the report
 * screen, and confirming either logout or account cancel ends in setAccountnull.
 */
package com.example.sportstest;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sportstest.Adapter.TcbzcsAdapter;
import com.example.sportstest.bean.Tcbzce;
import com.example.sportstest.bean.User;
import com.example.sportstest.dialog.DialogExit;
import com.example.sportstest.tc.TcReportActivity;
import com.example.sportstest.toolhelpeer.RadarData;
import com.example.sportstest.toolhelpeer.RadarView;
import com.example.sportstest.utils.SPUtils;
import com.example.sportstest.utils.TcDataUtils;
import com.example.sportstest.wd.AboutUsActivity;
import com.example.sportstest.wd.AgreementActivity;
import com.example.sportstest.wd.MySportsActivity;
import com.example.sportstest.wd.MydeviceActivity;
import com.example.sportstest.wd.PrivacyActivity;
import com.example.sportstest.wd.ProblemFeedbackActivity;
import com.example.sportstest.wd.VerifyPhoneActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class WdFragment extends BaseFragment {


    private RelativeLayout mLayoutWdPic;
    private TextView mWdPicBg;
    private ImageView mWdPic;
    private TextView mWdStuName;
    private TextView mWdStuGrade;
    private ImageView mWdMedal;
    private RelativeLayout mLayoutWdInfo;
    private LinearLayout mLayoutTc;
    private TextView mWd_score;
    private ImageView mWd_wdsb;
    private ImageView mWd_ydjl;

    private RelativeLayout mLayoutPhone;
    private RelativeLayout mLayoutWtfk;
    private RelativeLayout mLayoutYhxy;
    private RelativeLayout mLayoutYszc;
    private RelativeLayout mLayoutGywm;
    private TextView mExit;
    private TextView mLogoff;
    /**
     * Its on-screen width is what the report screen uses as the width of a full score bar.
     */
    private TextView mtest;

    private RadarView mRadarView;
    private RadarData mRadarData;

    /**
     * Project results of the current user, replaced in updateview and turned into radar data by
     * getdata.
     */
    private List<Tcbzce> Tcbzcelist = new ArrayList<>();
    private List<Tcbzce> TCfjlist = new ArrayList<>();
    public TcbzcsAdapter mTcbzcsAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wd, container, false);

        // Views must be bound before updateview writes into them, so initViews runs first.
        initViews(view);

        updateview();
        return view;
    }

    /**
     * Binds every view field and attaches the click listeners.
     */
    private void initViews(View view) {
        mLayoutWdPic = view.findViewById(R.id.layout_wd_pic);
        mWdPicBg = view.findViewById(R.id.wd_pic_bg);
        mWdPic = view.findViewById(R.id.wd_pic);
        mLayoutWdInfo = view.findViewById(R.id.layout_wd_info);
        mWdMedal = view.findViewById(R.id.wd_medal);
        mWdStuName = view.findViewById(R.id.wd_stu_name);
        mWdStuGrade = view.findViewById(R.id.wd_stu_sum);
        mLayoutTc = view.findViewById(R.id.layout_wd_tz);
        mWd_score = view.findViewById(R.id.wd_score);
        mWd_wdsb = view.findViewById(R.id.img_wdsb);
        mWd_ydjl = view.findViewById(R.id.img_ydjl);

        mLayoutPhone = view.findViewById(R.id.layout_phone);
        mLayoutWtfk = view.findViewById(R.id.layout_wtfk);
        mLayoutYhxy = view.findViewById(R.id.layout_yhxy);
        mLayoutYszc = view.findViewById(R.id.layout_yszc);
        mLayoutGywm = view.findViewById(R.id.layout_gywm);
        mExit = view.findViewById(R.id.exit);
        mLogoff = view.findViewById(R.id.logoff);
        mtest = view.findViewById(R.id.test_txwd);

        mRadarView = view.findViewById(R.id.radarview);


        // The avatar and the info block share one listener, so both open the user switch screen.
        mLayoutWdPic.setOnClickListener(mOnSelectStuClick);
        mLayoutWdInfo.setOnClickListener(mOnSelectStuClick);
        mLayoutTc.setOnClickListener(mOnTcReportClick);
        mWd_wdsb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MydeviceActivity.class);
                startActivity(intent);
            }
        });
        mWd_ydjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MySportsActivity.class);
                // These extras ask the record screen for every sport: the all type with an
                // all-records title.
                intent.putExtra("sportsname", "全部记录");
                intent.putExtra("sportstype", "all");
                startActivity(intent);
            }
        });

        mLayoutPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VerifyPhoneActivity.class);
                startActivity(intent);
            }
        });

        mLayoutWtfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ProblemFeedbackActivity.class);
                startActivity(intent);
            }
        });

        mLayoutYhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AgreementActivity.class);
                startActivity(intent);
            }
        });

        mLayoutYszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PrivacyActivity.class);
                startActivity(intent);
            }
        });

        mLayoutGywm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
            }
        });

        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                dialog();
            }
        });

        //注销账号
        mLogoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialoglogoff();
            }
        });
    }


    private void getdata() {

        // Titles and values are parallel arrays the size of the list, so index i in each refers to
        // the same project; an empty list gives empty arrays and a count of 0.
        String[] titles = new String[Tcbzcelist.size()];
        Double[] valuse = new Double[Tcbzcelist.size()];
        for (int i = 0; i < Tcbzcelist.size(); i++) {

            titles[i] = Tcbzcelist.get(i).getProjectName();
            // A missing score is plotted as 0.0 rather than skipped, which keeps values aligned
            // with titles; for example, scores 80 and empty give values 80.0 and 0.0. A
            // non-numeric score makes Double.parseDouble throw.
            if (Tcbzcelist.get(i).getProjecScore() != null && !"".equals(Tcbzcelist.get(i).getProjecScore())) {
                valuse[i] = Double.parseDouble(Tcbzcelist.get(i).getProjecScore());
            } else {
                valuse[i] = 0.0;
            }

        }

        mRadarData = new RadarData();
        mRadarData.setCount(Tcbzcelist.size());
        mRadarData.setTitles(titles);
        mRadarData.setValuse(valuse);
        mRadarData.setTextSize(24);
        // The chart is started only after its data is set, and a new RadarData replaces the old
        // one on each call.
        mRadarView.setData(mRadarData);
        mRadarView.start();


    }

    private void updateview() {
        // Methods are called on the user straight away, so a user must already be saved under
        // user_info when this view is created.
        User user = SPUtils.get("user_info", null);

        // The project list is stored per user; for example, user id 42 reads user_test42, with an
        // empty list passed as the default.
        Tcbzcelist = SPUtils.get("user_test" + user.getUserId(), new ArrayList<Tcbzce>());
        //头像
        if (user.getGender().equals("男")) {

            // Gender 男 (male) takes this branch, with the _n background and the add_nt avatar; any
            // other value takes the _v pair below.
            mWdPicBg.setBackgroundResource(R.drawable.add_pic_bg_n);
            Glide.with(getActivity()).load(R.mipmap.add_nt).into(mWdPic);


        } else {

            mWdPicBg.setBackgroundResource(R.drawable.add_pic_bg_v);
            Glide.with(getActivity()).load(R.mipmap.add_vt).into(mWdPic);
        }
        //用户名
        mWdStuName.setText(user.getUserName());
        //班级
        mWdStuGrade.setText(user.getGender() + " · " + user.getGrade() + ">");
        //体质分数
        if (user.getTotalScore() != null && !user.getTotalScore().equals("")) {
            mWd_score.setText(user.getTotalScore());
        } else {
            mWd_score.setText("0");
        }

        // The medal is looked up with the raw total, so TcDataUtils.getMedalbig still gets null or
        // empty when the score text above falls back to 0.
        Glide.with(getActivity()).load(TcDataUtils.getMedalbig(user.getTotalScore())).into(mWdMedal);

        // The radar is built last, after Tcbzcelist was reloaded above.
        getdata();


    }


    //个人信息跳转
    private View.OnClickListener mOnSelectStuClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), SwitchUsersActivity.class);
            startActivity(intent);
        }
    };

    //体质到报告页面
    private View.OnClickListener mOnTcReportClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The width goes into Hawk under wight before the report opens, because ReportAdapter
            // reads it there as the width of a 100-point bar; it is measured at the moment of the
            // tap.
            Hawk.put("wight", mtest.getWidth());
            Intent intent = new Intent(getActivity(), TcReportActivity.class);

            startActivity(intent);

        }
    };


    //退出登录
    private void dialog() {

        // Either answer dismisses the dialog; only a confirm also clears the login through
        // setAccountnull.
        DialogExit dialog = new DialogExit(getActivity(), R.style.dialogbottom, new DialogExit.OnCloseListener() {

            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    //退出登录
                    setAccountnull();
                } else {
                    dialog.dismiss();
                }

            }
        }).setTitle("确定退出登录吗？");
        dialog.show();

        dialog.setCancelableUtil(true);
        dialog.setCanceledOnTouchOutsideUtil(true);
    }

    /**
     * Works like dialog but asks whether to cancel the account; confirming still runs the same
     * setAccountnull as logout.
     */
    private void dialoglogoff() {

        DialogExit dialog = new DialogExit(getActivity(), R.style.dialogbottom, new DialogExit.OnCloseListener() {

            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    //退出登录
                    setAccountnull();
                } else {
                    dialog.dismiss();
                }

            }
        }).setTitle("确定要注销账号吗？");
        dialog.show();

        dialog.setCancelableUtil(true);
        dialog.setCanceledOnTouchOutsideUtil(true);
    }


    private void setAccountnull() {
        // Only the user_phone entry is written here, leaving user_info and the per-user test lists
        // as they were, and then the host activity is finished. getActivity must be non-null, so
        // this must run while the fragment is attached.
        SPUtils.put("user_phone", null);
        getActivity().finish();
    }


}
