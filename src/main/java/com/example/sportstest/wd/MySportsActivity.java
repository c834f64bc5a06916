/*
 * Lists the signed-in user's saved sports records, either for one project or for all of them.
 * onCreate reads the project name from the launching intent, loads the user stored under
 * "user_info" through SPUtils, and queries the sports DAO held by MyApplication's DB master. The
 * resulting list goes to ChoiceAdapter, which binds each Mysports record into a recycled row view.
 * A null query result switches the screen to its empty-state panel instead of the list.
 */
package com.example.sportstest.wd;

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
import com.example.sportstest.bean.Mysports;
import com.example.sportstest.bean.User;
import com.example.sportstest.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MySportsActivity extends TsBaseActivity {

    ImageView imgBack;
    TextView titleText;

    ListView ListView;
    public ChoiceAdapter mAdapter;
    private List<Mysports> Mysportslist = new ArrayList<>();
    TextView textshow;
    RelativeLayout layout_2;
    private String ProjectName;
    private String ProjectType;
    private String userid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydevice);
        // The sportsname extra sets the header title and also filters the query below.
        ProjectName = getIntent().getStringExtra("sportsname");
        ProjectType = getIntent().getStringExtra("sportstype");

        imgBack = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.head_name_tv);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleText.setText(ProjectName);
        titleText.setTextSize(22.0f);

        ListView = findViewById(R.id.device_list);
        textshow = findViewById(R.id.text_show);
        layout_2 = findViewById(R.id.layout_show);

        // userid limits both queries below to the current user's records.
        User user = SPUtils.get("user_info", null);
        userid = user.getUserId();

        // The filter applies only when a name is present and is not the "全部记录" (all records)
        // entry. A null name or that entry loads every record of the user through queryDataList.
        if(ProjectName!=null&&!ProjectName.equals("全部记录")){
            Mysportslist = MyApplication.mDBMaster.mSportsDBDao.queryData(userid, ProjectName);
        }else{
            Mysportslist = MyApplication.mDBMaster.mSportsDBDao.queryDataList(userid);
        }

        // Only a null result shows the empty panel. A non-null empty list still takes the list
        // branch and renders zero rows.
        if(Mysportslist==null){
            layout_2.setVisibility(View.VISIBLE);
            ListView.setVisibility(View.GONE);
        }else{
            layout_2.setVisibility(View.GONE);
            ListView.setVisibility(View.VISIBLE);
            mAdapter = new ChoiceAdapter(this, Mysportslist);
            ListView.setAdapter(mAdapter);
        }
    }

    /**
     * The adapter keeps the list reference passed to its constructor, replacing the empty list its
     * field starts with. Count, items and rows all read from that one list.
     */
    public class ChoiceAdapter extends BaseAdapter
    {

        private int selectedPosition = 0;
        private Context mContext;
        private List<Mysports> Mysportslist = new ArrayList<>();

        public ChoiceAdapter(Context context, List<Mysports> list)
        {
            mContext = context;
            Mysportslist = list;
        }

        @Override
        public int getCount()
        {
            return Mysportslist.size();
        }

        @Override
        public Object getItem(int position)
        {
            return Mysportslist.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // The row id is the position itself, so an id follows the slot, not the record.
            return position;
        }

        public void setSelectedPosition(int position)
        {
            selectedPosition = position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            AdapterHolder holder = null;

            // View-holder pattern: a row is inflated and its four TextViews are looked up only
            // when the ListView offers no recycled view. Recycled rows carry their holder in the
            // tag, so the binding below only overwrites text.
            if (convertView == null)
            {
                holder = new AdapterHolder();
                convertView = View.inflate(mContext, R.layout.adapter_wd_mysports_item, null);
                holder.tvName = convertView.findViewById(R.id.name);
                holder.tvstarttime = convertView.findViewById(R.id.starttime);
                holder.sportstime = convertView.findViewById(R.id.sportstime);
                holder.sum = convertView.findViewById(R.id.sum);

                convertView.setTag(holder);
            }
            else
            {
                holder = (AdapterHolder) convertView.getTag();
            }

            holder.tvName.setText(Mysportslist.get(position).getsportsname());
            holder.tvstarttime.setText(Mysportslist.get(position).getcreattime());
            holder.sportstime.setText(Mysportslist.get(position).getsportstime());
            // The group count is followed by a fixed suffix; for example, a sum of 3 renders as
            // "3组动作 | ".
            holder.sum.setText(Mysportslist.get(position).getsportssum()+"组动作 | " );

            return convertView;
        }

        private class AdapterHolder
        {

            public TextView tvName;
            public TextView tvstarttime;
            public TextView sportstime;
            public TextView sum;
        }

    }
}
