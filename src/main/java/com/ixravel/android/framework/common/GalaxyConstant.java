/*
 * Shared app-wide constants: result and message codes, direction flags, action and service name
 * strings and connection timeout values, plus one mutable static flag.
 */
package com.ixravel.android.framework.common;

public class GalaxyConstant {
    public static final String DES_PASSWORD="YOUR_DES_PASSWORD";
    public static final String APP_PASSWORD="YOUR_APP_PASSWORD";
    public static final int CONNECTTIMEOUT=5;
    public static final int SOCKETTIMEOUT=4;

    public static final int NET_FAILED=2;

    public static final int OTHER_ERROR=6;

    public static final int UNKNOWN_HOST=7;

    public static final int ONLOADCOMPLETE=21;

    public static final int RESPONSE_OK=200;

    public static final int ONREFRESHCOMPLETE=22;

    /**
     * TORIGHT, TOLEFT and CENTRE are 0, 1 and 2, and these numbers also appear among the result
     * codes, so a value's meaning comes from where it is used.
     */
    public static final int TORIGHT=0;

    public static final int TOLEFT=1;

    public static final int CENTRE=2;

    public static final int SUCCESS=1;

    /**
     * The only non-final field here, shared by every caller in the process and starting at TOLEFT
     * (1).
     */
    public static int currentFontSizeFlag=TOLEFT;

    public static final String APP_PACKAGE="com.ixravel.android";

    public static final String CRASH_ACTION="CRASH.ACTION";

    public static final String LOGIN_STATE_ERROR_ACTION="LOGIN.STATE.ERROR.ACTION";

    public static final String APP_STATE_CHECK_SERVICE_ACTION="com.ixravel.android.appstatecheckservice";

    public static final String APP_CONNECT_SERVICE="com.ixravel.android.service.ConnectService";

    public static final String APP_DB_DOWNLOAD_COMPLETE="com.ixravel.android.action.DOWNLOAD_COMPLETE";

    public static final String EXIT_ACTION="ACTION.EXIT";
}
