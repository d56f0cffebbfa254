/*
 * Reads a whole asset file into a string.
 */
package com.renrivel.logistice.logistice.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {

    public static void getCityJson(Context mContext){


        mContext.getClass().getClassLoader().getResourceAsStream("assets/area.json");

    }

    /**
     * Copies the asset in 4 KB chunks until read returns -1, then decodes the bytes as UTF-8. Any
     * IOException, such as a missing file, gives an empty string.
     */
    public static String getFromAssets(Context mContext, String fileName) {
        // try-with-resources closes the stream on both the success and the failure path.
        try (InputStream in = mContext.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
