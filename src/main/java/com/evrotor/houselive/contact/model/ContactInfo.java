/*
 * Plain holder for a contact's name, number and sort key. The setters store values as given, with
 * no checks or changes, so null passes through unchanged.
 */
package com.evrotor.houselive.contact.model;

/**
 * One phone-book entry.
 */
public class ContactInfo {
    private String contactName;
    private String contactNumber;
    private String sortKey;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
