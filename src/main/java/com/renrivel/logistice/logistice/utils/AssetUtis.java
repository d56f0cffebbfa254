package com.renrivel.logistice.logistice.utils;

import android.content.Context;

public class AssetUtis {

    public static void getCityJson(Context mContext){


        mContext.getClass().getClassLoader().getResourceAsStream("assets/area.json");

    }
}
