/*
 * Declares one method, observe, whose only parameter is a LeadsFragment.
 */
package app.injection;

public interface LifecycleObserverHost {
    void observe(LeadsFragment observer);
}
