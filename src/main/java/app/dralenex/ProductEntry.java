package app.dralenex;

import com.android.billingclient.api.ProductDetails;

/**
 * Value stored in BillingHelper.productMap under its product id. A purchase starts only when
 * details is non-null.
 */
public final class ProductEntry {

    // The product's ProductDetails object (may be null)
    public ProductDetails details;

    // The product's id
    public String productId;

    // The formatted one-time price shown on the purchase button
    public String price;
}
