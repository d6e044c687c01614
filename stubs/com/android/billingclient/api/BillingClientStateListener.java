// Stand-in for the Play Billing library (com.android.billingclient), which no package registry serves.
// Only what MJS Master calls; no store is reached, so nothing is ever bought.
package com.android.billingclient.api;

/** Hears how a billing connection ended. */
public interface BillingClientStateListener {
    /**
     * The library's listener also declares onBillingServiceDisconnected, which this interface
     * lacks.
     */
    void onBillingSetupFinished(BillingResult billingResult);
}
