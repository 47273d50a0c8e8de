package app.dralenex;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nt.bodytemperature.bodytemp2.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.billing.AdapterListener;
import app.model.FragmentHolder;

/**
 * All billing state is static and shared by every activity that calls into it.
 */
public abstract class BillingHelper {

    public static t0.a_2 billingClient;

    public static boolean billingReady = false;

    public static boolean billingConnecting = false;

    public static boolean billingFailed = false;

    public static boolean firstRun = true;

    public static IapCheckListener iapListener;

    public static BillingCallback iapCallback;

    public static FirebaseAnalytics analytics;

    /**
     * PurchaseClickListener looks products up here by the premium product id.
     */
    public static final HashMap<String, ProductEntry> productMap = new HashMap<>();

    public static final ArrayList<String> pendingProducts = new ArrayList<>();

    public static boolean purchaseChecked = false;

    public static boolean purchaseFlow = false;

    /**
     * startIapCheck resets this to false. DialogActionListener reads it to choose between the
     * export screen and the premium dialog.
     */
    public static boolean noInternet = false;

    public static void acknowledgePurchase(Purchase purchase, Activity activity) {
        analytics = FirebaseAnalytics.getInstance(activity);
        E2.f_2 ackListener = new E2.f_2(14);
        // Purchased (purchase state 4 is pending) and not yet acknowledged
        if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
            JSONObject json = purchase.c;
            // A missing "acknowledged" field counts as true, so such a purchase is never
            // acknowledged here.
            if (!json.optBoolean("acknowledged", true)) {
                String token = json.optString("token", json.optString("purchaseToken"));
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                X1.f_2 ack = new X1.f_2();
                ack.a = token;
                billingClient.a(ack, ackListener);
            }
        }
    }

    /**
     * Each call builds a new client and overwrites billingClient.
     */
    public static void initBilling(Activity activity) {
        analytics = FirebaseAnalytics.getInstance(activity);
        E2.f_2 purchaseListener = new E2.f_2(12);
        androidx.emoji2.text.f_2 builder = new androidx.emoji2.text.f_2(activity);
        builder.a = purchaseListener;
        builder.b = new FragmentHolder(activity);
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if ((FragmentHolder) builder.b == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if ((E2.f_2) builder.a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        // Builds the billing client from the builder's pending-purchases params and update listener
        t0.a_2 client;
        if ((FragmentHolder) builder.b != null) {
            E2.f_2 pendingParams = (E2.f_2) builder.a;
            FragmentHolder updateListener = (FragmentHolder) builder.b;
            if (builder.a()) {
                client = new t0.m_2(pendingParams, activity, updateListener, builder);
            } else {
                client = new t0.a_2(pendingParams, activity, updateListener, builder);
            }
        } else {
            E2.f_2 pendingParams = (E2.f_2) builder.a;
            if (builder.a()) {
                client = new t0.m_2(pendingParams, activity, builder);
            } else {
                client = new t0.a_2(pendingParams, activity, builder);
            }
        }

        // billingClient is assigned before d runs, so code reached from that call already sees the
        // new client.
        billingClient = client;
        client.d(new AdapterListener(activity));
    }

    public static void startIapCheck(Activity currentActivity) {
        analytics = FirebaseAnalytics.getInstance(currentActivity);
        // The calling activity must implement IapCheckListener, or this throws ClassCastException.
        iapListener = (IapCheckListener) currentActivity;
        pendingProducts.clear();
        // The list is cleared and refilled on every call and holds only the premium product id.
        pendingProducts.add(currentActivity.getResources().getString(R.string.premium_product_id));

        // The list was just filled, so noInternet is reset on every call.
        if (!pendingProducts.isEmpty()) {
            noInternet = false;
        }

        if (isDeviceOnline(currentActivity)) {
            initBilling(currentActivity);
        } else {
            Log.d("IAPCheckTAG", "startIAPCheck:<---No Internet--->");
            // When offline, result 1 is posted to the UI thread instead of starting billing.
            postToUiThread(currentActivity, 1);
        }
    }

    /**
     * Returns false when there is no active network or when any exception occurs.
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

    public static void postToUiThread(final Activity activity, final int result) {
        // Posting is skipped for a destroyed or finishing activity, so the callback never reaches
        // it.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing())
            activity.runOnUiThread(new F.n_2(result, 2, activity));
    }
}
