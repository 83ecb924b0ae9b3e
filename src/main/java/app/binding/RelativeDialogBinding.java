/*
 * Binds a dialog layout rooted at a RelativeLayout, exposing a save button, a checkbox, two edit
 * inputs, three text views, a LinearLayout panel and one included section wrapped as an
 * IncludedLayoutBinding. Both inflate overloads build the tree and pass its root to bind. bind
 * finds and type-casts each child in turn, and the private constructor runs only after every one
 * of them is found. getRoot hands back that RelativeLayout for display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;

public final class RelativeDialogBinding {

    private final RelativeLayout root;

    public final AppCompatButton saveButton;

    public final CheckBox checkBox;

    public final TextView titleText;

    public final EditText firstInput;

    public final EditText secondInput;

    public final TextView captionText;

    public final IncludedLayoutBinding statusSection;

    public final LinearLayout listPanel;

    public final TextView footerText;

    private RelativeDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton saveButton, @NonNull CheckBox checkBox,
            @NonNull TextView titleText, @NonNull EditText firstInput,
            @NonNull EditText secondInput, @NonNull TextView captionText,
            @NonNull IncludedLayoutBinding statusSection, @NonNull LinearLayout listPanel,
            @NonNull TextView footerText) {
        this.root = rootView;
        this.saveButton = saveButton;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.captionText = captionText;
        this.statusSection = statusSection;
        this.listPanel = listPanel;
        this.footerText = footerText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RelativeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no container-derived layout params and stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's root, which is
        // what bind needs. A true attachToParent then adds that root to parent, which must
        // therefore be non-null.
        View root = inflater.inflate(2131624134, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are checked in ascending order, so with several children missing, the lowest id is the
     * one reported. A view under a right id but of another class fails its cast with
     * ClassCastException instead.
     */
    @NonNull
    public static RelativeDialogBinding bind(@NonNull View rootView) {
        // The first required child that is missing ends the lookup and is reported below.
        int id;
        missingId: {
            id = 2131427762;
            AppCompatButton saveButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = 2131427916;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = 2131427964;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131428349;
            EditText firstInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = 2131428350;
            EditText secondInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = 2131428427;
            TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = 2131429053;
            View statusSection = ViewBindings.findChildViewById(rootView, id);
            if (statusSection == null) {
                break missingId;
            }
            // The include is bound right after its lookup, so its nested binding exists before the
            // list panel is searched.
            IncludedLayoutBinding binding_statusSection = IncludedLayoutBinding.bind(statusSection);

            id = 2131429264;
            LinearLayout listPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (listPanel == null) {
                break missingId;
            }

            id = 2131430478;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root is cast only here; a root that is not a RelativeLayout throws
            // ClassCastException after all children were found.
            return new RelativeDialogBinding((RelativeLayout) rootView, saveButton, checkBox, titleText, firstInput,
                    secondInput, captionText, binding_statusSection, listPanel, footerText);
        }
        // Resolves the remembered id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
