/*
 * Click handler for PurchaseActivity: kind 0 closes the screen, and any other kind tries to buy
 * the premium product. The purchase path sets BillingHelper.purchaseFlow and then needs an online
 * device and a ProductEntry with details in BillingHelper.productMap. Only then does it launch the
 * billing flow; otherwise it shows a toast.
 */
package app.dralenex;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.nt.bodytemperature.bodytemp2.PurchaseActivity;
import com.nt.bodytemperature.bodytemp2.R;

import java.util.Collections;
import java.util.HashMap;

public final class PurchaseClickListener implements View.OnClickListener {
    public final int kind;
    public final PurchaseActivity activity;

    public PurchaseClickListener(PurchaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                activity.finish();
                break;

            default:
                String productId = activity.getResources().getString(R.string.premium_product_id);
                BillingHelper.purchaseFlow = true;

                if (BillingHelper.isDeviceOnline(activity)) {

                    // initBilling only starts an asynchronous connection, so this click still
                    // reads whatever productMap already holds.
                    if (!BillingHelper.billingReady) BillingHelper.initBilling(activity);

                    HashMap<String, ProductEntry> productMap = BillingHelper.productMap;
                    ProductEntry entry = productMap.get(productId);
                    if (entry != null && entry.details != null) {
                        // entry was just found non-null, so type is inapp whenever this line runs.
                        String type =
                                (productMap.get(productId) != null)
                                        ? "inapp" : null;
                        if (type != null) {
                            BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(entry.details).build();
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(Collections.singletonList(productParams)).build();
                            // The flow's outcome goes to the purchases listener set in
                            // BillingHelper.initBilling, not back to this click.
                            BillingHelper.billingClient.launchBillingFlow(activity, flowParams);
                            return;
                        }
                    }
                    Toast.makeText(activity, "Billing Failed!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Please check your internet and try again.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
