/*
 * Binds each contact row's name and number, and shows a letter header only on the first row of
 * each section. The section layout comes from a SectionIndexer, which must be given through
 * setIndexer before any row is drawn. The header text comes from clampLetter applied to the
 * contact's sort key.
 */
package com.evrotor.houselive.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evrotor.houselive.R;
import com.evrotor.houselive.contact.model.ContactInfo;

import java.util.List;

public class ContactListAdapter extends ArrayAdapter<ContactInfo> {
    private SectionIndexer mIndexer;
    private int resource;

    public ContactListAdapter(Context context, int resource, List<ContactInfo> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactInfo contact = getItem(position);

        if (convertView == null) {
            // A recycled row is reused when the list supplies one; otherwise the layout resource
            // passed to the constructor is inflated.
            convertView = LayoutInflater.from(getContext()).inflate(resource, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.contact_name);
        TextView sortKey = (TextView) convertView.findViewById(R.id.sort_key);
        TextView phoneNumber = (TextView) convertView.findViewById(R.id.contact_number);
        name.setText(contact.getContactName());
        phoneNumber.setText(contact.getContactNumber());

        // Get the current section for this position
        int section = mIndexer.getSectionForPosition(position);

        // Check whether this is the first position in a section, and show the header letter if so
        if (position == mIndexer.getPositionForSection(section)) {
            sortKey.setText(clampLetter(contact.getSortKey()));
            sortKey.setVisibility(View.VISIBLE);
        } else {
            // Rows are recycled, so a row that once showed a header must hide it again here. GONE
            // is used so the hidden header takes no space.
            sortKey.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Reduces a sort key to its first character in upper case if that is A to Z, and to "#"
     * otherwise. For example, "zhang" gives "Z", "3abc" gives "#", and null or "" gives "#".
     */
    public static String clampLetter(String letter) {
        if (!TextUtils.isEmpty(letter)) {
            String l = letter.substring(0, 1).toUpperCase();
            if (l.matches("[A-Z]")) {
                return l;
            }
        }
        return "#";
    }

    public void setIndexer(SectionIndexer indexer) {
        this.mIndexer = indexer;
    }
}
