/*
 * Holds the list of purchasable product ids and a shared SkuDetails. It also persists whether the
 * pro version is unlocked, as a boolean in shared preferences under PROVERSION_KEY_STORE.
 */
package com.velratix.pro.utils;

import android.content.Context;

import com.android.billingclient.api.SkuDetails;

import java.util.Arrays;
import java.util.List;

public class BillingUtil {

    public static final String PRODUCT_ID_VPRO = "bel_iptv_premium_version";
    public static final String PROVERSION_KEY_STORE = "PROVERSION_KEY_STORE";
    public static SkuDetails proDetail;
    /**
     * Arrays.asList gives a fixed-size list, so adding or removing ids throws.
     */
    public static final List<String> skuList = Arrays.asList(PRODUCT_ID_VPRO);

    public static void setProVersionStatus(Context context, boolean status){
        SharedPrefUtils.saveData(context, PROVERSION_KEY_STORE, status);
    }

    public static boolean getProVersionStatus(Context context){
        return SharedPrefUtils.getBooleanData(context, PROVERSION_KEY_STORE);
    }

}
