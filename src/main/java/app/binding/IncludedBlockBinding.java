package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for the included block (id includedBlock) of FormBinding12 and SettingsBinding3. Their
 * callers read no view inside the block, so the binding holds only its root.
 */
public final class IncludedBlockBinding {
    @NonNull
    private final View rootView;

    private IncludedBlockBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedBlockBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new IncludedBlockBinding(rootView);
    }
}
