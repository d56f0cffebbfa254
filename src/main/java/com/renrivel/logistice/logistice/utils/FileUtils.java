package com.renrivel.logistice.logistice.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtils {

    /**
     * The file path of a picked image: a file Uri's path, or a content Uri's MediaStore "_data".
     */
    public static String getImageAbsolutePath(Context mContext, Uri uri) {
        // equalsIgnoreCase is false for a null scheme, so such a Uri goes to the query.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // getColumnIndexOrThrow below throws when the provider has no _data column.
        Cursor cursor = mContext.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        // This is null when the cursor is null or has no row.
        return path;
    }
}
