/*
 * Hosts three fragment pages in a ViewPager that stays in step with three radio buttons. A checked
 * button moves the pager, and a swipe checks the matching button. A receiver registered in
 * onCreate and unregistered in onDestroy listens for two action strings: one rebuilds every page
 * through update(), the other jumps to the second page. update() relies on HomeAdapter.clear() to
 * drop the old fragments from the FragmentManager before a fresh adapter is attached. The back key
 * goes through a two-press exit check.
 */
package com.example.sportstest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.example.sportstest.toolhelpeer.Extension;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class HomeActivity extends TsBaseActivity {
    ViewPager viewPager;
    RadioGroup radioGroup;
    RadioButton HomeTc;
    RadioButton HomeQw;
    RadioButton HomeWd;
    /**
     * Time of the last back press that showed the toast; it starts at 0, so the first press always
     * shows it.
     */
    private long mExitTime;

    private List<Fragment> fragmentList = new ArrayList<>();
    private HomeAdapter mHomeAdapter;
    private CompositeSubscription mCompositeSubscription;
    private Subscription mSubscription;

    /**
     * SwitchUsersActivity sends an Intent with an action equal to BROADCAST_TC_UPDATE after a user
     * change, so the two values must stay equal.
     */
    public static String BROADCAST_TC_UPDATE = "2";
    public static String BROADCAST_QW = "3";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        viewPager = findViewById(R.id.view_pager);
        radioGroup = findViewById(R.id.radio_group);

        HomeTc = findViewById(R.id.rb_home_tc);
        HomeQw = findViewById(R.id.rb_home_qw);
        HomeWd = findViewById(R.id.rb_home_wd);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_TC_UPDATE);
        intentFilter.addAction(BROADCAST_QW);
        registerReceiver(mReceiver, intentFilter);

        showHomeUI();


    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BROADCAST_TC_UPDATE)) {
                update();
            } else if (intent.getAction().equals(BROADCAST_QW)) {
                viewPager.setCurrentItem(1);
                HomeQw.setChecked(true);
            }


        }

    };

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key counts; repeat events pass to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出程序
     */
    private void exit() {
        // Example: a press at time t shows the toast and stores t. A second press before t+2000 ms
        // finishes the activity, while one at t+2500 shows the toast again and restarts the
        // window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(HomeActivity.this, "再按一次退出体测", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    private void showHomeUI() {

        // Each of the three ids selects page 0, 1 or 2. The page listener then checks the same
        // button back, and the loop stops there because checking an already-checked button fires
        // no further change.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_home_tc == checkedId) {
                    viewPager.setCurrentItem(0);

                } else if (R.id.rb_home_qw == checkedId) {
                    viewPager.setCurrentItem(1);

                } else if (R.id.rb_home_wd == checkedId) {
                    viewPager.setCurrentItem(2);

                } else {
                    Extension.toast(getContext(), "");
                }
            }
        });


        //初始化viewPage
        fragmentList.add(new TcFragment());
        fragmentList.add(new QwFragment());
        fragmentList.add(new WdFragment());

        // A limit of 3 with three pages keeps every fragment alive, so switching pages never
        // destroys one.
        viewPager.setOffscreenPageLimit(3);
        mHomeAdapter = new HomeAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mHomeAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        HomeTc.setChecked(true);
                        break;
                    case 1:
                        HomeQw.setChecked(true);
                        break;
                    case 2:
                        HomeWd.setChecked(true);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });//页面变化时的监听器
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(mReceiver);
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }


    /**
     * viewpager适配器
     */
    private class HomeAdapter extends FragmentPagerAdapter {
        private FragmentTransaction mCurTransaction = null;
        private FragmentManager mFragmentManger = null;

        HomeAdapter(FragmentManager fm) {
            super(fm);
            mFragmentManger = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        /**
         * Removes from the FragmentManager each fragment placed in the container, found by
         * rebuilding its tag from the container id and item id. commitNowAllowingStateLoss runs
         * the removal at once, so it is finished before a new adapter is set, and it does not
         * throw if state was already saved.
         */
        public void clear(ViewGroup container){
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManger.beginTransaction();
            }
            for (int i = 0; i < fragmentList.size(); i++) {
                // getItemId defaults to the position, so for a pager with id V the three tags are
                // "android:switcher:V:0", ":1" and ":2".
                final long itemId = getItemId(i);
                String name = makeFragmentName(container.getId(), itemId);
                Fragment fragment = mFragmentManger.findFragmentByTag(name);
                if(fragment != null) mCurTransaction.remove(fragment);
            }
            mCurTransaction.commitNowAllowingStateLoss();
        }
        private String makeFragmentName(int viewId, long id){
            return "android:switcher:"+viewId+":"+id;

        }

    }

    private void update() {

        // Detaching the adapter first stops the pager using the old one while its fragments are
        // removed. The old adapter's clear() must run before fragmentList is emptied, because it
        // loops over fragmentList.size(); with an empty list it would remove nothing.
        viewPager.setAdapter(null);
        // The old pages are removed as well, or the new adapter finds them by tag and shows them
        // again instead of the new ones.
        mHomeAdapter.clear(viewPager);
        //初始化viewPage
        fragmentList.clear();
        fragmentList.add(new TcFragment());
        fragmentList.add(new QwFragment());
        fragmentList.add(new WdFragment());
        viewPager.setOffscreenPageLimit(3);
        mHomeAdapter = new HomeAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mHomeAdapter);

        viewPager.setCurrentItem(0);
        // Checking the first button here keeps the radio row in step even when the pager was
        // already on page 0 and fired no page change.
        HomeTc.setChecked(true);
    }
}
