// Stand-in for the Play Billing library (com.android.billingclient), which no package registry serves.
// Only what MJS Master calls; no store is reached, so nothing is ever bought.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

/** Consumes a purchase on a connected client and reports it. */
public final class ConsumeCallable implements Callable<Void> {
    private final BillingClientImpl client;
    private final ConsumeParams params;
    private final ConsumeResponseListener listener;

    public ConsumeCallable(BillingClientImpl client, ConsumeParams params, ConsumeResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.onConsumeResponse(client.isReady() ? BillingResults.OK : BillingResults.SERVICE_DISCONNECTED,
                params.getPurchaseToken());
        return null;
    }
}
