/*
 * Displays the bundled phonetics HTML page from the app's assets in a WebView, loading it each
 * time the view is created. It is the second page in both the memorize and the recall pagers.
 */
package com.dorvebex.mjsystem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;


import kotlin.jvm.internal.Intrinsics;

public final class PhoneticFragment extends Fragment {
    public final String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_phonetic, container, false);
        WebView webView = root.findViewById(R.id.phonetic_wv);
        // The page loads asynchronously; the view is returned without waiting for it.
        webView.loadUrl(this.url);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public PhoneticFragment() {
        super();
        this.url = "file:///android_asset/mjs_phonetics2.html";
    }
}
