/*
 * Handles only the outcome of the billing client's setup: success does nothing here, while any
 * other response shows the oops dialog through HelpPayFragment.showDialog.
 */
package app.glide

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.dorvebex.mjsystem.HelpPayFragment
import com.dorvebex.mjsystem.R

/** The donate screen's billing connection: a failed one shows the oops dialog. */
class BillingConnectionListener(private val fragment: HelpPayFragment) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // 0 is the Billing Library's OK code; every other code counts as a failure.
        if (billingResult.responseCode != 0) {
            HelpPayFragment.showDialog(fragment, fragment.getString(R.string.donate_oops),
                fragment.getString(R.string.donate_billing_unavailable))
        }
    }
}
