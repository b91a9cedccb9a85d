/*
 * Wraps the Play Billing client as one shared instance. Initialize builds the client and starts
 * connecting. Once setup succeeds, it queries details for the configured in-app SKUs and the
 * purchases already owned. New purchases arrive through the purchases listener and restored ones
 * through checkPurchases; both go through handlePurchase, which acknowledges when needed and posts
 * a PurchaseEvent on the EventBus. Product details are cached in skuDetails and announced with a
 * SkuDetailsAvailable event. Each public client call first checks that the client reports ready.
 */
package com.dornetro.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.dornetro.listeners.PurchaseEvent;
import com.dornetro.listeners.SkuDetailsAvailable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BillingManager {
    /**
     * Shared instance, set by the first getBillingManager call and never replaced afterwards.
     */
    private static BillingManager billingManager = null;
    private PurchasesUpdatedListener purchasesUpdatedListener;
    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;
    private BillingClient billingClient;
    private Activity activity;
    /**
     * Last list handed to the purchases listener; it is stored before the response code is
     * checked, so it may hold null after a failed update.
     */
    private List<Purchase> purchaseList;
    private List<SkuDetails> skuDetails;
    private ConsumeResponseListener consumeResponseListener;
    private BillingFlowParams billingFlowParams;
    List<String> skuList ;
    private final int MAX_TRY = 3;
    /**
     * Counts reconnect attempts after disconnects and is never reset, so over the manager's life
     * at most MAX_TRY reconnects are made.
     */
    private int nbTry = 0;
    private BillingManager(Activity activit, List<String> mskuList) {
        activity = activit;
        skuList = mskuList ;
    }
    /**
     * Only the first call's activity and SKU list are used; later calls return the existing
     * manager and ignore both arguments. Synchronized so that two concurrent first calls cannot
     * build two instances.
     */
    public static synchronized BillingManager getBillingManager(Activity activit, List<String> skuList) {
        if (billingManager == null) {
            billingManager = new BillingManager(activit, skuList);
        }
        return billingManager;
    }
    /**
     * Must run before any other method, because each one dereferences billingClient, which stays
     * null until it is built here. The purchases listener is created first because it is handed to
     * the builder.
     */
    public void Initialize() {
        purchasesUpdatedListener = (billingResult, purchases) -> {
            purchaseList = purchases;
            // Only an OK result with a list is processed; any other response code leaves nothing
            // handled and nothing posted.
            if (billingResult.getResponseCode() ==
                    BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        };
        // Built on the application context, so the client does not hold the activity; the activity
        // field is only used to launch the billing flow.
        billingClient =
                BillingClient.newBuilder(activity.getApplication())
                        .setListener(purchasesUpdatedListener).
                 enablePendingPurchases().build();
        acknowledgePurchaseResponseListener = billingResult -> {
        };

        establishConnection();
    }
    public boolean isReady(){

        return billingClient.isReady();
    }
    public void establishConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On success both queries are started in turn, but both are asynchronous, so their
                // callbacks may complete in either order.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e("establishConnection", "The BillingClient is ready. You can query purchases here");
                    showAvailableProducts(false);
                    checkPurchases();
                } else {
                    Log.e("establishConnection", "onBillingSetupFinished code:  " + billingResult.getResponseCode());
                    Log.e("establishConnection", "onBillingSetupFinished message:  " + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e("establishConnection", "Try to restart the connection on the next request to\n                 Google Play by calling the startConnection() method: nbtry = " + nbTry);
                // Retries while nbTry is below MAX_TRY, which is 3. With nbTry at 0, 1 and 2 it
                // reconnects, leaving nbTry at 3, after which disconnects are only logged. The
                // isReady check skips a retry if the client is already connected again.
                if (nbTry < MAX_TRY && !billingClient.isReady()) {
                    nbTry++;

                    establishConnection();
                }
            }
        });
    }
    /**
     * The boolean is passed unchanged as the launch flag of the SkuDetailsAvailable event, so
     * subscribers can tell a buy-button request (true) from the query after connecting (false).
     */
    public void showAvailableProducts(boolean activity) {
        if (!billingClient.isReady()) {
            Log.e("showAvailableProducts", "billingClient.isReady(): false");
            return;
        }
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(builder.build(), (billingResult, skuDetailsTemp) -> {
            // The cache is overwritten on every answer, including a null one. The event is posted
            // only for a non-null list, which may still be empty.
            this.skuDetails =  skuDetailsTemp;
            if (skuDetailsTemp != null ){
                EventBus.getDefault().post(new SkuDetailsAvailable(skuDetailsTemp,activity));
            }else {
                Log.e("launchPurchase", "Empty Sku");
            }
        });
    }
    /**
     * Does nothing if the client is not ready. The outcome of the flow is not returned here; it
     * arrives later through purchasesUpdatedListener.
     */
    public void launchPurchase(SkuDetails skuDetails) {
        if (!billingClient.isReady())return;
        Log.e("launchPurchase", skuDetails.getDescription());
        Log.e("launchPurchase", skuDetails.getPrice());
        Log.e("launchPurchase", skuDetails.getTitle());
        billingFlowParams =
                BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build();
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }
    /**
     * The event is posted for every purchase whatever its state, so a pending purchase is
     * announced too. Acknowledgement applies only to completed ones, and its answer arrives
     * asynchronously after the event.
     */
    private void handlePurchase(Purchase purchase) {
        Log.e("MainActivity HP",purchase.getAccountIdentifiers().getObfuscatedAccountId());

        acknowledgePurchase(purchase);

        EventBus.getDefault().post(new PurchaseEvent(purchase));
    }
    /**
     * Acknowledges only purchases in PURCHASED state that are not yet acknowledged; pending
     * purchases are left untouched.
     */
    private void acknowledgePurchase(Purchase purchase) {
        if (!billingClient.isReady()) return;
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(
                        acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            } else
                Log.e(BillingManager.class.getName(), "purchase.isAcknowledged");

        }

    }
    /**
     * Consumes by purchase token, which lets the in-app item be bought again; the result callback
     * does nothing with the outcome.
     */
    private void consumePurchase(Purchase purchase) {
        if (!billingClient.isReady()) return;
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        consumeResponseListener = (billingResult, s) -> {
        };
        billingClient.consumeAsync(consumeParams, consumeResponseListener);

    }

    /**
     * Restores owned in-app purchases by passing each one through handlePurchase like a new
     * purchase. As a result, a PurchaseEvent is posted again for each owned item on every
     * successful connection.
     */
    public void checkPurchases() {
        if (!billingClient.isReady()) return;
        Log.e("MainActivity CP","check P");
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, purchases) -> {
            Log.e("MainActivity CP",""+purchases.size());
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        });
    }

    /**
     * Returns the last query result, which is null until the first query answers.
     */
    public List<SkuDetails> getSkuDetails() {
        return skuDetails;
    }

    /**
     * Any value set here is replaced by the next query answer.
     */
    public void setSkuDetails(List<SkuDetails> skuDetails) {
        this.skuDetails = skuDetails;
    }
}
