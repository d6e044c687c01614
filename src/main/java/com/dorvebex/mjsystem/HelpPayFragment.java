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

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;

import app.glide.AppMajorList;
import app.glide.BillingConnectionListener;
import app.glide.DialogDismissListener;
import app.glide.DonatePurchaseListener;
import e.b.a.a.a;
import e.b.a.a.c0;
import e.b.a.a.d0;
import e.b.a.a.i;
import e.b.a.a.t;
import e.b.a.a.w;
import e.b.a.a.x;

import java.util.HashMap;
import java.util.List;

import n.w.u;

import o.n.c.h;
import o.n.c.o_2;

/**
 * Donation screen. It opens a billing connection when its view is created, and purchase results
 * come back through b.
 */
public final class HelpPayFragment extends Fragment implements i {
    public a billingClient;
    /**
     * Holds the three product ids in the order encouragement, coffee, coffee-with-cake, as built
     * in the constructor.
     */
    public final List<String> skuList;
    public final String encouragementSku;
    public final String coffeeSku;
    public final String coffeeWithCakeSku;

    /**
     * Created on first use by getCachedView and emptied in R, so it stays null until the first
     * lookup.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Any throwable from setup is rethrown unchanged by sneakyThrow, so checked exceptions
        // pass without being declared here.
        try {
            h.e(inflater, "inflater");

            View view = inflater.inflate(R.layout.fragment_help_pay, container, false);

            h.d(view, "inflater.inflate(R.layou\u2026r,\n                false)");

            // Prepare states
            y0(true);

            // create billing client
            Context context = requireContext();
            e.b.a.a.b billingClient = new e.b.a.a.b(true, context, this);
            h.d(billingClient, "BillingClient.newBuilder\u2026\n                .build()");
            this.billingClient = billingClient;

            // listener for the billing connection
            BillingConnectionListener listener = new BillingConnectionListener(this);

            // setup billing service
            e.b.a.a.e_2 setupResult;
            // There are four outcomes: already connected, connecting (state 1), closed (state 3),
            // or start a new bind. Every path except a successful bind reports a result to the
            // listener below.
            if (billingClient.a()) {
                e.d.a.a.a.a.b.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                setupResult = t.i;
            } else {
                int state = billingClient.a;
                if (state == 1) {
                    e.d.a.a.a.a.b.g("BillingClient",
                            "Client is already in the process of connecting to billing service.");
                    setupResult = t.c;
                } else if (state == 3) {
                    e.d.a.a.a.a.b.g("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    setupResult = t.j;
                } else {
                    // The state becomes 1 before binding, so a second call meanwhile takes the
                    // "already connecting" branch. It is reset to 0 if the bind fails.
                    billingClient.a = 1;
                    w broadcastManager = billingClient.d_3;
                    x receiver = broadcastManager.b;
                    Context receiverContext = broadcastManager.a;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // This flag keeps the purchases-updated receiver from being registered twice.
                    if (!receiver.b_3) {
                        receiverContext.registerReceiver(receiver.c.b, filter);
                        receiver.b_3 = true;
                    }
                    e.d.a.a.a.a.b.d("BillingClient", "Starting in-app billing setup.");
                    billingClient.g = billingClient.new a(listener, null);
                    // bind to the Play Store billing service
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    // Resolution is limited to the Play Store package. Only the first resolved
                    // service is tried, and only when its package name matches.
                    intent.setPackage("com.android.vending");
                    List<ResolveInfo> services = billingClient.e_4.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String serviceName = serviceInfo.name;
                            if ("com.android.vending".equals(packageName) && serviceName != null) {
                                ComponentName component = new ComponentName(packageName, serviceName);
                                Intent bindIntent = new Intent(intent);
                                bindIntent.setComponent(component);
                                bindIntent.putExtra("playBillingLibraryVersion", billingClient.b_3);
                                // On a successful bind the method returns without calling the
                                // listener. The result comes later through the connection object
                                // created above, which holds the listener.
                                if (billingClient.e_4.bindService(bindIntent, billingClient.g, 1)) {
                                    return view;
                                }
                            }
                        }
                    }
                    // Reached when no matching service resolves or bindService returns false. The
                    // state goes back to 0 so setup can be started again.
                    billingClient.a = 0;
                    setupResult = t.b;
                }
            }
            listener.b(setupResult);

            return view;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Shows a cancelable alert with the given title and message and one positive button that
     * dismisses it.
     */
    public static final void showDialog(HelpPayFragment fragment, String title, String message) {
        n.b.k.i.a alertBuilder = new n.b.k.i.a(fragment.requireContext());
        AlertController.b params = alertBuilder.a;
        params.o = true;
        params.f = title;
        params.h = message;
        DialogDismissListener dismiss_listener = DialogDismissListener.INSTANCE;
        alertBuilder.f(android.R.string.yes, dismiss_listener);
        Dialog dialog = alertBuilder.a();
        h.d(dialog, "alertBuilder.create()");
        dialog.show();
    }

    @Override
    public void c0(Menu menu) {
        h.e(menu, "menu");
        // Empties the menu, so this screen shows no option items.
        menu.clear();
    }

    @Override
    public void R() {
        super.R();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            // The cache may never have been created, hence the null check.
            hashMap.clear();
        }
    }

    @Override
    public void b(e.b.a.a.e_2 billingResult, List<e.b.a.a.h> list) {
        h.e(billingResult, "billingResult");
        // Check that result is ok
        if (billingResult.a == 0 && list != null) {
            for (e.b.a.a.h purchase : list) {
                o_2 dialog_message = new o_2<>();
                // The title text serves as the default message. A productId that matches none of
                // the three ids keeps it.
                dialog_message.e = getString(R.string.donate_reply_title);
                // any state other than pending (4) counts as purchased
                int state = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                if (state == 1) {  // state purchased
                    String sku = purchase.c.optString("productId");
                    if (h.a(sku, encouragementSku)) {
                        dialog_message.e = getString(R.string.donate_reply_message_encourage);
                    } else {
                        if (h.a(sku, coffeeSku)) {
                            dialog_message.e = getString(R.string.donate_reply_message_coffee);
                        } else {
                            if (h.a(sku, coffeeWithCakeSku)) {
                                dialog_message.e = getString(R.string.donate_reply_message_coffee_cake);
                            }
                        }
                    }

                    AppMajorList aml_donate_instance = AppMajorList.INSTANCE;
                    Context context = requireContext();
                    h.d(context, "requireContext()");
                    String progress_message = getString(R.string.donate_waiting_google_billing);
                    h.d(progress_message, "getString(R.string.donate_waiting_google_billing)");
                    // show a non-cancelable waiting dialog while the purchase is consumed
                    n.b.k.i.a progressBuilder = new n.b.k.i.a(context);
                    AlertController.b progressParams = progressBuilder.a;
                    progressParams.o = false;
                    progressParams.h = progress_message;
                    n.b.k.i progressDialog = progressBuilder.a();
                    // Kept in AppMajorList.waitingDialog. This method never dismisses it.
                    AppMajorList.waitingDialog = progressDialog;
                    h.c(progressDialog);
                    progressDialog.show();

                    // Grab the purchase token
                    String token = purchase.c.optString("token",
                            purchase.c.optString("purchaseToken"));

                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    } else {
                        e.b.a.a.f cpf = new e.b.a.a.f(null);
                        cpf.a = token;

                        a billing_client = this.billingClient;
                        if (billing_client != null) {
                            DonatePurchaseListener listener = new DonatePurchaseListener(this, dialog_message);
                            e.b.a.a.b billingClient = (e.b.a.a.b) billing_client;
                            // A client that is no longer connected gets the same result used for a
                            // closed client during setup, and no request is started.
                            if (!billingClient.a())
                                listener.a(t.j, cpf.a);
                            else {
                                // When d returns null, the listener is called here with f() and
                                // the token.
                                if (billingClient.d(new d0(billingClient, cpf, listener), 30000L,
                                        new c0(listener, cpf)) == null)
                                    listener.a(billingClient.f(), cpf.a);
                            }
                        } else {
                            h.k("billingClient");
                            throw null;
                        }
                    }
                } else {
                    // Any pending purchase (state 4) only shows donate_consume_negative, and no
                    // consume request is made.
                    AppMajorList app_instance = AppMajorList.INSTANCE;
                    String message = getString(R.string.donate_consume_negative);
                    h.d(message, "getString(R.string.donate_consume_negative)");
                    Context context = requireContext();
                    h.d(context, "requireContext()");
                    app_instance.showMessage(message, context);
                    purchase.c.optInt("purchaseState", 1);
                }
            }
        }
    }

    /**
     * Accessor for the billing client. The unset branch ends in a throw, so it never returns null.
     */
    public static final a getBillingClient$MjsMaster_d4__lite_release(HelpPayFragment fragment) {
        a a = fragment.billingClient;
        if (a != null) {
            return a;
        }
        h.k("billingClient");
        throw null;
    }

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
    }

    /**
     * Looks a view up by id through a cache. It returns null when K is null. A lookup that finds
     * nothing stores null, so that id is searched again on the next call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.K;
            if (view == null) {
                return null;
            }

            view = view.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


    /**
     * skuList is built from these three ids, so keep the fields and the list in step.
     */
    public HelpPayFragment() {
        super();

        String simpleName = this.getClass().getSimpleName();
        h.d(simpleName, "javaClass.simpleName");
        this.encouragementSku = "mjs_encouragement";
        this.coffeeSku = "mjs_coffee";
        this.coffeeWithCakeSku = "mjs_coffee_with_cake";
        skuList = u.y(new String[]{this.encouragementSku, this.coffeeSku, this.coffeeWithCakeSku});
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is. The
        // declared return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
