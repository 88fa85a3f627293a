/*
 * Shows one web page under a title bar with a back button. The page is either an explicit url from
 * the Intent or, when none is given, a fixed document chosen by the integer type extra and joined
 * to the server host. JavaScript is enabled before loading, and the WebViewClient installed
 * afterwards leaves every link to the default handling.
 */
package com.obtania.f2.activity;

import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.obtania.f2.BaseActivity;
import com.obtania.f2.R;
import com.obtania.f2.api.ApiUtils;

import im.delight.android.webview.AdvancedWebView;

public class WebViewActivity extends BaseActivity {
    private AdvancedWebView mWebView;
    private TextView mTitle;
    private ImageView mIvBack;
    /**
     * Relative paths that are appended to the host string returned by ApiUtils.serverHost.
     */
    private String aggreementUrl = "static/protocols/useProtocol.html";
    private String ruleUrl = "static/protocols/f2gz.html";
    private String goldUrl = "static/protocols/jbsm.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ImmersionBar.with(this).titleBarMarginTop(findViewById(R.id.title_bar)).statusBarColor(R.color.white).init();
        mWebView = findViewById(R.id.web_view);
        mTitle = findViewById(R.id.tv_title);
        mIvBack = findViewById(R.id.iv_back);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mIvBack.setOnClickListener(view -> finish());
        // type defaults to 0, so with neither extra the user agreement loads; a type other than 0
        // to 2 with no url loads nothing. An explicit url leaves the title as the layout sets it.
        int type = getIntent().getIntExtra("type", 0);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            mWebView.loadUrl(url);
        } else if (type == 0) {
            mTitle.setText("用户协议");
            mWebView.loadUrl(ApiUtils.serverHost("https://api.videoapp.example/")+aggreementUrl);
        } else if (type == 1) {
            mWebView.loadUrl(ApiUtils.serverHost("https://api.videoapp.example/")+ruleUrl);
            mTitle.setText("洋葱规则");
        } else if (type == 2) {
            mWebView.loadUrl(ApiUtils.serverHost("https://api.videoapp.example/")+goldUrl);
            mTitle.setText("洋葱圈说明");
        }
        initWebView();
    }

    private void initWebView() {
        // Installed after loadUrl has been called; returning the superclass result, which is
        // false, keeps link navigation inside this WebView.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }
}
