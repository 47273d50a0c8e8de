/*
 * Wraps the object an adapter or listener acts for. As the billing client's purchases listener, it
 * reacts to new purchases. A purchase of the first pending product sets BillingHelper.noInternet,
 * is acknowledged and logged to analytics, and triggers the billing listener.
 */
package app.model;

import android.app.Activity;
import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import app.dralenex.BillingHelper;

/**
 * Holds the screen an adapter or listener works for. Built with an activity for the billing
 * client, it also receives purchase updates: a bought premium product turns premium on.
 */
public class FragmentHolder implements PurchasesUpdatedListener {
    public final Object fragment;

    public FragmentHolder(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Any non-OK response or a null list leaves the premium state unchanged.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) return;
        // The wrapped object must be an Activity here, or the cast fails.
        Activity activity = (Activity) fragment;
        // Only the first pending product is matched; with none pending this is null.
        String premium = BillingHelper.pendingProducts.isEmpty() ? null : BillingHelper.pendingProducts.get(0);
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getProducts().contains(premium)) {
                BillingHelper.noInternet = true;
                BillingHelper.acknowledgePurchase(purchase, activity);
                Bundle bundle = new Bundle();
                bundle.putBoolean("FromPurchaseButton", BillingHelper.purchaseFlow);
                BillingHelper.analytics.logEvent("PremiumPurchased", bundle);
                if (BillingHelper.iapListener != null) BillingHelper.iapListener.onBillingUpdated();
            }
        }
    }
}
