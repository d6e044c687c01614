package e.a.a.dbedit;

import androidx.lifecycle.ViewModel;

import app.glide.AppMajorList;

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
    /** Display ticks of the settings dialog: word, image, number (AppMajorList.memorizeNumberIndex). */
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

    // Recall
    /** Answers since the counters were cleared; skippedCount is the timeouts. */
    public int correctCount;
    public int wrongCount;
    public int skippedCount;
    public int totalCount;
    public int getTimeoutCount() { return skippedCount; }
    public void setTimeoutCount(int count) { skippedCount = count; }
    public int getTickCount() { return skippedCount; }
    public void setTickCount(int count) { skippedCount = count; }
    public int getCardTicks() { return totalCount; }
    public void setCardTicks(int count) { totalCount = count; }
    /** Intervals the repeating timer job has run. */
    public int elapsedSeconds;

    /** The memorize slideshow's running flag and the recall timer's are one. */
    public boolean getTimerActive() { return timerRunning; }
    public void setTimerActive(boolean active) { timerRunning = active; }
    public boolean listening;

    /** The recall settings dialog's ticks: word, image, number hint, random order. */
    public final boolean[] checkedItems = new boolean[4];
    public boolean[] getSelectedItems() { return checkedItems; }
    public boolean[] getSettingFlags() { return checkedItems; }

    /** The timer's ms are timerMillis (delayMillis); the recall seconds follow what it is set to. */
    public long getTimerDuration() { return timerMillis; }
    public void setTimerDuration(long millis) {
        timerMillis = millis;
        AppMajorList.INSTANCE.setRecallSlideShowDelay(millis / 1000.0);
    }
}
