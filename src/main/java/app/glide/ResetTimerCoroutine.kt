/*
 * Starts the recall fragment's timer using the caller-supplied delay.
 */
package app.glide

import com.dorvebex.mjsystem.RecallFragment

suspend fun resetTimer(fragment: RecallFragment, delayTime: Long) {
    fragment.apply {
        startTimer(delayTime)
    }
}
