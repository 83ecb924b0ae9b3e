@file:JvmName("CommonExtensionsKt")

package app.util3

import android.content.Context
import android.view.View
import com.google.gson.JsonElement

// The helpers of CommonUtilsKt and PreferenceUtilsKt in the second call form that callers use (see
// ExtensionsKt).

fun Any?.isNotNull(): Boolean = isNotNull(value = this)

fun JsonElement?.getJsonString(): String = getJsonString(element = this)

fun Boolean?.booleanToVisibility(): Int = booleanToVisibility(value = this)

val Boolean?.booleanToVisibility: Int
    get() = booleanToVisibility(value = this)

val Boolean?.visibility: Int
    get() = booleanToVisibility(value = this)

fun Boolean.booleanToVisibilityGone(): Int = booleanToVisibilityGone(b = this)

fun getPreference(
    context: Context,
    preferenceName: String,
    constantsName: String,
    constantsClass: Class<*>
): Any? = context.getPreference(preferenceName, constantsName, constantsClass)

/**
 * Without a preference name, the "UserInfo" file that getUserInfo reads.
 */
fun getPreference(context: Context, constantsName: String, constantsClass: Class<*>): Any? =
    context.getUserInfo(constantsName, constantsClass)

fun getUserInfo(context: Context, constantsName: String, constantsClass: Class<*>): Any? =
    context.getUserInfo(constantsName, constantsClass)

/**
 * Without a preference name, the "UserInfo" file that saveUserInfo writes.
 */
fun savePreference(context: Context, constantsName: String, value: Any?) =
    context.saveUserInfo(constantsName, value)

fun saveUserInfo(context: Context, constantsName: String, value: Any?) =
    context.saveUserInfo(constantsName, value)

fun applyCardElevation(context: Context, primaryView: View?, secView: View?) =
    context.applyCardElevation(primaryView, secView)
