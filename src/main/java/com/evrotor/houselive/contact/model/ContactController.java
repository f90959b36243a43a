/*
 * Data operations for the relationship screen. They release the cached contact list, read one
 * picked contact from a content URI, and query, update or create the user's relationship record,
 * reporting results through callbacks.
 */
package com.evrotor.houselive.contact.model;

import android.net.Uri;

import com.evrotor.houselive.api.RestCallBack;

public interface ContactController {
    void releaseContactCache();
    ContactInfo queryContactInfoByUri(Uri uri);
    void queryRelationShip(RestCallBack<RelationShip> callBack);
    void modifyRelationShip(RelationShip relationShip, RestCallBack<Void> callBack);
    void newRelationShip(RelationShip relationShip, RestCallBack<Void> callBack);
}
