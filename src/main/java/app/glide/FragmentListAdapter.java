/*
 * Backs a ViewPager2 with a list of prebuilt fragments: the page count is the list size, and page
 * n returns the nth fragment.
 */
package app.glide;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class FragmentListAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;
        public FragmentListAdapter(androidx.fragment.app.FragmentActivity activity, List<? extends Fragment> fragments) {
            super(activity);
            // The caller's list is kept by reference, not copied, so its current size sets the
            // page count.
            this.fragments = (List<Fragment>) fragments;
        }

        @Override public int getItemCount() {
        return fragments.size();
        }

        @Override public Fragment createFragment(int position) {
        return fragments.get(position);
        }
    }
