package com.evrotor.apphook.commons;

import android.content.Context;

import java.util.List;

/**
 * Adapter with one layout per item type: an item whose type is 0 uses the first layout, any other
 * type the second.
 */
public abstract class MultiTypeCommonAdapter<T extends MultiTypeCommonAdapter.TypeItem> extends CommonAdapter<T> {
    private final int layoutId2;

    /**
     * An item that chooses its row layout by type.
     */
    public static class TypeItem {
        public int type;
    }

    public MultiTypeCommonAdapter(Context context, List<T> mList, int layoutId, int layoutId2) {
        super(context, mList, layoutId);
        this.layoutId2 = layoutId2;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay 2: getItemViewType returns only 0 or 1, and a list needs every type to be
        // below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any nonzero type, such as 2 or -1, maps to the second layout.
        return getItem(position).type == 0 ? 0 : 1;
    }

    @Override
    protected int getLayoutId(int position) {
        return getItemViewType(position) == 0 ? layoutId : layoutId2;
    }
}
