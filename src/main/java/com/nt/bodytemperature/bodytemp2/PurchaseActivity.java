package com.nt.bodytemperature.bodytemp2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.p_2;

import ads.AdEndListener;
import ads.InitSuccessCallback;

import billingclient.ProductSpec;

import app.callback.DispatchCallback;

import com.google.android.gms.internal.play_billing.r_2;

import control.InsetsController;

import dialogs.LoadingDialog;

import helpers.BillingCallback;
import app.dralenex.BillingHelper;
import helpers.ProductCallback;
import app.dralenex.ProductEntry;
import app.dralenex.PurchaseClickListener;
import helpers.PurchaseRunnable;

import insets.InsetsControllerApi26;
import insets.InsetsControllerApi30;
import insets.InsetsControllerImpl;
import insets.InsetsHelper;
import insets.InsetsListenerHelper;
import insets.ViewRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.WeakHashMap;

import listeners.AdapterListener;

import lists.ItemIterator;
import lists.ListSupport;
import lists.SingleItemIterator;
import lists.SingletonList;

import products.ProductSpecBuilder;

import responses.ProductDetailsListener;

import tasks.UiTask;

import wrappers.Wrapper;

/**
 * Shows the monthly product price on the purchase button. The static instance and purchaseButton
 * let other classes reach this screen.
 */
public class PurchaseActivity extends BaseActivity implements BillingCallback, ProductCallback, AdEndListener, InitSuccessCallback {
    public static Button purchaseButton;
    public static PurchaseActivity instance;
    public ImageView closeButton;
    public ProductEntry productDetails;

    public LoadingDialog loadingDialog;

    @Override
    public final void onAdEnd() {

    }

    @Override
    public final void onBillingUpdated() {
        // Billing callbacks are posted with runOnUiThread so any view work runs on the main
        // thread.
        runOnUiThread(new UiTask((PurchaseActivity) this, 16));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        p_2.a(this);
        setContentView(R.layout.activity_purchase);
        View animatedBackground = findViewById(R.id.animatedBackground);
        DispatchCallback insetsListener = new DispatchCallback(7);
        WeakHashMap viewMap = ViewRegistry.views;
        InsetsListenerHelper.setInsetsListener(animatedBackground, insetsListener);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        Wrapper wrapper = new Wrapper(decorView);
        int sdkInt = Build.VERSION.SDK_INT;
        // Pick the insets controller matching the running API level.
        InsetsController insetsController;
        if (sdkInt >= 30) {
            InsetsControllerApi30 controllerApi30 = new InsetsControllerApi30(window.getInsetsController(), wrapper);
            insetsController = controllerApi30;
            controllerApi30.window = window;
        } else {
            insetsController = sdkInt >= 26 ? new InsetsControllerApi26(window, wrapper) : new InsetsControllerImpl(window, wrapper);
        }
        insetsController.setLightStatusBars(false);
        getSharedPreferences("BodyTemp", MODE_PRIVATE).edit();

        closeButton = findViewById(R.id.closeButton);
        purchaseButton = findViewById(R.id.purchaseButton);
        instance = this;
        getIntent().getIntExtra("Value", 0);
        closeButton.setOnClickListener(new PurchaseClickListener(this, 0));
        purchaseButton.setOnClickListener(new PurchaseClickListener(this, 1));
        Log.d("PurchaseActivityTAG", "onCreate: ");
        // Runs last in onCreate because every path needs purchaseButton and the activity state
        // already set up.
        checkBillingForPrice();
    }

    @Override
    public final void onInitSuccess() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        View animatedBackground = findViewById(R.id.animatedBackground);
        WeakHashMap viewMap = ViewRegistry.views;
        InsetsHelper.requestInsets(animatedBackground);
    }

    /**
     * Has three outcomes. If the client is missing or not ready, mode 1 is posted. On a first run,
     * the device is checked and product queries start. Otherwise the button is filled from cached
     * product data.
     */
    public final void checkBillingForPrice() {
        if (BillingHelper.billingClient == null || !BillingHelper.billingClient.isReady()) {
            Log.d("PurchaseActivityTAG", "checkBillingClientForPrice:<---Billing Client not Ready---> ");
            dismissLoadingDialog(this);
            // Runnables are posted only while the activity is neither finishing nor destroyed.
            if (!isFinishing() && !isDestroyed()) {
                runOnUiThread(new PurchaseRunnable(this, 1));
                return;
            }
            return;
        }
        Log.d("PurchaseActivityTAG", "checkBillingClientForPrice:<---Billing Client Ready---> ");
        // Splash sets firstRun. It is cleared only in updatePurchaseButton once a price is
        // displayed, so queries repeat on each open until a price has been shown.
        if (BillingHelper.firstRun) {
            if (!isDeviceOnline()) {
                dismissLoadingDialog(this);
                if (!isFinishing() && !isDestroyed()) {
                    runOnUiThread(new PurchaseRunnable(this, 0));
                    return;
                }
                return;
            }
            // Shown before any query starts. The not-ready and offline paths dismiss it.
            showLoadingDialog(this);
            // Must be set before the empty-list branch, which casts it back to this activity.
            BillingHelper.iapListener = this;
            ArrayList pendingProducts = BillingHelper.pendingProducts;
            // With nothing pending, no query runs. Billing is marked ready and mode 3 is posted
            // straight away.
            if (pendingProducts.isEmpty()) {
                BillingHelper.billingReady = true;
                PurchaseActivity listener = (PurchaseActivity) BillingHelper.iapListener;
                listener.runOnUiThread(new PurchaseRunnable(listener, 3));
            } else {
                // One product details query per pending in-app product id.
                for (int i = 0; i < pendingProducts.size(); i++) {
                    int listDefault = ListSupport.initialValue;
                    ProductSpecBuilder productBuilder = new ProductSpecBuilder();
                    // The id is assigned before the null check, so a null entry in pendingProducts
                    // throws on the next line.
                    String productId = productBuilder.productId = (String) pendingProducts.get(i);
                    productBuilder.productType = "inapp";
                    if (productId == null) {
                        throw new IllegalArgumentException("Product id must be provided.");
                    }
                    ProductSpec product = new ProductSpec(productBuilder);
                    AdapterListener paramsBuilder = new AdapterListener();
                    SingletonList iapProducts = new SingletonList(product);
                    if (iapProducts.isEmpty()) {
                        throw new IllegalArgumentException("Product list cannot be empty.");
                    }
                    HashSet<String> productTypes = new HashSet<>();
                    ItemIterator items = iapProducts.itemIterator();
                    // Loops until the iterator reports consumed. play_pass_subs entries are left
                    // out of the type count.
                    while (true) {
                        SingleItemIterator iterator = (SingleItemIterator) items;
                        if (iterator.consumed) {
                            break;
                        }
                        ProductSpec next = (ProductSpec) iterator.next();
                        if (!"play_pass_subs".equals(next.productType)) {
                            productTypes.add(next.productType);
                        }
                    }
                    // Rejects a list whose products span more than one type other than
                    // play_pass_subs.
                    if (productTypes.size() > 1) {
                        throw new IllegalArgumentException("All products should be of the same product type.");
                    }
                    if ((paramsBuilder.productList = r_2.t(iapProducts)) == null) {
                        throw new IllegalArgumentException("Product list must be set to a non empty list.");
                    }
                    Wrapper queryParams = new Wrapper(paramsBuilder);
                    ProductDetailsListener detailsListener = new ProductDetailsListener();
                    detailsListener.productType = "inapp";
                    // Results go to detailsListener, which is tagged inapp. This loop does not
                    // wait for them.
                    BillingHelper.billingClient.queryProductDetails(queryParams, detailsListener);
                }
            }
            // Also logged when pendingProducts was empty and no query ran.
            Log.d("IAPCheckTAG", "queryPurchaseDetails: <--- INAPP details fetching started --->");
            return;
        }
        updatePurchaseButton();
    }

    public final void dismissLoadingDialog(Activity activity) {
        // Checks both the given activity and this one, since the dialog belongs to this activity.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Looks up the entry keyed by the monthly_product string resource. A missing entry, null
     * price, empty price or unready billing all post mode 1.
     */
    public final void updatePurchaseButton() {
        if (BillingHelper.billingReady) {
            productDetails = (ProductEntry) BillingHelper.productMap.get(getResources().getString(R.string.monthly_product));
            if (productDetails != null && productDetails.price != null && !productDetails.price.isEmpty()) {
                // Cleared here only, so a later checkBillingForPrice goes straight to this method
                // instead of querying again.
                BillingHelper.firstRun = false;
                // The text is cleared first, then set to "Purchase Now - " plus the price string.
                purchaseButton.setText("");
                purchaseButton.setText("Purchase Now - " + productDetails.price);
                return;
            } else if (isFinishing() || isDestroyed()) {
                return;
            } else {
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
     * Returns false when there is no active network or any exception occurs.
     */
    public final boolean isDeviceOnline() {
        try {
            ConnectivityManager connMgr =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr.getActiveNetworkInfo() != null) {
                Log.d("PurchaseActivityTAG", "isDeviceOnline:<--- Network Type --> " + connMgr.getActiveNetworkInfo().getType());
                return connMgr.getActiveNetworkInfo().isConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each call builds a new dialog and replaces the field. The earlier dialog, if still showing,
     * is no longer tracked.
     */
    public final void showLoadingDialog(android.app.Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        loadingDialog = new LoadingDialog(activity);
        // Not cancelable, so the user cannot dismiss it while queries are in flight.
        loadingDialog.setCancelable(false);
        // A transparent window background leaves only the dialog's own layout visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loadingDialog.show();
    }
}
