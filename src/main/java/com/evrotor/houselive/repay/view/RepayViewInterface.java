/*
 * View contract the repay presenter uses to hand over the list adapter and end loading indicators.
 */
package com.evrotor.houselive.repay.view;

import android.widget.ListAdapter;

import com.evrotor.apphook.commons.BaseViewInterface;

public interface RepayViewInterface extends BaseViewInterface {
    void setListAdapter(ListAdapter adapter);
    void dismissLoadingState();
}
