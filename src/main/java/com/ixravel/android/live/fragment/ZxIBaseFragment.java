/*
 * Base fragment that supplies empty lifecycle hooks and shows or closes a single progress dialog
 * held in mAlertDialog.
 */
package com.ixravel.android.live.fragment;

import android.app.Activity;
import android.view.View;

import com.ixravel.android.framework.view.CssProgressDialog;
import com.ixravel.android.live.app.ZxzpApplication;

/**
 * 公用基类
 */
public class ZxIBaseFragment extends IBaseFragment {

	protected ZxzpApplication mFundApplication;

	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	/**
	 * 显示进度条
	 */
	protected void showProgressDialog() {
		// A dialog is created only when none exists and the activity is not finishing. In that
		// finishing case it returns without showing. The back key can cancel the dialog, but
		// outside taps cannot.
		if (!getActivity().isFinishing() && mAlertDialog == null) {
			mAlertDialog = new CssProgressDialog().create(getContext());
		}
		if (mAlertDialog == null) {
			return;
		}
		mAlertDialog.setCancelable(true);
		mAlertDialog.setCanceledOnTouchOutside(false);
		mAlertDialog.show();
	}

	/**
	 * 关闭进度条
	 */
	@Override
	protected void closeProgressDialog() {
		// Setting the field to null after dismiss makes the next show build a fresh dialog.
		if (mAlertDialog != null) {
			mAlertDialog.dismiss();
			mAlertDialog = null;
		}
	}

	@Override
	protected void onClickEvent(View view) {
		
	}

	@Override
	protected void findViewById() {
		
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void processLogic() {
		
	}

	@Override
	public void refresh() {
		
	}


}
