/*
 * Fragment counterpart of BaseActivity. It reads the same stored login and verification values
 * through SPUtils, with the host activity as the context. getActivity() is null while the fragment
 * is not attached, so these getters belong between attach and detach.
 */
package com.renrivel.logistice.logistice;

import android.support.v4.app.Fragment;

import com.renrivel.logistice.logistice.utils.SPUtils;

public class BaseFragment extends Fragment{
    public static final String LOGIN_RESPONSE_FILE = "login_response";
    public static final String LOGIN_RESPONSE_KEY = "userid";
    public static final String RENZHENG_CAR_KEY = "renzheng_car";
    public static final String RENZHENG_DRIVER_KEY = "renzheng_driver";
    public static final String RENZHENG_FILE = "renzheng_file";
    public static final String USERNAME_KEY = "username";
    /**
     * Uses BaseActivity's login file and key, so the activity and fragment read the same flag.
     */
    public boolean getIsLogin() {
        return (Boolean) SPUtils.get(getActivity(),BaseActivity.IS_LOGIN_FILE, BaseActivity.IS_LOGIN_KEY, false);
    }
    public String  getUserID(){
        return  (String) SPUtils.get(getActivity(), LOGIN_RESPONSE_FILE, LOGIN_RESPONSE_KEY, "");
    }
    public String  getHead(){
        return  (String) SPUtils.get(getActivity(), LOGIN_RESPONSE_FILE, BaseActivity.LOGIN_DATA_HEAD, "");
    }
    /**
     * Reads from the same per-user file as BaseActivity.getIsRenzheng, and the result again
     * depends on the driver flag.
     */
    public boolean getIsRenzheng(){
        //获取是否车辆认证
        boolean isRenzhengCar = (Boolean) SPUtils.get(getActivity(), getUserID(), RENZHENG_CAR_KEY, false);
        //获取是否司机认证
        boolean isRenzhengDriver = (Boolean) SPUtils.get(getActivity(),getUserID(), RENZHENG_DRIVER_KEY, false);
        boolean isReng = false;
        if (isRenzhengDriver){
            isReng = true;
        }
        return isReng;
    }

    public String getUserName(){
       return (String) SPUtils.get(getActivity(), LOGIN_RESPONSE_FILE, USERNAME_KEY, "");
    }
    /**
     * Reads the literal key "phone" from the login file. BaseActivity.getKFPhone, by contrast,
     * reads "phone_num" from a separate file.
     */
    public String getPhone(){
        return (String) SPUtils.get(getActivity(), LOGIN_RESPONSE_FILE, "phone", "");
    }
}
