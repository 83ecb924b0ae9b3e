package app.view

internal class ListenerHolder {

  private val listeners = ArrayList<ViewEventListener>()

  fun addListener(listener: ViewEventListener) {
    listeners.add(listener)
  }

  /**
   * Walking by index from the end means a listener that removes itself in onEvent only shifts
   * entries already notified.
   */
  fun notifyListeners() {
    // Notify listeners in LIFO order, the last added one first.
    for (i in listeners.lastIndex downTo 0) {
      listeners[i].onEvent()
    }
  }

  /**
   * Removes only the first equal entry, because the same listener may be added more than once.
   */
  fun removeListener(listener: ViewEventListener) {
    listeners.remove(listener)
  }
}
