package e.a.a.dbedit;

import androidx.lifecycle.ViewModel;

import app.glide.AppMajorList;

/**
 * Activity-scoped state shared by MainActivity, MemorizeFragment and RecallFragment.
 */
public final class MainViewModel extends ViewModel {
    /** Whether MainActivity inflated the two-pane layout, the one holding det_cl. */
    public boolean isDetLayoutPresent;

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

    public boolean timerRunning;
    public boolean getTimerActive() { return timerRunning; }
    public void setTimerActive(boolean active) { timerRunning = active; }
    public boolean listening;

    /** The recall settings dialog's ticks: word, image, number hint, random order. */
    public final boolean[] checkedItems = new boolean[4];
    public boolean[] getSelectedItems() { return checkedItems; }
    public boolean[] getSettingFlags() { return checkedItems; }

    /** The timer in milliseconds: the recall seconds of AppMajorList, which the settings write. */
    public long getTimerDuration() { return (long) (AppMajorList.INSTANCE.getDEFAULT_TIMER_SECONDS() * 1000); }
    public void setTimerDuration(long millis) { AppMajorList.INSTANCE.setDEFAULT_TIMER_SECONDS(millis / 1000.0); }
    public long getDelayMillis() { return getTimerDuration(); }
}
