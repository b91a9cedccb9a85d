/*
 * Event carrying the SKU details from a product query together with a flag. BillingManager fills
 * the flag from the boolean given to showAvailableProducts: the fragment's buy button passes true,
 * and the query after connecting passes false.
 */
package com.dornetro.listeners;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class SkuDetailsAvailable {
    private List<SkuDetails> skuDetails;
    private boolean launchPurchase;
    public SkuDetailsAvailable(List<SkuDetails> skuDetails, boolean launchPurchase) {
        this.skuDetails = skuDetails;
        this.launchPurchase = launchPurchase;
    }
    public List<SkuDetails> getSkuDetails() {
        return skuDetails;
    }
    public void setSkuDetails(List<SkuDetails> skuDetails) {
        this.skuDetails = skuDetails;
    }
    public boolean isLaunchPurchase() {
        return launchPurchase;
    }
    public void setLaunchPurchase(boolean launchPurchase) {
        this.launchPurchase = launchPurchase;
    }
}
