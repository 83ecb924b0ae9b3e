/*
 * Declares one callback, onChange, that is handed a ReferGameFragment.
 */
package app.injection;

public interface ChangeListenerHost {
    void onChange(ReferGameFragment listener);
}
