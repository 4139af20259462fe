/*
 * Pages a prepared list of ImageViews in a ViewPager, each image being its own page and page key.
 * Tapping a page opens the news activity for the Information at the same index, passing its docId.
 * The Activity is held only weakly, so the adapter does not keep it alive.
 */
package com.ixravel.android.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixravel.android.R;
import com.ixravel.android.framework.model.pojo.Information;
import com.ixravel.android.framework.ui.CssWebNewsActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class NewsViewPagerAdaper extends PagerAdapter {

	private ArrayList<ImageView> mImages;
	private ArrayList<Information> mInformations;
	private WeakReference<Activity> mWeakReference;

	public NewsViewPagerAdaper(Context context, ArrayList<ImageView> images,
			ArrayList<Information> informations) {
		mImages = images;
		mWeakReference = new WeakReference<Activity>((Activity) context);
		mInformations = informations;
	}

	/**
	 * mInformations stays null here, so pages built this way show their images but do nothing when
	 * tapped.
	 */
	public NewsViewPagerAdaper(Context context, ArrayList<ImageView> images) {
		mImages = images;
		mWeakReference = new WeakReference<Activity>((Activity) context);
	}

	@Override
	public int getCount() {
		if (mImages != null) {
			return mImages.size();
		} else {
			return 0;
		}
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// This match holds because instantiateItem returns the ImageView itself as the page's key
		// object.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mImages.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		container.addView(mImages.get(position));
		// The listener is set again each time the page is added, and the final position ties the
		// tap to the Information at the image's index, e.g. page 2 opens mInformations.get(2).
		mImages.get(position).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mInformations != null && mInformations.size() > 0) {
					Information mInformation = mInformations.get(position);
					Intent mIntent = new Intent(mWeakReference.get(),
							CssWebNewsActivity.class);
					// docId is the only extra put on the intent.
					mIntent.putExtra("docId", mInformation.getDocId());
					mWeakReference.get().startActivity(mIntent);
					// The slide animation replaces the default transition, and it is called right
					// after startActivity so that it applies to this launch.
					mWeakReference.get().overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
				}
			}
		});
		return mImages.get(position);
	}
}
