// Stand-in for the Play Billing library (com.android.billingclient), which no package registry serves.
// Only what MJS Master calls; no store is reached, so nothing is ever bought.
package com.android.billingclient.api;

/** Reports a consume request that timed out. */
public final class ConsumeTimeout implements Runnable {
    private final ConsumeResponseListener listener;
    private final ConsumeParams params;

    public ConsumeTimeout(ConsumeResponseListener listener, ConsumeParams params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.onConsumeResponse(BillingResults.SERVICE_TIMEOUT, params.getPurchaseToken());
    }
}
