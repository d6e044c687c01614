// Stand-in for the Play Billing library (com.android.billingclient), which no package registry serves.
// Only what MJS Master calls; no store is reached, so nothing is ever bought.
package com.android.billingclient.api;

/** A response code with its debug message. */
public final class BillingResult {
    private final int responseCode;
    /**
     * The library's BillingResult exposes this message through getDebugMessage, but this class has
     * no getter for it.
     */
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
