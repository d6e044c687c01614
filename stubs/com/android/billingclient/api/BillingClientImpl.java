// Stand-in for the Play Billing library (com.android.billingclient), which no package registry serves.
// Only what MJS Master calls; no store is reached, so nothing is ever bought.
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * The client's state: 0 disconnected, 1 connecting, 2 connected, 3 closed. Binding finds no
 * store's billing service on this machine, so the connection fails.
 */
public final class BillingClientImpl extends BillingClient {
    public int clientState;
    public final BillingBroadcastManager broadcastManager;
    public final Context applicationContext;
    public final String qualifiedVersionNumber = "3.0.0";
    public ServiceConnection serviceConnection;

    /**
     * Both enablePendingPurchases and listener are ignored, whereas the library passes the
     * listener on so purchases reach it.
     */
    public BillingClientImpl(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.applicationContext = context.getApplicationContext();
        this.broadcastManager = new BillingBroadcastManager(applicationContext);
    }

    @Override
    public boolean isReady() {
        return clientState == 2;
    }

    /** Runs the request; the stand-in answers at once, so it never times out. */
    public <T> Future<T> executeAsync(Callable<T> request, long timeoutMillis, Runnable onTimeout) {
        FutureTask<T> task = new FutureTask<>(request);
        task.run();
        return task;
    }

    public BillingResult getBillingResultForNullFutureResult() {
        return clientState == 0 || clientState == 3
                ? BillingResults.SERVICE_DISCONNECTED : BillingResults.SERVICE_TIMEOUT;
    }

    /** A bound service would be the store; the stand-in talks to none. */
    public final class BillingServiceConnection implements ServiceConnection {
        private final BillingClientStateListener listener;

        public BillingServiceConnection(BillingClientStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Unlike the library, which becomes connected when billing is supported, this stub
            // reports every connection as unavailable and returns to state 0.
            clientState = 0;
            listener.onBillingSetupFinished(BillingResults.BILLING_UNAVAILABLE);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            clientState = 0;
        }
    }
}
