/*
 * Supplies a grid with 31 cells labelled 1 to 31 and highlights the one whose position equals the
 * first entry of the selection list. The adapter holds the caller's list by reference, so changes
 * the caller makes show on the next redraw. Each getView call builds a new cell and ignores
 * convertView.
 */
package com.ixravel.android.framework.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravel.android.framework.R;

import java.util.ArrayList;

public class DayGridViewAdapter extends BaseAdapter {

	private TextView txtDay;

	private Activity mActivity;

	private ArrayList<String> mDays = new ArrayList<String>();
	
	private ArrayList<Integer> mSelects;

	public DayGridViewAdapter(Activity activity,ArrayList<Integer> mSelects) {
		this.mActivity = activity;
		this.mSelects = mSelects;
		// Fills positions 0 to 30 with the texts "1" to "31", so position p shows day p+1.
		for (int j = 1; j < 32; j++) {
			mDays.add("" + j);
		}
	}

	@Override
	public int getCount() {
		return mDays != null ? mDays.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mDays.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout iv = new LinearLayout(mActivity);
		// Cell ids are offset by 5000 and text ids by 500, so position 3 gives cell id 5003 and
		// text id 503.
		iv.setId(position + 5000);
		iv.setGravity(Gravity.CENTER);
		iv.setOrientation(LinearLayout.VERTICAL);
		iv.setBackgroundResource(R.drawable.date_bg_off);
		txtDay = new TextView(mActivity);
		txtDay.setGravity(Gravity.CENTER);
		txtDay.setTextSize(15);
		txtDay.setText(getItem(position) + "");
		txtDay.setId(position + 500);
		// Only the first element of mSelects is read, and it must exist, since get(0) throws on an
		// empty list; a value of 4 highlights the cell showing day 5.
		if (mSelects.get(0) == position) {
			iv.setBackgroundResource(R.drawable.date_bg_on);
		}
		android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
				50, 50);
		iv.addView(txtDay,lp);
		return iv;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
