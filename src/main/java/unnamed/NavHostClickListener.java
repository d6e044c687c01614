/*
 * Navigates from a NavHostFragment to one of six destinations chosen by kind: help, help-pay,
 * info, the admin graph, memorize main and recall main. Unlike MainNavClickListener it navigates
 * by destination id rather than by action id.
 */
package unnamed;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.dorvebex.mjsystem.R;

public final class NavHostClickListener implements View.OnClickListener {

	public NavHostClickListener(int kind, Object fragment) {
		this.kind = kind;
		this.fragment = fragment;
	}

	// Selects which destination this shared listener navigates to.
	public final int kind;
	/**
	 * Cast to NavHostFragment on each click, so it must be one when the listener fires.
	 */
	public final Object fragment;

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				((NavHostFragment) fragment).getNavController().navigate(R.id.helpFragment2, null, null, null);
				return;
			case 1:
				((NavHostFragment) fragment).getNavController().navigate(R.id.helpPayFragment2, null, null, null);
				return;
			case 2:
				((NavHostFragment) fragment).getNavController().navigate(R.id.infoFragment2, null, null, null);
				return;
			case 3:
				((NavHostFragment) fragment).getNavController().navigate(R.id.nav_graph_admin, null, null, null);
				return;
			case 4:
				((NavHostFragment) fragment).getNavController().navigate(R.id.memorizeMainFragment, null, null, null);
				return;
			case 5:
				((NavHostFragment) fragment).getNavController().navigate(R.id.recallMainFragment, null, null, null);
				return;
		}
		// Any kind outside 0 to 5 raises a NullPointerException here.
		throw null;
	}
}
