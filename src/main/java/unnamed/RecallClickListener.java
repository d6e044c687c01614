/*
 * Dispatches six RecallFragment buttons by kind: number hint, previous card, next card, timer
 * toggle, speech toggle and statistics. It reads and changes the shared AppMajorList state, mainly
 * currentIndex, and finds views through the fragment's mFragRecallView.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.glide.AppMajorList;
import app.glide.RecallNumberClearTask;
import app.glide.StartStopTimerCoroutine;

import com.dorvebex.mjsystem.R;
import com.dorvebex.mjsystem.RecallFragment;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class RecallClickListener implements View.OnClickListener {

	public RecallClickListener(int kind, Object fragment) {
		this.kind = kind;
		this.fragment = fragment;
	}

	// Selects which button of the fragment this shared listener serves.
	public final int kind;
	public final Object fragment;

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				// The number is shown only when showNumberHint is set; otherwise the click
				// does nothing.
				if (((RecallFragment) fragment).showNumberHint) {
					TextView numberView = ((RecallFragment) fragment).mFragRecallView.findViewById(R.id.recall_number_tv);
					numberView.setText(AppMajorList.INSTANCE.getItem(AppMajorList.currentIndex).mjNumber);
					// RecallNumberClearTask runs after animationDuration milliseconds; the
					// no-argument Handler binds to the calling thread's looper, here the main
					// thread that delivered the click.
					new Handler().postDelayed(new RecallNumberClearTask((RecallFragment) fragment), ((RecallFragment) fragment).animationDuration);
				}
				return;
			case 1:
				// In random order, going back reshuffles the whole range instead of moving the
				// index; with listSize 10 this calls shuffle(0, 9).
				if (((RecallFragment) fragment).randomOrder) {
					AppMajorList.INSTANCE.shuffle(0, AppMajorList.listSize - 1);
				} else if (AppMajorList.currentIndex > 0) {
					AppMajorList.currentIndex--;
				} else {
					AppMajorList.INSTANCE.showSuccess(((RecallFragment) fragment).getString(R.string.memorize_start_of_list), ((RecallFragment) fragment).requireActivity());
				}
				((RecallFragment) fragment).showCard(AppMajorList.INSTANCE.getItem(AppMajorList.currentIndex));
				return;
			case 2:
				RecallFragment.advanceCard((RecallFragment) fragment);
				return;
			case 3:
				// A running timer is cancelled; otherwise StartStopTimerCoroutine is launched.
				if (((RecallFragment) fragment).getViewModel().timerRunning) {
					((RecallFragment) fragment).mFragRecallView.findViewById(R.id.timer_btn).setBackgroundResource(R.drawable.roundedcorner_recall_lite);
					((ImageButton) ((RecallFragment) fragment).mFragRecallView.findViewById(R.id.timer_btn)).setImageResource(R.drawable.ic_timer_black_24dp);
					((RecallFragment) fragment).cancelTimer();
				} else {
					((RecallFragment) fragment).mFragRecallView.findViewById(R.id.timer_btn).setBackgroundResource(R.drawable.roundedcorner_accent_lite);
					((ImageButton) ((RecallFragment) fragment).mFragRecallView.findViewById(R.id.timer_btn)).setImageResource(R.drawable.ic_timer_off_black_24dp);
					// The coroutine runs on the main dispatcher in a fresh scope that is not tied
					// to the fragment's lifecycle.
					BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartStopTimerCoroutine((RecallFragment) fragment,null));
				}
				return;
			case 4:
				RecallFragment.toggleSpeech((RecallFragment) fragment);
				return;
			case 5:
				// statsDialog is read right after this call returns, so it must be set by then or
				// show() raises a NullPointerException.
				RecallFragment.showStatsDialog((RecallFragment) fragment);
				((RecallFragment) fragment).statsDialog.show();
				return;
		}
		// Any kind outside 0 to 5 raises a NullPointerException here.
		throw null;
	}
}
