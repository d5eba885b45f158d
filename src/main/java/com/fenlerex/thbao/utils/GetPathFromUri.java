/*
 * Reads one column, the display name or the number, from the first row the given URI returns. It
 * gives an empty string whenever no value can be read.
 */
package com.fenlerex.thbao.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Reads a picked contact's phone entry.
 */
public class GetPathFromUri {

    public static String getPhoneName(Context context, Uri uri) {
        return query(context, uri, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
    }

    public static String getPhone(Context context, Uri uri) {
        String phone = query(context, uri, ContactsContract.CommonDataKinds.Phone.NUMBER);
        // Spaces and hyphens are removed, so '12 34-56' becomes '123456'.
        return phone.replaceAll("[\\s-]", "");
    }

    private static String query(Context context, Uri uri, String column) {
        if (uri == null) {
            return "";
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            return "";
        }
        return "";
    }
}
