/*
 * Holds shared request defaults: the application context, read once when the class loads, and page
 * 1 with 20 items per page, as strings.
 */
package com.ixravel.android.framework.api;

import android.content.Context;

import com.ixravel.android.framework.system.IBaseApplication;

/**
 * 接口提交基础数据类
 */
public class GalaxyApiClient {
	public final static Context CONTEXT = IBaseApplication.getInstance().getApplicationContext();
    public final static String pageNum = "1";
	public final static String pageSize = "20";
}
