package app.state

import locals.ProvidableLocal
import locals.localOf

/**
 * The default comes from EmptySetProvider, so it is null rather than an empty set.
 */
private val state: ProvidableLocal<Set<Any>?> = localOf(EmptySetProvider)

fun getState() = state
