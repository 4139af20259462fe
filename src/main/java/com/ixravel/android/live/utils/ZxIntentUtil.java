/*
 * Starts screens from a calling Activity. Three methods open a fixed document in
 * InformationDetailToHtmlActivity, and a fourth opens whatever document and title the caller
 * passes. Each of these puts isShowBar false, a title and a docId in the extras, then plays the
 * push_left slide animation. The login method instead uses startActivityForResult with request
 * code 100, so the result comes back to the caller's onActivityResult.
 */
package com.ixravel.android.live.utils;

import android.app.Activity;
import android.content.Intent;

import com.ixravel.android.R;
import com.ixravel.android.framework.ui.InformationDetailToHtmlActivity;
import com.ixravel.android.framework.util.IntentUtil;
import com.ixravel.android.live.ui.LoginActivity;

public class ZxIntentUtil extends IntentUtil {

    /**
     * 显示使用协议
     */
    public static void showTreatyDetail(Activity activity){
        Intent mIntent = new Intent(activity, InformationDetailToHtmlActivity.class);
        mIntent.putExtra("isShowBar",false);
        mIntent.putExtra("title","服务协议");
        mIntent.putExtra("docId", "5587254");
        activity.startActivity(mIntent);
        // overridePendingTransition is called right after startActivity, so the slide animation
        // applies to this transition.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 显示解除设备需要看的协议
     */
    public static void showOperationDetail(Activity activity){
        Intent mIntent = new Intent(activity, InformationDetailToHtmlActivity.class);
        mIntent.putExtra("isShowBar",false);
        mIntent.putExtra("title","解除设备信息指南");
        mIntent.putExtra("docId", "5624794");
        activity.startActivity(mIntent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 跳转登录
     */
    public static void toLogin(Activity activity) {
        // The caller must check for request code 100 in onActivityResult to receive the login
        // result.
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
    }

    /**
     * 显示指纹相关协议
     */
    public static void showFingerprintIdentifyDetail(Activity activity){
        Intent mIntent = new Intent(activity, InformationDetailToHtmlActivity.class);
        mIntent.putExtra("isShowBar",false);
        mIntent.putExtra("title","指纹相关协议");
        mIntent.putExtra("docId", "5794774");
        activity.startActivity(mIntent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 跳转网页
     */
    public static void linkToInformationDetailActivity(Activity activity, String docId, String title) {
        // docId and title go into the extras exactly as given, so a null value is passed on
        // unchanged.
        Intent mIntent = new Intent(activity, InformationDetailToHtmlActivity.class);
        mIntent.putExtra("isShowBar",false);
        mIntent.putExtra("docId", docId);
        mIntent.putExtra("title",title);
        activity.startActivity(mIntent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
