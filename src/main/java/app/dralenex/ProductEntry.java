package app.dralenex;

/**
 * Value stored in BillingHelper.productMap under its product id. A purchase starts only when
 * details is non-null.
 */
public final class ProductEntry {

    // The product's ProductDetails object (may be null)
    public t0.f_2 details;

    // The product's id
    public String productId;
}
