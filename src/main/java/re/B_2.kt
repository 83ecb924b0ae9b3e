/*
 * Provides a static helper that reverses a mutable list in place and returns nothing.
 */
package re

import java.util.Collections

internal abstract class B_2 : A_2() {
    companion object {
        /**
         * Lets Java callers invoke M as a static method on B_2.
         */
        @JvmStatic
        fun M(list: MutableList<*>) {
            Collections.reverse(list)
        }
    }
}
