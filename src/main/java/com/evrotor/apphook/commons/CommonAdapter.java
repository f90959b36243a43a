/*
 * Adapts a list of items to ListView rows. getView asks getLayoutId for the row's layout, gets a
 * reused or new ViewHolder for that layout, and passes the holder and item to the subclass's
 * convert, which fills the row. The items live in the adapter's own mDatas, so later changes to
 * the caller's list do not reach the rows. notifyDataSetChanged(List) replaces the items,
 * appendData adds to them, and both then refresh the list.
 */
package com.evrotor.apphook.commons;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List adapter over one row layout; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * Final and owned by the adapter: the constructors and update methods copy into it, so it is
     * never null.
     */
    protected final List<T> mDatas = new ArrayList<>();
    protected int layoutId;

    public CommonAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public CommonAdapter(Context context, List<T> mList, int layoutId) {
        this(context, layoutId);
        if (mList != null) {
            mDatas.addAll(mList);
        }
    }

    public CommonAdapter(Context context, T[] mList, int layoutId) {
        // The array must not be null, because Arrays.asList throws on a null array, while the List
        // constructor skips a null list.
        this(context, Arrays.asList(mList), layoutId);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    /**
     * MultiTypeCommonAdapter overrides this so each row can pick its own layout.
     */
    protected int getLayoutId(int position) {
        return layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, getLayoutId(position));
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * Replaces the rows with list (null empties it).
     */
    public void notifyDataSetChanged(List<T> list) {
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<T> list) {
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public abstract void convert(ViewHolder helper, T data, int position);
}
