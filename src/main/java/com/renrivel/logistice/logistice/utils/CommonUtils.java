package com.renrivel.logistice.logistice.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {

    /**
     * Only the last dialog shown is tracked.
     */
    private static ProgressDialog loading;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Shows one loading dialog with the message; a dialog still open is closed first.
     */
    public static void getLoading(Context mContext, String msg) {
        // Without this, a second call would lose hold of the first dialog and leave it on screen.
        close(loading);
        // ProgressDialog.show must run on the main thread, unlike dismiss below.
        loading = ProgressDialog.show(mContext, null, msg);
    }

    /**
     * Closes the loading dialog; callable from any thread.
     */
    public static void dismiss() {
        // Captured now, so a dialog shown after this call, but before the post runs, stays open.
        final ProgressDialog dialog = loading;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                close(dialog);
            }
        });
    }

    private static void close(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with its screen
            }
        }
    }

    /**
     * Re-formats a "yyyy-MM-dd HH:mm:ss" date with the pattern; the text as it is when it does not
     * parse.
     */
    public static String getWantDate(String date, String pattern) {
        try {
            // A new SimpleDateFormat each call, as one instance is not safe across threads.
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
            return new SimpleDateFormat(pattern).format(d);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    public static String getNowDateCommon() {
        // Local time as 14 digits, which sort correctly as text.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }
}
