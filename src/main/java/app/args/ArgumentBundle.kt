/*
 * Wraps an Android Bundle and stores string arguments in it under a key.
 */
package app.args

import android.os.Bundle

class ArgumentBundle {

    val bundle : Bundle = Bundle()

    fun putArgument(key : String, value : String)
    {
        bundle.putString(key,value)
    }

}
