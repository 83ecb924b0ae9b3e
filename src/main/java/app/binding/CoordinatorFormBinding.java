/*
 * Binds a form rooted at a CoordinatorLayout that mixes plain views with included sub-layouts. The
 * plain views are two TextInputEditText inputs, a button, a LinearLayout and a caption. Each
 * included section is exposed as its own nested binding rather than as a raw view. inflate creates
 * the tree, and bind looks up every child by id; for an included section, it builds the nested
 * ItemBinding or IncludedLayoutBinding from the found view straight away. The private constructor
 * receives only finished pieces, so each field, nested bindings included, is set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBindings;

public final class CoordinatorFormBinding {

    private final CoordinatorLayout root;

    /**
     * Nested binding over an included layout; the views inside that section are reached through
     * this object, not through fields of this class.
     */
    public final ItemBinding headerSection;

    public final TextInputEditText nameInput;

    public final ItemBinding emailSection;

    public final AppCompatButton submitButton;

    public final ItemBinding footerSection;

    public final IncludedLayoutBinding statusSection;

    public final LinearLayout contentLayout;

    public final TextInputEditText messageInput;

    public final ItemBinding rowSection;

    public final ItemBinding rowSectionTwo;

    public final TextView captionText;

    public final ItemBinding actionSection;

    private CoordinatorFormBinding(@NonNull CoordinatorLayout rootView, @NonNull ItemBinding headerSection,
            @NonNull TextInputEditText nameInput, @NonNull ItemBinding emailSection,
            @NonNull AppCompatButton submitButton, @NonNull ItemBinding footerSection,
            @NonNull IncludedLayoutBinding statusSection, @NonNull LinearLayout contentLayout,
            @NonNull TextInputEditText messageInput, @NonNull ItemBinding rowSection,
            @NonNull ItemBinding rowSectionTwo, @NonNull TextView captionText,
            @NonNull ItemBinding actionSection) {
        this.root = rootView;
        this.headerSection = headerSection;
        this.nameInput = nameInput;
        this.emailSection = emailSection;
        this.submitButton = submitButton;
        this.footerSection = footerSection;
        this.statusSection = statusSection;
        this.contentLayout = contentLayout;
        this.messageInput = messageInput;
        this.rowSection = rowSection;
        this.rowSectionTwo = rowSectionTwo;
        this.captionText = captionText;
        this.actionSection = actionSection;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static CoordinatorFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root gets no layout params from a container and is not
        // attached, so the caller has to add getRoot() to a view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoordinatorFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater make layout params for that
        // parent while still returning the layout's own root for bind. Attaching, when requested,
        // is then done by hand and needs a non-null parent.
        View root = inflater.inflate(2131624133, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoordinatorFormBinding bind(@NonNull View rootView) {
        // The first required child that is missing ends the lookup and is reported below.
        int id;
        missingId: {
            id = 2131427378;
            // Lookups are not strictly by id here. The header section is checked before the name
            // input even though its id is the larger one, so if both are missing, the header's id
            // is the one reported.
            View headerSection = ViewBindings.findChildViewById(rootView, id);
            if (headerSection == null) {
                break missingId;
            }
            // The include is wrapped right after its lookup, before the next id is searched, so
            // nested bindings are built in the same order as the lookups.
            ItemBinding binding_headerSection = ItemBinding.bind(headerSection);

            id = 2131427376;
            TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = 2131427379;
            View emailSection = ViewBindings.findChildViewById(rootView, id);
            if (emailSection == null) {
                break missingId;
            }
            ItemBinding binding_emailSection = ItemBinding.bind(emailSection);

            id = 2131427771;
            AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = 2131428471;
            View footerSection = ViewBindings.findChildViewById(rootView, id);
            if (footerSection == null) {
                break missingId;
            }
            ItemBinding binding_footerSection = ItemBinding.bind(footerSection);

            id = 2131429053;
            View statusSection = ViewBindings.findChildViewById(rootView, id);
            if (statusSection == null) {
                break missingId;
            }
            // This include is the one wrapped as IncludedLayoutBinding; every other section in
            // this form uses ItemBinding.
            IncludedLayoutBinding binding_statusSection = IncludedLayoutBinding.bind(statusSection);

            id = 2131429264;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131429697;
            TextInputEditText messageInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }

            id = 2131429700;
            View rowSection = ViewBindings.findChildViewById(rootView, id);
            if (rowSection == null) {
                break missingId;
            }
            ItemBinding binding_rowSection = ItemBinding.bind(rowSection);

            id = 2131429720;
            View rowSectionTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowSectionTwo == null) {
                break missingId;
            }
            ItemBinding binding_rowSectionTwo = ItemBinding.bind(rowSectionTwo);

            id = 2131429939;
            TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = 2131430380;
            View actionSection = ViewBindings.findChildViewById(rootView, id);
            if (actionSection == null) {
                break missingId;
            }
            ItemBinding binding_actionSection = ItemBinding.bind(actionSection);

            // The root is cast only here, once all children and nested bindings exist; a root that
            // is not a CoordinatorLayout throws ClassCastException at this point.
            return new CoordinatorFormBinding((CoordinatorLayout) rootView, binding_headerSection, nameInput,
                    binding_emailSection, submitButton, binding_footerSection, binding_statusSection, contentLayout,
                    messageInput, binding_rowSection, binding_rowSectionTwo, captionText, binding_actionSection);
        }
        // Turns the remembered id into its resource name so the exception identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
