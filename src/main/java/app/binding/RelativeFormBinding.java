/*
 * Binds a form rooted at a RelativeLayout with three edit inputs, an action button, two
 * LinearLayout panels and an included header section wrapped as ItemBinding. inflate builds the
 * tree, and bind checks each child by id in ascending order before the constructor stores them.
 * One panel is published under two fields, leftPanel and parentLayout, which point at the same
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;

public final class RelativeFormBinding {

    private final RelativeLayout root;

    public final EditText firstInput;

    public final EditText secondInput;

    public final AppCompatButton actionButton;

    public final EditText thirdInput;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final ItemBinding headerSection;

    /** The form panel under the name that the bank details screen reads. */
    public final LinearLayout parentLayout;

    private RelativeFormBinding(@NonNull RelativeLayout rootView, @NonNull EditText firstInput,
            @NonNull EditText secondInput, @NonNull AppCompatButton actionButton,
            @NonNull EditText thirdInput, @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel, @NonNull ItemBinding headerSection) {
        this.root = rootView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.actionButton = actionButton;
        this.thirdInput = thirdInput;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.headerSection = headerSection;
        // parentLayout has no lookup of its own; it is set to the leftPanel view, so anything done
        // to the view through either field is seen through both.
        this.parentLayout = leftPanel;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RelativeFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so bind receives the inflated root; parent only supplies layout
        // params, and must be non-null when attachToParent is true.
        View root = inflater.inflate(2131624212, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeFormBinding bind(@NonNull View rootView) {
        // The first required child that is missing ends the lookup and is reported below.
        int id;
        missingId: {
            id = 2131427418;
            EditText firstInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = 2131427594;
            EditText secondInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = 2131427771;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131428825;
            EditText thirdInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (thirdInput == null) {
                break missingId;
            }

            id = 2131429707;
            LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = 2131430519;
            LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = 2131430940;
            // Looked up as a plain View and wrapped at once by ItemBinding.bind, before the root
            // is cast below.
            View headerSection = ViewBindings.findChildViewById(rootView, id);
            if (headerSection == null) {
                break missingId;
            }
            ItemBinding binding_headerSection = ItemBinding.bind(headerSection);

            // The root is cast only here, after every child is found; a root that is not a
            // RelativeLayout throws ClassCastException at this point.
            return new RelativeFormBinding((RelativeLayout) rootView, firstInput, secondInput, actionButton,
                    thirdInput, leftPanel, rightPanel, binding_headerSection);
        }
        // Resolves the remembered id to its resource name so the exception shows which child is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
