/*
 * Builds a two-tab screen: a ViewPager2 holding a RecallFragment and a PhoneticFragment, with tab
 * labels supplied by RecallTabTitles through a TabLayoutMediator. It also places a separate
 * RecallFragment into the vp_ll container, using a transaction on the manager this fragment is
 * attached to. Both the pager and that transaction are set up again on every onCreateView.
 */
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

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class RecallMainFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.activity_vp, container, false);

        // Page order matters, because RecallTabTitles labels position 0 as recall and position 1
        // as phonetic.
        ArrayList fragmentList = kotlin.collections.CollectionsKt.arrayListOf(new Fragment[]{new RecallFragment(), new PhoneticFragment()});
        ViewPager2 viewPager = root.findViewById(R.id.view_pager);
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // The adapter is given the host activity rather than this fragment.
        viewPager.setAdapter(new FragmentListAdapter(activity, fragmentList));
        TabLayout tabLayout = root.findViewById(R.id.tabs);

        // attach() creates the tabs right away and keeps the selected tab and the current page in
        // step.
        new com.google.android.material.tabs.TabLayoutMediator(tabLayout, viewPager, RecallTabTitles.INSTANCE).attach();

        // This second RecallFragment is a different instance from the one in the pager list. It is
        // placed into vp_ll through the manager from getFragmentManager().
        RecallFragment recallFragment = new RecallFragment();
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            // Fires when the fragment has no manager, which ends view creation with a
            // NullPointerException.
            throw null;
        } else {
            // display child fragment
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.vp_ll, recallFragment);
            // commit schedules the replace instead of running it at once, so vp_ll is filled only
            // after this view has been returned.
            transaction.commit();
            return root;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
