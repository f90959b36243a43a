/*
 * Implements ContactController. Cache release goes to ContactListHelper, and single-contact lookup
 * queries the content resolver directly. Relationship calls are passed to the application's
 * service with the caller's callback.
 */
package com.evrotor.houselive.contact.model;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.contact.adapter.ContactListHelper;

public class ContactMoudleImp implements ContactController {
    @Override
    public void releaseContactCache() {
        ContactListHelper.release();
    }

    @Override
    public ContactInfo queryContactInfoByUri(Uri uri) {
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,};
        // Synchronous query on the calling thread, with no selection and no sort order; only the
        // first row is used.
        Cursor c = BaseApp.getApp().getContentResolver().query(uri, projection, null, null, null);
        ContactInfo ci = null;
        // Returns null when the cursor is null or has no rows. The sort key is requested but not
        // copied into the result.
        if (c != null && c.moveToFirst()) {
            ci = new ContactInfo();
            ci.setContactName(c.getString(0));
            ci.setContactNumber(c.getString(1));
        }
        // The cursor is closed whether or not a row was read.
        if (c != null) {
            c.close();
        }
        return ci;
    }

    @Override
    public void queryRelationShip(RestCallBack<RelationShip> callBack) {
        BaseApp.getApp().getService().queryRelationShip(callBack);
    }

    @Override
    public void modifyRelationShip(RelationShip relationShip, RestCallBack<Void> callBack) {
        BaseApp.getApp().getService().modifyRelationShip(relationShip, callBack);
    }

    @Override
    public void newRelationShip(RelationShip relationShip, RestCallBack<Void> callBack) {
        BaseApp.getApp().getService().newRelationShip(relationShip, callBack);
    }
}
