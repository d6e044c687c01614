// Stand-in for the Play Billing library (com.android.billingclient), which no package registry serves.
// Only what MJS Master calls; no store is reached, so nothing is ever bought.
package com.android.billingclient.api;

/** The billing client the donate screen holds. */
public abstract class BillingClient {
    public abstract boolean isReady();
}
