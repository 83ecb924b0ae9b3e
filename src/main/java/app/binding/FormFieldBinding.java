/*
 * Gives typed access to the children of a form row whose root is a LinearLayout. bind looks up
 * eight required children by resource ID in a fixed order, casts each, and builds the binding only
 * when all are present. The root view itself fills both the private root field and the public
 * wrapperLayout field. A missing child makes bind throw a NullPointerException naming that child's
 * resource.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

/**
 * Form field binding.
 */
public final class FormFieldBinding {
    /**
     * Private root returned by getRoot; it holds the same object as wrapperLayout.
     */
    private final LinearLayout rootLayout;

    /**
     * Label text.
     */
    public final TextView labelText;

    /**
     * Input container.
     */
    public final LinearLayout inputContainer;

    /**
     * Wrapper layout.
     */
    public final LinearLayout wrapperLayout;

    /**
     * Hint text.
     */
    public final TextView hintText;

    /**
     * Input field.
     */
    public final EditText inputField;

    /**
     * Unit spinner.
     */
    public final Spinner unitSpinner;

    /**
     * Error text.
     */
    public final TextView errorText;

    /**
     * Helper text.
     */
    public final TextView helperText;

    /**
     * Button bar.
     */
    public final LinearLayout buttonBar;

    /**
     * Private, so bind is the only route to an instance; it stores each reference as given.
     */
    private FormFieldBinding(
            LinearLayout rootLayout,
            TextView labelText,
            LinearLayout inputContainer,
            LinearLayout wrapperLayout,
            TextView hintText,
            EditText inputField,
            Spinner unitSpinner,
            TextView errorText,
            TextView helperText,
            LinearLayout buttonBar
    ) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.inputContainer = inputContainer;
        this.wrapperLayout = wrapperLayout;
        this.hintText = hintText;
        this.inputField = inputField;
        this.unitSpinner = unitSpinner;
        this.errorText = errorText;
        this.helperText = helperText;
        this.buttonBar = buttonBar;
    }

    /**
     * Binds the passed view.
     *
     * @param view the view to work with
     * @return an instance of a newly created binding
     */
    public static FormFieldBinding bind(View view) {
        // id is overwritten before every lookup and left unchanged when one fails, so the error
        // after the nested ifs names the first missing child.
        int id = 2131427349;
        View labelTextView = ViewBindings.findChildViewById(view, id);
        if (labelTextView != null) {
            TextView labelText = (TextView) labelTextView;
            id = 2131428975;
            View fieldContainerLayoutView = ViewBindings.findChildViewById(view, (id));
            if (fieldContainerLayoutView != null) {
                LinearLayout inputContainer = (LinearLayout) fieldContainerLayoutView;
                // wrapperLayout is the root view itself, not a looked-up child. No lookup or null
                // check is done for it, and the cast requires bind to receive a LinearLayout root,
                // or it throws ClassCastException.
                LinearLayout wrapperLayout = (LinearLayout) view;
                id = 2131429535;
                View hintTextView = ViewBindings.findChildViewById(view, (id));
                if (hintTextView != null) {
                    TextView hintText = (TextView) hintTextView;
                    id = 2131429539;
                    View editTextView = ViewBindings.findChildViewById(view, (id));
                    if (editTextView != null) {
                        // A different widget type under this ID fails the EditText cast with
                        // ClassCastException, not with the missing-view error.
                        EditText inputField = (EditText) editTextView;
                        id = 2131429543;
                        View unitSpinnerView = ViewBindings.findChildViewById(view, (id));
                        if (unitSpinnerView != null) {
                            // The unit spinner is required like the text children; without it,
                            // bind stops before the error, helper and button bar lookups.
                            Spinner unitSpinner = (Spinner) unitSpinnerView;
                            id = 2131429544;
                            View errorTextView = ViewBindings.findChildViewById(view, (id));
                            if (errorTextView != null) {
                                TextView errorText = (TextView) errorTextView;
                                id = 2131430912;
                                View helperTextView = ViewBindings.findChildViewById(view, (id));
                                if (helperTextView != null) {
                                    TextView helperText = (TextView) helperTextView;
                                    id = 2131431055;
                                    View buttonContainerLayoutView = ViewBindings.findChildViewById(view, (id));
                                    if (buttonContainerLayoutView != null) {
                                        // wrapperLayout is passed twice, as the root and as the
                                        // wrapper field, so both refer to one object.
                                        return new FormFieldBinding(wrapperLayout,
                                                labelText,
                                                inputContainer,
                                                wrapperLayout,
                                                hintText,
                                                inputField,
                                                unitSpinner,
                                                errorText,
                                                helperText,
                                                (LinearLayout) buttonContainerLayoutView
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the label, container and hint are found but the input lookup returns null,
        // id still holds 2131429539, and that resource's name ends the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Gets the root view.
     *
     * @return the root view as {@link LinearLayout}
     */
    public LinearLayout getRoot() {
        // Returns the root, which is the same object as wrapperLayout.
        return rootLayout;
    }
}
