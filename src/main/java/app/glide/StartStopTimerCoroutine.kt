package app.glide

import com.dorvebex.mjsystem.RecallFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun startStopTimer(fragment: RecallFragment) {
    fragment.apply {
        // Takes the delay stored in the view model.
        startTimer(viewModel.delayMillis)
    }
}

/**
 * startStopTimer as the block a Java caller launches; completion is unused.
 */
class StartStopTimerCoroutine(val fragment: RecallFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = startStopTimer(fragment)
}
