/*
 * Inflates or binds the first-page form layout, whose root is a RelativeLayout, and exposes its
 * button, text inputs, card, option rows, spinner, switch and included block as final fields.
 * Control runs from inflate to bind to the private constructor: inflate builds the view tree, bind
 * looks up each required child by ID in a fixed order, and the constructor only stores what bind
 * found. Any lookup that returns null stops binding with an exception that names that view's
 * resource. In several places the field names differ from the layout IDs, so the trailing ID
 * comments are the map to follow.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

/**
 * 複合レイアウト（include あり）用ViewBinding
 */
public final class FormBinding12 {
    private final RelativeLayout rootView;

    public final AppCompatButton actionButton;  // id = actionButton
    /**
     * Looked up by the noteInput ID, not by an ID named after firstInput. Renaming the view in the
     * layout requires changing the lookup in bind, not this field.
     */
    public final EditText firstInput;           // id = noteInput
    public final EditText secondInput;          // id = secondInput
    public final EditText thirdInput;           // id = thirdInput
    public final EditText fourthInput;          // id = fourthInput
    public final EditText fifthInput;           // id = fifthInput
    public final EditText sixthInput;           // id = sixthInput
    public final EditText seventhInput;         // id = seventhInput
    public final MaterialCardView cardView;     // id = cardView
    public final IncludedBlockBinding includedBlock; // id = includedBlock
    public final LinearLayout layoutTop;        // id = optionsLayoutA
    public final LinearLayout layoutMiddle;     // id = optionsLayoutB
    public final LinearLayout layoutBottom;     // id = optionsLayoutC
    /**
     * Holds the footerText view, despite the titleText name.
     */
    public final TextView titleText;            // id = footerText
    /**
     * Holds the nameInput view; notesInput is only the field name.
     */
    public final EditText notesInput;           // id = nameInput
    public final Spinner categorySpinner;       // id = categorySpinner
    /**
     * Bound to the switchThird ID in the layout.
     */
    public final SwitchCompat enableSwitch;     // id = switchThird

    /**
     * Private, so instances come only from bind, which passes in views it has already checked for
     * null. Many parameters share the EditText type, so a swap in the argument list would compile
     * but store the wrong view.
     */
    private FormBinding12(RelativeLayout rootView,
            AppCompatButton actionButton,
            EditText firstInput,
            EditText secondInput,
            EditText thirdInput,
            EditText fourthInput,
            EditText fifthInput,
            EditText sixthInput,
            EditText seventhInput,
            MaterialCardView cardView,
            IncludedBlockBinding includedBlock,
            LinearLayout layoutTop,
            LinearLayout layoutMiddle,
            LinearLayout layoutBottom,
            TextView titleText,
            EditText notesInput,
            Spinner categorySpinner,
            SwitchCompat enableSwitch) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.sixthInput = sixthInput;
        this.seventhInput = seventhInput;
        this.cardView = cardView;
        this.includedBlock = includedBlock;
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.layoutBottom = layoutBottom;
        this.titleText = titleText;
        this.notesInput = notesInput;
        this.categorySpinner = categorySpinner;
        this.enableSwitch = enableSwitch;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * to anything.
     */
    public static FormBinding12 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because addView is then
     * called on it. With a null parent and false, the root is simply returned unattached.
     */
    public static FormBinding12 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new layout root rather than the parent, so bind
        // receives the RelativeLayout it expects. A non-null parent still supplies the layout
        // params.
        View root = inflater.inflate(R.layout.first_page_layout, parent, false);
        if (attachToParent) {
            // The root is attached by hand after inflation, so the view that is added is the same
            // one that gets bound.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches the views below rootView, not rootView itself. rootView must be
     * the RelativeLayout root, or every lookup may pass and the cast at construction will still
     * throw ClassCastException.
     */
    public static FormBinding12 bind(View rootView) {
        // 必須のViewを順に探し、見つからなければそのIDのリソース名を付けて例外を投げる
        int id;
        missingId:
        {
            id = R.id.actionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The lookups run in this order, and that order decides which missing view is reported
            // when several are absent.
            id = R.id.noteInput;
            EditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = R.id.secondInput;
            EditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = R.id.thirdInput;
            EditText thirdInput = ViewBindings.findChildViewById(rootView, id);
            if (thirdInput == null) {
                break missingId;
            }

            id = R.id.fourthInput;
            EditText fourthInput = ViewBindings.findChildViewById(rootView, id);
            if (fourthInput == null) {
                break missingId;
            }

            id = R.id.fifthInput;
            EditText fifthInput = ViewBindings.findChildViewById(rootView, id);
            if (fifthInput == null) {
                break missingId;
            }

            id = R.id.sixthInput;
            EditText sixthInput = ViewBindings.findChildViewById(rootView, id);
            if (sixthInput == null) {
                break missingId;
            }

            id = R.id.seventhInput;
            EditText seventhInput = ViewBindings.findChildViewById(rootView, id);
            if (seventhInput == null) {
                break missingId;
            }

            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.includedBlock;
            View includedBlockView = ViewBindings.findChildViewById(rootView, id);
            if (includedBlockView == null) {
                break missingId;
            }
            // The root of the include is handed to IncludedBlockBinding.bind. Any exception from
            // there propagates out of this method without reaching the throw below.
            IncludedBlockBinding includedBlock = IncludedBlockBinding.bind(includedBlockView);

            id = R.id.optionsLayoutA;
            LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.optionsLayoutB;
            LinearLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
            if (layoutMiddle == null) {
                break missingId;
            }

            id = R.id.optionsLayoutC;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.nameInput;
            EditText notesInput = ViewBindings.findChildViewById(rootView, id);
            if (notesInput == null) {
                break missingId;
            }

            id = R.id.categorySpinner;
            Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
            if (categorySpinner == null) {
                break missingId;
            }

            id = R.id.switchThird;
            SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableSwitch == null) {
                break missingId;
            }

            return new FormBinding12((RelativeLayout) rootView,
                    actionButton, firstInput, secondInput, thirdInput, fourthInput, fifthInput,
                    sixthInput, seventhInput, cardView, includedBlock, layoutTop, layoutMiddle,
                    layoutBottom, titleText, notesInput, categorySpinner, enableSwitch);
        }
        // This line is reached only through a break, with id holding the first ID whose lookup
        // returned null, and getResourceName turns it into a readable name. For example, if both
        // categorySpinner and switchThird are missing, the message names categorySpinner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
