package app.glide

import android.app.Activity

/** Another name of AppMajorList's messages. */
object MessageUtil {
    fun showMessage(activity: Activity?, message: String) = AppMajorList.display(activity, message)
}
