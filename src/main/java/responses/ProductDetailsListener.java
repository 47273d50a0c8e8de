/*
 * Handles the answer to a product-details query. It stores each product in
 * BillingHelper.productMap, with a formatted price for one-time products. It then marks billing
 * ready and posts the price refresh to the purchase screen.
 */
package responses;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.nt.bodytemperature.bodytemp2.PurchaseActivity;

import java.util.List;

import app.dralenex.BillingHelper;
import app.dralenex.ProductEntry;
import helpers.PurchaseRunnable;

/**
 * Keeps each product's details and price in BillingHelper.productMap, then lets the purchase
 * screen show the price (mode 3), or tell the user there is none (mode 1).
 */
public final class ProductDetailsListener implements ProductDetailsResponseListener {
    /**
     * Set by the caller before the query; only "inapp" fills in a price.
     */
    public String productType;

    @Override
    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> details) {
        // BillingHelper.iapListener must be the PurchaseActivity at this point, or the cast fails.
        PurchaseActivity activity = (PurchaseActivity) BillingHelper.iapListener;
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details == null || details.isEmpty()) {
            activity.runOnUiThread(new PurchaseRunnable(activity, 1));
            return;
        }
        for (ProductDetails d : details) {
            ProductEntry entry = new ProductEntry();
            entry.details = d;
            entry.productId = d.getProductId();
            if ("inapp".equals(productType) && d.getOneTimePurchaseOfferDetails() != null) {
                entry.price = d.getOneTimePurchaseOfferDetails().getFormattedPrice();
            }
            // Keyed by product id, so a repeated id replaces the earlier entry.
            BillingHelper.productMap.put(entry.productId, entry);
        }
        BillingHelper.billingReady = true;
        // UI work goes through runOnUiThread so that views are touched on the main thread.
        activity.runOnUiThread(new PurchaseRunnable(activity, 3));
    }
}
