/*
 * Runs a timed training session of alternating exercise and rest phases, then saves it. onCreate
 * parses the intent extras and wires the pause, resume and exit buttons and two chronometers;
 * intview then sets the images and intdata starts the clocks and sound. A count-down chronometer
 * drives the phases through OnChronometerTickListenerImpl, flipping bg between exercise and rest
 * and swapping the sound. A count-up chronometer tracks the total time and fills the progress bar
 * until sumtime is reached, which calls record. Types 8 and 15 run only a count-up phase timer and
 * end only through the exit dialog.
 */
package com.example.sportstest.qw;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sportstest.MyApplication;
import com.example.sportstest.R;
import com.example.sportstest.TsBaseActivity;
import com.example.sportstest.bean.Mysports;
import com.example.sportstest.bean.User;
import com.example.sportstest.dialog.DialogTrainDialog;
import com.example.sportstest.toolhelpeer.Extension;
import com.example.sportstest.utils.DataUtils;
import com.example.sportstest.utils.SPUtils;

public class SportsTrainActivity extends TsBaseActivity {
    private RelativeLayout mLayout;
    private ImageView mSportspause;
    private ImageView mSportsplay;
    private ImageView mSportsend;
    private ImageView mSportsbgimg;
    private ImageView mRestbgimg;
    private TextView mSportssumtime;
    private int type=0;
    private Chronometer mChronometersum;
    private Chronometer mChronometertime;
    private String sportsname;
    private String actiontime;
    private String sumtime;
    private int time;
    private String actionsum;//组数总数
    /**
     * Number of phases: groups times two minus one, since a rest separates each pair of exercise
     * groups. onCreate overwrites the initial 1.
     */
    private int actionsize=1;//运动总数
    /**
     * Index of the current phase, starting at 1 and incremented at each phase change.
     */
    private int sum=1;//记录组数
    /**
     * Also selects which of the two players the voice methods act on.
     */
    private int bg=0;//背景音 0运动 1休息
    /**
     * Exercise sound player; startvoice replaces it with a new instance each time it runs with bg
     * 0.
     */
    MediaPlayer mediaPlayer;
    MediaPlayer mediaPlayer2;
    private ProgressBar progressBar;
    private CountDownTimer mCountDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sportstrain);
        sportsname=getIntent().getStringExtra("sportsname");
        actiontime=getIntent().getStringExtra("actiontime");
        sumtime=  getIntent().getStringExtra("sumtime");
        // actiontime is the length of one exercise phase in whole seconds; a non-numeric extra
        // throws here.
        time=Integer.parseInt(actiontime);
        actionsum=  getIntent().getStringExtra("actionsize");
        // Example: "3" groups gives 5 phases, namely exercise, rest, exercise, rest, exercise.
        actionsize=(Integer.parseInt(actionsum))*2-1;
        // Unlike SportsFinishActivity, this screen gets the type as a string extra and parses it.
        type=Integer.parseInt(getIntent().getStringExtra("sportstype"));
        mSportssumtime=findViewById(R.id.timesum);
        mSportsbgimg=findViewById(R.id.sports_bg_img);
        mRestbgimg=findViewById(R.id.rest_bg_img);
        mSportsplay=findViewById(R.id.continueimg);
        mSportspause=findViewById(R.id.startimg);
        mSportsend=findViewById(R.id.exitimg);
        mLayout=findViewById(R.id.layout_button);
        mChronometersum=findViewById(R.id.sports_ch);
        mChronometertime=findViewById(R.id.action_ch);
        progressBar =findViewById(R.id.progressBar5);
        progressBar.setProgress(0);
        // sumtime is "mm:ss" and the maximum is its length in seconds, for example "05:00" gives
        // 300. The total timer's tick adds 1 per second. Types 8 and 15 get "计时" and no maximum.
        if(type!=8&&type!=15) progressBar.setMax(timeswitch(sumtime));

        mSportspause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayout.setVisibility(View.VISIBLE);
                mSportspause.setVisibility(View.GONE);
                // Types 8 and 15 never start the total chronometer, so only the phase timer needs
                // stopping.
                if(type==8||type==15){
                    mChronometertime.stop();
                }else {
                    mChronometersum.stop();
                    mChronometertime.stop();
                }
                pausevoice();
            }
        });
        mSportsplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the total chronometer shows exactly sumtime the session is over, so resume
                // shows a toast instead of restarting.
                if(mChronometersum.getText().toString().equals(sumtime)){
                    Extension.toast(getContext(),"您已完成训练");
                }else {
                    mLayout.setVisibility(View.GONE);
                    mSportspause.setVisibility(View.VISIBLE);
                    if(type==8||type==15){
                        // A restarted Chronometer counts from its old base, so the base is rebuilt
                        // from the shown text to continue from where it paused.
                        mChronometertime.setBase(convertStrTimeToLong(mChronometertime.getText().toString()));
                        mChronometertime.start();
                    }else {
                        // Count-up clocks get now minus the shown time and the count-down clock
                        // gets now plus the time left. Example: "01:30" total and "00:12" left
                        // give bases now−90000 and now+12000.
                        mChronometersum.setBase(convertStrTimeToLong(mChronometersum.getText().toString()));
                        mChronometersum.start();
                        mChronometertime.setBase(convertStrTimeToLong2(mChronometertime.getText().toString()));
                        mChronometertime.start();
                    }
                    // Resumes the current phase's player, which pausevoice paused but did not
                    // release.
                    againvoice();
                }

            }
        });
        mSportsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog();
            }
        });
        mChronometertime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                String str = chronometer.getText().toString();
            }
        });
        mChronometersum.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Milliseconds since the total timer's base; each tick adds one progress step
                // while this is below the sumtime length.
                long passed = SystemClock.elapsedRealtime() - mChronometersum.getBase();
                if (passed <timeswitch(sumtime)*1000) {
                    progressBar.incrementProgressBy(1);
                } else {
                    if(type==8||type==15){

                    }else {
                        // Reaching sumtime ends the session: the timer stops, the buttons appear,
                        // the sound pauses and record saves and opens the summary.
                        mChronometersum.stop();
                        mLayout.setVisibility(View.VISIBLE);
                        mSportspause.setVisibility(View.GONE);
                        pausevoice();
                        record();
                    }

                }
            }
        });
        intview();
        intdata();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whichever players were created.
        if(mediaPlayer!=null){
            mediaPlayer.release();
        }
        if(mediaPlayer2!=null){
            mediaPlayer2.release();
        }
    }

    /**
     * Creates and starts a fresh player for the current phase: sport_play when bg is 0,
     * sport_break when it is 1.
     */
    private void startvoice(){
        if(bg==0){
            mediaPlayer = MediaPlayer.create(this, R.raw.sport_play);
            mediaPlayer.start();
        }else{
            mediaPlayer2 = MediaPlayer.create(this, R.raw.sport_break);
            mediaPlayer2.start();
        }
    }



    /**
     * Stops and releases only the current phase's player, so callers must call it before flipping
     * bg.
     */
    private void stopvoice(){
        if(bg==0) {
            if(mediaPlayer!=null){
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        }else {
            if(mediaPlayer2!=null){
                mediaPlayer2.stop();
                mediaPlayer2.release();
            }
        }

    }
    private void pausevoice(){
        if(bg==0) {
            if(mediaPlayer!=null){
                mediaPlayer.pause();
            }
        }else {
            if(mediaPlayer2!=null){
                mediaPlayer2.pause();
            }
        }

    }
    /**
     * Restarts the current phase's existing player without recreating it.
     */
    private void againvoice(){
        if(bg==0) {
            mediaPlayer.start();
        }else {
            mediaPlayer2.start();
        }
    }
    /**
     * Types 8 and 15 get a plain count-up phase timer. Other types start the total timer and turn
     * the phase timer into a count-down of time seconds, which OnChronometerTickListenerImpl
     * handles.
     */
    private void intdata() {
        if(type==8||type==15){
            mChronometertime.start();
        }else {
            mChronometertime.setOnChronometerTickListener(new OnChronometerTickListenerImpl());
            mChronometersum.start();
            //放置允许计时器倒计时
            mChronometertime.setCountDown(true);
            // A base in the future makes the count-down show the seconds left; time 30 shows
            // "00:30".
            mChronometertime.setBase(SystemClock.elapsedRealtime()+time*1000);
            mChronometertime.start();


        }
        startvoice();
    }
    /**
     * Advances the session when the count-down reaches zero. On the last phase it stops there;
     * otherwise it switches between exercise and rest, resets the count-down and swaps the sound.
     */
    public class OnChronometerTickListenerImpl implements Chronometer.OnChronometerTickListener {
        //在这个方法中处理计时器的小于0的判断，因为这个方法是一秒钟更新依次
        //所以说可以轻易的判断出时间完成的时机
        @Override
        public void onChronometerTick(Chronometer chronometer) {
            long passed = SystemClock.elapsedRealtime() - mChronometertime.getBase();
            if (passed >= 0 ) {
                //这里可以获取当前运行时间，并通过开始时间和运行时间求出小于0的情况
                String string = mChronometertime.getText().toString();
                if("00:00".equals(string)){//这样做没有误差
                    // With 3 groups actionsize is 5, so the end of the fifth phase, an exercise,
                    // stops the phases here while the total timer runs on to sumtime.
                    if(sum==actionsize){
                            mSportsbgimg.setVisibility(View.GONE);
                            mRestbgimg.setVisibility(View.VISIBLE);
                            mChronometertime.stop();
                            pausevoice();
                    }else {
                        // Runs while bg still names the phase that ended, so that phase's player
                        // is the one released.
                        stopvoice();
                        if(bg==0){
                            mSportsbgimg.setVisibility(View.GONE);
                            mRestbgimg.setVisibility(View.VISIBLE);
                            // The rest phase that follows an exercise lasts 20 seconds.
                            mChronometertime.setBase(SystemClock.elapsedRealtime()+20000);//休息时间默认20秒
                            bg=1;
                        }else {
                            mSportsbgimg.setVisibility(View.VISIBLE);
                            mRestbgimg.setVisibility(View.GONE);
                            // The next exercise phase lasts time seconds again.
                            mChronometertime.setBase(SystemClock.elapsedRealtime()+time*1000);
                            bg=0;
                        }
                        startvoice();
                        // sum now counts the phase that has just begun.
                        sum++;
                    }
                }
            }
        }
    }

    private void intview() {
        // The total-time label reads like "/05:00" beside the count-up clock.
        mSportssumtime.setText("/"+sumtime);
        switch (type){
            case 0: Glide.with(this).load(R.mipmap.qw_tssd_w).into(mSportsbgimg);break;
            case 1: Glide.with(this).load(R.mipmap.qw_sdt_w).into(mSportsbgimg);break;
            case 2: Glide.with(this).load(R.mipmap.qw_ydbb_w).into(mSportsbgimg);break;
            case 3: Glide.with(this).load(R.mipmap.qw_gtt_w).into(mSportsbgimg);break;
            case 4: Glide.with(this).load(R.mipmap.qw_djt_w).into(mSportsbgimg);break;
            case 5: Glide.with(this).load(R.mipmap.qw_kht_w).into(mSportsbgimg);break;
            case 6: Glide.with(this).load(R.mipmap.qw_ltp_w).into(mSportsbgimg);break;
            case 7: Glide.with(this).load(R.mipmap.qw_gjb_w).into(mSportsbgimg);break;
            // Types 8 and 15 hide the total clock and clear its label because they run no fixed
            // total.
            case 8: mChronometersum.setVisibility(View.GONE);                 mSportssumtime.setText("");Glide.with(this).load(R.mipmap.qw_ts_w).into(mSportsbgimg);break;
            // Types 8, 9 and 10 share one image.
            case 9: Glide.with(this).load(R.mipmap.qw_ts_w).into(mSportsbgimg);break;
            case 10: Glide.with(this).load(R.mipmap.qw_ts_w).into(mSportsbgimg);break;
            case 11: Glide.with(this).load(R.mipmap.qw_fwc_w).into(mSportsbgimg);break;
            case 12: Glide.with(this).load(R.mipmap.qw_pbzc_w).into(mSportsbgimg);break;
            case 13: Glide.with(this).load(R.mipmap.qw_ttjf_w).into(mSportsbgimg);break;
            case 14: Glide.with(this).load(R.mipmap.qw_elszt_w).into(mSportsbgimg);break;
            case 15: mChronometersum.setVisibility(View.GONE);                  mSportssumtime.setText("");Glide.with(this).load(R.mipmap.qw_3glp_w).into(mSportsbgimg);break;
        }
    }
    private void dialog() {
        // confirm 0 leaves without saving. 1 saves through record, which also opens the summary
        // and finishes. 2 only closes the dialog.
        DialogTrainDialog dialog = new DialogTrainDialog(getActivity(), R.style.dialoginfo, new DialogTrainDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, int confirm) {
                if (confirm==0){
                    getActivity().finish();
                    dialog.dismiss();
                } else if (confirm==1) {
                    dialog.dismiss();
                    record();
                }else if (confirm==2) {
                    dialog.dismiss();
                }
            }
        }).setTitle("确定退出训练吗？");

        dialog.show();
        dialog.setCancelableUtil(true);
        dialog.setCanceledOnTouchOutsideUtil(true);
    }

    /**
     * Saves the session, with the shown total time (the count-up time for types 8 and 15) and the
     * group count string, under the stored user's id. It then opens the summary and finishes this
     * screen.
     */
    private void record() {
        User user = SPUtils.get("user_info", null);
        String id = user.getUserId();
        Mysports sports=new Mysports();
        sports.userid=id;
        sports.sportsname=sportsname;
        sports.sportstime=(type==8||type==15)?mChronometertime.getText().toString():mChronometersum.getText().toString();
        sports.sportssum=actionsum;
        // This timestamp is stored and also shown on the summary screen.
        sports.creattime= DataUtils.getCurDate("yyyy-MM-dd HH:mm:ss");
        MyApplication.mDBMaster.mSportsDBDao.insertData(sports);
        Intent intent = new Intent(getActivity(), SportsFinishActivity.class);
        intent.putExtra("sportsname",sports.sportsname);
        // Put as an int, matching getIntExtra on the summary screen.
        intent.putExtra("sportstype",type);

        intent.putExtra("creattime", sports.creattime);
        intent.putExtra("actiontime", sports.sportstime);
        // The raw group count string; the summary appends its unit.
        intent.putExtra("actionsize", sports.sportssum);
        startActivity(intent);
        finish();
    }

    /**
     * Parses "mm:ss" into seconds, so "02:30" gives 150. Only the first two fields are read, and a
     * string without a colon or with a non-number throws.
     */
    protected int timeswitch(String time) {
        String[] split = time.split(":");
        int sum=0;
        int nfz = Integer.parseInt(split[0]);
        int mfz = Integer.parseInt(split[1]);
        sum =nfz*60 + mfz;
        return sum;
    }
    /**
     * Accepts mm:ss or hh:mm:ss; "1:02:03" gives 3723000 ms, and any other shape counts as 0. The
     * result is a count-up base: now minus the elapsed time.
     */
    protected long convertStrTimeToLong(String strTime) {
        long longTime = 0;
        String[] timeArray = strTime.split(":");

        if (timeArray.length == 2) {//将时间字符转换成毫秒
            longTime = ((Integer.parseInt(timeArray[0])) * 1000 * 60) + (Integer.parseInt(timeArray[1]) * 1000);
        } else if (timeArray.length == 3) {
            longTime = ((Integer.parseInt(timeArray[0])) * 1000 * 60 * 60)
                    + (Integer.parseInt(timeArray[1]) * 1000 * 60)
                    + ((Integer.parseInt(timeArray[2])) * 1000);
        } else {
            longTime = 0;
        }

        return SystemClock.elapsedRealtime()-longTime;
    }
    /**
     * Same parsing, but returns now plus the remaining time, which is the base a count-down
     * chronometer needs.
     */
    protected long convertStrTimeToLong2(String strTime) {
        long longTime = 0;
        String[] timeArray = strTime.split(":");

        if (timeArray.length == 2) {//将时间字符转换成毫秒
            longTime = ((Integer.parseInt(timeArray[0])) * 1000 * 60) + (Integer.parseInt(timeArray[1]) * 1000);
        } else if (timeArray.length == 3) {
            longTime = ((Integer.parseInt(timeArray[0])) * 1000 * 60 * 60)
                    + (Integer.parseInt(timeArray[1]) * 1000 * 60)
                    + ((Integer.parseInt(timeArray[2])) * 1000);
        } else {
            longTime = 0;
        }

        return SystemClock.elapsedRealtime()+longTime;
    }



}
