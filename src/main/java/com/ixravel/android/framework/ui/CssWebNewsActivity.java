/*
 * Shows a news article: reads a title and URL from the launching Intent, then downloads the page
 * with Jsoup on a worker thread. The worker signals the main-thread Handler with message 0, and
 * showInfo then strips page chrome by CSS class and renders the rest in the WebView, or shows a
 * network-failure toast when the download failed. The Back key steps back through WebView history
 * first, and the top-bar back control returns result 200.
 */
package com.ixravel.android.framework.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixravel.android.framework.R;
import com.ixravel.android.framework.util.ToastUtils;
import com.ixravel.android.framework.view.CssWebView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * galaxy 网页界面
 *
 */
public class CssWebNewsActivity extends GalaxyIBaseActivity {

    /**
     * 网页标题
     */
    private String mStrTitle;

    /**
     * URL
     */
    private String mStrUrl;

    /**
     * 网页控件
     */
    private CssWebView mWviewGalaxyWeb;

    /**
     * Written by the worker thread in jsoupData and read on the main thread in showInfo after the
     * message arrives.
     */
    Document doc = null;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates it, here the main
     * thread, so showInfo can safely change views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                showInfo();
            }
        }
    };

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.galaxy_activity_galaxy_webview);
    }

    /**
     * 控件初始化
     */
    @SuppressLint("NewApi")
    @Override
    protected void findViewById() {
        // Only the title gets a default, used when it is missing or empty; the URL is passed on as
        // received.
        Intent mIntent = getIntent();
        mStrTitle = mIntent.getStringExtra("title");
        mStrUrl = mIntent.getStringExtra("url");
        if (mStrTitle == null || "".equals(mStrTitle)) {
            mStrTitle = "资讯详情";
        }
        mTvGalaxyAppbarTitle.setText(mStrTitle);
        // Android does not allow network access on the main thread, so the download runs on a new
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                jsoupData();
            }
        }).start();
        mFrameBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });
    }

    /**
     * 处理数据
     */
    @SuppressLint("NewApi")
    private void showInfo() {
        if (doc != null) {
            // Strips page chrome (headers, sidebars, recommendations, footers) so only the article
            // body is rendered. A selector of two classes matches an element that carries both.
            doc.getElementsByClass("top-wrap").remove();
            doc.getElementsByClass("header").remove();
            doc.select(".full-container.header-menu-wrap").remove();
            doc.getElementsByClass("right-container").remove();
            doc.select(".hot-recommend.margin-top20").remove();
            doc.select(".relation-consult.margin-top20").remove();
            doc.getElementsByClass("other-recommend-wrap").remove();
            doc.getElementsByClass("foot_info_b").remove();
            doc.select(".full-container.header-bg").remove();
            doc.select(".article-tool.clearfix").remove();
            doc.getElementsByClass("aboult-tag").remove();
            doc.getElementsByClass("recommend-article-read").remove();
            // The WebView is looked up only on this success path, so it stays null after a failed
            // download; onKeyDown and onDestroy check for that.
            mWviewGalaxyWeb = (CssWebView) findViewById(R.id.mWviewGalaxyWeb);
            WebSettings mSettings = mWviewGalaxyWeb.getSettings();
            mSettings.setPluginState(WebSettings.PluginState.ON);
            mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            mSettings.setUseWideViewPort(true);
            mSettings.setSupportZoom(false);
            // A text zoom of 300 shows page text at three times its normal size.
            mSettings.setTextZoom(300);
            mSettings.setTextSize(WebSettings.TextSize.LARGEST);
            mSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            mSettings.setJavaScriptEnabled(true);
            mSettings.setLoadWithOverviewMode(true);
            mSettings.setAllowContentAccess(true);
            mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            final android.webkit.WebViewClient webViewClient = new android.webkit.WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any SSL error cancels loading that resource instead of proceeding.
                    handler.cancel();
                }
            };
            mWviewGalaxyWeb.setWebViewClient(webViewClient);
            // The page's own address is the base, so its relative links and images resolve.
            mWviewGalaxyWeb.loadDataWithBaseURL(mStrUrl, doc.toString(), "text/html", "utf-8", null);
        } else {
            ToastUtils.show(R.string.net_fail);
        }
    }

    private void jsoupData() {
        try {
            // On failure doc stays null, and the message is still sent so showInfo tells the user.
            doc = Jsoup.connect(mStrUrl).get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mHandler.sendEmptyMessage(0);
    }

    /**
     * 设置监听
     */
    @Override
    protected void setListener() {

    }

    @Override
    protected void onClickEvent(View view) {

    }

    /**
     * 逻辑处理
     */
    @Override
    protected void processLogic() {

    }

    /**
     * 监听手机上的返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has earlier pages. Otherwise the base behaviour
        // runs, which normally closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWviewGalaxyWeb != null && mWviewGalaxyWeb.canGoBack()) {
            mWviewGalaxyWeb.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWviewGalaxyWeb != null) {
            // Replaces the page with empty content before the activity is torn down.
            mWviewGalaxyWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        }
        super.onDestroy();
    }

    /**
     * Returns result code 200 with an empty Intent before finishing.
     */
    private void exit() {
        Intent intent = new Intent();
        setResult(200, intent);
        finish();
    }

}
