/*
 * Answers contacts queries from the static ROWS list of name, number and sort key, sorted by sort
 * key on each query. A uri ending in digits returns the single row at that sorted position; any
 * other uri returns every row. Insert, update and delete change nothing and report nothing done.
 */
package com.evrotor.houselive;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The device's phone book, as the contacts provider would answer it: rows of name, number and
 * sort key, in sort-key order; a row's uri ends with its index.
 */
public class PhoneBookProvider extends ContentProvider {
    static final List<String[]> ROWS = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Sorting a copy leaves ROWS in the order the test added it; r[2] is the sort key.
        List<String[]> rows = new ArrayList<>(ROWS);
        rows.sort(Comparator.comparing(r -> r[2]));
        // The projection gives the column names, and MatrixCursor.addRow throws when a row's
        // length differs, so callers must ask for exactly three columns in name, number, sort-key
        // order.
        MatrixCursor cursor = new MatrixCursor(projection);
        String last = uri.getLastPathSegment();
        // A numeric last segment such as "2" selects subList(2, 3), one row; an index past the end
        // throws IndexOutOfBoundsException.
        for (String[] row : last.matches("\\d+") ? rows.subList(Integer.parseInt(last), Integer.parseInt(last) + 1) : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
