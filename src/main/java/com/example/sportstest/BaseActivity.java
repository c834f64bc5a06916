/*
 * Shared base for the app's screens, built on RxAppCompatActivity. onCreate prepares a loading
 * dialog, initialises Hawk, fixes portrait orientation and a white status bar, then sets the
 * subclass layout and runs its initViews and initData hooks depending on the app status from
 * AppStatusTrackerUtils. It then styles any header view and registers the activity with
 * AppManager, which onDestroy reverses. Each onResume reapplies a stored font scale and each
 * onPause hides the keyboard, while the handleActionBar overloads and the permission dialog are
 * helpers for subclasses.
 */
package com.example.sportstest;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.example.sportstest.toolhelpeer.Extension;
import com.example.sportstest.utils.AppConstants;
import com.example.sportstest.utils.AppManager;
import com.example.sportstest.utils.AppStatusTrackerUtils;
import com.example.sportstest.utils.SPUtils;
import com.example.sportstest.utils.StatusBarCompatUtils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.Calendar;

public abstract class BaseActivity extends RxAppCompatActivity {
    protected Calendar calendar = Calendar.getInstance();
    /**
     * One Gson instance per activity, available to subclasses for parsing response values.
     */
    protected Gson gson = new Gson();
    /**
     * Created in onCreate but not shown there; dismissUniautoLoadingDialog hides it.
     */
    protected AlertDialog alertDialog = null;
    private Context context;

    /**
     * Filled in onCreate, so this returns null if called before that.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Return 0 to have onCreate skip setContentView and call initViews and initData directly; any
     * other value is set as the content view first.
     */
    public abstract int getLayoutId();


    public abstract void initViews();

    public abstract void initData();

    /**
     * Runs instead of initViews and initData when the app status is -1; it is empty here, so such
     * a screen gets no view setup unless a subclass overrides it.
     */
    protected void protectApp() {

    }

    /**
     * 设置actionbar
     *  @param actionLeftImg  返回图片
     * @param titleName 标题名字
     */
    protected void handleActionBar(ImageView actionLeftImg, Integer res, TextView titleTv, String titleName) {
        // Unlike the other short overloads, this one takes the back icon from the caller instead
        // of defaulting to R.mipmap.ts_back.
        Extension.handleActionBar(this, actionLeftImg, res, null, null, titleTv, titleName, null, null, null, null, null, null, null, null);
    }


    /**
     * 设置actionbar
     *  @param actionLeftImg  返回图片
     * @param titleName 标题名字
     */
    protected void handleActionBar(ImageView actionLeftImg, TextView titleTv, String titleName) {
        // Defaults the back icon to R.mipmap.ts_back and sets only the title, passing null for the
        // remaining slots.
        Extension.handleActionBar(this, actionLeftImg, R.mipmap.ts_back, titleTv, titleName, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * 设置actionbar
     *  @param actionLeftImg  返回图片
     * @param titleName 标题名字
     * @param rightText
     */
    protected void handleActionBar(ImageView actionLeftImg, TextView titleTv, String titleName, TextView rightText, String rightTextTitle) {
        Extension.handleActionBar(this, actionLeftImg, R.mipmap.ts_back, null, null, titleTv, titleName, null, null, null, null, rightText, rightTextTitle, null, null);
    }

    /**
     * 设置actionbar
     *  @param actionLeftImg  返回图片
     * @param titleName 标题名字
     */
    protected void handleActionBar(ImageView actionLeftImg,  TextView titleTv, String titleName, ImageView rightImage, Integer rightImageId) {
        Extension.handleActionBar(this, actionLeftImg, R.mipmap.ts_back, null, null, titleTv, titleName, rightImage, rightImageId, null, null, null, null, null, null);
    }

    /**
     * 设置actionbar
     * @param actionLeftImg  返回图片
     * @param titleName 标题名字
     */
    protected void handleActionBar(ImageView actionLeftImg,  TextView titleTv, String titleName, ImageView rightImage, Integer rightImageId,  ImageView rightImage2, Integer rightImageId2) {
        Extension.handleActionBar(this, actionLeftImg, R.mipmap.ts_back, null, null, titleTv, titleName, rightImage, rightImageId, rightImage2, rightImageId2, null, null, null, null);
    }

    /**
     * 设置actionbar
     */
    protected void handleActionBar(RelativeLayout relativeLayout,  ImageView rightImage, Integer rightImageId) {
        // Sets only the clickable layout and a right image; the back icon and title slots are
        // passed as null.
        Extension.handleActionBar(this, null, null, null, null, null, null, rightImage, rightImageId, null, null, null, null, relativeLayout, null);
    }

    /**
     *
     * @param actionLeftImg  返回图片
     * @param actionLeftImgRestoure 返回图片id
     * @param titleTv 标题名字textview
     * @param titleName 标题名字
     * @param rightText 右边的文字textview
     * @param strRightText 右边的文字
     * @param rightLeftIconImg 右边左边图片
     * @param iconImgResoure 右边左边图片资源id
     * @param right2IconImg 最右边的图片
     * @param Icon2ImgResoure 最右边的图片资源id
     * @param extraBottomText 导航栏下面的文字描述
     * @param strExtraBottomText 导航栏下面的文字描述内容
     * @param relativeLayout 可点击的图片
     * @param clickImgListener 事件
     */
    protected void handleActionBar(ImageView actionLeftImg, Integer actionLeftImgRestoure,
                                 TextView titleTv,
                                 String titleName,
                                 TextView rightText,
                                 String strRightText,
                                 ImageView rightLeftIconImg,
                                 Integer iconImgResoure,
                                 ImageView right2IconImg,
                                 Integer Icon2ImgResoure,

                                 TextView extraBottomText,
                                 String strExtraBottomText,

                                 RelativeLayout relativeLayout,
                                 View.OnClickListener clickImgListener
                                 ) {
        // Full form: every slot is forwarded unchanged to Extension.handleActionBar, with this
        // activity as the first argument.
        Extension.handleActionBar(this, actionLeftImg, actionLeftImgRestoure,
                titleTv, titleName,
                rightText, strRightText,
                rightLeftIconImg, iconImgResoure,
                right2IconImg, Icon2ImgResoure,
                extraBottomText, strExtraBottomText,
                relativeLayout, clickImgListener);
    }



    /**
     * Like getContext, this is filled in onCreate and returns null before that.
     */
    public Activity getActivity() {
        return activity;
    }

    private Activity activity;

    /**
     * 进度提示加载动画界面
     */
    protected  void dismissUniautoLoadingDialog(){
        // Does nothing if onCreate has not yet created the dialog.
        if(alertDialog != null){
            alertDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are set before any hook runs, so initViews and initData can use getContext
        // and getActivity.
        context = this;
        activity = this;
        //加载动画
        View mloadingView = LayoutInflater.from(this).inflate(R.layout.layout_loading, null);   //loading的布局文件
        ImageView loadingview = mloadingView.findViewById(R.id.spin_kit);
        alertDialog = new AlertDialog.Builder(this)
                .setView(mloadingView).create();   //这里用的是alertDialog,也可以用其他方法实现提示窗口

        // Hawk is initialised on every activity creation, before initData runs, so subclass setup
        // code can read Hawk storage.
        Hawk.init(this).build();//初始化Hawk


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        // 白色的状态栏
       StatusBarCompatUtils.compat(this, ContextCompat.getColor(this, R.color.white));

        // initViews and initData run inside super.onCreate, so a subclass's own onCreate body runs
        // after them.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            //检测应用状态
            int status = AppStatusTrackerUtils.getInstance().getAppStatus();
            // Status -1 routes to protectApp; 0, 1 and 2 all run initViews then initData; any
            // other value runs neither hook.
            if(status == -1){
                protectApp();
            }else{
                switch (status) {
                    case 0:
                        initViews();
                        initData();
                        break;
                    case 1:
                        initViews();
                        initData();
                        break;
                    case 2:
                        initViews();
                        initData();
                        break;
                }
            }

        } else {
            initViews();
            initData();
        }

        //当Activity第一次创建时，软键盘会默认弹出来， 只有再次点击EditText时，才会在屏幕上方显示输入框。
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //如果有导航栏，则设置导航栏的背景
        FrameLayout frameLayout = findViewById(R.id.head);
        // Only screens whose layout contains a view with id head get a background, and every
        // AppConstants.TOP case, including default, sets the same drawable.
        if(frameLayout != null){
            switch (AppConstants.TOP) {
                case 1:
                    frameLayout.setBackgroundResource(R.mipmap.add_title_bg) ;
                    break;
                case 2:
                    frameLayout.setBackgroundResource(R.mipmap.add_title_bg) ;
                    break;
                case 3:
                    frameLayout.setBackgroundResource(R.mipmap.add_title_bg) ;
                    break;
                case 4:
                    frameLayout.setBackgroundResource(R.mipmap.add_title_bg) ;
                    break;
                case 5:
                    frameLayout.setBackgroundResource(R.mipmap.add_title_bg) ;
                    break;
                default:
                    frameLayout.setBackgroundResource(R.mipmap.add_title_bg) ;
                    break;
            }
        }


        //将Activity添加到栈中, finish activity的时候将其从栈中移除
        AppManager.getAppManager().addActivity(this);

    }
    /**
     * 初始化系统字体大小
     */
    private void initFontScale() {
        Configuration configuration = getResources().getConfiguration();
        String str = SPUtils.get("textsize","");
        //通过设置configuration.fontScale字体的倍率，无视手机smallest的倍率
        if(!str.equals("")) {
            Float textsize = Float.valueOf(str);
            if (textsize.floatValue() == 0.00f) {
                configuration.fontScale = 1.0f;
            } else {
                configuration.fontScale = textsize;
            }
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // scaledDensity is recomputed from the chosen scale, so sp sizes follow the stored
            // setting rather than the system font size; for example, scale 1.2 at density 3.0
            // gives 3.6.
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }else{
            configuration.fontScale = 1.0f;
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "textsize" value is read again and reapplied to the resources each time a screen
        // resumes.
        initFontScale();
    }

    /**
     * Copies the given text to the system clipboard as plain text with no label.
     */
    private void put(String string) {
        ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText(null, string));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard as the screen leaves the foreground.
        hintKbTwo();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //将Activity头栈中移除
        AppManager.getAppManager().finishActivity(this);

    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when no view has focus or its window token is gone, since
        // hideSoftInputFromWindow needs that token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 显示request camera permission
     */
    protected void showPermissionCameraDialog() {
        // Passing nulls makes showPermissionDialog use its default title and its camera and
        // storage message.
        showPermissionDialog(null, null);
    }

    /**
     * 权限授权提示
     *@param title
     */
    protected void showPermissionDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        // A null title or message falls back to the built-in defaults.
        builder.setTitle(title != null ? title : "权限申请");
        builder.setMessage(message != null ? message : "在设置-应用-权限 中开启相机、存储权限，才能正常使用拍照或图片选择功能");

        builder.setPositiveButton("去设置",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, addressed by a
                        // "package:" URI.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + BaseActivity.this.getPackageName());
                        intent.setData(uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

        // The cancel button has no action of its own; the dialog simply closes.
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.create().show();
    }
}
