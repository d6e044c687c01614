/*
 * Maps six kinds to navigation actions out of MainFragment: the admin graph, memorize, recall,
 * help, info and help-pay screens. Each click fetches the NavController through
 * MainFragment.getNavController and navigates by action id with no arguments, options or extras.
 */
package unnamed;

import android.view.View;

import com.dorvebex.mjsystem.MainFragment;
import com.dorvebex.mjsystem.R;

public final class MainNavClickListener implements View.OnClickListener {
	public MainNavClickListener(int kind, Object fragment) {
		this.kind = kind;
		this.fragment = fragment;
	}
	// Selects which navigation target this shared listener serves.
	public final int kind;
	public final Object fragment;
	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				// These are action ids that start at mainFragment, so the controller's current
				// destination must be the main fragment or the Navigation library throws
				// IllegalArgumentException.
				MainFragment.getNavController((MainFragment) fragment).navigate(R.id.action_mainFragment_to_nav_graph_admin, null, null, null);
				return;
			case 1:
				MainFragment.getNavController((MainFragment) fragment).navigate(R.id.action_mainFragment_to_memorizeMainFragment2, null, null, null);
				return;
			case 2:
				MainFragment.getNavController((MainFragment) fragment).navigate(R.id.action_mainFragment_to_recallMainFragment2, null, null, null);
				return;
			case 3:
				MainFragment.getNavController((MainFragment) fragment).navigate(R.id.action_mainFragment_to_helpFragment, null, null, null);
				return;
			case 4:
				MainFragment.getNavController((MainFragment) fragment).navigate(R.id.action_mainFragment_to_infoFragment, null, null, null);
				return;
			case 5:
				MainFragment.getNavController((MainFragment) fragment).navigate(R.id.action_mainFragment_to_helpPayFragment, null, null, null);
				return;
		}
		// Any kind outside 0 to 5 raises a NullPointerException here.
		throw null;
	}
}
