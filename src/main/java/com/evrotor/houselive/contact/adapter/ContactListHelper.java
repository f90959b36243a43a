/*
 * Holds the last loaded contact list and its section indexer in one lazily created shared
 * instance, so later reads can reuse them without querying again. cacheContacts and
 * cacheSectionIndexer fill the cache, the getters read it, and release empties the list and drops
 * the instance.
 */
package com.evrotor.houselive.contact.adapter;

import android.widget.SectionIndexer;

import com.evrotor.houselive.contact.model.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactListHelper {
    private static ContactListHelper mHelper = null;
    private final List<ContactInfo> CONTACT_INFOS = new ArrayList<>();
    private SectionIndexer sectionIndexer;

    private ContactListHelper() {
    }

    /**
     * Double-checked creation, so only the first caller to find no instance builds one.
     */
    private static ContactListHelper getHelper() {
        if (mHelper == null) {
            synchronized (ContactListHelper.class) {
                if (mHelper == null) {
                    mHelper = new ContactListHelper();
                }
            }
        }
        return mHelper;
    }

    /**
     * Replaces the cache rather than appending to it: the list is cleared first, then filled with
     * the given elements.
     */
    public static void cacheContacts(List<ContactInfo> contactInfos) {
        clearCache();
        getHelper().CONTACT_INFOS.addAll(contactInfos);
    }

    /**
     * Returns the cached list object itself, so changes a caller makes to it change the cache too.
     */
    public static List<ContactInfo> getCacheContacts() {
        return getHelper().CONTACT_INFOS;
    }

    public static void cacheSectionIndexer(SectionIndexer sectionIndexer) {
        getHelper().sectionIndexer = sectionIndexer;
    }

    public static SectionIndexer getSectionIndexer() {
        return getHelper().sectionIndexer;
    }

    private static void clearCache() {
        getHelper().CONTACT_INFOS.clear();
    }

    /**
     * After release, the next access builds a fresh, empty helper, so the cached indexer is gone
     * as well.
     */
    public static void release() {
        if (mHelper != null) {
            clearCache();
            mHelper = null;
        }
    }
}
