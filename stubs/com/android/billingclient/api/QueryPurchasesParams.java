/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here
 * serves. Only the members this app calls. It answers as a store where nothing was bought:
 * setup succeeds, no purchases are owned, no product details come back, and a purchase flow
 * cannot start (BILLING_UNAVAILABLE).
 */
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    public final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(productType);
        }
    }
}
