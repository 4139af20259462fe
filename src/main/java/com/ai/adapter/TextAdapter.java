/*
 * Shows each ListData of the caller's list as one TextView row of a conversation. Rows whose flag
 * is RECEIVE are right-aligned and the rest are left-aligned, each with its own text color. The
 * adapter keeps a reference to the caller's list, so rows follow that list's current contents each
 * time the view asks again.
 */
package com.ai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ai.bean.ListData;

import java.util.List;

/**
 * 对话列表：用户的话靠右，播报的话靠左
 */
public class TextAdapter extends BaseAdapter {

    private List<ListData> lists;
    private Context context;

    public TextAdapter(List<ListData> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView still carries the previous row's settings, so text, gravity, color
        // and padding are all set on every call; skipping one would leave an earlier row's value.
        TextView mTextView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        ListData listData = lists.get(position);
        // Only flag RECEIVE (1) goes right; any other flag, such as 2, goes left.
        boolean isReceive = listData.getFlag() == ListData.RECEIVE;
        mTextView.setText(listData.getContent());
        mTextView.setGravity(isReceive ? Gravity.RIGHT : Gravity.LEFT);
        mTextView.setTextColor(isReceive ? Color.rgb(0x1E, 0x88, 0xE5) : Color.rgb(0x21, 0x21, 0x21));
        mTextView.setPadding(24, 12, 24, 12);
        return mTextView;
    }
}
