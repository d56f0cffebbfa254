/*
 * A single-method callback that reports success along with an untyped result object.
 */
package com.renrivel.logistice.logistice.https;

public interface MyCallBack {

    void onCallBack(boolean isSuccess, Object result);

}
