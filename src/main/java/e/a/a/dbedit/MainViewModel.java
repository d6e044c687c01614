/*
 * Activity-scoped state kept in a ViewModel, so it outlives configuration changes such as
 * rotation; the accessors read and write the public fields directly. Memorize and recall share
 * delayMillis: the slideshow interval and the recall timer duration are one value, so setting
 * either one changes both.
 */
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
    public volatile long delayMillis;
    /** Whether the slideshow or the recall timer runs; its loop ends when this turns false. */
    public volatile boolean timerRunning;
    /** Display ticks of the settings dialog: word, image, number (AppMajorList.memorizeNumberIndex). */
    public final boolean[] selected = new boolean[3];

    public long getDelayMillis() {
        return delayMillis;
    }

    /**
     * The field is volatile, so a reader on another thread sees the new interval on its next read.
     */
    public void setDelayMillis(long millis) {
        delayMillis = millis;
    }

    public boolean isTimerRunning() {
        return timerRunning;
    }

    public void setTimerRunning(boolean running) {
        timerRunning = running;
    }

    /**
     * Index runs from 0 to 2; any other index throws ArrayIndexOutOfBoundsException.
     */
    public boolean getToggle(int index) {
        return selected[index];
    }

    public void setToggle(int index, boolean value) {
        selected[index] = value;
    }

    // Recall
    /** Answers and timeouts since the counters were cleared. */
    public int correctCount;
    public int wrongCount;
    public int timeoutCount;
    public int totalCount;
    /** Intervals the repeating timer job has run. */
    public int elapsedIntervals;

    public boolean listening;

    /** The recall settings dialog's ticks: word, image, number hint, random order. */
    public final boolean[] checkedItems = new boolean[4];

    /** The timer's ms are delayMillis; the recall seconds follow what it is set to. */
    public long getTimerDuration() { return delayMillis; }
    /**
     * Also hands AppMajorList the value in seconds, dividing by 1000.0 so that fractions survive:
     * 2500 ms becomes 2.5.
     */
    public void setTimerDuration(long millis) {
        delayMillis = millis;
        AppMajorList.INSTANCE.setRecallSlideShowDelay(millis / 1000.0);
    }
}
