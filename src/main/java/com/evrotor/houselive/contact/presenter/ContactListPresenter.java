/*
 * Drives the contact list screen. It hides the list, asks the model for the contacts, and on
 * success builds a ContactListAdapter with the delivered section indexer and hands it to the view.
 */
package com.evrotor.houselive.contact.presenter;

import android.content.Context;
import android.widget.SectionIndexer;

import com.evrotor.houselive.contact.adapter.ContactListAdapter;
import com.evrotor.houselive.contact.model.ContactInfo;
import com.evrotor.houselive.contact.model.ContactListController;
import com.evrotor.houselive.contact.model.ContactListMoudleImp;
import com.evrotor.houselive.contact.view.ContactListViewInterface;

import java.util.List;

public class ContactListPresenter {
    private ContactListViewInterface minterface;
    private ContactListController contactListController;

    public ContactListPresenter(ContactListViewInterface mainActivityInterface) {
        this.contactListController = new ContactListMoudleImp();
        this.minterface = mainActivityInterface;
    }

    public void initialization(final Context context) {
        // The list is hidden until data arrives. On a cache hit, onSuccess runs before
        // readPhoneContacts returns, so the list is shown again at once.
        minterface.setListShown(false);
        contactListController.readPhoneContacts(new ContactListMoudleImp.Callback<List<ContactInfo>>() {
            @Override
            public void onSuccess(SectionIndexer sectionIndexer, List<ContactInfo> contactInfos) {
                minterface.setListShown(true);
                // Each call builds a new adapter. The indexer is set before the adapter reaches
                // the view because getView reads it for every row.
                ContactListAdapter adapter = new ContactListAdapter(context,
                        minterface.getListItemLayout(), contactInfos);
                adapter.setIndexer(sectionIndexer);
                minterface.setListAdapter(adapter);
            }
        });
    }
}
