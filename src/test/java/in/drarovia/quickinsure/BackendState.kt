package `in`.drarovia.quickinsure

import backend.BackendServer
import com.google.gson.JsonObject

/** The OTP the backend has issued for a key (e.g. "user:1"), as the partner reads it on the phone. */
fun AppTest.otp(key: String): String? {
    val store = BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(server)
    return store.javaClass.getDeclaredMethod("otp", String::class.java).apply { isAccessible = true }
        .invoke(store, key) as String?
}

/** A field of a screen that the screen keeps to itself (its binding, its adapter), by name. */
fun Any.field(name: String): Any? = generateSequence<Class<*>>(javaClass) { it.superclass }
    .firstNotNullOf { c -> c.declaredFields.find { it.name == name } }
    .apply { isAccessible = true }.get(this)
