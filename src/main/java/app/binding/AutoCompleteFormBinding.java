/*
 * Binds a form layout made of a text input with its helper text, a drop-down input with its own
 * input layout, a scroll view, a button row with a Flow helper, a divider and a submit button.
 * Both inflate forms build the layout and pass its root to bind. bind searches for each child by
 * id in order and throws a NullPointerException naming the first missing one. Otherwise it casts
 * the root and builds the instance through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Contains: ConstraintLayout with a text input, a drop-down input, a ScrollView and a button
 */
public final class AutoCompleteFormBinding {

    /**
     * Returned by getRoot; this is the view bind received, cast to ConstraintLayout after all
     * eleven lookups succeeded.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final View dividerView;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final Flow buttonFlow;

    @NonNull
    public final TextInputEditText inputEditText;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialAutoCompleteTextView dropdownInput;

    @NonNull
    public final TextInputLayout dropdownLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Only bind calls this, once every view is known to exist, so no field is ever null.
     */
    private AutoCompleteFormBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatButton submitButton,
            @NonNull View dividerView,
            @NonNull LinearLayout buttonRow,
            @NonNull Flow buttonFlow,
            @NonNull TextInputEditText inputEditText,
            @NonNull TextView helperText,
            @NonNull TextInputLayout inputLayout,
            @NonNull ScrollView scrollView,
            @NonNull MaterialAutoCompleteTextView dropdownInput,
            @NonNull TextInputLayout dropdownLayout,
            @NonNull TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.dividerView = dividerView;
        this.buttonRow = buttonRow;
        this.buttonFlow = buttonFlow;
        this.inputEditText = inputEditText;
        this.helperText = helperText;
        this.inputLayout = inputLayout;
        this.scrollView = scrollView;
        this.dropdownInput = dropdownInput;
        this.dropdownLayout = dropdownLayout;
        this.titleText = titleText;
    }

    /**
     * Callers attach this view themselves after the one-argument inflate.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passes a null parent and no attach, so the root gets no layout parameters from a parent and
     * is not added anywhere until the caller does it.
     */
    @NonNull
    public static AutoCompleteFormBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * If shouldAttach is true, viewGroup must be non-null, because addView is called on it.
     */
    @NonNull
    public static AutoCompleteFormBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean shouldAttach
    ) {
        // attachToRoot is always false here; attaching is done explicitly below, so bind receives
        // the layout's own root rather than the parent.
        View view = layoutInflater.inflate(2131624192, viewGroup, false);
        if (shouldAttach) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Searches in a fixed order: submit button, divider, button row, Flow, edit text, helper text,
     * input layout, scroll view, drop-down, drop-down layout, title. For example, if the first
     * four are found and inputEditText is not, the exception names the fifth id, and the remaining
     * six are not searched.
     */
    @NonNull
    public static AutoCompleteFormBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the first missing view can be reported
        int id;
        // Every failed lookup breaks out of this block to the throw; the block itself ends by
        // returning the new binding.
        missingId: {
            id = 2131427796;
            AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = 2131428496;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = 2131428762;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }
            id = 2131428952;
            Flow buttonFlow = ViewBindings.findChildViewById(rootView, id);
            if (buttonFlow == null) {
                break missingId;
            }
            id = 2131429654;
            TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }
            id = 2131429656;
            TextView helperText = ViewBindings.findChildViewById(rootView, id);
            if (helperText == null) {
                break missingId;
            }
            id = 2131429658;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = 2131430288;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = 2131430332;
            MaterialAutoCompleteTextView dropdownInput = ViewBindings.findChildViewById(rootView, id);
            if (dropdownInput == null) {
                break missingId;
            }
            id = 2131430333;
            TextInputLayout dropdownLayout = ViewBindings.findChildViewById(rootView, id);
            if (dropdownLayout == null) {
                break missingId;
            }
            id = 2131430776;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast happens only after every lookup, so a root of the wrong type throws a
            // ClassCastException, not the missing-view message.
            ConstraintLayout root = (ConstraintLayout) rootView;

            return new AutoCompleteFormBinding(
                    root,
                    submitButton,
                    dividerView,
                    buttonRow,
                    buttonFlow,
                    inputEditText,
                    helperText,
                    inputLayout,
                    scrollView,
                    dropdownInput,
                    dropdownLayout,
                    titleText
            );
        }
        // getResourceName builds the readable resource name for the error, and throws
        // Resources.NotFoundException if the id is unknown.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
