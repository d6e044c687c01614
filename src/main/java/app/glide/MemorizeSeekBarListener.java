/*
 * Maps the seek bar onto the major list. Progress is cached while the user drags. On release it
 * becomes AppMajorList.currentIndex, and the entry at that index is shown in the fragment.
 */
package app.glide;

import android.widget.SeekBar;

import com.dorvebex.mjsystem.MemorizeFragment;

public final class MemorizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public int progress;
        public final MemorizeFragment fragment;
        public MemorizeSeekBarListener(MemorizeFragment memorizeFragment) {
            this.fragment = memorizeFragment;
        }
        @Override
        public void onProgressChanged(SeekBar seekBar, int newProgress, boolean fromUser) {
            progress = newProgress;
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The two ends map exactly to the first and last index. In between, the index is
            // progress over max times the list size, truncated: for example, progress 50 of 100
            // over 30 items gives 15.
            AppMajorList.currentIndex = progress == 0 ? 0 : 
                    progress == seekBar.getMax() ? AppMajorList.listSize - 1 : 
                    (int) ((double) progress / seekBar.getMax() * AppMajorList.listSize);
            MemorizeFragment.updateViewFromEntry(fragment, AppMajorList.INSTANCE.getItem(AppMajorList.currentIndex));
        }
    }
