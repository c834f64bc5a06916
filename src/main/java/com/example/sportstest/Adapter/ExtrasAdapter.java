/*
 * Fills list rows with a project's name and bonus points, its measured result, and either the
 * points it added or a prompt to test it. getView reuses a recycled row when one is passed in,
 * reaching its views through an AdapterHolder stored as the row's tag. It then rewrites every
 * shown field from the Tcbzce at that position. The list passed to the constructor is kept by
 * reference, so later changes to it show on the next getView.
 */
package com.example.sportstest.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sportstest.R;
import com.example.sportstest.bean.Tcbzce;
import com.example.sportstest.utils.TcDataUtils;

import java.util.ArrayList;
import java.util.List;

public class ExtrasAdapter extends BaseAdapter {
    private Context mContext;
    private List<Tcbzce> mTcbzcelist = new ArrayList<>();
    private int selectedPosition = 1;

    public ExtrasAdapter(Context context, List<Tcbzce> tcbzcelist) {
        mContext = context;
        mTcbzcelist = tcbzcelist;
    }

    @Override
    public int getCount() {
        return mTcbzcelist.size();
    }

    @Override
    public Object getItem(int position) {
        return mTcbzcelist.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterHolder mHolder;

        View mView;
        // With no row to recycle, the layout is inflated once and its views are cached in a holder
        // set as the tag, so later calls that get this row back skip findViewById.
        if (convertView == null) {
            mHolder = new AdapterHolder();
            convertView = View.inflate(mContext, R.layout.adapter_home_tc_bzcs_item, null);

            mHolder.tvName = convertView.findViewById(R.id.nametext);
            mHolder.tvContent = convertView.findViewById(R.id.Contenttext);
            mHolder.tvScore = convertView.findViewById(R.id.Scoretext);
            mHolder.Scoreimg = convertView.findViewById(R.id.Scoreimg);
            mHolder.mTest = convertView.findViewById(R.id.layout_test);
            //bind tag
            convertView.setTag(mHolder);
            mView = convertView;
        } else {
            mView = convertView;
            //get tag
            mHolder = (AdapterHolder) mView.getTag();
        }


        // Rope skipping rows get a +20 point suffix after the name and every other type gets +10;
        // equals is called on getProjectType, so the type must not be null.
        if (mTcbzcelist.get(position).getProjectType().equals("ropeSkipping")) {
            //项目名
            mHolder.tvName.setText(mTcbzcelist.get(position).getProjectName() + "(+20分)");
        } else {
            //项目名
            mHolder.tvName.setText(mTcbzcelist.get(position).getProjectName() + "(+10分)");
        }

        //成绩
        if (mTcbzcelist.get(position).getProjecContent() != null && !mTcbzcelist.get(position).getProjecContent().equals("")) {
            // The content is followed by the remark TcDataUtils.getRemark gives for the project
            // type; null or empty content shows -- instead.
            mHolder.tvContent.setText(mTcbzcelist.get(position).getProjecContent() + TcDataUtils.getRemark(mTcbzcelist.get(position).getProjectType()));
        } else {
            mHolder.tvContent.setText("--");
        }
        //成绩
        if (mTcbzcelist.get(position).getAddScore() != null && !mTcbzcelist.get(position).getAddScore().equals("")) {

            // Both branches set text size, text and image visibility, so a recycled row keeps
            // nothing from the item it showed before. For example, an added score of 5 shows +5分
            // at size 14, while no added score shows the test prompt at size 16.
            mHolder.tvScore.setTextSize(14);
            mHolder.tvScore.setText("+" + mTcbzcelist.get(position).getAddScore() + "分");
            mHolder.Scoreimg.setVisibility(View.GONE);
            Glide.with(mContext).load(TcDataUtils.getMedal(mTcbzcelist.get(position).getProjecScore())).into(mHolder.Scoreimg);
        } else {
            //成绩
            mHolder.tvScore.setTextSize(16);
            mHolder.tvScore.setText("待测试>");
            mHolder.Scoreimg.setVisibility(View.GONE);
        }


        return convertView;
    }

    private class AdapterHolder {
        public TextView tvName;
        public TextView tvContent;
        public TextView tvScore;
        public ImageView Scoreimg;
        public LinearLayout mTest;
    }
}
