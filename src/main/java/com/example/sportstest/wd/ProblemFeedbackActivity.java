/*
 * Shows a feedback web page in a WebView with JavaScript, zoom and fit-to-width layout enabled. A
 * WebViewClient keeps http and https navigation inside this view and cancels loads that hit
 * certificate errors. The back key steps through the WebView's history before it falls through to
 * the activity's default handling.
 */
package com.example.sportstest.wd;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sportstest.R;
import com.example.sportstest.TsBaseActivity;

public class ProblemFeedbackActivity extends TsBaseActivity {

    ImageView imgBack;
    TextView titleText;

    String url="https://support.qq.com/product/YOUR_PRODUCT_ID";
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        imgBack = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.head_name_tv);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleText.setText("问题反馈");
        titleText.setTextSize(22.0f);

        webView = findViewById(R.id.feedbackweb);
        // JavaScript runs in the loaded page, and images from the network are explicitly allowed
        // to load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        //设置支持缩放
        webView.getSettings().setSupportZoom(true);
        // Wide viewport together with overview mode zooms the page out so its content width fits
        // the screen on the first load.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置自适应
        webView.getSettings().setLoadWithOverviewMode(true);
        //链接在当前WebView中打开，非http(s)链接不处理
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL returns false, so the WebView handles it itself. http and https links
                // are reloaded in this same view. Any other scheme returns true with no action, so
                // the navigation is dropped.
                if (url == null)
                    return false;
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                }
                return true;
            }

            // These two overrides only call through to WebViewClient and add no behaviour of their
            // own.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            //证书错误时拒绝加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        //启用内置缩放控件
        webView.getSettings().setBuiltInZoomControls(true);

        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //表示按返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();//返回上个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
