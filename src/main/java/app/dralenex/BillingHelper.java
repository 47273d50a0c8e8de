/*
 * Holds app-wide static billing state and the entry points that start a premium-purchase check.
 * startIapCheck stores the calling activity as the BillingCallback and resets pendingProducts to
 * the premium product id. When a network is active, it builds a new BillingClient through
 * initBilling; purchase updates go to a FragmentHolder and connection events go to an
 * AdapterListener. Offline, it shows a blocking dialog whose Retry button runs startIapCheck
 * again. acknowledgePurchase dereferences billingClient, so initBilling must have run first.
 */
package app.dralenex;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nt.bodytemperature.bodytemp2.R;

import java.util.ArrayList;
import java.util.HashMap;


import androidx.appcompat.app.AlertDialog;

import app.billing.AdapterListener;
import app.bodytemp.DeleteConfirmListener;
import app.model.FragmentHolder;
import helpers.BillingCallback;

public abstract class BillingHelper {

    /**
     * Null until initBilling runs, and replaced by a fresh client on each initBilling call;
     * PurchaseClickListener also reads it to launch the billing flow.
     */
    public static BillingClient billingClient;

    public static boolean billingReady = false;

    public static boolean billingConnecting = false;

    public static boolean billingFailed = false;

    public static boolean firstRun = true;

    public static BillingCallback iapListener;

    public static FirebaseAnalytics analytics;

    /**
     * PurchaseClickListener looks up the premium id here and starts billing only when the entry
     * and its details are both present.
     */
    public static final HashMap<String, ProductEntry> productMap = new HashMap<>();

    public static final ArrayList<String> pendingProducts = new ArrayList<>();

    public static boolean purchaseChecked = false;

    public static boolean purchaseFlow = false;

    /**
     * DialogActionListener reads this to choose between the premium dialog and opening Exportdata.
     */
    public static boolean noInternet = false;

    /**
     * The acknowledgement result is only logged; it is not retried or passed to a callback.
     */
    public static void acknowledgePurchase(Purchase purchase, Activity activity) {
        analytics = FirebaseAnalytics.getInstance(activity);
        // Purchased (not pending) and not yet acknowledged
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams ack = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(ack, result -> Log.d("IAPCheckTAG", "acknowledgePurchase: " + result.getResponseCode()));
            }
        }
    }

    public static void initBilling(Activity activity) {
        analytics = FirebaseAnalytics.getInstance(activity);
        // Pending purchases must be enabled for the builder to accept the client; such purchases
        // arrive PENDING, which acknowledgePurchase skips.
        BillingClient client = BillingClient.newBuilder(activity)
                .setListener(new FragmentHolder(activity))
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();

        // billingClient is assigned before startConnection runs, so code reached from that call
        // already sees the new client.
        billingClient = client;
        client.startConnection(new AdapterListener(activity));
    }

    public static void startIapCheck(Activity currentActivity) {
        analytics = FirebaseAnalytics.getInstance(currentActivity);
        // The calling activity must implement BillingCallback, or this throws ClassCastException.
        iapListener = (BillingCallback) currentActivity;
        // Cleared first so repeated checks, such as from the Retry button, don't pile up duplicate
        // ids.
        pendingProducts.clear();
        pendingProducts.add(currentActivity.getResources().getString(R.string.premium_product_id));

        // The list was just given one id, so each call clears noInternet.
        if (!pendingProducts.isEmpty()) {
            noInternet = false;
        }

        if (isDeviceOnline(currentActivity)) {
            initBilling(currentActivity);
        } else {
            Log.d("IAPCheckTAG", "startIAPCheck:<---No Internet--->");
            // Result 1 selects the No Internet dialog title.
            postToUiThread(currentActivity, 1);
        }
    }

    /**
     * True only when an active network exists and reports connected; a missing manager or any
     * exception is printed and yields false.
     */
    public static boolean isDeviceOnline(Context context) {
        boolean state = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager.getActiveNetworkInfo() != null) {
                Log.d("IAPCheckTAG", "isDeviceOnlineInSplash: <-- Network Type --> " + manager.getActiveNetworkInfo().getType());
                state = manager.getActiveNetworkInfo().isConnected();
            }
        } catch (Exception iException) {
            iException.printStackTrace();
        }

        return state;
    }

    /**
     * Does nothing for a null, destroyed or finishing activity, which cannot host a dialog. Result
     * 1 gives the No Internet title and any other value gives Billing unavailable. The result is
     * also passed unchanged to the Continue button's DeleteConfirmListener. The dialog cannot be
     * cancelled, so the user must pick a button.
     */
    public static void postToUiThread(final Activity activity, final int result) {
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing())
            activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                    .setTitle(result == 1 ? "No Internet" : "Billing unavailable")
                    .setMessage("The purchase could not be checked. Retry, or continue without premium.")
                    .setCancelable(false)
                    .setPositiveButton("Retry", new DialogActionListener(activity, 1))
                    .setNegativeButton("Continue", new DeleteConfirmListener(result, 2, activity))
                    .show());
    }
}
