/*
 * Binds a layout whose RelativeLayout root holds one required CheckBox, either inflating it
 * through inflate or wrapping an existing view through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

/** Binding for a layout holding a single CheckBox. */
public final class CheckBoxBinding {
    private final RelativeLayout rootView;

    public final CheckBox checkBox;

    private CheckBoxBinding(
        RelativeLayout rootView,
        CheckBox checkBox
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static CheckBoxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Only the three-argument inflate is offered; parent supplies layout parameters, and it
        // must be non-null when attachToParent is true because addView is called on it.
        View root = inflater.inflate(2131624655, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the CheckBox; throws when it is missing. */
    public static CheckBoxBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131427905;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // Reached only when the CheckBox was found; the root must be a RelativeLayout or the
            // cast throws ClassCastException.
            return new CheckBoxBinding((RelativeLayout) rootView, checkBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
