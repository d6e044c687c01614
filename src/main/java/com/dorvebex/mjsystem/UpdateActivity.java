/*
 * Shows the update screen. It uses the activity_help layout and puts a back arrow, the welcome
 * title and the update subtitle in the action bar. On first creation it adds an UpdateFragment to
 * the fragment_display container. Tapping the back arrow acts like the system back button.
 */
package com.dorvebex.mjsystem;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);

        // Set associated texts and resources
        ActionBar actionBar = getSupportActionBar();
        // The first access tolerates a missing action bar, but the two later accesses throw a
        // NullPointerException if the theme provides none.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        Intrinsics.checkNotNullExpressionValue(actionBar, "supportActionBar!!");
        actionBar.setTitle(this.getString(R.string.welcome_title));
        actionBar = getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        Intrinsics.checkNotNullExpressionValue(actionBar, "supportActionBar!!");
        actionBar.setSubtitle(getString(R.string.update_subtitle));

        // Display the fragment as the main content
        if (savedInstanceState == null) {
            // Runs only on first creation. On recreation the fragment manager restores the
            // UpdateFragment added earlier, and adding another would stack a second copy.
            FragmentManager fragmentManager = getSupportFragmentManager();
            UpdateFragment updateFragment = new UpdateFragment();
            if (fragmentManager == null) {
                throw null;
            } else {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // No tag is given, so the fragment can be found only through its container id.
                transaction.add(R.id.fragment_display, updateFragment, null);
                transaction.commit();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        switch (item.getItemId()) {
            // The action bar's up arrow arrives as android.R.id.home and is handled as a back
            // press.
            case android.R.id.home:

                onBackPressed();
                return true;
            default:
                // Other items are left to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }
    public UpdateActivity() {
        super();
    }

}
