package callbacks

import android.view.View

/**
 * A screen that shows short messages to the user in a snackbar.
 */
interface ActivityMessages {
    fun showSnackBar(message: String?)

    fun showSnackBar(view: View?, message: String?)
}
