/*
 * Loads phone contacts for the list screen. When ContactListHelper's cache is non-empty, the
 * contacts come from the cache; otherwise they come from an asynchronous query to the contacts
 * provider. The query handler turns the cursor into ContactInfo objects and builds an
 * AlphabetIndexer over the sort-key column. It caches both and then passes them to the callback.
 */
package com.evrotor.houselive.contact.model;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.AlphabetIndexer;
import android.widget.SectionIndexer;

import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.contact.adapter.ContactListHelper;

import java.util.ArrayList;
import java.util.List;

public class ContactListMoudleImp implements ContactListController {
    public interface Callback<T> {
        void onSuccess(SectionIndexer sectionIndexer, T data);
    }

    /**
     * Section letters for the AlphabetIndexer. "#" comes first, matching the fallback header that
     * ContactListAdapter.clampLetter produces.
     */
    private String alphabet = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Built with the application's content resolver, one handler per instance. A later read
     * therefore replaces the callback of an earlier one that is still pending.
     */
    private ContactQueryHandler mQueryHandler = new ContactQueryHandler(BaseApp.getApp().getContentResolver());

    @Override
    public void readPhoneContacts(Callback<List<ContactInfo>> callback) {
        // On a cache hit the callback runs on the caller's thread before this method returns. A
        // cached empty list counts as a miss and queries again.
        if (ContactListHelper.getCacheContacts().size() > 0) {
            callback.onSuccess(ContactListHelper.getSectionIndexer(), ContactListHelper.getCacheContacts());
        } else {
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,};
            // 使用AsnycQueryHandler异步查询联系人数据库类
            mQueryHandler.setCallback(callback);
            // onQueryComplete ignores the token and the cookie. Rows are sorted by sort key with
            // localized collation because AlphabetIndexer searches a column it expects to be
            // sorted.
            mQueryHandler.startQuery(0, null, uri, projection, null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED asc");
        }
    }

    public class ContactQueryHandler extends AsyncQueryHandler {
        /**
         * Set before each query; only the most recently set callback is notified.
         */
        private ContactListMoudleImp.Callback<List<ContactInfo>> callback;

        public ContactQueryHandler(ContentResolver cr) {
            super(cr);
        }

        public void setCallback(ContactListMoudleImp.Callback<List<ContactInfo>> callback) {
            this.callback = callback;
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // If the cursor is null or empty, the list stays empty and that empty list is still
            // cached.
            List<ContactInfo> contactInfos = new ArrayList<>();
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    ContactInfo ci = new ContactInfo();
                    // Column indexes 0, 1 and 2 follow the projection order: name, number, sort
                    // key.
                    ci.setContactName(cursor.getString(0));
                    ci.setContactNumber(cursor.getString(1));
                    ci.setSortKey(cursor.getString(2));
                    contactInfos.add(ci);
                }
            }
            ContactListHelper.cacheContacts(contactInfos);
            // Column 2 of the projection is the sort key
            AlphabetIndexer indexer = new AlphabetIndexer(cursor, 2, alphabet);
            ContactListHelper.cacheSectionIndexer(indexer);
            if (callback != null) {
                callback.onSuccess(indexer, contactInfos);
            }
        }
    }
}
