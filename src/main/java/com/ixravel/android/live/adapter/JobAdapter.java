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

	List<Job> mProducts;
	String[] jobs = { "电工", "保安", "货车司机", "仓库管理员", "仓储员", "会计", "出纳" };

	public JobAdapter(Context mContext, List<Job> products) {
		super(mContext);
		mProducts = products;
	}

	@Override
	public int getCount() {
		return 50;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			convertView = View.inflate(getAppContext(), R.layout.zx_job_item,
					null);
			mHolder = new ViewHolder();
			// 岗位名称
			mHolder.mTvId = (TextView) convertView.findViewById(R.id.mTvId);
			// 详细地址
			mHolder.mTvProductId = (TextView) convertView
					.findViewById(R.id.mTvProductId);
			// 公司名称
			mHolder.mTvProductName = (TextView) convertView
					.findViewById(R.id.mTvProductName);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		mHolder.mTvId.setText(jobs[position%7]);
		mHolder.mTvProductName.setText("工地集团 不需要融资");
		mHolder.mTvProductId.setText("北京 海淀区 五道口 1-3年工作经验 五险一金");
		return convertView;
	}

	static class ViewHolder {
		TextView mTvId; // 岗位名称
		TextView mTvProductId; // 详细地址
		TextView mTvProductName; // 公司名称
	}
}
