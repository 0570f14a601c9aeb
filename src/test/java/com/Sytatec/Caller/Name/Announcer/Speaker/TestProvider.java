/*
 * Serves the same static row list to every query, whatever the URI, selection, arguments or sort
 * order. Because the list is static, each instance shares it, and tests fill it before the code
 * under test queries. Writes change nothing.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * A contacts or call-log provider for the tests: every query answers the rows in {@link #rows}
 * under the projection it asked for.
 */
public class TestProvider extends ContentProvider {
    static List<Object[]> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        // Returning true reports that the provider started.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Each row must have exactly as many values as the projection has columns, or addRow
        // throws IllegalArgumentException. For example, a projection of {number, name} needs rows
        // like {"123", "x"}.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : rows) {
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
        // No row is stored. delete and update likewise report zero rows changed.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
