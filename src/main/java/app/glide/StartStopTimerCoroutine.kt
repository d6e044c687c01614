package app.glide

import com.dorvebex.mjsystem.RecallFragment

suspend fun startStopTimer(fragment: RecallFragment) {
    fragment.apply {
        // Takes the delay stored in the view model.
        val delayTime = viewModel.delayMillis
        startTimer(delayTime)
    }
}
