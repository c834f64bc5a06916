/*
 * Records a BMI measurement for one physical-test item and shows the result on a four-band scale
 * bar. HealthBMIActivity reads the stored user and that user's test list from SPUtils and fills
 * the views from the entry at postion. It also loads the BMI range bounds from the score table.
 * Entering height and weight in the ruler dialog computes the BMI and its score, saves them back
 * to the list, recomputes the user's total score and inserts a history row. It then repositions
 * the marker on the bar; further buttons open the full history and the scoring standard.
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
import com.example.sportstest.dialog.DialogBmiRuler;
import com.example.sportstest.utils.DataUtils;
import com.example.sportstest.utils.SPUtils;
import com.example.sportstest.utils.TcDataUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class HealthBMIActivity extends TsBaseActivity {
	TextView titleText;
	ImageView imgBack;
	/**
	 * Project fields start from the launching intent, but getData overwrites most of them with the
	 * stored entry at postion. ProjecContent holds the BMI text and ProjecScore the score, and an
	 * empty string means the item was not tested.
	 */
	private String  ProjectName,ProjecScore,ProjecContent,ProjecPercentage,ProjectType,ProjectTime;
	private int postion;
	/**
	 * Action string broadcast from onStop, so receivers can refresh whenever this screen leaves
	 * the foreground.
	 */
	public static String BROADCAST_TC_UPDATE="2";
	private TextView  mNameInfo,mRecordDate,mAchievement,mScore,mTzHeight,mTztizhong,
			mHealthInfo,mTestStart,mRecordAll,mScoreStandard,TextRang2,TextRang3,TextRang4,weirang;
	private ImageView imgsign;
	private LinearLayout mLayoutHealth,layoutrang;
	User user ;
	private List<SportsStatistics> mlist=new ArrayList<>();
	private List<Tcbzce> Tcbzcelist=new ArrayList<>();
	private String userid,actionTime,LEVEL;
	String tableName;
	/**
	 * Low, mid and high bound strings from the score table. It is null when the lookup finds
	 * nothing, and then the marker is never placed.
	 */
	String [] rang=new String[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_bmi);
		ProjectName=getIntent().getStringExtra("ProjectName");
		ProjecScore=getIntent().getStringExtra("ProjecScore");
		ProjecContent=getIntent().getStringExtra("ProjecContent");
		ProjecPercentage=getIntent().getStringExtra("ProjecPercentage");
		ProjectType=getIntent().getStringExtra("ProjectType");
		postion=getIntent().getIntExtra("postion",0);
		getIntent().getStringExtra("postion");

		imgBack=findViewById(R.id.back_btn);
		titleText=findViewById(R.id.head_name_tv) ;
		titleText.setText(ProjectName);
		titleText.setTextSize(22);
		mNameInfo=findViewById(R.id.health_name);
		mRecordDate=findViewById(R.id.record_date);
		mRecordAll=findViewById(R.id.record_all);
		mScoreStandard=findViewById(R.id.score_standard);
		mAchievement=findViewById(R.id.health_achievement);
		mScore=findViewById(R.id.health_score);
		
		mLayoutHealth=findViewById(R.id.health_tizhi);
			
		mTzHeight=findViewById(R.id.tizhi_height);
		mTztizhong=findViewById(R.id.tizhi_tizhong);
		
		mHealthInfo=findViewById(R.id.health_info);
		mTestStart=findViewById(R.id.test_start);
		TextRang2=findViewById(R.id.rang2);
		TextRang3=findViewById(R.id.rang3);
		TextRang4=findViewById(R.id.rang4);
		layoutrang=findViewById(R.id.layoutrang);
		weirang=findViewById(R.id.weizhirang);
		imgsign=findViewById(R.id.bmisign);

		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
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
				setdialog();
			}
		});
		// Called last, after every view is bound, because getData writes into those views.
		getData();

	}

    @Override  
    public void onStop() {  
        super.onStop();
		sendBroadcast(new Intent(BROADCAST_TC_UPDATE));
    } 
    private void getData(){

		// Needs a stored user and a stored test list under user_test plus the user id; postion
		// indexes that list and must be within its size.
		user = SPUtils.get("user_info", null);
		userid=user.getUserId();
		Tcbzcelist = SPUtils.get("user_test" + userid, null);
		ProjectName=Tcbzcelist.get(postion).getProjectName();
		ProjecScore=Tcbzcelist.get(postion).getProjecScore();
		ProjecContent=Tcbzcelist.get(postion).getProjecContent();
		ProjectType = Tcbzcelist.get(postion).getProjectType();
		ProjectTime = Tcbzcelist.get(postion).getProjectTime();
		titleText.setText(ProjectName);
		titleText.setTextSize(22);
		mNameInfo.setText(user.getGrade()+"("+user.getGender()+")");
		if (ProjectTime!=null && !ProjectTime.equals("")){
			mRecordDate.setText(ProjectTime);
		}else {
			mRecordDate.setText("");
		}
		// An empty content means the item was never measured, so no unit remark is appended.
		if (ProjecContent.equals("")) {
			mAchievement.setText("未测试");
		}else {
			mAchievement.setText(ProjecContent+ TcDataUtils.getRemark(ProjectType));
		}
		mHealthInfo.setText(TcDataUtils.getHealthinfo(ProjectType));
		if (user.getBmiHight()!=null){
			mTzHeight.setText(user.getBmiHight()+"cm");
		}
		if (user.getBmiweight()!=null){
			mTztizhong.setText(user.getBmiweight()+"kg");
		}

		// Kept in a field because the dialog's score lookup reuses it, so getData must have run
		// before any measurement is entered.
		tableName = TcDataUtils.getTableName(ProjectType, user.getGender());
		rang=MyApplication.mDBMaster.mTcScoreDao.querybmimalerange(tableName, user.getGrade());
		if (rang!=null){
		TextRang2.setText(rang[0]);
		TextRang3.setText(rang[1]);
		TextRang4.setText(rang[2]);
		}
		// The marker is placed only when a score is stored; setweizhi expects ProjecContent to
		// hold a number by then.
		if (ProjecScore.equals("")) {
			mScore.setText("--");
			imgsign.setVisibility(View.GONE);
		}else {
			mScore.setText(ProjecScore);
			setweizhi();
		}
    }
	/**
	 * Refreshes the record views after a new measurement. It stores the measured width of
	 * layoutrang under the Hawk key rang before setweizhi reads it back, so the marker scales to
	 * the bar as laid out.
	 */
	private void intview(){
		if (ProjectTime!=null && !ProjectTime.equals("")){
			mRecordDate.setText(ProjectTime);
		}else {
			mRecordDate.setText("");
		}
		mAchievement.setText(ProjecContent+ TcDataUtils.getRemark(ProjectType));
		mScore.setText(ProjecScore);
		Hawk.put("rang", layoutrang.getWidth());
		setweizhi();
	}
	//根据BMI值计算标记在刻度条上的位置
	private void setweizhi(){
		// Places the marker by setting the width of the spacer view weirang. The bar is split into
		// four equal quarters, one per band between the three bounds from rang. With barWidth=400,
		// low=18.5, mid=24, high=28 and value 22.5, the value falls in band two:
		// (22.5-18.5)/5.5*100+100 ≈ 172.7, so the width is 172 px. Values 4 or more above high pin
		// to 96% of the bar, and values more than 3 below low pin to 0. Without a range the marker
		// stays hidden.
		if (rang==null){
			return;
		}
		Double value= Double.parseDouble(ProjecContent) ;
		// Written by intview; when the screen first opens this is whatever width was saved
		// earlier, or 0, which gives the spacer zero width.
		int barWidth = Hawk.get("rang", 0);

		Double low = Double.parseDouble(rang[0]);
		Double mid = Double.parseDouble(rang[1]);
		Double high = Double.parseDouble(rang[2]);
		Double leftmost = barWidth*0.00;//最左
		Double rightmost = barWidth*0.96;//最右
		Double offset=0.0;//标记的偏移宽度
		if (value >= (high+4.00)){
			offset = rightmost;//超出正常最右
		}else if (value < (low-3.00)){
			offset = leftmost;//超出正常最左
		}else{
			if (value >= low && value < mid){
				// barWidth/4 and barWidth/2 use integer division, so a 402 px bar starts the bands
				// at 100, 201 and 301.
				offset = (value-low)/(mid-low)*barWidth/4.00+barWidth/4;//第二区间;
			}else if (value >= mid && value < high){
				offset = (value-mid)/(high-mid)*barWidth/4.00+barWidth/2;//第三区间;
			}else if (value >= (low-3.00) && value < low){
				offset = (value-(low-3.00))/3.00*barWidth/4.00;//第一区间;
			}else if (value >= high && value < (high+4.00)){
				offset = (value-high)/4.00*barWidth/4.00+barWidth/2+barWidth/4;//第四区间;
			}
		}
		int end=  offset.intValue();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weirang.getLayoutParams();
		layoutParams.width=end;
		weirang.setLayoutParams(layoutParams);
		imgsign.setVisibility(View.VISIBLE);
	}
	/**
	 * Opens a bottom ruler dialog for height and weight. Its callback runs the whole pipeline in
	 * order: save the body data, compute BMI and score, update the stored list, recompute the
	 * total, insert a history row and refresh the views.
	 */
	private void setdialog(){
			DialogBmiRuler mDialog = new DialogBmiRuler(getActivity(), R.style.dialogbottom, new DialogBmiRuler.OnCloseListener() {


				@Override
				public void onClick(Dialog dialog, int height, int weight) {
					dialog.dismiss();
					mTzHeight.setText(height+"cm");
					mTztizhong.setText(weight+"kg");
					user.setBmiHight(height+"");
					user.setBmiweight(weight+"");
					SPUtils.put("user_info",user);
					// BMI is kilograms over metres squared: 170 cm and 65 kg give 65/2.89 ≈ 22.49,
					// formatted as 22.5. That rounded text, not the raw quotient, is what gets
					// scored, stored and shown.
					Double heightd =  height / 100.0;
					Double BMI=weight/(heightd*heightd);

					ProjecContent=String.format("%.1f",BMI);
					Double value= Double.parseDouble(ProjecContent) ;
					String [] s=MyApplication.mDBMaster.mTcScoreDao.querybmimalescore(tableName,user.getGrade(),value);
					// When no score row matches the BMI, the score falls back to 60 with an empty
					// level.
					if (s==null){
						ProjecScore="60";
						LEVEL="";
					}else {
						ProjecScore=s[0];
						LEVEL=s[1];
					}

					ProjectTime= DataUtils.getCurDate("yyyy-MM-dd HH:mm:ss");
					Tcbzcelist.get(postion).setProjecContent(ProjecContent);
					Tcbzcelist.get(postion).setProjecScore(ProjecScore);
					Tcbzcelist.get(postion).setProjectTime(ProjectTime);
					SPUtils.put("user_test" + userid, Tcbzcelist);

					//计算总分
					double totalscore = 0;
					//加分
					int TcsumScore = 0;

					List<Tcbzce> data = Tcbzcelist;
					// Each item adds score*percentage/100 in integer arithmetic before the result
					// reaches the double, so a score of 85 at 15 percent adds 12, not 12.75. Empty
					// scores count 0 and empty add-score strings are skipped.
					for (int i = 0; i < data.size(); i++) {
						String tcscore = data.get(i).getProjecScore();
						int percentage = data.get(i).getProjecPercentage();
						totalscore += (tcscore.equals("") ? 0 : (Integer.parseInt(tcscore) * percentage) / 100);

						String sum = data.get(i).getAddScore();
						if (!(sum.equals(""))){
							TcsumScore +=Integer.parseInt(sum);
						}
					}
					// The total is stored as text on the user, which is saved a second time after
					// the earlier save of height and weight.
					user.setTotalScore((int) totalscore+TcsumScore+"");
					SPUtils.put("user_info", user);
					TcRecordBean bean = new TcRecordBean();
					bean.userid = userid;
					bean.projectname = ProjectName;
					bean.projecttype = ProjectType;
					bean.score = ProjecScore;
					bean.bodyvalue = ProjecContent;
					bean.createtime = ProjectTime;
					bean.level = LEVEL;
					// Each measurement appends a new history row, which TcRecordActivity lists by
					// user id and project type.
					MyApplication.mDBMaster.mTcRecordDao.insertData(bean);
					// Runs after the list and fields are updated, so the views and the marker
					// reflect the new BMI.
					intview();

				}
			}).setTitle("");
			mDialog.show();
			mDialog.setCancelableUtil(true);
			mDialog.setCanceledOnTouchOutsideUtil(true);


	}


}
