/*
 * Connects a SavedStateController to an owner's lifecycle and passes restore and save bundles to
 * it. attach must run while the owner is still INITIALIZED. restoreState attaches first if that
 * has not happened, then refuses to run once the owner has reached STARTED. saveState goes
 * straight through to the controller.
 */
package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle

class SavedStateRestarter private constructor(
  private val owner: SavedStateOwner
) {

  /**
   * attach sets this flag so that restoreState attaches on its own only when attach has not
   * already run.
   */
  private var restored = false
  val controller = SavedStateController()

  fun attach() {
    val lifecycle = owner.lifecycle

    if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
      throw IllegalStateException("Restarter must be created only during owner's initialization stage")
    }
    lifecycle.addObserver(RestoreObserver(owner))
    controller.register(lifecycle)
    restored = true
  }

  fun restoreState(savedState: Bundle?) {
    if (!restored) attach()

    val lifecycle = owner.lifecycle
    val currentState = lifecycle.currentState

    if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
      throw IllegalStateException("performRestore cannot be called when owner is $currentState")
    }
    controller.performRestore(savedState)
  }

  fun saveState(outBundle: Bundle) {
    controller.performSave(outBundle)
  }

  companion object {
    /** Creates a restarter for the given owner. */
    @JvmStatic
    fun create(owner: SavedStateOwner): SavedStateRestarter {
      return SavedStateRestarter(owner)
    }
  }
}
