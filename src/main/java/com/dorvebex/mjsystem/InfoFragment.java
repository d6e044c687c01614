package com.dorvebex.mjsystem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.glide.ViewIds;

import o.n.c.h;

/**
 * Shows the bundled help page in a WebView with zoom controls.
 */
public final class InfoFragment extends Fragment {
    public final String helpUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        h.e(inflater, "inflater");


        View view = inflater.inflate(R.layout.fragment_help, container, false);
        h.d(view, "inflater.inflate(R.layou\u2026r,\n                false)");

        WebView wv = view.findViewById(ViewIds.help_text_wv);
        // Loading starts before zoom is configured. Both lookups find the same view id.
        wv.loadUrl(this.helpUrl);

        WebView webView = (WebView) view.findViewById(ViewIds.help_text_wv);
        h.d(webView, "view.help_text_wv");
        WebSettings settings = webView.getSettings();
        h.d(settings, "view.help_text_wv.settings");
        settings.setBuiltInZoomControls(true);

        boolean hasOptionsMenu = true;
        y0(hasOptionsMenu);
        return view;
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
    }

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
    }

    public InfoFragment() {
        super();
        String simpleName = this.getClass().getSimpleName();
        h.d(simpleName, "javaClass.simpleName");
        this.helpUrl = "file:///android_asset/mjs_info2.html";
    }
}
