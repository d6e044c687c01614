/*
 * When a purchase consume finishes, closes the shared waiting dialog in AppMajorList if one is
 * open, then shows a result dialog on the help-pay fragment. A success response shows a reply
 * title with the text held in donateCallback, and any other response code shows an apology title
 * with a consume-failure message.
 */
package app.glide;

import com.dorvebex.mjsystem.HelpPayFragment;
import com.dorvebex.mjsystem.R;

public final class DonatePurchaseListener implements com.android.billingclient.api.ConsumeResponseListener {
    public final HelpPayFragment helpPayFragment;
    /**
     * A shared holder whose element is read only when the response arrives, so a value put into it
     * after this listener was built is the one shown.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef donateCallback;

    @Override
    public final void onConsumeResponse(com.android.billingclient.api.BillingResult billingResult, String purchaseToken) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        androidx.appcompat.app.AlertDialog dialog = AppMajorList.waitingDialog;
        if(dialog != null) {
            AppMajorList.INSTANCE.dismissDialog(dialog);
        }

        // Only result code 0 counts as success. The success path requires donateCallback.element to
        // hold a String, otherwise the cast throws.
        if(billingResult.getResponseCode() == 0) {
            HelpPayFragment.showDialog(helpPayFragment, helpPayFragment.getString(R.string.donate_reply_title), (String)donateCallback.element);
        } else {
            HelpPayFragment.showDialog(helpPayFragment, helpPayFragment.getString(R.string.donate_oops), helpPayFragment.getString(R.string.donate_consume_negative));
        }

    }

    public DonatePurchaseListener(HelpPayFragment helpPayFragment, kotlin.jvm.internal.Ref.ObjectRef donateCallback) {
        this.helpPayFragment = helpPayFragment;
        this.donateCallback = donateCallback;
    }
}
