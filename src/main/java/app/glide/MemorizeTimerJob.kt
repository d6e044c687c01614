package app.glide

import com.dorvebex.mjsystem.MemorizeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Background timer loop: waits for the interval, then shows the next memorize item on the main thread. */
suspend fun MemorizeFragment.memorizeTimerJob(intervalMs: Long) = coroutineScope {
    val job = launch {
        while (true) {
            // The delay comes before each item, so the first item appears one interval after
            // start.
            delay(intervalMs)
            withContext(Dispatchers.Main) {
                showNextItem()
            }
        }
    }
    // Suspends until cancelled; the loop never exits on its own.
    job.join()
}
