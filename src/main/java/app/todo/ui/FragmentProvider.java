/*
 * Lets an implementer expose a Fragment through one getter.
 */
package app.todo.ui;

import androidx.fragment.app.Fragment;

public interface FragmentProvider {
    Fragment getFragment();
}
