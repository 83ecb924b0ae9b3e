/*
 * Binds a keypad-style form with two buttons, a display and a status text, five image-button keys,
 * a text input with its layout, and a Flow helper. The two inflate forms build the layout and pass
 * its root to bind. bind searches for the thirteen children in a fixed order and throws a
 * NullPointerException naming the first one missing. Otherwise it casts the root and returns an
 * instance with every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Contains: ConstraintLayout with image buttons in a flow layout, a text input and two buttons
 */
public final class KeypadFormBinding {

    /**
     * Returned by getRoot; cast from the view bind received, after every lookup succeeded.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final TextView displayText;

    @NonNull
    public final TextView statusText;

    /**
     * The five keys are separate fields rather than a collection, so adding a key means a new
     * field, a constructor parameter, an assignment and a lookup in bind.
     */
    @NonNull
    public final AppCompatImageButton keyOne;

    @NonNull
    public final AppCompatImageButton keyTwo;

    @NonNull
    public final AppCompatImageButton keyThree;

    @NonNull
    public final AppCompatImageButton keyFour;

    @NonNull
    public final AppCompatImageButton keyFive;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextInputEditText inputEditText;

    /**
     * Bound last, so it is reported missing only when every other child was found.
     */
    @NonNull
    public final Flow keyFlow;

    /**
     * Only bind calls this, after all thirteen views were found, so none of the fields is null.
     */
    private KeypadFormBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatButton primaryButton,
            @NonNull AppCompatButton secondaryButton,
            @NonNull TextView displayText,
            @NonNull TextView statusText,
            @NonNull AppCompatImageButton keyOne,
            @NonNull AppCompatImageButton keyTwo,
            @NonNull AppCompatImageButton keyThree,
            @NonNull AppCompatImageButton keyFour,
            @NonNull AppCompatImageButton keyFive,
            @NonNull TextInputLayout inputLayout,
            @NonNull TextInputEditText inputEditText,
            @NonNull Flow keyFlow
    ) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.displayText = displayText;
        this.statusText = statusText;
        this.keyOne = keyOne;
        this.keyTwo = keyTwo;
        this.keyThree = keyThree;
        this.keyFour = keyFour;
        this.keyFive = keyFive;
        this.inputLayout = inputLayout;
        this.inputEditText = inputEditText;
        this.keyFlow = keyFlow;
    }

    /**
     * The caller adds this view to a container when inflate ran without attaching.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * A null parent with no attach: the root gets no parent layout parameters and stays detached.
     */
    @NonNull
    public static KeypadFormBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A true shouldAttach needs a non-null viewGroup, since addView is called on it directly.
     */
    @NonNull
    public static KeypadFormBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean shouldAttach
    ) {
        // attachToRoot is false, so the call returns the layout's root, which bind requires, and
        // attaching is left to the check below.
        View view = layoutInflater.inflate(2131624324, viewGroup, false);
        if (shouldAttach) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Each id is assigned before its search, so when a key is absent, the break leaves id holding
     * that key's id. For example, with keyOne through keyThree found and keyFour missing, the
     * message names keyFour's resource, and keyFive onward are not searched.
     */
    @NonNull
    public static KeypadFormBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the first missing view can be reported
        int id;
        missingId: {
            id = 2131427804;
            AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = 2131427806;
            AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = 2131428762;
            TextView displayText = ViewBindings.findChildViewById(rootView, id);
            if (displayText == null) {
                break missingId;
            }
            id = 2131428787;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = 2131430067;
            AppCompatImageButton keyOne = ViewBindings.findChildViewById(rootView, id);
            if (keyOne == null) {
                break missingId;
            }
            id = 2131430068;
            AppCompatImageButton keyTwo = ViewBindings.findChildViewById(rootView, id);
            if (keyTwo == null) {
                break missingId;
            }
            id = 2131430069;
            AppCompatImageButton keyThree = ViewBindings.findChildViewById(rootView, id);
            if (keyThree == null) {
                break missingId;
            }
            id = 2131430070;
            AppCompatImageButton keyFour = ViewBindings.findChildViewById(rootView, id);
            if (keyFour == null) {
                break missingId;
            }
            id = 2131430071;
            AppCompatImageButton keyFive = ViewBindings.findChildViewById(rootView, id);
            if (keyFive == null) {
                break missingId;
            }

            id = 2131430072;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = 2131430073;
            TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }
            id = 2131430074;
            Flow keyFlow = ViewBindings.findChildViewById(rootView, id);
            if (keyFlow == null) {
                break missingId;
            }

            // Cast only after every lookup, so a root of another type throws a ClassCastException,
            // not the missing-view message.
            ConstraintLayout root = (ConstraintLayout) rootView;

            return new KeypadFormBinding(
                    root,
                    primaryButton,
                    secondaryButton,
                    displayText,
                    statusText,
                    keyOne,
                    keyTwo,
                    keyThree,
                    keyFour,
                    keyFive,
                    inputLayout,
                    inputEditText,
                    keyFlow
            );
        }
        // Reached only by a break; getResourceName throws Resources.NotFoundException if the id is
        // not a known resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
