/*
 * Handles the two buttons of RecallFragment's microphone-permission dialog. Kind 0 asks for
 * RECORD_AUDIO under the fragment's permissionRequestCode, so the answer comes back to the
 * fragment's permission callback with that code. Kind 1 only shows a long toast.
 */
package unnamed;

import android.Manifest;
import android.content.DialogInterface;
import android.widget.Toast;

import com.dorvebex.mjsystem.R;
import com.dorvebex.mjsystem.RecallFragment;

public final class RecallPermissionListener implements DialogInterface.OnClickListener {
	public RecallPermissionListener(int kind, Object fragment) {
		this.kind = kind;
		this.fragment = fragment;
	}
	// 0 requests the microphone permission, 1 reports that it was refused.
	public final int kind;
	public final Object fragment;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (this.kind) {
			case 0:
				((RecallFragment) fragment).requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, ((RecallFragment) fragment).permissionRequestCode);
				return;
			case 1:
				Toast.makeText(((RecallFragment) fragment).getActivity(), R.string.permission_mic_not_allowed, Toast.LENGTH_LONG).show();
				return;
		}
		// Any kind other than 0 or 1 raises a NullPointerException here.
		throw null;
	}
}
