package com.dornetro.listeners;

import com.android.billingclient.api.Purchase;

/**
 * Tells of a purchase the billing client reported.
 */
public class PurchaseEvent {

    private Purchase purchase;

    public PurchaseEvent(Purchase purchase) {
        this.purchase = purchase;
    }

    public Purchase getPurchase() {
        return purchase;
    }
}
