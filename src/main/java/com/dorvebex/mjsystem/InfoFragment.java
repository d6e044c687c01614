/*
 * Shows a bundled HTML help page from the app's assets in a WebView with zoom enabled, and empties
 * the options menu while it is visible. The page address is fixed in the constructor and loaded
 * again each time the view is created.
 */
package com.dorvebex.mjsystem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;


import kotlin.jvm.internal.Intrinsics;

public final class InfoFragment extends Fragment {
    public final String helpUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");


        View view = inflater.inflate(R.layout.fragment_help, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026r,\n                false)");

        WebView helpWebView = view.findViewById(R.id.help_text_wv);
        helpWebView.loadUrl(this.helpUrl);

        // Looks up the same id as above, so this is the WebView that is already loading helpUrl.
        WebView webView = view.findViewById(R.id.help_text_wv);
        Intrinsics.checkNotNullExpressionValue(webView, "view.help_text_wv");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "view.help_text_wv.settings");
        // Turns on the WebView's built-in zoom so the help text can be enlarged.
        settings.setBuiltInZoomControls(true);

        // Needed for onPrepareOptionsMenu to be called; that callback then clears the menu.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        menu.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public InfoFragment() {
        super();
        this.helpUrl = "file:///android_asset/mjs_info2.html";
    }
}
