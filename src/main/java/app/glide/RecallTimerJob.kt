package app.glide

import com.dorvebex.mjsystem.RecallFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Background timer loop: waits for the interval, then repeatedly updates the counters and advances the card on the main thread. */
suspend fun RecallFragment.recallTimerJob(intervalMs: Long) = coroutineScope {
    val job = launch {
        // The first advance happens one full interval after the call, not immediately.
        delay(intervalMs)

        while (true) {
            withContext(Dispatchers.Main) {
                viewModel.elapsedIntervals++
                viewModel.timeoutCount++
                viewModel.totalCount++

                advanceCard()
            }
            delay(intervalMs)
        }
    }
    // Suspends the caller until the loop is cancelled, because the loop never ends by itself.
    job.join()
}
