/*
 * Binds a LinearLayout whose children include three required AppCompatButtons and keeps them in
 * final fields. bind either finds all three buttons or throws.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

public final class ButtonBarBinding {
    private final LinearLayout rootView0;

    public final AppCompatButton btnCancel;

    public final AppCompatButton btnOk;

    public final AppCompatButton btnNeutral;

    private ButtonBarBinding(LinearLayout rootView0, AppCompatButton btnCancel, AppCompatButton btnOk,
            AppCompatButton btnNeutral) {
        this.rootView0 = rootView0;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.btnNeutral = btnNeutral;
    }

    /**
     * Looks up the three buttons in a fixed order, and each lookup runs only if the previous one
     * passed its null check. id is reassigned before each lookup, so on failure it holds the ID of
     * the first button not found, and getResourceName turns that ID into the name shown in the
     * NullPointerException.
     */
    public static ButtonBarBinding bind(View rootView) {
        int id = 2131427778;
        AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, 2131427778);
        if (btnCancel != null) {
            id = 2131427779;
            AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, 2131427779);
            if (btnOk != null) {
                id = 2131427780;
                AppCompatButton btnNeutral = ViewBindings.findChildViewById(rootView, 2131427780);
                if (btnNeutral != null) {
                    return new ButtonBarBinding((LinearLayout) rootView, btnCancel, btnOk, btnNeutral);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
