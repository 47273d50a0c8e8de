/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here
 * serves. Only the members this app calls. It answers as a store where nothing was bought:
 * setup succeeds, no purchases are owned, no product details come back, and a purchase flow
 * cannot start (BILLING_UNAVAILABLE).
 */
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId, productType;
    private final OneTimePurchaseOfferDetails offer;

    public ProductDetails(String productId, String productType, String formattedPrice) {
        this.productId = productId;
        this.productType = productType;
        this.offer = new OneTimePurchaseOfferDetails(formattedPrice);
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
