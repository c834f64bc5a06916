/*
 * Turns a list of Tcbzce beans into rows of a ListView test list. Each row shows a name with a
 * percentage, content text with a type-based remark, and either a score with a medal image or a
 * pending label. Rows are reused through a view holder kept in the view's tag, so text, text size
 * and image visibility are reset on every getView call. The list is kept by reference from the
 * constructor, and each item id is its position.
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

public class TcbzcsAdapter extends BaseAdapter {

    private Context mContext;
    private List<Tcbzce> mTcbzcelist = new ArrayList<>();
    private int selectedPosition = 1;// 选中的位置
    public TcbzcsAdapter(Context mContext, List<Tcbzce> mTcbzcelist) {
        this.mContext = mContext;
        this.mTcbzcelist = mTcbzcelist;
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
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterHolder holder = null;
        // A layout is inflated only when no recycled view is given, and the found views are cached
        // in the holder that is set as the tag.
        if (convertView == null) {
            holder = new AdapterHolder();
            convertView = View.inflate(mContext, R.layout.adapter_home_tc_bzcs_item, null);
            holder.tvName = convertView.findViewById(R.id.nametext);
            holder.tvContent = convertView.findViewById(R.id.Contenttext);
            holder.tvScore = convertView.findViewById(R.id.Scoretext);
            holder.Scoreimg = convertView.findViewById(R.id.Scoreimg);
            holder.mTest = convertView.findViewById(R.id.layout_test);
            convertView.setTag(holder);
        } else {
            holder = (AdapterHolder) convertView.getTag();
        }

        if (mTcbzcelist.get(position).getProjectName() != null){
            // The title is the name plus the percentage in parentheses; the name "Run" with 20
            // gives "Run(20%)".
            holder.tvName.setText(mTcbzcelist.get(position).getProjectName()+ "("+mTcbzcelist.get(position).getProjecPercentage()+"%)");
        }else {
            holder.tvName.setText(mTcbzcelist.get(position).getProjectName()+"("+mTcbzcelist.get(position).getProjecPercentage()+"%)");
        }
        // Content that is non-null and not "" gets the remark from TcDataUtils.getRemark for the
        // project type appended; null or "" shows "--" instead.
        if (mTcbzcelist.get(position).getProjecContent() != null && !mTcbzcelist.get(position).getProjecContent().equals("")){
            holder.tvContent.setText(mTcbzcelist.get(position).getProjecContent()+ TcDataUtils.getRemark(mTcbzcelist.get(position).getProjectType()));
        }else {
            holder.tvContent.setText("--");
        }
        // A tested row uses size 14, "分" after the score and a visible medal image that Glide
        // loads from TcDataUtils.getMedal(score). An untested row uses size 16, "待测试>" and hides
        // the image, so a reused row never shows an old medal.
        if (mTcbzcelist.get(position).getProjecScore() != null && !mTcbzcelist.get(position).getProjecScore().equals("")){
            holder.tvScore.setTextSize(14);
            holder.tvScore.setText(mTcbzcelist.get(position).getProjecScore()+"分");
            holder.Scoreimg.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(TcDataUtils.getMedal(mTcbzcelist.get(position).getProjecScore())).into(holder.Scoreimg);
        }else {
            holder.tvScore.setTextSize(16);
            holder.tvScore.setText("待测试>");
            holder.Scoreimg.setVisibility(View.GONE);
        }

        return convertView;
    }

    // ViewHolder 表示每一个item 的布局和对象
    private class AdapterHolder {
        public TextView tvName, tvScore, tvContent;
        public LinearLayout mTest;
        public ImageView Scoreimg;
    }
}
