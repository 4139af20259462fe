/*
 * WebView that only forwards its two constructors, so it can be created from code or from XML
 * layouts.
 */
package com.ixravel.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 网页控件
 */
public class CssWebView extends WebView {

    public CssWebView(Context context) {
        super(context);
    }

    public CssWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
