/*
 * A screen for adding a student to the signed-in account: the user types a name, taps one of two
 * gender tiles and picks a grade from a grid, and Save checks these before posting them to the
 * create-student endpoint. On a 200 reply the new student's id is written into several SPUtils
 * entries keyed by the stored phone. The screen then either opens HomeActivity, for the account's
 * first student, or returns RESULT_OK to its caller. The grade grid and mGrade stay in step
 * through the position shared by getData and the adapter.
 */
package com.example.sportstest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sportstest.base.BaseResp;
import com.example.sportstest.bean.TcAdd;
import com.example.sportstest.bean.TcPhone;
import com.example.sportstest.bean.User;
import com.example.sportstest.http.HttpHelper;
import com.example.sportstest.http.UrlConfig;
import com.example.sportstest.toolhelpeer.Extension;
import com.example.sportstest.toolhelpeer.TcHelper;
import com.example.sportstest.utils.SPUtils;
import com.example.sportstest.utils.TcDataUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;
import rx.functions.Action1;

public class AddStuActivity extends TsBaseActivity {
    ImageView imgBack ;
    TextView titleText ;
    TextView AddSave ;
    RelativeLayout AddLayoutn ;
    RelativeLayout AddLayoutv ;
    EditText AddEdit ;
    GridView TsGridView ;

    /**
     * Kept as a field so the item-click handler can move the highlight and redraw the grid.
     */
    public ChoiceGradeAdapter mGradeAdapter;
    private String mName;
    /**
     * Starts at the first grid entry, matching the adapter's initial selectedPosition of 0, so an
     * untouched grid still submits the grade it shows highlighted.
     */
    private String mGrade = "一年级";
    /**
     * Empty until a gender tile is tapped; Save stops with a toast while it is empty.
     */
    private String mGender = "";
    /**
     * Replaced in onCreate by the intent's "path" extra, which getStringExtra returns as null when
     * the extra is absent.
     */
    private String path = "0";


    /**
     * Builds a fresh list of the 16 grade labels on every call. Positions index both the adapter's
     * copy and the lookup in the item-click handler, so both rely on this order staying the same.
     */
    private List<String> getData() {
        List<String> mData = new ArrayList<>();
        mData.add(new String("一年级"));
        mData.add(new String("二年级"));
        mData.add(new String("三年级"));
        mData.add(new String("四年级"));
        mData.add(new String("五年级"));
        mData.add(new String("六年级"));
        mData.add(new String("初一"));
        mData.add(new String("初二"));
        mData.add(new String("初三"));
        mData.add(new String("高一"));
        mData.add(new String("高二"));
        mData.add(new String("高三"));
        mData.add(new String("大一"));
        mData.add(new String("大二"));
        mData.add(new String("大三"));
        mData.add(new String("大四"));
        return mData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addstu);
        path = getIntent().getStringExtra("path");
        imgBack = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.head_name_tv);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        titleText.setText("新增用户");
        titleText.setTextSize(22);
        AddSave = findViewById(R.id.add_save);
        AddLayoutn = findViewById(R.id.addlayout_n);
        AddLayoutv = findViewById(R.id.addlayout_v);
        AddEdit = findViewById(R.id.add_edname);
        TsGridView = findViewById(R.id.tsgrid);
        mGradeAdapter = new ChoiceGradeAdapter(this, getData());
        TsGridView.setAdapter(mGradeAdapter);
        TsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 选中后更新UI
                mGradeAdapter.setSelectedPosition(position);
                // Invalidating makes the grid rebind every visible cell, so the old highlight is
                // cleared and the new one drawn.
                mGradeAdapter.notifyDataSetInvalidated();
                // A fresh list is built just for this lookup; position 2, for example, yields the
                // third label in getData's order.
                mGrade = getData().get(position).toString();
            }
        });

        AddLayoutn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping one tile gives it the selected background and resets the other, so only
                // one tile looks chosen once either has been tapped.
                AddLayoutn.setBackground(getResources().getDrawable(R.mipmap.add_nt_bg_s));
                AddLayoutv.setBackground(getResources().getDrawable(R.mipmap.add_vt_bg));
                mGender = "男";
            }
        });

        AddLayoutv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AddLayoutn.setBackground(getResources().getDrawable(R.mipmap.add_nt_bg));
                AddLayoutv.setBackground(getResources().getDrawable(R.mipmap.add_vt_bg_s));
                mGender = "女";
            }
        });

        AddSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mName = AddEdit.getText().toString();
                // Newlines are removed and surrounding whitespace trimmed, so a name made only of
                // spaces or line breaks counts as empty.
                mName = mName.replaceAll("\n", "").trim();
                // The checks run name, then gender, then grade; the first one that fails shows its
                // toast and ends the save.
                if (mName.equals("")) {
                    Extension.toast(getContext(), "请输入姓名");
                    return;
                }

                if (mGender.equals("")) {
                    Extension.toast(getContext(), "请选择性别");
                    return;
                }

                if(mGrade.equals("")){
                    Extension.toast(getContext(), "请选择年级");
                    return;
                }

                requestAddUser();
            }
        });
    }

    /**
     * 添加用户
     */
    private void requestAddUser() {
        // A TreeMap iterates by sorted key (gender, grade, name), so TcHelper.sign sees the fields
        // in a fixed order whatever the insertion order.
        Map<String, String> mapPost = new TreeMap<>();
        mapPost.put("name", mName);
        mapPost.put("gender", TcDataUtils.getgender(mGender));
        mapPost.put("grade", TcDataUtils.getgrade(mGrade));
        String sign = TcHelper.sign(mapPost);
        // The same three values go out in a HashMap as the request fields, sent alongside the
        // signature computed from the sorted copy.
        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("name", mName);
        mapHeader.put("gender", TcDataUtils.getgender(mGender));
        mapHeader.put("grade", TcDataUtils.getgrade(mGrade));
        // The anonymous TypeToken subclass passes the full generic type TcAdd.result, which a
        // plain class literal cannot express.
        final TypeToken<TcAdd.result> mTypeToken = new TypeToken<TcAdd.result>() {};
        Observable<BaseResp<TcAdd.result>> observable = HttpHelper.getInstance().postTice(UrlConfig.TICE_CREATE_STU, mapHeader, sign, mTypeToken.getType());
        // bindToLifecycle ties the subscription to this activity's lifecycle, so the reply is tied
        // to the screen that made the request.
        observable.compose(this.bindToLifecycle())
                .subscribe(new Action1<BaseResp<TcAdd.result>>() {

                    @Override
                    public void call(BaseResp<TcAdd.result> resp) {
                        // Only code 200 counts as success; any other code shows the server's
                        // message in a toast.
                        if (resp.getCode() == 200) {
                            // The reply's value is parsed with the inherited Gson, and its result
                            // data is taken as the new student's id.
                            TcAdd info = gson.fromJson(resp.getValue(), TcAdd.class);
                            String UserId = info.getresult().getdata().toString();
                            // The stored phone selects per-account entries: with phone "123" the
                            // keys become "user_phone123" and "user_list123", while the test list
                            // goes under "user_test" plus the new id.
                            String phone = SPUtils.get("user_phone", null);
                            TcPhone tcPhoneone = SPUtils.get("user_phone"+phone, null);

                            // A phone record with a null or empty userId means this is the
                            // account's first student. The new id is written back to that record,
                            // a one-element user list is saved, the student becomes the current
                            // "user_info", and HomeActivity is opened.
                            if(tcPhoneone.getUserId() ==null || tcPhoneone.getUserId().equals("")) {
                                tcPhoneone.setUserId(info.getresult().getdata().toString());
                                SPUtils.put("user_phone"+phone, tcPhoneone);
                                List<User> list = new ArrayList<User>();
                                User userone = new User();
                                userone.setUserId(UserId);
                                userone.setUserName(mName);
                                userone.setGender(mGender);
                                userone.setGrade(mGrade);
                                list.add(userone);
                                SPUtils.put("user_list"+phone, list);
                                // The test list depends on the chosen grade and gender and is
                                // stored per student id.
                                List Tclist = TcDataUtils.getTcList(mGrade,mGender);
                                SPUtils.put("user_test"+UserId, Tclist);

                                SPUtils.put("user_info", userone);
                                startActivity(new Intent(AddStuActivity.this, HomeActivity.class));
                                finish();

                            }else {
                                // Otherwise the new student is appended to the account's saved
                                // user list and the caller receives RESULT_OK; "user_info" is left
                                // unchanged on this path.
                                List<User> list = SPUtils.get("user_list"+phone, null);
                                User userone = new User();
                                userone.setUserId(UserId);
                                userone.setUserName(mName);
                                userone.setGender(mGender);
                                userone.setGrade(mGrade);
                                list.add(userone);

                                SPUtils.put("user_list"+phone, list);
                                List Tclist = TcDataUtils.getTcList(mGrade,mGender);
                                SPUtils.put("user_test"+UserId, Tclist);

                                Intent in = new Intent();
                                setResult(RESULT_OK, in);
                                finish();

                            }

                        } else {
                            Extension.toast(getContext(), resp.getMsg());
                        }

                    }
                });
    }


    /**
     * Grid adapter that draws each grade label and highlights the single cell at selectedPosition.
     */
    public class ChoiceGradeAdapter extends BaseAdapter {

        private Context mContext;

        private List<String> mChoiceList;
        private int selectedPosition;
        public ChoiceGradeAdapter(Context mContext, List<String> mChoiceList) {
            // Position 0 starts highlighted, agreeing with mGrade's default of the first grade.
            this.selectedPosition = 0;
            this.mContext = mContext;
            this.mChoiceList = mChoiceList;
        }

        public int getCount() {
            return mChoiceList.size();
        }

        public Object getItem(int position) {
            return mChoiceList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * 选中position
         * @param position
         */
        public void setSelectedPosition(int position) {
            // Only records the index; the caller must notify the adapter before the grid redraws.
            selectedPosition = position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            AdapterHolder holder;
            // Recycled views carry their holder in the tag, so the child lookup runs only when a
            // cell is first inflated.
            if (convertView == null) {
                holder = new AdapterHolder();
                convertView = View.inflate(mContext, R.layout.adapter_addstu_grade_item, null);
                holder.tvName = convertView.findViewById(R.id.nametext);
                convertView.setTag(holder);
            } else {
                holder = (AdapterHolder) convertView.getTag();
            }
            holder.tvName.setText(mChoiceList.get(position).toString());
            // Every bind sets both text colour and background, so a recycled view never keeps a
            // previous cell's highlight.
            if (selectedPosition == position) {
                holder.tvName.setTextColor(Color.parseColor("#FB5802"));
                holder.tvName.setBackgroundResource(R.drawable.add_grade_button_bg_s);
            } else {
                holder.tvName.setTextColor(Color.parseColor("#151110"));
                holder.tvName.setBackgroundResource(R.drawable.add_grade_button_bg);
            }

            return convertView;
        }

        private class AdapterHolder {
            public TextView tvName;
        }
    }
}
