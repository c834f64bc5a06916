/*
 * Draws one report row per Tcbzce, with the project name, its score as text and a bar sized to the
 * score's share of a maximum width. That maximum is the pixel width WdFragment saves in Hawk under
 * wight before it opens the report, so the key has to be set before any scored row is drawn. Rows
 * are recycled through an AdapterHolder kept as the view tag.
 */
package com.example.sportstest.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sportstest.R;
import com.example.sportstest.bean.Tcbzce;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends BaseAdapter {
    private Context mContext;
    private List<Tcbzce> mTcbzcelist = new ArrayList<>();
    private int selectedPosition = 1;

    public ReportAdapter(Context context, List<Tcbzce> tcbzcelist) {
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
        if (convertView == null) {
            mHolder = new AdapterHolder();
            convertView = View.inflate(mContext, R.layout.adapter_report_single_item, null);

            mHolder.tvName = convertView.findViewById(R.id.single_name);
            mHolder.tvScore = convertView.findViewById(R.id.single_score);
            mHolder.tvbg = convertView.findViewById(R.id.single_text_bg);
            mHolder.tvs = convertView.findViewById(R.id.single_text_s);

            //bind tag
            convertView.setTag(mHolder);
            mView = convertView;
        } else {
            mView = convertView;
            //get tag
            mHolder = (AdapterHolder) mView.getTag();
        }

        //项目名
        mHolder.tvName.setText(mTcbzcelist.get(position).getProjectName());

        //成绩
        if (mTcbzcelist.get(position).getProjecScore() != null && !mTcbzcelist.get(position).getProjecScore().equals("")) {

            int wid = Hawk.get("wight");

            mHolder.tvs.getMeasuredWidth();

            int maxWidth = wid;//最大宽度
            // Multiplying before dividing keeps integer precision: a maximum of 600 and a score of
            // 75 give 600 * 75 / 100 = 450 px, while computing 75 / 100 first would give 0. The
            // score must be a whole-number string, since Integer.parseInt throws on values such as
            // 75.5, and a score over 100 makes the bar wider than the maximum.
            int currentWidth = maxWidth * Integer.parseInt(mTcbzcelist.get(position).getProjecScore()) / 100;//当前宽度
            // The cast requires the bar to sit in a RelativeLayout; the new width takes effect
            // only once the params are set back on the view.
            RelativeLayout.LayoutParams params_text_s = (RelativeLayout.LayoutParams) mHolder.tvs.getLayoutParams();
            params_text_s.width = currentWidth;
            mHolder.tvs.setLayoutParams(params_text_s);
            mHolder.tvs.setVisibility(View.VISIBLE);
            mHolder.tvScore.setText(mTcbzcelist.get(position).getProjecScore());

        } else {
            // Hiding the bar also clears any bar a recycled row drew for its previous item.
            mHolder.tvs.setVisibility(View.GONE);
            mHolder.tvScore.setText("0");
        }


        return convertView;
    }

    private class AdapterHolder {
        public TextView tvName;
        public TextView tvScore;
        public TextView tvbg;
        public TextView tvs;
    }
}
