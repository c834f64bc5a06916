/*
 * Turns a list of Tcbzce beans into rows of a ListView suggestion list. Each row shows the project
 * name, either its score or an untested label, a go button whose text and background depend on
 * whether a score exists, and suggestion text looked up by project type. Rows are inflated once
 * and then reused through a view holder kept in the view's tag, so getView has to set every
 * changing property on each call. The list passed to the constructor is kept by reference, not
 * copied.
 */
package com.example.sportstest.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sportstest.R;
import com.example.sportstest.bean.Tcbzce;
import com.example.sportstest.utils.TcDataUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportSuggestAdapter extends BaseAdapter {

    private Context mContext;
    private List<Tcbzce> mTcbzcelist = new ArrayList<>();
    private int selectedPosition = 1;// 选中的位置

    public ReportSuggestAdapter(Context mContext, List<Tcbzce> mTcbzcelist) {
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
        // The row position doubles as its id, so ids follow the current list order rather than the
        // items themselves.
        return position;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterHolder holder = null;
        // A new row is inflated and its views are looked up only when there is no recycled view;
        // the holder stored as the tag lets later calls skip findViewById.
        if (convertView == null) {
            holder = new AdapterHolder();
            convertView = View.inflate(mContext, R.layout.adapter_report_suggest_item, null);
            holder.tvName = convertView.findViewById(R.id.suggest_name);
            holder.tvScore = convertView.findViewById(R.id.suggest_score);
            holder.tvContent = convertView.findViewById(R.id.suggest_content);
            holder.tvGo = convertView.findViewById(R.id.suggest_go);
            holder.tvbg = convertView.findViewById(R.id.suggest_bg);
            convertView.setTag(holder);
        } else {
            holder = (AdapterHolder) convertView.getTag();
        }

        // Only the last row hides tvbg; with 4 items, position 3 hides it and positions 0 to 2
        // show it. Both branches set visibility because a recycled view keeps whatever the
        // previous row left.
        if (position == mTcbzcelist.size() - 1){
            holder.tvbg.setVisibility(View.GONE);
        }else {
            holder.tvbg.setVisibility(View.VISIBLE);
        }

        holder.tvName.setText(mTcbzcelist.get(position).getProjectName());
        holder.tvContent.setText(mTcbzcelist.get(position).getProjecContent());
        // A score that is non-null and not "" counts as tested: the score is shown with "去训练" and
        // the xl background. Null or "" shows "未测试" with "去测试" and the cs background.
        if (mTcbzcelist.get(position).getProjecScore() != null && !mTcbzcelist.get(position).getProjecScore().equals("")){
            holder.tvScore.setText(mTcbzcelist.get(position).getProjecScore());
            holder.tvGo.setText("去训练");
            holder.tvGo.setBackgroundResource(R.drawable.report_suggest_go_xl);
        }else {
            holder.tvScore.setText("未测试");
            holder.tvGo.setText("去测试");
            holder.tvGo.setBackgroundResource(R.drawable.report_suggest_go_cs);
        }
        // This is the last setText on tvContent, so the row shows the suggestion that
        // TcDataUtils.getsuggestion returns for the project type string.
        holder.tvContent.setText(TcDataUtils.getsuggestion(mTcbzcelist.get(position).getProjectType()));

        return convertView;
    }

    // ViewHolder 表示每一个item 的布局和对象
    private class AdapterHolder {
        public TextView tvName, tvScore, tvContent, tvGo, tvbg;
    }
}
