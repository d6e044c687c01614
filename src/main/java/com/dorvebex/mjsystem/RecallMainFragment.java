package com.dorvebex.mjsystem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.glide.FragmentListAdapter;

import java.util.ArrayList;

import n.l.d.a;
import n.l.d.p;
import n.l.d.x;

import o.n.c.h;

/**
 * Two tabs in a ViewPager2: the recall page and the phonetic page. Titles come from
 * RecallTabTitles.
 */
public final class RecallMainFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        h.e(inflater, "inflater");
        View root = inflater.inflate(R.layout.activity_vp, container, false);

        // List order is tab order. RecallTabTitles maps positions 0 and 1 to titles in this same
        // order.
        ArrayList fragmentList = o.k.b.a(new Fragment[]{new RecallFragment(), new PhoneticFragment()});
        ViewPager2 viewPager = root.findViewById(R.id.view_pager);
        n.l.d.d requireActivity = requireActivity();
        h.d(requireActivity, "requireActivity()");
        viewPager.setAdapter(new FragmentListAdapter(requireActivity, fragmentList));
        TabLayout tab_layout = root.findViewById(R.id.tabs);

        RecallTabTitles recallTabTitles = RecallTabTitles.INSTANCE;
        new e.d.a.b.k0.c(tab_layout, viewPager, recallTabTitles).a();

        // This second RecallFragment is a different instance from the one in the pager list. It is
        // placed into vp_ll through the manager from k().
        RecallFragment recallFragment = new RecallFragment();
        p fragmentManager = k();
        // A null manager ends in a NullPointerException.
        if (fragmentManager == null) {
            throw null;
        } else {
            // display child fragment
            x transaction = new a(fragmentManager);
            transaction.h(R.id.vp_ll, recallFragment);
            transaction.d();
            return root;
        }
    }


    @Override
    public void R() {
        super.R();
    }

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
    }

}
