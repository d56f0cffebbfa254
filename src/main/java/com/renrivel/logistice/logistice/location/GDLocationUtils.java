/*
 * Runs a one-shot AMap location request and saves the resolved city name to shared preferences, in
 * file location_file under key location_adds. A lazily created singleton hands out the helper.
 * Each getLocationAdds call builds its own client, which stops and destroys itself once a non-null
 * result arrives.
 */
package com.renrivel.logistice.logistice.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.renrivel.logistice.logistice.utils.SPUtils;

public class GDLocationUtils {

    private static GDLocationUtils instance = null;

    /**
     * Synchronized so that two concurrent first calls cannot create two instances.
     */
    public static synchronized GDLocationUtils getInstance() {

        if (instance == null) {
            instance = new GDLocationUtils();
        }
        return instance;
    }

    /**
     * Returns nothing. The city arrives asynchronously, so callers must read it from preferences
     * later.
     */
    public void getLocationAdds(final Context mContext) {
        //初始化client
        final AMapLocationClientOption locationOption = new AMapLocationClientOption();
        final AMapLocationClient locationClient = new AMapLocationClient(mContext);
        //设置定位参数
//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
//设置是否返回地址信息
        locationOption.setNeedAddress(true);
//设置是否只定位一次
        locationOption.setOnceLocation(true);
//给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
//启动定位
        locationClient.startLocation();
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Error code 0 means success. On any other code nothing is written, so a
                    // previously saved city remains.
                    if (aMapLocation.getErrorCode() == 0) {
                        String adds = aMapLocation.getCity();
                        SPUtils.put(mContext, "location_file", "location_adds", adds);
                    }

                    locationClient.stopLocation();
                    locationClient.onDestroy();
                }
            }
        });
    }



}
