/*
 * Runs the donation flow: creating the view builds a billing client and starts its connection to
 * the Play Store billing service, and each purchase reported to onPurchasesUpdated gets a
 * thank-you text chosen by its SKU. For a purchased item, a non-cancelable waiting dialog is shown
 * and the purchase token goes to an asynchronous consume call. The DonatePurchaseListener on that
 * call receives both the consume result and the chosen message. The billingClient field is set
 * only in onCreateView, so the purchased path of onPurchasesUpdated and the getter throw if
 * reached before the view exists. The options menu is emptied whenever it is prepared.
 */
package com.dorvebex.mjsystem;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.glide.AppMajorList;
import app.glide.BillingConnectionListener;
import app.glide.DialogDismissListener;
import app.glide.DonatePurchaseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeCallable;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeTimeout;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.BillingResults;
import com.android.billingclient.api.BillingBroadcastManager;
import com.android.billingclient.api.Purchase;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Donation screen. It opens a billing connection when its view is created, and purchase results
 * come back through onPurchasesUpdated.
 */
public final class HelpPayFragment extends Fragment implements PurchasesUpdatedListener {
    /**
     * Null until onCreateView assigns it. Every read in this class goes through a null check that
     * throws an uninitialized-property error instead of returning null.
     */
    public BillingClient billingClient;
    public final List<String> skuList;
    /**
     * Compared against each purchase's SKU in onPurchasesUpdated to pick the thank-you message.
     */
    public final String encouragementSku;
    public final String coffeeSku;
    public final String coffeeWithCakeSku;

    /**
     * Created on first use by getCachedView and emptied in onDestroyView, so it stays null until the first
     * lookup.
     */
    public HashMap viewCache;

    /**
     * Inflates the layout, then drives the client through setup by hand. A ready connection is
     * reused, a client that is connecting or closed is reported as such, and otherwise the
     * purchases-updated receiver is registered and the billing service bound. The whole body sits
     * in a try, so any throwable is rethrown unchanged through sneakyThrow.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            Intrinsics.checkNotNullParameter(inflater, "inflater");

            View view = inflater.inflate(R.layout.fragment_help_pay, container, false);

            Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026r,\n                false)");

            // Prepare states
            setHasOptionsMenu(true);

            // create billing client
            Context context = requireContext();
            // Built with this fragment as its purchases listener, so purchase results arrive in
            // onPurchasesUpdated.
            BillingClientImpl billingClient = new BillingClientImpl(true, context, this);
            Intrinsics.checkNotNullExpressionValue(billingClient, "BillingClient.newBuilder\u2026\n                .build()");
            this.billingClient = billingClient;

            // listener for the billing connection
            BillingConnectionListener listener = new BillingConnectionListener(this);

            // setup billing service
            BillingResult setupResult;
            // A client that is already ready reports OK at once and is not bound again.
            if (billingClient.isReady()) {
                com.android.billingclient.util.BillingHelper.logVerbose("BillingClient", "Service connection is valid. No need to re-initialize.");
                setupResult = BillingResults.OK;
            } else {
                // By the log texts, state 1 means a connection attempt is in progress and state 3
                // means the client was closed and can't be reused. Any other value starts a fresh
                // connection.
                int state = billingClient.clientState;
                if (state == 1) {
                    com.android.billingclient.util.BillingHelper.logWarn("BillingClient",
                            "Client is already in the process of connecting to billing service.");
                    setupResult = BillingResults.CLIENT_CONNECTING;
                } else if (state == 3) {
                    com.android.billingclient.util.BillingHelper.logWarn("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    setupResult = BillingResults.SERVICE_DISCONNECTED;
                } else {
                    // Marked as connecting before binding, so a second setup call made during the
                    // bind takes the state 1 branch.
                    billingClient.clientState = 1;
                    BillingBroadcastManager broadcastManager = billingClient.broadcastManager;
                    BillingBroadcastManager.BillingBroadcastReceiver receiver = broadcastManager.receiver;
                    Context receiverContext = broadcastManager.context;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // The registered flag keeps the receiver from being registered twice when
                    // setup runs again.
                    if (!receiver.registered) {
                        receiverContext.registerReceiver(receiver, filter);
                        receiver.registered = true;
                    }
                    com.android.billingclient.util.BillingHelper.logVerbose("BillingClient", "Starting in-app billing setup.");
                    // The connection carries the listener, so when binding succeeds the setup
                    // result is reported from there and not at the end of this method.
                    billingClient.serviceConnection = billingClient.new BillingServiceConnection(listener);
                    // bind to the Play Store billing service
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    // Only the first resolved service is used, and it must belong to
                    // com.android.vending and have a non-null class name. Otherwise setup falls
                    // through to BILLING_UNAVAILABLE.
                    List<ResolveInfo> services = billingClient.applicationContext.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String serviceName = serviceInfo.name;
                            if ("com.android.vending".equals(packageName) && serviceName != null) {
                                ComponentName component = new ComponentName(packageName, serviceName);
                                Intent bindIntent = new Intent(intent);
                                bindIntent.setComponent(component);
                                bindIntent.putExtra("playBillingLibraryVersion", billingClient.qualifiedVersionNumber);
                                // Flag 1 is Context.BIND_AUTO_CREATE. A successful bind returns at
                                // once and skips the onBillingSetupFinished call below.
                                if (billingClient.applicationContext.bindService(bindIntent, billingClient.serviceConnection, 1)) {
                                    return view;
                                }
                            }
                        }
                    }
                    // Resets the state to 0 after a failed lookup or bind, so a later setup
                    // attempt starts over instead of being treated as still connecting.
                    billingClient.clientState = 0;
                    setupResult = BillingResults.BILLING_UNAVAILABLE;
                }
            }
            // Reached in the ready, connecting, closed and unavailable cases, each of which is
            // reported to the listener synchronously.
            listener.onBillingSetupFinished(setupResult);

            return view;
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends,
            // and checked exceptions pass through without being declared.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Shows a cancelable dialog with the given title and message and a single yes button wired to
     * the shared DialogDismissListener. requireContext throws if the fragment is not attached, so
     * call this only while the fragment has a host.
     */
    public static final void showDialog(HelpPayFragment fragment, String title, String message) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment.requireContext());
        AlertDialog.Builder params = alertBuilder;
        params.setCancelable(true);
        params.setTitle(title);
        params.setMessage(message);
        DialogDismissListener dismissListener = DialogDismissListener.INSTANCE;
        alertBuilder.setPositiveButton(android.R.string.yes, dismissListener);
        Dialog dialog = alertBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "alertBuilder.create()");
        dialog.show();
    }

    /**
     * Called because onCreateView enables the options menu. Clearing here removes every item,
     * including any the activity added, while this fragment is shown.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        menu.clear();
    }

    /**
     * Empties the cache so getCachedView can't hand out views from the destroyed hierarchy; the
     * map object itself is kept.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Each purchase in the list is handled on its own. A non-zero response code, which is anything
     * other than the billing OK code, or a null list is ignored without any message.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Check that result is ok
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // The message is kept in a mutable holder that is handed to DonatePurchaseListener
                // with the consume call. It starts as donate_reply_title, which remains when the
                // SKU matches none of the three known ids.
                Ref.ObjectRef dialogMessage = new Ref.ObjectRef<>();
                dialogMessage.element = getString(R.string.donate_reply_title);
                // any state other than pending (4) counts as purchased
                int state = purchase.getPurchaseState();
                if (state == 1) {  // state purchased
                    String sku = purchase.getSku();
                    // Example: a purchase of mjs_coffee fails this test, then matches coffeeSku
                    // and selects donate_reply_message_coffee.
                    if (Intrinsics.areEqual(sku, encouragementSku)) {
                        dialogMessage.element = getString(R.string.donate_reply_message_encourage);
                    } else {
                        if (Intrinsics.areEqual(sku, coffeeSku)) {
                            dialogMessage.element = getString(R.string.donate_reply_message_coffee);
                        } else {
                            if (Intrinsics.areEqual(sku, coffeeWithCakeSku)) {
                                dialogMessage.element = getString(R.string.donate_reply_message_coffee_cake);
                            }
                        }
                    }

                    AppMajorList appMajorList = AppMajorList.INSTANCE;
                    Context context = requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    String progressMessage = getString(R.string.donate_waiting_google_billing);
                    Intrinsics.checkNotNullExpressionValue(progressMessage, "getString(R.string.donate_waiting_google_billing)");
                    // show a non-cancelable waiting dialog while the purchase is consumed
                    AlertDialog.Builder progressBuilder = new AlertDialog.Builder(context);
                    AlertDialog.Builder progressParams = progressBuilder;
                    progressParams.setCancelable(false);
                    progressParams.setMessage(progressMessage);
                    AlertDialog progressDialog = progressBuilder.create();
                    // Stored in a shared static field so code outside this method can reach the
                    // dialog. When one update holds several purchased items, each new dialog
                    // replaces the previous reference.
                    AppMajorList.waitingDialog = progressDialog;
                    Intrinsics.checkNotNull(progressDialog);
                    progressDialog.show();

                    // Grab the purchase token
                    String token = purchase.getPurchaseToken();

                    // The exception propagates out of this callback, so any later purchases in the
                    // same list are not handled.
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    } else {
                        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build();

                        BillingClient client = this.billingClient;
                        // Both outcomes below go to the same listener. A client that is not ready
                        // gets SERVICE_DISCONNECTED immediately; otherwise the consume runs
                        // asynchronously with a 30000 ms (30 s) timeout handled by ConsumeTimeout.
                        if (client != null) {
                            DonatePurchaseListener listener = new DonatePurchaseListener(this, dialogMessage);
                            // The cast holds because onCreateView only ever assigns a
                            // BillingClientImpl.
                            BillingClientImpl billingClient = (BillingClientImpl) client;
                            if (!billingClient.isReady())
                                listener.onConsumeResponse(BillingResults.SERVICE_DISCONNECTED, consumeParams.getPurchaseToken());
                            else {
                                // When executeAsync returns null, the listener is called here with
                                // getBillingResultForNullFutureResult() and the token.
                                if (billingClient.executeAsync(new ConsumeCallable(billingClient, consumeParams, listener), 30000L,
                                        new ConsumeTimeout(listener, consumeParams)) == null)
                                    listener.onConsumeResponse(billingClient.getBillingResultForNullFutureResult(), consumeParams.getPurchaseToken());
                            }
                        } else {
                            // Reached when a purchase arrives before onCreateView has set the
                            // client. This call throws, so the throw null after it is never
                            // reached.
                            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                            throw null;
                        }
                    }
                } else {
                    // Any state other than 1, such as a pending purchase, only shows the
                    // donate_consume_negative message and consumes nothing.
                    AppMajorList appMajorList = AppMajorList.INSTANCE;
                    String message = getString(R.string.donate_consume_negative);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.donate_consume_negative)");
                    Context context = requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    appMajorList.showMessage(message, context);
                    purchase.getPurchaseState();
                }
            }
        }
    }

    /**
     * Returns the billing client, or throws instead of returning null when onCreateView has not
     * run yet.
     */
    public static final BillingClient getBillingClient$MjsMaster_d4__lite_release(HelpPayFragment fragment) {
        BillingClient client = fragment.billingClient;
        if (client != null) {
            return client;
        }
        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Looks a view up by id through a cache. It returns null when getView() is null. A lookup that finds
     * nothing stores null, so that id is searched again on the next call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            // Uses the fragment's root view, so lookups only succeed between onCreateView and
            // onDestroyView.
            view = getView();
            if (view == null) {
                return null;
            }

            view = view.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


    /**
     * Fixes the three SKU ids and builds skuList from them in the order encouragement, coffee,
     * coffee with cake.
     */
    public HelpPayFragment() {
        super();

        String simpleName = this.getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "javaClass.simpleName");
        this.encouragementSku = "mjs_encouragement";
        this.coffeeSku = "mjs_coffee";
        this.coffeeWithCakeSku = "mjs_coffee_with_cake";
        skuList = CollectionsKt.listOf(new String[]{this.encouragementSku, this.coffeeSku, this.coffeeWithCakeSku});
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original throwable is thrown as it
        // is, checked or not. The declared RuntimeException return is never produced.
        throw (T) thrown;
    }
}
