/*
 * Shows the "my devices" screen, which always ends on its empty-state panel. onCreate puts two
 * Wddevice entries in a local list, then sets the empty message and shows only that panel, with
 * the ListView hidden. ChoiceAdapter binds a Wddevice list into rows of adapter_wd_mydevice_item,
 * with each row showing a device name and content text.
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

import com.example.sportstest.R;
import com.example.sportstest.TsBaseActivity;
import com.example.sportstest.bean.Wddevice;

import java.util.ArrayList;
import java.util.List;

public class MydeviceActivity extends TsBaseActivity {

    ImageView imgBack;
    TextView titleText;

    ListView DeviceView;
    public ChoiceAdapter mAdapter;
    private List<Wddevice> WdDevicelist = new ArrayList<>();
    RelativeLayout layout_2;
    TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen uses the same layout as MySportsActivity, so it relies on the same
        // device_list, layout_show and text_show ids.
        setContentView(R.layout.activity_mydevice);
        imgBack = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.head_name_tv);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleText.setText("我的设备");
        titleText.setTextSize(22.0f);

        DeviceView = findViewById(R.id.device_list);
        layout_2 = findViewById(R.id.layout_show);
        textView = findViewById(R.id.text_show);

        // Each Wddevice is built from a name, a content string and an int. The adapter's rows
        // display the name and the content.
        WdDevicelist.add(new Wddevice("WPT001", "0004-9992-9939",0));
        WdDevicelist.add(new Wddevice("WPT002", "0004-9992-9939",1));
        // 设备列表暂不展示，始终显示空状态
        textView.setText("暂无设备");
        layout_2.setVisibility(View.VISIBLE);
        DeviceView.setVisibility(View.GONE);
    }

    /**
     * The adapter wraps the list reference given to its constructor. getCount, getItem and
     * getItemId all derive from that list, and the id equals the position.
     */
    public class ChoiceAdapter extends BaseAdapter
    {

        private int selectedPosition = 0;
        private Context mContext;
        private List<Wddevice> WdDevicelist = new ArrayList<>();

        public ChoiceAdapter(Context context, List<Wddevice> list)
        {
            mContext = context;
            WdDevicelist = list;
        }

        @Override
        public int getCount()
        {
            return WdDevicelist.size();
        }

        @Override
        public Object getItem(int position)
        {
            return WdDevicelist.get(position);
        }

        @Override
        public long getItemId(int position)
        {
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

            // A row is inflated once and its views are cached in an AdapterHolder stored as the
            // view's tag, so recycled rows skip the findViewById lookups. The image view is looked
            // up but not bound below, so it shows whatever the layout defines.
            if (convertView == null)
            {
                holder = new AdapterHolder();
                convertView = View.inflate(mContext, R.layout.adapter_wd_mydevice_item, null);
                holder.tvName = convertView.findViewById(R.id.devicename);
                holder.tvContent = convertView.findViewById(R.id.devicecontent);
                holder.tvImg = convertView.findViewById(R.id.deviceimg);

                convertView.setTag(holder);
            }
            else
            {
                holder = (AdapterHolder) convertView.getTag();
            }

            // position indexes the same list that getCount sized, so it is in range for every row
            // the ListView asks for.
            holder.tvName.setText(WdDevicelist.get(position).getDeviceName());
            holder.tvContent.setText(WdDevicelist.get(position).getDeviceContent());

            return convertView;
        }

        private class AdapterHolder
        {

            public TextView tvName;
            public TextView tvContent;
            public ImageView tvImg;
        }

    }
}
