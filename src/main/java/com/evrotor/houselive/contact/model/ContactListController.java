/*
 * Loads the phone's contacts and delivers them, with a section indexer, through a callback.
 */
package com.evrotor.houselive.contact.model;

import java.util.List;

public interface ContactListController {
    void readPhoneContacts(ContactListMoudleImp.Callback<List<ContactInfo>> callback);
}
