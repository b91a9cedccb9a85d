package com.velratix.pro.firebase;

import android.content.Context;
import android.text.TextUtils;

import com.velratix.pro.utils.SharedPrefUtils;
import com.google.gson.Gson;

/**
 * Server-set parameters kept as JSON under the key "GlobalParam" of the app's preferences: the
 * free radio playlist URL and whether it may be loaded.
 */
public class GlobalParam {

    private String freeRDUrl;
    private boolean canLoadRD;

    /**
     * The stored parameters, or null when none are stored.
     */
    public static GlobalParam getParamFromPref(Context context) {
        String json = SharedPrefUtils.getStringData(context, "GlobalParam");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, GlobalParam.class);
    }

    public String getFreeRDUrl() {
        return freeRDUrl;
    }

    public boolean isCanLoadRD() {
        return canLoadRD;
    }
}
