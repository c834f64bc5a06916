/*
 * Shows the scoring standard for one project type as a list of titled images, each opening an
 * enlarged view on tap. onCreate takes the type from the intent, sets the title and note text from
 * TcDataUtils, and fetches the Tcpfbz items once. The same list backs both the adapter and the
 * click handler, so list positions match between them. StandarAdapter reuses row views through a
 * holder kept in the view tag and loads each image with Glide. big shows the chosen image in a
 * transparent dialog that closes on tap.
 */
package com.example.sportstest.tc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.example.sportstest.R;
import com.example.sportstest.TsBaseActivity;
import com.example.sportstest.bean.Tcpfbz;
import com.example.sportstest.toolhelpeer.TcListView;
import com.example.sportstest.utils.TcDataUtils;

import java.util.ArrayList;
import java.util.List;

public class StandardActivity extends TsBaseActivity {
	TextView titleText,Beizhu;
	ImageView imgBack;
	private String  ProjectName,ProjectType;
	private List<Tcpfbz> mList =new ArrayList<>();
	TcListView TsListView;
	public StandarAdapter mStandarAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_standard);
		ProjectName=getIntent().getStringExtra("ProjectName");
		ProjectType=getIntent().getStringExtra("ProjectType");
		imgBack=findViewById(R.id.back_btn);
		titleText=findViewById(R.id.head_name_tv) ;
		titleText.setText(TcDataUtils.getshortTitle(ProjectType)+"评分标准");
		titleText.setTextSize(22);
		Beizhu=findViewById(R.id.beizhu) ;
		TsListView =findViewById(R.id.standard_list);
		Beizhu.setText(TcDataUtils.getstandardRemark(ProjectType));
		mList=TcDataUtils.getstand(ProjectType);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mStandarAdapter = new StandarAdapter(StandardActivity.this, mList);
		TsListView.setAdapter(mStandarAdapter);
		TsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// getimageName yields an int resource id, which big sets directly on its
				// ImageView.
				big(mList.get(i).getimageName());

			}
		});

	}
	/**
	 * Adapter over the list passed in; it keeps that same list reference rather than a copy, so
	 * changes to the activity's list show here.
	 */
	public class StandarAdapter extends BaseAdapter {
		private int selectedPosition = 0;
		private Context mContext;
		private List<Tcpfbz> mList =new ArrayList<>();

		public StandarAdapter(Context mContext, List<Tcpfbz> mList) {
			this.mContext = mContext;
			this.mList = mList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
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
			// A row is inflated only when no recycled view is offered. Recycled rows keep old
			// content until overwritten, so the title and image must be set on every call.
			if (convertView == null) {
				holder = new AdapterHolder();
				convertView = View.inflate(mContext, R.layout.adapter_standar_item, null);
				holder.tvName = convertView.findViewById(R.id.standartitle);
				holder.tvimg =convertView.findViewById(R.id.standard_img);
				convertView.setTag(holder);
			} else {
				holder = (AdapterHolder) convertView.getTag();
			}
			holder.tvName.setText(mList.get(position).gettitle());
			// The int image id goes to Glide, which loads it as a resource into the row's
			// ImageView.
			Glide.with(mContext).load(mList.get(position).getimageName()).into(holder.tvimg);
			return convertView;
		}

		private class AdapterHolder {
			public TextView tvName;
			public ImageView tvimg;
		}

	}
	/**
	 * 最简单的一种大图查看，如果资源有保密性要求，请不要使用。
	 * @param resId
	 */
	private void bigImageLoader( int resId) {
		final  Dialog dialog= new Dialog(getActivity());
		ImageView imageView=  new ImageView(getContext());
		imageView.setImageResource(resId);
		dialog.setContentView(imageView);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.show();
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}
	/**
	 * Inflates dialog_big_photo into an AlertDialog with a transparent window background, so only
	 * the photo layout shows; tapping anywhere on that layout cancels the dialog.
	 */
	private void big(int resId) {
		View bigview = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_big_photo, null);
		final  AlertDialog bd = new AlertDialog.Builder(getActivity()).create();
		ImageView imageView = bigview.findViewById(R.id.big_view);
		imageView.setImageResource(resId);

		bd.setView(bigview);
		bd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		bd.show();
		bigview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				bd.cancel();
			}
		});

	}

}
