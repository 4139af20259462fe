/*
 * Shows a list of Information items as rows with a single title TextView, using the view-holder
 * pattern. A row is inflated once, its TextView is found and stored in the view's tag, and
 * recycled rows reuse that holder. With no list (the one-argument constructor), getCount reports
 * zero, so no rows are requested.
 */
package com.ixravel.android.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravel.android.framework.R;
import com.ixravel.android.framework.model.pojo.Information;

import java.util.List;

public class GeneralListViewAdapter extends IBaseAdapter {
    private List<Information> mInformations;

    public GeneralListViewAdapter(Context context) {
        super(context);
    }
    public GeneralListViewAdapter(Context context, List<Information> informations) {
        super(context);
        mInformations = informations;
    }


    @Override
    public int getCount() {
        return mInformations != null ? mInformations.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mInformations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        // A recycled view with no tag is treated like a missing view and replaced by a new
        // inflation, which uses the application context from IBaseAdapter and no parent.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(getAppContext()).inflate(R.layout.galaxy_general_list_item, null);
            mHolder = new ViewHolder();
            mHolder.mTvTitle = (TextView) convertView.findViewById(R.id.mTvTitle);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.mTvTitle.setText(mInformations.get(position).getTitle());
        return convertView;
    }

    /**
     * Caches the title view for each row, so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        TextView mTvTitle;
    }
}
