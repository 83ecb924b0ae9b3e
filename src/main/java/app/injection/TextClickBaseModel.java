package app.injection;

/**
 * The fragment component is cast to this when HiltFragment injects SpinWheelFragment.
 */
public interface TextClickBaseModel {
    void injectFragment(SpinWheelFragment fragment);
}
