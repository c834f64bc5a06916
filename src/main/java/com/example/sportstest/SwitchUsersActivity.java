/*
 * Manages the user list stored under "user_list" plus the stored phone and shows it in a grid,
 * with the current user highlighted. A tap only moves the highlight. onStop writes the choice: it
 * stores the highlighted user's id in the phone's TcPhone and as "user_info", then broadcasts the
 * action HomeActivity uses to rebuild its pages. A long press asks for confirmation and deletes
 * the user, keeping at least one. "新增" starts AddStuActivity for a result and reloads the grid on
 * RESULT_OK. updataView(), delete() and onStop() share userlist, StartSle and mUserid.
 */
package com.example.sportstest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sportstest.bean.TcPhone;
import com.example.sportstest.bean.User;
import com.example.sportstest.dialog.DialogExit;
import com.example.sportstest.toolhelpeer.Extension;
import com.example.sportstest.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SwitchUsersActivity extends TsBaseActivity {

    ImageView imgBack;
    TextView titleText;
    TextView rightText;
    GridView TsGridView;
    private List<User> userlist = new ArrayList<>();
    /**
     * Index of the highlighted user in userlist; it is set from the current user on load and
     * changed by taps.
     */
    private int StartSle = 0;
    /**
     * Id of the user stored as "user_info" when the view was loaded or last saved; onStop compares
     * the highlight against it.
     */
    private String mUserid;
    public ChoiceAdapter mChoiceAdapter;
    private static final int SWITCH_USER_CODE = 1001;
    /**
     * Same action string as HomeActivity.BROADCAST_TC_UPDATE; HomeActivity reacts only while the
     * two stay equal.
     */
    public static String BROADCAST_TC_UPDATE = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switchuser);


        imgBack = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.head_name_tv);
        rightText = findViewById(R.id.right_name_tv);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("用户管理");
        titleText.setTextSize(22);
        rightText.setText("新增");
        rightText.setTextSize(20);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), AddStuActivity.class);
                intent.putExtra("path", "1");
                // SWITCH_USER_CODE ties the result back to onActivityResult, where RESULT_OK
                // reloads the grid from storage.
                getActivity().startActivityForResult(intent, SWITCH_USER_CODE);

            }
        });

        TsGridView = findViewById(R.id.usergrid);
        TsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A tap redraws the highlight and records the index, but nothing is saved until
                // onStop.
                mChoiceAdapter.setSelectedPosition(position);
                mChoiceAdapter.notifyDataSetInvalidated();
                StartSle = position;


            }

        });
        /**
         * 长点击删除用户
         */
        TsGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is captured from this long press, so a confirmed deletion removes
                // the item that was long-pressed.
                DialogExit dialogExit = new DialogExit(SwitchUsersActivity.this.getActivity(), R.style.dialogbottom, new DialogExit.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {

                            dialog.dismiss();
                            delete(position);

                        } else {
                            dialog.dismiss();
                        }
                    }

                }).setTitle("确定要删除吗？").setPositiveButton("删除");

                dialogExit.show();
                dialogExit.setCancelableUtil(true);
                dialogExit.setCanceledOnTouchOutsideUtil(true);


                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });

        updataView();
    }

    private void delete(int position) {
        // With a single user the removal is refused with a toast. Otherwise the shortened list is
        // written back under the same key and the grid is reloaded, which also recomputes the
        // highlight.
        if (userlist.size() > 1) {
            userlist.remove(position);
            SPUtils.put("user_list" + SPUtils.get("user_phone", null), userlist);
            updataView();
        } else {
            Extension.toast(getContext(), "必须保留至少一位用户哟");

        }


    }


    @Override
    public void onStop() {
        super.onStop();

        // Runs only when the highlighted user differs from the current one, set at load and at
        // each save. In that case the phone's TcPhone user id and "user_info" are rewritten, and
        // HomeActivity is told to rebuild its pages.
        if (!mUserid.equals(userlist.get(StartSle).getUserId())) {
            /**保存当前选中的用户并通知刷新**/
            String phone = SPUtils.get("user_phone", null);
            // The TcPhone is read, changed and written back under the same key, so
            // MainActivity.isLogin() sees the new user id on its next lookup.
            TcPhone tcPhone = SPUtils.get("user_phone" + phone, null);
            tcPhone.setUserId(userlist.get(StartSle).getUserId());
            SPUtils.put("user_phone" + phone, tcPhone);
            // A new User is filled with seven fields copied from the highlighted entry and stored
            // as "user_info".
            User user = new User();
            user.setUserId(userlist.get(StartSle).getUserId());
            user.setUserName(userlist.get(StartSle).getUserName());
            user.setGender(userlist.get(StartSle).getGender());
            user.setGrade(userlist.get(StartSle).getGrade());
            user.setBmiweight(userlist.get(StartSle).getBmiweight());
            user.setBmiHight(userlist.get(StartSle).getBmiHight());
            user.setTotalScore(userlist.get(StartSle).getTotalScore());
            SPUtils.put("user_info", user);
            // Updating mUserid means a later onStop with the same highlight writes and broadcasts
            // nothing.
            mUserid = user.getUserId();

            Intent intent = new Intent(BROADCAST_TC_UPDATE);
            sendBroadcast(intent);


        }

    }

    private void updataView() {

        // If the current user is missing from the list, StartSle keeps its old value and is reset
        // only when out of range. Example: with four users, the current one at index 3 is deleted.
        // The reloaded list has three, no id matches, StartSle stays 3, and 3 > 2 resets it to 0.
        // onStop will then save the first user as current.
        userlist = SPUtils.get("user_list" + SPUtils.get("user_phone", null), null);
        User curruser = SPUtils.get("user_info", null);
        mUserid = curruser.getUserId();
        for (int i = 0; i < userlist.size(); i++) {
            if (mUserid.equals(userlist.get(i).getUserId())) {
                StartSle = i;
                break;
            }
        }

        if (StartSle > userlist.size() - 1) {
            StartSle = 0;
        }


        mChoiceAdapter = new ChoiceAdapter(this, userlist, StartSle);

        TsGridView.setAdapter(mChoiceAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case SWITCH_USER_CODE:
                if (resultCode == Activity.RESULT_OK) {

                    updataView();

                }

        }

    }

    public class ChoiceAdapter extends BaseAdapter {

        private Context mContext;
        private int selectedPosition;
        private List<User> mUserlist = new ArrayList<>();

        public ChoiceAdapter(Context mContext, List<User> list, int selectedPosition) {

            this.mContext = mContext;
            this.mUserlist = list;
            this.selectedPosition = selectedPosition;

        }

        @Override
        public int getCount() {
            // Reads the activity's userlist rather than mUserlist; the two match because
            // updataView passes userlist to each new adapter.
            return userlist.size();
        }

        @Override
        public Object getItem(int position) {
            return userlist.get(position);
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
            // Rows are reused. A new view is inflated and its children cached in an AdapterHolder
            // only when convertView is null; otherwise the cached holder is taken from the tag.
            AdapterHolder holder = null;
            if (convertView == null) {
                holder = new AdapterHolder();
                convertView = View.inflate(mContext, R.layout.adapter_switchuser_item, null);
                holder.mLayout = convertView.findViewById(R.id.addlayout_n);
                holder.tvBg = convertView.findViewById(R.id.pic_bg);
                holder.tvHead = convertView.findViewById(R.id.head_pic);
                holder.tvGrade = convertView.findViewById(R.id.switch_grade);
                holder.tvName = convertView.findViewById(R.id.switch_name);
                holder.tvselect = convertView.findViewById(R.id.user_select);
                convertView.setTag(holder);

            } else {
                holder = (AdapterHolder) convertView.getTag();
            }

            holder.tvName.setText(mUserlist.get(position).getUserName());
            holder.tvGrade.setText(mUserlist.get(position).getGrade());
            // A gender of exactly "男" gets the _n background and the add_nt image; any other value
            // gets the _v set.
            if (mUserlist.get(position).getGender().equals("男")) {
                holder.tvBg.setBackgroundResource(R.drawable.add_pic_bg_n);
                Glide.with(mContext)
                        .load(R.mipmap.add_nt)
                        .into(holder.tvHead);
            } else {
                holder.tvBg.setBackgroundResource(R.drawable.add_pic_bg_v);
                Glide.with(mContext)
                        .load(R.mipmap.add_vt)
                        .into(holder.tvHead);
            }

            // Every row sets both its background and its marker, because a reused view may still
            // carry the previous row's selection state.
            if (selectedPosition == position) {
                holder.mLayout.setBackgroundResource(R.drawable.switchuser_select_layout_bg);
                holder.tvselect.setVisibility(View.VISIBLE);
            } else {
                holder.mLayout.setBackgroundResource(R.drawable.switchuser_select_layout);

                holder.tvselect.setVisibility(View.GONE);
            }


            return convertView;
        }

        private class AdapterHolder {
            public RelativeLayout mLayout;
            public TextView tvBg;
            public ImageView tvHead;
            public TextView tvName;
            public TextView tvGrade;
            public TextView tvselect;
        }
    }


}
