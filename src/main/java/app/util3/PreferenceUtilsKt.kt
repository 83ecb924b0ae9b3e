/*
 * Stores objects as Gson JSON strings in private SharedPreferences files and reads them back into
 * a given class. The UserInfo file has shorthand functions. The file also sets the elevations of
 * two card views.
 */
package app.util3

import android.content.Context
import android.view.View
import com.google.gson.Gson
import `in`.drarovia.quickinsure.R

fun Context.getPreference(
    preferenceName: String,
    constantsName: String,
    constantsClass: Class<*>
): Any? {
    var modal: Any? = null
    // The stored string is parsed into constantsClass, so the caller must pass the class that was
    // saved under this key; a parse failure is printed and null returned.
    val json = getSharedPreferences(preferenceName, Context.MODE_PRIVATE).getString(
        constantsName, ""
    )
    if (json != null) {
        try {
            modal = Gson().fromJson(json, constantsClass)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return modal
}

fun Context.getUserInfo(constantsName: String, constantsClass: Class<*>): Any? {
    return this.getPreference("UserInfo", constantsName, constantsClass)
}

fun Context.applyCardElevation(primaryView : View?, secView : View?) {
    // Either view may be null. The primary view gets the pressed elevation and the secondary view
    // the resting one.
    primaryView?.translationZ = resources.getDimension(R.dimen.liquid_z_card_pressed)
    secView?.translationZ = resources.getDimension(R.dimen.liquid_z_card)
}

fun Context.savePreference(preferenceName: String, constantsName: String, value: Any?) {
    try {
        // Gson writes a null value as the text null, and apply stores the change asynchronously.
        getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            .edit()
            .putString(constantsName, Gson().toJson(value))
            .apply()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.saveUserInfo(constantsName: String, value: Any?) {
    savePreference("UserInfo", constantsName, value)
}
