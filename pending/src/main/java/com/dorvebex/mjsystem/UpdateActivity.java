package com.dorvebex.mjsystem;

import android.os.Bundle;
import android.view.MenuItem;

import n.b.k.j;
import n.l.d.p;
import n.l.d.x;

import o.n.c.h;

/**
 * Shows UpdateFragment under an action bar titled with welcome_title and subtitled with
 * update_subtitle.
 */
public final class UpdateActivity extends j {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);

        // Set associated texts and resources
        n.b.k.a aml_actionbar = u();  // getSupportActionBar
        if (aml_actionbar != null) {
            aml_actionbar.m(true);
        }

        aml_actionbar = u();
        h.c(aml_actionbar);  // supportActionBar!!
        h.d(aml_actionbar, "supportActionBar!!");
        aml_actionbar.p(this.getString(R.string.welcome_title));
        aml_actionbar = u();
        h.c(aml_actionbar);
        h.d(aml_actionbar, "supportActionBar!!");
        aml_actionbar.o(getString(R.string.update_subtitle));

        // Display the fragment as the main content
        if (savedInstanceState == null) {
            p manager_aml = p();
            UpdateFragment update_frag = new UpdateFragment();
            if (manager_aml == null) {
                throw null;
            } else {
                x transaction = new n.l.d.a(manager_aml);
                transaction.f(R.id.fragment_display, update_frag, null, 1);
                transaction.d();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        h.e(item, "item");

        switch (item.getItemId()) {
            // The home/up item is handled here and marked consumed by returning true. Other items
            // go to the superclass.
            case android.R.id.home:

                j_2.b();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    public UpdateActivity() {
        super();
        String simpleName = this.getClass().getSimpleName();
        h.d(simpleName, "javaClass.simpleName");
    }

}
