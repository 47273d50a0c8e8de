/*
 * Reacts to the billing client's connection result for one activity. A failed setup or a dropped
 * connection marks billing as failed and posts mode 2 to the UI thread. A good setup queries
 * in-app purchases and sets BillingHelper.noInternet to whether a premium purchase was found. It
 * starts ads when none was found, then notifies BillingHelper.iapListener. The BillingHelper flags
 * are shared state that other screens read.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import ads.AdManager;
import app.dralenex.BillingHelper;

/**
 * The purchase check once the billing client answers: owned premium turns premium on, anything
 * else leaves it off and sets up ads; a failed setup shows the retry dialog.
 */
public final class AdapterListener implements BillingClientStateListener {
    public final Activity activity;

    public AdapterListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        BillingHelper.billingConnecting = false;
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            BillingHelper.billingFailed = true;
            BillingHelper.postToUiThread(activity, 2);
            return;
        }
        BillingHelper.billingReady = true;
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
        BillingHelper.billingClient.queryPurchasesAsync(params, (purchasesResult, purchases) -> {
            boolean premium = false;
            for (Purchase purchase : purchases) {
                // A purchase counts only if it is PURCHASED and lists every pending product. With
                // no pending products, containsAll is true, so any purchased item counts. Each
                // match is acknowledged.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                        && purchase.getProducts().containsAll(BillingHelper.pendingProducts)) {
                    premium = true;
                    BillingHelper.acknowledgePurchase(purchase, activity);
                }
            }
            BillingHelper.noInternet = premium;
            BillingHelper.purchaseChecked = true;
            // Premium users never reach AdManager here, so ads are set up only for the others.
            if (!premium) AdManager.getInstance(activity);
            BillingHelper.iapListener.onBillingUpdated();
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
        BillingHelper.billingConnecting = false;
        BillingHelper.billingReady = false;
        BillingHelper.billingFailed = true;
        BillingHelper.postToUiThread(activity, 2);
    }
}
