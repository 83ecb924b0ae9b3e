package `in`.drarovia.quickinsure

import backend.Hooks

/** The OTP the backend has issued for a key (e.g. "user:1"), as the partner reads it on the phone. */
fun AppTest.otp(key: String): String? = Hooks.otp(server, key)

/** A field of a screen that the screen keeps to itself (its binding, its adapter), by name. */
fun Any.field(name: String): Any? = generateSequence<Class<*>>(javaClass) { it.superclass }
    .firstNotNullOf { c -> c.declaredFields.find { it.name == name } }
    .apply { isAccessible = true }.get(this)
