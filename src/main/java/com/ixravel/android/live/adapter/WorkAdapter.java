/*
 * Fills a list with work-experience rows that show job name, time and company. A null list counts
 * as empty. A row is inflated only when none is recycled, and the text views it finds are kept in
 * a ViewHolder on the row's tag.
 */
package com.ixravel.android.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravel.android.R;
import com.ixravel.android.framework.adapter.IBaseAdapter;
import com.ixravel.android.framework.util.Csslog;
import com.ixravel.android.live.bean.WorkExperiences;

import java.util.ArrayList;

public class WorkAdapter extends IBaseAdapter {

	private ArrayList<WorkExperiences> workExperiencesArr;

	public WorkAdapter(Context mContext,
			ArrayList<WorkExperiences> workExperiencesArr) {
		super(mContext);
		this.workExperiencesArr = workExperiencesArr;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list view then has no position to pass to getItem or
		// getView.
		return workExperiencesArr != null ? workExperiencesArr.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return workExperiencesArr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			convertView = View.inflate(getAppContext(),
					R.layout.zx_work_item, null);
			mHolder = new ViewHolder();
			mHolder.mTvWorkName = (TextView) convertView
					.findViewById(R.id.mTvWorkName);
			mHolder.mTvWorkTime = (TextView) convertView
					.findViewById(R.id.mTvWorkTime);
			mHolder.mTvCompany = (TextView) convertView
					.findViewById(R.id.mTvCompany);
			convertView.setTag(mHolder);
		} else {
			// A recycled row already holds the ViewHolder set in the branch above, so the
			// findViewById calls are skipped.
			mHolder = (ViewHolder) convertView.getTag();
		}
		WorkExperiences workExperiences = workExperiencesArr.get(position);
		// Logs company, name and time joined with no separator on every getView call, before they
		// reach the views.
		Csslog.d(TAG, workExperiences.getCompany()+workExperiences.getWorkName()+workExperiences.getWorkTime());
		mHolder.mTvWorkName.setText(workExperiences.getWorkName());
		mHolder.mTvWorkTime.setText(workExperiences.getWorkTime());
		mHolder.mTvCompany.setText(workExperiences.getCompany());
		return convertView;
	}

	static class ViewHolder {
		/**
		 * One field per text view, filled once when the row is inflated and reused on later binds.
		 */
		TextView mTvWorkName, mTvWorkTime, mTvCompany;
	}
}
