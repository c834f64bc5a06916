/*
 * Shows a list of fun sports, each row with a name, a description and an icon chosen by the
 * sport's type number. getView inflates a new row and caches its three views in an AdapterHolder
 * kept as the tag, or takes the holder back from the tag of a recycled row. It then rewrites both
 * texts from the Qwsports at that position and loads the icon through Glide.
 */
package com.example.sportstest.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sportstest.R;
import com.example.sportstest.bean.Qwsports;

import java.util.ArrayList;
import java.util.List;

public class QwSportsAdapter extends BaseAdapter {
    private Context mContext;
    private List<Qwsports> mQwsportslist = new ArrayList<>();
    private int selectedPosition = 0;

    public QwSportsAdapter(Context context, List<Qwsports> qwsportslist) {
        mContext = context;
        mQwsportslist = qwsportslist;
    }

    @Override
    public int getCount() {
        return mQwsportslist.size();
    }

    @Override
    public Object getItem(int position) {
        return mQwsportslist.get(position);
    }

    /**
     * The id is just the position, so it stays with an item only while the list order stays the
     * same.
     */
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
            convertView = View.inflate(mContext, R.layout.adapter_home_qw_sports_item, null);

            mHolder.sportName = convertView.findViewById(R.id.sportsttext);
            mHolder.sportContent = convertView.findViewById(R.id.contenttext);
            mHolder.sportimg = convertView.findViewById(R.id.sportsimg);

            //bind tag
            convertView.setTag(mHolder);
            mView = convertView;
        } else {
            // A recycled row was inflated earlier and already carries its holder, so only the tag
            // is read.
            mView = convertView;
            //get tag
            mHolder = (AdapterHolder) mView.getTag();
        }

        // Texts are set on every call because a recycled row still holds the strings of the item
        // it showed before.
        mHolder.sportName.setText(mQwsportslist.get(position).getSportsName());
        mHolder.sportContent.setText(mQwsportslist.get(position).getSportsContent());

        // Types 0 to 15 each map to a bundled mipmap icon, with 8, 9 and 10 sharing qw_ts. A type
        // outside that range matches no case and loads nothing, so the image view keeps what it
        // showed before. For example, type 16 landing on a recycled row that showed type 3 still
        // shows qw_gtt.
        switch (mQwsportslist.get(position).getSportsType()) {
            case 0:
                Glide.with(mContext).load(R.mipmap.qw_tssd).into(mHolder.sportimg);
                break;
            case 1:
                Glide.with(mContext).load(R.mipmap.qw_sdt).into(mHolder.sportimg);
                break;
            case 2:
                Glide.with(mContext).load(R.mipmap.qw_ydbb).into(mHolder.sportimg);
                break;
            case 3:
                Glide.with(mContext).load(R.mipmap.qw_gtt).into(mHolder.sportimg);
                break;
            case 4:
                Glide.with(mContext).load(R.mipmap.qw_djt).into(mHolder.sportimg);
                break;
            case 5:
                Glide.with(mContext).load(R.mipmap.qw_kht).into(mHolder.sportimg);
                break;
            case 6:
                Glide.with(mContext).load(R.mipmap.qw_ltp).into(mHolder.sportimg);
                break;
            case 7:
                Glide.with(mContext).load(R.mipmap.qw_gjb).into(mHolder.sportimg);
                break;
            case 8:
                Glide.with(mContext).load(R.mipmap.qw_ts).into(mHolder.sportimg);
                break;
            case 9:
                Glide.with(mContext).load(R.mipmap.qw_ts).into(mHolder.sportimg);
                break;
            case 10:
                Glide.with(mContext).load(R.mipmap.qw_ts).into(mHolder.sportimg);
                break;
            case 11:
                Glide.with(mContext).load(R.mipmap.qw_fwc).into(mHolder.sportimg);
                break;
            case 12:
                Glide.with(mContext).load(R.mipmap.qw_pbzc).into(mHolder.sportimg);
                break;
            case 13:
                Glide.with(mContext).load(R.mipmap.qw_ttjf).into(mHolder.sportimg);
                break;
            case 14:
                Glide.with(mContext).load(R.mipmap.qw_elszt).into(mHolder.sportimg);
                break;
            case 15:
                Glide.with(mContext).load(R.mipmap.qw_3glp).into(mHolder.sportimg);
                break;
        }

        return convertView;
    }

    /**
     * Holds the row's views so that rebinding a recycled row needs no lookups.
     */
    private class AdapterHolder {
        public TextView sportName;
        public TextView sportContent;
        public ImageView sportimg;
    }
}
