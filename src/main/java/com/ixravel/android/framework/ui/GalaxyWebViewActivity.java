/*
 * Shows a web page whose address comes from the "webAddress" intent extra. It replaces the base
 * class's layout loading with its own layout, so no galaxy_base wrapper is used, though
 * setContentView still installs the action bar. findViewById configures the settings and starts
 * the load, and back steps through the page history before leaving.
 */
package com.ixravel.android.framework.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixravel.android.framework.R;
import com.ixravel.android.framework.view.CssWebView;

/**
 * WebView
 *
 */
public class GalaxyWebViewActivity extends GalaxyIBaseActivity {

    private String mWebAddress;
    private CssWebView mWviewGalaxyWeb;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.galaxy_activity_galaxy_webview);
        // Read here because the base initView calls loadViewLayout before findViewById, which
        // loads this address. It is null if the extra is absent.
        mWebAddress = getIntent().getStringExtra("webAddress");

    }

    @SuppressLint("NewApi")
    @Override
    protected void findViewById() {
        mWviewGalaxyWeb = (CssWebView) findViewById(R.id.mWviewGalaxyWeb);

        WebSettings mSettings = mWviewGalaxyWeb.getSettings();

        mSettings.setLoadWithOverviewMode(true);

        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mSettings.setUseWideViewPort(true);

        mSettings.setSupportZoom(true);

        mSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        mSettings.setJavaScriptEnabled(true);

        mSettings.setAllowContentAccess(true);

        // Returning true after loadUrl keeps every followed link inside this WebView instead of
        // handing it to another app.
        mWviewGalaxyWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWviewGalaxyWeb.loadUrl(mWebAddress);
        mWviewGalaxyWeb.getSettings().setUseWideViewPort(true);
        mWviewGalaxyWeb.getSettings().setSupportZoom(true);
        mWviewGalaxyWeb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    protected void processLogic() {
    }

    @Override
    public void onBackPressed() {
        // Back moves through the WebView's history first and falls to the base fragment and
        // back-stack handling only when no earlier page remains.
        if (mWviewGalaxyWeb.canGoBack()) {
            mWviewGalaxyWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
