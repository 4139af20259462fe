/*
 * Opens CssWebNewsActivity for one item, passing its id as the "docId" extra with request code 0.
 * The slide-in transition is set right after startActivityForResult so that it applies to that
 * launch.
 */
package com.ixravel.android.framework.util;

import android.app.Activity;
import android.content.Intent;

import com.ixravel.android.framework.R;
import com.ixravel.android.framework.ui.CssWebNewsActivity;

public class IntentUtil {
    public static void linkToInformationDetailActivity(final Activity mActivity,String docId) {
        Intent mIntent = new Intent(mActivity, CssWebNewsActivity.class);
        mIntent.putExtra("docId", docId);
        mActivity.startActivityForResult(mIntent, 0);
        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
