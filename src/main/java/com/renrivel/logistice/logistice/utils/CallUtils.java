/*
 * Opens the phone dialer prefilled with a number, through a lazily created singleton.
 */
package com.renrivel.logistice.logistice.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CallUtils {

    private static CallUtils instance = null;
    public static CallUtils getInstance(){
        if (instance==null){
            instance = new CallUtils();
        }
        return instance;
    }

    /**
     * ACTION_DIAL only fills in the dialer and the user still places the call. NEW_TASK lets a
     * non-activity context start it.
     */
    public void callPhone(Context mContext, String num){
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


}
