/*
 * Lists the saved measurement history of the current user for one project type. The project type
 * comes from the intent, and the user id from the user stored in SPUtils. Together they select
 * rows from the record table that HealthBMIActivity inserts into. A null result shows the
 * empty-state layout; otherwise ChoiceAdapter renders one row per record, with the level shown as
 * a coloured badge.
 */
package com.example.sportstest.tc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sportstest.MyApplication;
import com.example.sportstest.R;
import com.example.sportstest.TsBaseActivity;
import com.example.sportstest.bean.TcRecordBean;
import com.example.sportstest.bean.User;
import com.example.sportstest.utils.SPUtils;
import com.example.sportstest.utils.TcDataUtils;

import java.util.ArrayList;
import java.util.List;

public class TcRecordActivity extends TsBaseActivity {
	TextView titleText,textshow;
	RelativeLayout layout_2;
	ImageView imgBack;
	private String  ProjectName,ProjectType;
	ListView ListView;
	public ChoiceAdapter mAdapter;
	private String userid;
	private List<TcRecordBean> Myrecordlist =new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydevice);
		ProjectName=getIntent().getStringExtra("ProjectName");
		ProjectType=getIntent().getStringExtra("ProjectType");
		imgBack=findViewById(R.id.back_btn);
		titleText=findViewById(R.id.head_name_tv) ;
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleText.setText("全部记录");
		titleText.setTextSize(22);
		ListView =findViewById(R.id.device_list);
		textshow =findViewById(R.id.text_show);
		layout_2 =findViewById(R.id.layout_show);
		// Requires a stored user, as HealthBMIActivity does; the query below is keyed on its id.
		User user = SPUtils.get("user_info", null);
		userid=user.getUserId();
		// Null switches to the empty-state layout and hides the list; only a non-null result gets
		// an adapter.
		Myrecordlist=MyApplication.mDBMaster.mTcRecordDao.queryData(userid,ProjectType);
		if (Myrecordlist==null){
			layout_2.setVisibility(View.VISIBLE);
			ListView.setVisibility(View.GONE);
		}else {
			layout_2.setVisibility(View.GONE);
			ListView.setVisibility(View.VISIBLE);
			mAdapter = new ChoiceAdapter(TcRecordActivity.this, Myrecordlist,ProjectType);
			ListView.setAdapter(mAdapter);
		}


	}
	/**
	 * Row adapter for the record list; Type is kept, but each row reads the project type from its
	 * own record.
	 */
	public class ChoiceAdapter extends BaseAdapter {
		private int selectedPosition = 0;
		private Context mContext;
		private List<TcRecordBean> Myrecordlist =new ArrayList<>();
		private String Type;

		public ChoiceAdapter(Context mContext, List<TcRecordBean> Myrecordlist,String Type) {
			this.mContext = mContext;
			this.Myrecordlist = Myrecordlist;
			this.Type=Type;
		}

		@Override
		public int getCount() {
			return Myrecordlist.size();
		}

		@Override
		public Object getItem(int position) {
			return Myrecordlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AdapterHolder holder = null;
			if (convertView == null) {
				holder = new AdapterHolder();
				convertView = View.inflate(mContext, R.layout.adapter_tc_record_item, null);
				holder.tvName = convertView.findViewById(R.id.name);
				holder.tvstarttime = convertView.findViewById(R.id.starttime);
				holder.sportstime = convertView.findViewById(R.id.sportstime);
				holder.sum = convertView.findViewById(R.id.sum);
				convertView.setTag(holder);
			} else {
				holder = (AdapterHolder) convertView.getTag();
			}
			// Row title combines the project name, the measured value and the unit remark for that
			// record's project type.
			String projectname = Myrecordlist.get(position).getprojectname();
			String bodyvalue = Myrecordlist.get(position).getbodyvalue();
			holder.tvName.setText(projectname+": "+bodyvalue+ TcDataUtils.getRemark(Myrecordlist.get(position).getprojecttype()));
			holder.tvstarttime.setText(Myrecordlist.get(position).getcreatetime());
			// The level text doubles as a badge whose colour is chosen below from the same string.
			holder.sportstime.setText(Myrecordlist.get(position).getlevel() );
			holder.sum.setText("成绩: " + Myrecordlist.get(position).getscore()+ " ");
			// Only 正常 gives green and 肥胖 gives red; every other level gets yellow, including the
			// empty level stored when no score row matched.
			if (Myrecordlist.get(position).getlevel().equals("正常")){
				holder.sportstime.setBackgroundResource(R.drawable.tc_text_bg_green);
			}else if (Myrecordlist.get(position).getlevel().equals("肥胖")){
				holder.sportstime.setBackgroundResource(R.drawable.tc_text_bg_red);
			}else {
				holder.sportstime.setBackgroundResource(R.drawable.tc_text_bg_yellow);
			}
			return convertView;
		}

		private class AdapterHolder {
			public TextView tvName,sportstime,sum,tvstarttime;
		}

	}

}
