package savedstate

import android.view.View
import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner as SavedStateOwner

/** Walks up the view hierarchy and returns the first owner stored as a tag. */
internal fun View.getOwner(): SavedStateOwner? {
  // Checks this view first, then each View parent; a non-View parent ends the walk and yields
  // null.
  return generateSequence(this, { it.parent as? View })
    .mapNotNull { it.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateOwner }
    .firstOrNull()
}

internal fun View.setOwner(owner: SavedStateOwner) {
  setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
