package app.glide

import android.content.Context
import android.widget.Toast

/** Shows a short toast with the given message. */
internal fun showToastOnMain(context: Context, message: String) {
    // A toast needs a thread with a Looper, normally the main thread.
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
