/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here
 * serves. Only the members this app calls. It answers as a store where nothing was bought:
 * setup succeeds, no purchases are owned, no product details come back, and a purchase flow
 * cannot start (BILLING_UNAVAILABLE).
 */
package com.android.billingclient.api;

public final class PendingPurchasesParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder enableOneTimeProducts() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
