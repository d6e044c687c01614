// Stand-in for the Play Billing library (com.android.billingclient), which no package registry serves.
// Only what MJS Master calls; no store is reached, so nothing is ever bought.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Holds the purchases-updated receiver that the connection registers once. */
public final class BillingBroadcastManager {
    public final Context context;
    public final BillingBroadcastReceiver receiver = new BillingBroadcastReceiver();

    BillingBroadcastManager(Context context) {
        this.context = context;
    }

    /**
     * The library's receiver turns purchase broadcasts into listener calls, but this one ignores
     * every intent.
     */
    public static final class BillingBroadcastReceiver extends BroadcastReceiver {
        public boolean registered;

        /** No store sends purchases here. */
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
