package e.a.a.dbedit;

import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped state shared by MainActivity, MemorizeFragment and RecallFragment.
 */
public final class MainViewModel extends ViewModel {
    /** Whether MainActivity inflated the two-pane layout, the one holding det_cl. */
    public boolean isDetLayoutPresent;

    // Memorize
    /** Slideshow interval in ms: the seconds dialog writes it, the slideshow reads it. */
    public volatile long timerMillis;
    /** Whether the slideshow runs; its loop ends when this turns false. */
    public volatile boolean timerRunning;
    /** Display ticks of the settings dialog: word, image, number (AppMajorList.numberIndex). */
    public final boolean[] selected = new boolean[3];

    public long getDelayMillis() {
        return timerMillis;
    }

    public void setDelayMillis(long millis) {
        timerMillis = millis;
    }

    public boolean isTimerRunning() {
        return timerRunning;
    }

    public void setTimerRunning(boolean running) {
        timerRunning = running;
    }

    public boolean getToggle(int index) {
        return selected[index];
    }

    public void setToggle(int index, boolean value) {
        selected[index] = value;
    }
}
