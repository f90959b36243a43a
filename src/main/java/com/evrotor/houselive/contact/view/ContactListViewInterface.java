package com.evrotor.houselive.contact.view;

import android.widget.ListAdapter;

/**
 * @ClassName: ContactListViewInterface
 */
public interface ContactListViewInterface {
    /**
     * 设置ListView适配器
     */
    void setListAdapter(ListAdapter adapter);
    /**
     * 设置ListView是否显示
     */
    void setListShown(boolean isListShown);
    /**
     * @Description: ListView子项布局ID
     * @return int
     */
    int getListItemLayout();


}
