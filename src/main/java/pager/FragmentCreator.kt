package pager

import androidx.fragment.app.Fragment

/**
 * Builds the fragment of one pager page, anew each time the pager asks for it.
 */
fun interface FragmentCreator {
    fun createFragment(): Fragment
}
