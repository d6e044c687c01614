package com.dorvebex.mjsystem;

import com.google.android.material.tabs.TabLayout;

import e.d.a.b.k0.c;

import o.n.c.h;

/**
 * Sets "OBJECT n" first, with n 1-based. Positions 0 and 1 then replace it with the recall and
 * phonetic titles.
 */
public final class RecallTabTitles implements c.b {
    @Override
    public final void a(TabLayout.g tab, int position) {
        h.e(tab, "tab");
        tab.a("OBJECT " + (position + 1));
        int titleId;
        // From position 2 on, the looked-up title is discarded and the tab keeps "OBJECT n".
        if (position != 0) {
            if (position != 1) {
                String defaultTitle = MjsMasterApplication.getInstance().getString(R.string.recall_title);
                h.d(defaultTitle, "MjsMasterApplication.myA\u2026ng(R.string.recall_title)");
                return;
            }

            titleId = R.string.phonetic_title;
        } else {
            titleId = R.string.recall_title;
        }

        String title = MjsMasterApplication.getInstance().getString(titleId);
        tab.a(title);
    }

    public static final RecallTabTitles INSTANCE = new RecallTabTitles();
}
