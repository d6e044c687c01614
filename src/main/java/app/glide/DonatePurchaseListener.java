package app.glide;

import com.dorvebex.mjsystem.HelpPayFragment;
import com.dorvebex.mjsystem.R;

public final class DonatePurchaseListener implements e.b.a.a.g {
    public final HelpPayFragment helpPayFragment;
    public final o.n.c.o_2 donateCallback;

    @Override
    public final void a(e.b.a.a.e_2 billingResult, String s) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "s");
        // Any open shared dialog is dismissed before the result dialog is shown.
        n.b.k.i dialog = AppMajorList.dialog;
        if(dialog != null) {
            AppMajorList.INSTANCE.dismissDialog(dialog);
        }

        // Only result code 0 counts as success. The success path requires donateCallback.e to hold
        // a String, otherwise the cast throws.
        if(billingResult.a == 0) {
            HelpPayFragment.showResultDialog(helpPayFragment, helpPayFragment.w(R.string.donate_reply_title), (String)donateCallback.e);
        } else {
            HelpPayFragment.showResultDialog(helpPayFragment, helpPayFragment.w(R.string.donate_oops), helpPayFragment.w(R.string.donate_consume_negative));
        }

    }

    public DonatePurchaseListener(HelpPayFragment helpPayFragment, o.n.c.o_2 donateCallback) {
        this.helpPayFragment = helpPayFragment;
        this.donateCallback = donateCallback;
    }
}
