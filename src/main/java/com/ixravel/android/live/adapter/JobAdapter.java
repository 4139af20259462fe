/*
 * Shows a list of Job beans, one row per job; a row is inflated only when none is recycled, and
 * its three text views are found once and kept in a ViewHolder stored as the row's tag.
 */
package com.ixravel.android.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravel.android.R;
import com.ixravel.android.framework.adapter.IBaseAdapter;
import com.ixravel.android.live.bean.Job;

import java.util.List;

public class JobAdapter extends IBaseAdapter {

	/**
	 * The constructor keeps the caller's list itself, so later edits to that list appear once the
	 * adapter is told its data changed.
	 */
	List<Job> mProducts;

	public JobAdapter(Context mContext, List<Job> products) {
		super(mContext);
		mProducts = products;
	}

	@Override
	public int getCount() {
		return mProducts.size();
	}

	@Override
	public Object getItem(int position) {
		return mProducts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so an id stays tied to a job only while the list order
		// holds.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			convertView = View.inflate(getAppContext(), R.layout.zx_job_item,
					null);
			mHolder = new ViewHolder();
			// 职位编号
			mHolder.mTvId = (TextView) convertView.findViewById(R.id.mTvId);
			// 职位概况
			mHolder.mTvProductId = (TextView) convertView
					.findViewById(R.id.mTvProductId);
			// 职位名称
			mHolder.mTvProductName = (TextView) convertView
					.findViewById(R.id.mTvProductName);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Text is set on every call, because a recycled row still shows the job it last held.
		Job job = mProducts.get(position);
		mHolder.mTvId.setText(job.getProductsid());
		mHolder.mTvProductName.setText(job.getProName());
		mHolder.mTvProductId.setText(job.getProductsView());
		return convertView;
	}

	static class ViewHolder {
		TextView mTvId; // 职位编号
		TextView mTvProductId; // 职位概况
		TextView mTvProductName; // 职位名称
	}
}
