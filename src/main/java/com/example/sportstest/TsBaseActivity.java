/*
 * Supplies empty defaults for BaseActivity's three hooks, with getLayoutId returning 0 rather than
 * a layout resource.
 */
package com.example.sportstest;

/**
 * 各页面的基类：页面自己设置布局
 */
public class TsBaseActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }
}
