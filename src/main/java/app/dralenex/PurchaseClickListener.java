package app.dralenex;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.play_billing.r_2;
import com.nt.bodytemperature.bodytemp2.PurchaseActivity;
import com.nt.bodytemperature.bodytemp2.R;

import java.util.ArrayList;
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
                // Set before the connectivity check, so it stays true even when offline.
                BillingHelper.purchaseFlow = true;

                if (BillingHelper.isDeviceOnline(activity)) {

                    // The lookup below runs straight after initBilling in the same call, so it
                    // sees only what productMap already held.
                    if (!BillingHelper.billingReady) BillingHelper.initBilling(activity);

                    HashMap<String, ProductEntry> productMap = BillingHelper.productMap;
                    ProductEntry entry = productMap.get(productId);
                    if (entry != null && entry.details != null) {
                        String type =
                                (productMap.get(productId) != null)
                                        ? "inapp" : null;
                        if (type != null) {
                            a2.l_2 productParams = null;
                            if (type.equals("inapp")) {
                                com.google.android.gms.common.api.internal.i paramsBuilder =
                                        new com.google.android.gms.common.api.internal.i(21, false);
                                paramsBuilder.b = entry.details;
                                if (entry.details.a() != null) {
                                    // The offer token is copied only when the product details
                                    // supply one.
                                    String offerToken = entry.details.a().b;
                                    if (offerToken != null) {
                                        paramsBuilder.c = offerToken;
                                    }
                                }
                                // entry.details was checked non-null above.
                                if ((t0.f_2) paramsBuilder.b == null) {
                                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                                }
                                productParams = new a2.l_2(new t0.b_2(paramsBuilder));
                            }
                            ArrayList<t0.b_2> productList =
                                    new ArrayList<>(productParams);
                            boolean hasProducts = !productList.isEmpty();
                            if (!hasProducts) {
                                throw new IllegalArgumentException("Details of the products must be provided.");
                            }
                            for (t0.b_2 params : productList) {
                                if (params == null) {
                                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                                }
                            }
                            t0.c_2 flowParams = new t0.c_2();
                            flowParams.a = hasProducts && !productList.get(0).a.f().isEmpty();
                            flowParams.b = null;
                            flowParams.c = null;
                            int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                            boolean hasExternalId = !TextUtils.isEmpty(null);
                            if (hasOldPurchase != 0 && hasExternalId) {
                                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                            }
                            E3.e_2 updateParams = new E3.e_2();
                            updateParams.b = null;
                            updateParams.a = 0;
                            updateParams.c = null;
                            flowParams.d = updateParams;
                            flowParams.f = new ArrayList<>();
                            flowParams.g = false;
                            flowParams.e = r_2.t(productList);
                            // Returns so the failure toast below shows only when no entry or
                            // details were found.
                            BillingHelper.billingClient.b(activity, flowParams);
                            return;
                        }
                    }
                    // Reached when the product is not in productMap or its details are null.
                    Toast.makeText(activity, "Billing Failed!", Toast.LENGTH_SHORT).show();
                } else {
                    // Offline taps show this toast and start no billing.
                    Toast.makeText(activity, "Please check your internet and try again.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
