/*
 * Hosts a contact list inside BaseListFragment. The constructor creates a ContactListPresenter
 * with this fragment as its view, and onActivityCreated starts it with the host activity once that
 * activity exists. getListItemLayout supplies the row layout. setListAdapter and setListShown,
 * required by ContactListViewInterface, are not declared here, so they must come from
 * BaseListFragment.
 */
package com.evrotor.houselive.contact.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.evrotor.houselive.R;
import com.evrotor.houselive.compoents.BaseListFragment;
import com.evrotor.houselive.contact.presenter.ContactListPresenter;

/**
 * @ClassName: ContactListFragment
 */
public class ContactListFragment extends BaseListFragment implements ContactListViewInterface {
    private ContactListPresenter contactListPresenter;

    public ContactListFragment(){
        this.contactListPresenter = new ContactListPresenter(this);
    }

    @Override
    protected View defineContainsListView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_list, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.contactListPresenter.initialization(activity);
    }

    @Override
    public int getListItemLayout() {
        return R.layout.item_contact_list;
    }

}
