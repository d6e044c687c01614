package app.glide

import com.dorvebex.mjsystem.MemorizeFragment

/** Restarts the timer with the given interval. */
suspend fun MemorizeFragment.memorizeResetTimerJob(timerInterval: Long) {
    // Passes the new interval straight to startTimer without doing anything else.
    startTimer(timerInterval)
}
