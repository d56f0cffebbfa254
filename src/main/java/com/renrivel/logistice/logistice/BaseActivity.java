/*
 * Base activity that reads the stored login and verification values through SPUtils. The file and
 * key names it uses are declared here. Subclasses call these getters so the names are not repeated
 * in each screen. Each getter returns a default value (false or "") when nothing is stored.
 */
package com.renrivel.logistice.logistice;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.renrivel.logistice.logistice.utils.SPUtils;

public class BaseActivity extends FragmentActivity {
    /**
     * The user id and LOGIN_DATA_HEAD are both keys inside LOGIN_RESPONSE_FILE. BaseFragment
     * reuses IS_LOGIN_FILE, IS_LOGIN_KEY and LOGIN_DATA_HEAD from here.
     */
    public static final String IS_LOGIN_FILE = "is_login";
    public static final String IS_LOGIN_KEY = "login_key";
    public static final String LOGIN_RESPONSE_FILE = "login_response";
    public static final String LOGIN_RESPONSE_KEY = "userid";
    public static final String RENZHENG_CAR_KEY = "renzheng_car";
    public static final String RENZHENG_DRIVER_KEY = "renzheng_driver";
    public static final String RENZHENG_FILE = "renzheng_file";
    public static final String USERNAME_KEY = "username";
    public static final String PHONE_KEY = "phone";
    public static final String LOGIN_DATA_HEAD = "login_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //获取登录状态
    public boolean getIsLogin() {
        // Returns false when no login flag is stored. The cast expects the stored value to be a
        // Boolean.
        return (Boolean) SPUtils.get(getApplicationContext(), BaseActivity.IS_LOGIN_FILE, BaseActivity.IS_LOGIN_KEY, false);
    }

    /**
     * Takes a View so it can be used as a click handler. Here it only finishes the activity, and
     * subclasses may override it.
     */
    public void back(View view){
        finish();
    }
    public String getHead(){
        return (String) SPUtils.get(getApplication(), LOGIN_RESPONSE_FILE, LOGIN_DATA_HEAD,"");
    }
    public String getUserID(){
        return (String) SPUtils.get(getApplicationContext(), BaseActivity.LOGIN_RESPONSE_FILE, BaseActivity.LOGIN_RESPONSE_KEY, "");
    }
    /**
     * The verification flags are stored in a file named after the current user id, so each user
     * has separate flags. The method returns true only when the driver flag is set.
     */
    public boolean getIsRenzheng(){
        //获取是否车辆认证
        boolean isRenzhengCar = (Boolean) SPUtils.get(getApplicationContext(), getUserID(), RENZHENG_CAR_KEY, false);
        //获取是否司机认证
        boolean isRenzhengDriver = (Boolean) SPUtils.get(getApplicationContext(),getUserID(), RENZHENG_DRIVER_KEY, false);
        boolean isReng = false;
        if (isRenzhengDriver){
            isReng = true;
        }
        return isReng;
    }
    /**
     * Reads "phone_num" from the file named by PHONE_KEY, not from the login file. Returns "" when
     * the value is absent.
     */
    public String getKFPhone(){
        return (String) SPUtils.get(getApplicationContext(), PHONE_KEY, "phone_num", "");
    }
}
