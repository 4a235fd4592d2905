package com.midelia.amongusmodmenu21.inap;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.List;

/**
 * The app's in-app purchases through Play Billing. It connects to the store when created;
 * paymentInapp asks for one product's details and launches its purchase flow, and a completed
 * purchase is acknowledged so that the store keeps it. Failed billing answers are logged.
 */
public class BaseInappPurchase implements PurchasesUpdatedListener {
    static final String TAG = "BaseInappPurchase";
    /**
     * 0: the offer's first button and the popup's upper one, 1: the offer's second button and the
     * popup's lower one, 2: the slide screen's full unlock.
     */
    static final String[] PRODUCT_IDS = {"premium_yearly", "premium_monthly", "unlock_full_game"};
    private final Activity activity;
    private final BillingClient billingClient;

    public BaseInappPurchase(Activity activity) {
        this.activity = activity;
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                logFailure("connection", result);
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void paymentInapp(int index) {
        final String productId = PRODUCT_IDS[index];
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(productId))
                .setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) {
                if (logFailure(productId, result)) return;
                if (details == null || details.isEmpty()) {
                    Log.w(TAG, productId + ": the store has no such product");
                    return;
                }
                BillingFlowParams flow = BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build();
                logFailure(productId, billingClient.launchBillingFlow(activity, flow));
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (logFailure("purchase", result) || purchases == null) return;
        for (final Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged()) continue;
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult result) {
                    logFailure(purchase.getSkus().toString(), result);
                }
            });
        }
    }

    /**
     * Logs a billing answer other than OK with what it was for, and tells whether it failed.
     */
    private static boolean logFailure(String what, BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) return false;
        Log.w(TAG, what + ": billing answered " + result.getResponseCode() + ", " + result.getDebugMessage());
        return true;
    }
}
