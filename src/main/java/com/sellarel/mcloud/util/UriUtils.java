/*
 * A single static lookup that tries the file path first, then rewrites a media-document Uri into a
 * media-store row query, then reads the DATA column.
 */
package com.sellarel.mcloud.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path behind a picked image's Uri: a file Uri's own path, or the media store's data
 * column of a content Uri or of a picked media document; null when neither is known.
 */
public class UriUtils {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri needs no query, because its path is the file.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String selection = null;
        String[] selectionArgs = null;
        // A media document's id is "<type>:<row id>", the row of that id in the media store.
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            // For example, "image:42" gives row id "42". Taking the last part also works for an id
            // with no colon.
            String[] id = DocumentsContract.getDocumentId(uri).split(":");
            // The query moves to the external files table, which is keyed by that row id.
            uri = MediaStore.Files.getContentUri("external");
            selection = MediaStore.MediaColumns._ID + "=?";
            selectionArgs = new String[]{id[id.length - 1]};
        }
        // Asks only for the DATA column. Try-with-resources closes the cursor, and a null cursor
        // is skipped by the test below.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null)) {
            // Only the first row counts. No row at all gives null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
