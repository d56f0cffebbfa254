/*
 * Wraps xUtils POST requests behind one lazily created shared instance and reduces every outcome
 * to a single MyCallBack call. Success passes true with the response text; an error passes false
 * with a small JSON object holding the message. A cancellation calls back nothing, so a caller
 * waiting on the callback gets no answer.
 */
package com.renrivel.logistice.logistice.https;

import android.content.Context;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Collections;

/**
 * Posts through xUtils; the callback runs on the main thread with the answer's text, or with
 * {"msg": the error} on failure.
 */
public class XHttpRequest {

    private static XHttpRequest instance = null;

    public static XHttpRequest getInstance() {
        if (instance == null) {
            instance = new XHttpRequest();
        }
        return instance;
    }

    public void httpPost(Context mContext, RequestParams params, final MyCallBack callBack) {
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callBack.onCallBack(true, result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // String.valueOf turns a null message into "null", so the error text is still
                // valid JSON and callers can parse both outcomes the same way.
                callBack.onCallBack(false, new JSONObject(Collections.singletonMap("msg", String.valueOf(ex.getMessage()))).toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Behaves exactly like httpPost.
     */
    public void defultPost(Context mContext, RequestParams params, MyCallBack callBack) {
        httpPost(mContext, params, callBack);
    }
}
