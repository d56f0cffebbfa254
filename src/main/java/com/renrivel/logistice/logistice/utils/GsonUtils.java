/*
 * Builds and returns a new default-configured Gson on every call, with nothing cached.
 */
package com.renrivel.logistice.logistice.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {

    public static Gson getGson(){

        return new GsonBuilder().create();

    }

}
