/*
 * Supplies the tab labels for the memorize pager. Each tab first gets the placeholder "OBJECT n",
 * where n is one more than the position. Position 0 is then relabeled with memorize_title and
 * position 1 with phonetic_title. Any other position returns early, so position 2, for example,
 * keeps the text "OBJECT 3".
 */
package com.dorvebex.mjsystem;

import com.google.android.material.tabs.TabLayout;

import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

public final class MemorizeTabTitles implements TabLayoutMediator.TabConfigurationStrategy {
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText("OBJECT " + (position + 1));
        int titleId;
        if (position != 0) {
            if (position != 1) {
                // getInstance throws if MjsMasterApplication.onCreate has not completed.
                String defaultTitle = MjsMasterApplication.getInstance().getString(R.string.memorize_title);
                Intrinsics.checkNotNullExpressionValue(defaultTitle, "MjsMasterApplication.myA\u2026(R.string.memorize_title)");
                return;
            }

            titleId = R.string.phonetic_title;
        } else {
            titleId = R.string.memorize_title;
        }
        String title = MjsMasterApplication.getInstance().getString(titleId);
        tab.setText(title);
    }

    /**
     * Single shared instance; the strategy keeps no state, so any mediator can reuse it.
     */
    public static final MemorizeTabTitles INSTANCE = new MemorizeTabTitles();
}
