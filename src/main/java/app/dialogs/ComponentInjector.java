package app.dialogs;

// Injects the component's dependencies into ConfirmationDialog
public interface ComponentInjector {
    /**
     * Called once per fragment by BaseInjectFragment.inject, which guards it with its injected
     * flag.
     */
    void inject(ConfirmationDialog injectable);
}
