/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here
 * serves. Only the members this app calls. It answers as a store where nothing was bought:
 * setup succeeds, no purchases are owned, no product details come back, and a purchase flow
 * cannot start (BILLING_UNAVAILABLE).
 */
package com.android.billingclient.api;

public final class BillingResult {
    private final int code;
    private final String message;

    private BillingResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    static BillingResult of(int code, String message) {
        return new BillingResult(code, message);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int code;
        private String message = "";

        public Builder setResponseCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setDebugMessage(String message) {
            this.message = message;
            return this;
        }

        public BillingResult build() {
            return new BillingResult(code, message);
        }
    }

    public int getResponseCode() {
        return code;
    }

    public String getDebugMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Response Code: " + code + ", Debug Message: " + message;
    }
}
