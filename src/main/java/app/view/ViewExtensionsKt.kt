/*
 * Attaches a listener list and a boolean flag to any view through view tags, so no subclass is
 * needed. Each listener function, notifications included, creates and stores an empty
 * ListenerHolder on every view it touches that has none yet.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children
import `in`.drarovia.quickinsure.R

private val listenersTagKey = R.id.listenersTagKey

fun View.addListener(listener: ViewEventListener) {
  getOrCreateHolder().addListener(listener)
}

fun View.notifyAllListeners() {
  allViews.forEach {
    it.getOrCreateHolder().notifyListeners()
  }
}

fun ViewGroup.notifyChildListeners() {
  children.forEach { it.getOrCreateHolder().notifyListeners() }
}

fun View.removeListener(listener: ViewEventListener) {
  getOrCreateHolder().removeListener(listener)
}

private fun View.getOrCreateHolder() =
  getTag(listenersTagKey) as? ListenerHolder ?: ListenerHolder().also { setTag(listenersTagKey, it) }

private val flagTagKey = R.id.flagTagKey
fun View.getFlag() = getTag(flagTagKey) as? Boolean ?: false

fun View.setFlag(flag: Boolean) = setTag(flagTagKey, flag)

/**
 * ancestors starts at the parent, so the view's own flag is not checked. Parents that are not
 * Views, such as the view root, are skipped.
 */
fun View.hasFlaggedAncestor(): Boolean {
  ancestors.forEach { view ->
    if (view is View) {
      if (view.getFlag()) {
        return true
      }
    }
  }
  return false
}
