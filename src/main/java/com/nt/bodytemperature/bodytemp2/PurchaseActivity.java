/*
 * Runs the purchase screen, whose purchase button shows the monthly product's price. onCreate
 * binds the close and purchase buttons, then calls checkBillingForPrice. When the billing client
 * is missing or not ready, or the device is offline on a first run, that method hands the UI to a
 * PurchaseRunnable mode. On a first run that is online, it shows a loading dialog and registers
 * this activity as BillingHelper.iapListener. It then starts one async product-details query per
 * pending product id. On later runs it goes straight to updatePurchaseButton, which reads the
 * cached productMap. The instance and button are kept in static fields for outside code.
 */
package com.nt.bodytemperature.bodytemp2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import ads.AdEndListener;
import ads.InitSuccessCallback;


import app.callback.DispatchCallback;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;



import dialogs.LoadingDialog;

import helpers.BillingCallback;
import app.dralenex.BillingHelper;
import helpers.ProductCallback;
import app.dralenex.ProductEntry;
import app.dralenex.PurchaseClickListener;
import helpers.PurchaseRunnable;


import java.util.ArrayList;
import java.util.Collections;




import responses.ProductDetailsListener;

import tasks.UiTask;


public class PurchaseActivity extends BaseActivity implements BillingCallback, ProductCallback, AdEndListener, InitSuccessCallback {
    /**
     * Static references to the latest activity and its button; each onCreate overwrites them.
     */
    public static Button purchaseButton;
    public static PurchaseActivity instance;
    public ImageView closeButton;
    /**
     * Set only in updatePurchaseButton from BillingHelper.productMap, and may be null if that
     * product has no entry.
     */
    public ProductEntry productDetails;

    /**
     * Null until showLoadingDialog runs, so dismissLoadingDialog checks it before use.
     */
    public LoadingDialog loadingDialog;

    @Override
    public final void onAdEnd() {

    }

    @Override
    public final void onBillingUpdated() {
        // runOnUiThread runs the UiTask at once on the main thread and posts it from any other
        // thread, so billing callbacks may arrive on any thread.
        runOnUiThread(new UiTask(this, 16));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_purchase);
        View animatedBackground = findViewById(R.id.animatedBackground);
        DispatchCallback insetsListener = new DispatchCallback(7);
        ViewCompat.setOnApplyWindowInsetsListener(animatedBackground, insetsListener);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);
        getSharedPreferences("BodyTemp", MODE_PRIVATE).edit();

        closeButton = findViewById(R.id.closeButton);
        purchaseButton = findViewById(R.id.purchaseButton);
        instance = this;
        getIntent().getIntExtra("Value", 0);
        closeButton.setOnClickListener(new PurchaseClickListener(this, 0));
        purchaseButton.setOnClickListener(new PurchaseClickListener(this, 1));
        Log.d("PurchaseActivityTAG", "onCreate: ");
        // Runs after both buttons are bound, because the runnables and updatePurchaseButton may
        // touch purchaseButton.
        checkBillingForPrice();
    }

    @Override
    public final void onInitSuccess() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        View animatedBackground = findViewById(R.id.animatedBackground);
        ViewCompat.requestApplyInsets(animatedBackground);
    }

    public final void checkBillingForPrice() {
        // The null test comes first so that isReady is never called on a missing client.
        if (BillingHelper.billingClient == null || !BillingHelper.billingClient.isReady()) {
            Log.d("PurchaseActivityTAG", "checkBillingClientForPrice:<---Billing Client not Ready---> ");
            dismissLoadingDialog(this);
            // The fallback runnable is posted only while the activity is alive, to avoid touching
            // a finishing screen.
            if (!isFinishing() && !isDestroyed()) {
                runOnUiThread(new PurchaseRunnable(this, 1));
                return;
            }
            return;
        }
        Log.d("PurchaseActivityTAG", "checkBillingClientForPrice:<---Billing Client Ready---> ");
        // Splash sets firstRun to true, and updatePurchaseButton clears it once a price is shown.
        // Until then, every check refetches product details.
        if (BillingHelper.firstRun) {
            if (!isDeviceOnline()) {
                dismissLoadingDialog(this);
                if (!isFinishing() && !isDestroyed()) {
                    runOnUiThread(new PurchaseRunnable(this, 0));
                    return;
                }
                return;
            }
            showLoadingDialog(this);
            // Registered before any query starts, so the details results can find this activity.
            BillingHelper.iapListener = this;
            ArrayList pendingProducts = BillingHelper.pendingProducts;
            // With no pending ids there is nothing to query, so billing is marked ready at once
            // and mode 3 runs on the UI thread.
            if (pendingProducts.isEmpty()) {
                BillingHelper.billingReady = true;
                // The cast holds because iapListener was set to this activity just above.
                PurchaseActivity listener = (PurchaseActivity) BillingHelper.iapListener;
                listener.runOnUiThread(new PurchaseRunnable(listener, 3));
            } else {
                // One product details query per pending in-app product id.
                for (int i = 0; i < pendingProducts.size(); i++) {
                    // Each query asks for a single in-app product; for example, three pending ids
                    // start three separate async calls that share no listener.
                    QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                            .setProductId((String) pendingProducts.get(i)).setProductType(BillingClient.ProductType.INAPP).build();
                    QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                            .setProductList(Collections.singletonList(product)).build();
                    ProductDetailsListener detailsListener = new ProductDetailsListener();
                    detailsListener.productType = "inapp";
                    BillingHelper.billingClient.queryProductDetailsAsync(queryParams, detailsListener);
                }
            }
            Log.d("IAPCheckTAG", "queryPurchaseDetails: <--- INAPP details fetching started --->");
            return;
        }
        updatePurchaseButton();
    }

    /**
     * Guards both the passed activity and this one, so a dialog is never dismissed on a finishing
     * or destroyed window.
     */
    public final void dismissLoadingDialog(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void updatePurchaseButton() {
        if (BillingHelper.billingReady) {
            // The product is looked up in productMap by the id stored in the monthly_product
            // string resource.
            productDetails = BillingHelper.productMap.get(getResources().getString(R.string.monthly_product));
            // An entry is usable only if it has a non-empty price, and finding one clears firstRun
            // so later checks skip the network fetch.
            if (productDetails != null && productDetails.price != null && !productDetails.price.isEmpty()) {
                BillingHelper.firstRun = false;
                purchaseButton.setText("");
                // For example, a price of "$4.99" gives the label "Purchase Now - $4.99".
                purchaseButton.setText("Purchase Now - " + productDetails.price);
                return;
            } else if (isFinishing() || isDestroyed()) {
                return;
            } else {
                // A missing or empty price gets the same mode 1 runnable as an unready billing
                // client.
                runOnUiThread(new PurchaseRunnable(this, 1));
                return;
            }
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        runOnUiThread(new PurchaseRunnable(this, 1));
    }

    /**
     * Returns true only when an active network exists and reports itself connected. No network, or
     * any exception while checking, yields false.
     */
    public final boolean isDeviceOnline() {
        try {
            ConnectivityManager connMgr =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr.getActiveNetworkInfo() != null) {
                // getActiveNetworkInfo is called again for logging and for the result, rather than
                // kept in a local.
                Log.d("PurchaseActivityTAG", "isDeviceOnline:<--- Network Type --> " + connMgr.getActiveNetworkInfo().getType());
                return connMgr.getActiveNetworkInfo().isConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a new dialog on each call and replaces the previous reference, so only the latest
     * dialog can be dismissed through the field.
     */
    public final void showLoadingDialog(android.app.Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        loadingDialog = new LoadingDialog(activity);
        // The dialog cannot be cancelled, so it stays up until dismissLoadingDialog closes it; its
        // window background is made transparent.
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loadingDialog.show();
    }
}
