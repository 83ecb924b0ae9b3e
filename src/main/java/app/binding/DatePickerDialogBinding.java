/*
 * Binds the date_picker_dialog layout, a ConstraintLayout root holding a DatePicker, two buttons,
 * a container and a title, to final fields. inflate builds the layout and passes the root to bind.
 * bind checks the five children in order and throws on the first one that is absent, so a returned
 * binding has no null field.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class DatePickerDialogBinding {
    private final ConstraintLayout rootView;

    public final AppCompatButton cancelButton;

    public final AppCompatButton confirmButton;

    public final DatePicker picker;

    public final LinearLayout pickerContainer;

    public final TextView titleText;

    private DatePickerDialogBinding(ConstraintLayout rootView, AppCompatButton cancelButton,
            AppCompatButton confirmButton, DatePicker picker, LinearLayout pickerContainer,
            TextView titleText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.picker = picker;
        this.pickerContainer = pickerContainer;
        this.titleText = titleText;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static DatePickerDialogBinding bind(View view) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.cancel_button;
            AppCompatButton cancelButton = ViewBindings.findChildViewById(view, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            AppCompatButton confirmButton = ViewBindings.findChildViewById(view, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.picker;
            DatePicker picker = ViewBindings.findChildViewById(view, id);
            if (picker == null) {
                break missingId;
            }

            id = R.id.picker_container;
            LinearLayout pickerContainer = ViewBindings.findChildViewById(view, id);
            if (pickerContainer == null) {
                break missingId;
            }

            // The title is looked up under the platform id android.R.id.title, not an app id, so
            // the layout's TextView must carry that framework id. If it is absent, getResourceName
            // reports it under the android package rather than the app's.
            id = android.R.id.title;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all five children were found, so a wrong
            // root type surfaces as ClassCastException here.
            return new DatePickerDialogBinding((ConstraintLayout) view, cancelButton, confirmButton, picker, pickerContainer, titleText);
        }
        // Example: if both buttons resolve but picker does not, id still holds R.id.picker here,
        // and picker_container and the title are never checked.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Convenience form with no parent and no attaching. With a null parent the inflater creates no
     * parent layout parameters for the root.
     */
    public static DatePickerDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DatePickerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflation and attaching separate. attachToParent true needs a non-null
        // parent, or the addView call below fails.
        View root = inflater.inflate(R.layout.date_picker_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
