/*
 * Maps a form layout rooted in a RelativeLayout to twenty-one typed child views. These include
 * EditTexts, TextViews, two Spinners, a RadioGroup with three RadioButtons looked up separately, a
 * ScrollView, and one nested binding for an included layout. inflate builds the tree and passes
 * its root to bind. bind resolves every id in ascending order, builds the nested binding when its
 * view turns up, and throws on the first missing child. The resulting holder keeps only references
 * and exposes the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;

public final class SettingsFormBinding4 {
    /**
     * The view handed to bind, cast to RelativeLayout only after every child has been found.
     */
    private final RelativeLayout rootView;

    public final EditText fieldOne;

    /**
     * Typed as an AppCompatButton even though its name suggests a field; the cast in bind requires
     * that type at this id.
     */
    public final AppCompatButton fieldTwo;

    public final TextView formDescription;

    public final TextView formTitle;

    public final EditText inputName;

    /**
     * Holder produced by the included layout's own bind from the view found at its id.
     */
    public final IncludedLayoutBinding mainInputGroupOuter;

    public final LinearLayout mainLayout;

    public final EditText noteContainer;

    public final TextView optionDescription;

    public final Spinner optionValue;

    public final TextView placeholderErrorTv;

    public final TextView placeholderTv;

    /**
     * The three RadioButton fields are looked up separately from rootView rather than through this
     * group, and bind does not check that they sit inside it.
     */
    public final RadioGroup sizeOptionGroup;

    public final ScrollView svMainContainer;

    public final Spinner tvSelectIndicator;

    public final RadioButton tvStandardOption;

    public final RadioButton tvSuperOption;

    public final RadioButton tvZdrxOption;

    public final TextView txtNameTitle;

    public final TextView txtNoteTitle;

    public final TextView txtSizeTitle;

    /**
     * Private; bind is its only caller and passes references that are all non-null. Parameters
     * line up one to one with the same-named fields.
     */
    private SettingsFormBinding4(RelativeLayout rootView, EditText fieldOne, AppCompatButton fieldTwo,
                                 TextView formDescription, TextView formTitle, EditText inputName,
                                 IncludedLayoutBinding mainInputGroupOuter, LinearLayout mainLayout,
                                 EditText noteContainer, TextView optionDescription, Spinner optionValue,
                                 TextView placeholderErrorTv, TextView placeholderTv, RadioGroup sizeOptionGroup,
                                 ScrollView svMainContainer, Spinner tvSelectIndicator, RadioButton tvStandardOption,
                                 RadioButton tvSuperOption, RadioButton tvZdrxOption, TextView txtNameTitle,
                                 TextView txtNoteTitle, TextView txtSizeTitle) {
        this.rootView = rootView;
        this.fieldOne = fieldOne;
        this.fieldTwo = fieldTwo;
        this.formDescription = formDescription;
        this.formTitle = formTitle;
        this.inputName = inputName;
        this.mainInputGroupOuter = mainInputGroupOuter;
        this.mainLayout = mainLayout;
        this.noteContainer = noteContainer;
        this.optionDescription = optionDescription;
        this.optionValue = optionValue;
        this.placeholderErrorTv = placeholderErrorTv;
        this.placeholderTv = placeholderTv;
        this.sizeOptionGroup = sizeOptionGroup;
        this.svMainContainer = svMainContainer;
        this.tvSelectIndicator = tvSelectIndicator;
        this.tvStandardOption = tvStandardOption;
        this.tvSuperOption = tvSuperOption;
        this.tvZdrxOption = tvZdrxOption;
        this.txtNameTitle = txtNameTitle;
        this.txtNoteTitle = txtNoteTitle;
        this.txtSizeTitle = txtSizeTitle;
    }

    /**
     * Twenty-one lookups run in ascending id order, each setting id first. If 2131429581 is found
     * but 2131429582 is missing, for example, id is 2131429582 when the throw is reached and the
     * remaining twelve are skipped. A child of the wrong class fails instead with
     * ClassCastException at its cast.
     */
    public static SettingsFormBinding4 bind(View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = 2131427559;
            EditText fieldOne = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (fieldOne == null) {
                break missingId;
            }

            id = 2131427751;
            AppCompatButton fieldTwo = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (fieldTwo == null) {
                break missingId;
            }

            id = 2131428265;
            TextView formDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (formDescription == null) {
                break missingId;
            }

            id = 2131428266;
            TextView formTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (formTitle == null) {
                break missingId;
            }

            id = 2131428644;
            EditText inputName = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (inputName == null) {
                break missingId;
            }

            id = 2131429053;
            // Kept as a plain View because only the nested binding built from it is stored.
            View mainInputGroupOuter = ViewBindings.findChildViewById(rootView, id);
            if (mainInputGroupOuter == null) {
                break missingId;
            }
            // The nested bind runs before the lookups that follow, so its checks on its own
            // children happen first.
            IncludedLayoutBinding binding_mainInputGroupOuter = IncludedLayoutBinding.bind(mainInputGroupOuter);

            id = 2131429264;
            LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = 2131429421;
            EditText noteContainer = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (noteContainer == null) {
                break missingId;
            }

            id = 2131429581;
            TextView optionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (optionDescription == null) {
                break missingId;
            }

            id = 2131429582;
            Spinner optionValue = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (optionValue == null) {
                break missingId;
            }

            id = 2131429771;
            TextView placeholderErrorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (placeholderErrorTv == null) {
                break missingId;
            }

            id = 2131429772;
            TextView placeholderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (placeholderTv == null) {
                break missingId;
            }

            id = 2131429984;
            RadioGroup sizeOptionGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (sizeOptionGroup == null) {
                break missingId;
            }

            id = 2131430288;
            // Each cast must match the actual view class at its id; a mismatch throws
            // ClassCastException here rather than the missing-view exception.
            ScrollView svMainContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (svMainContainer == null) {
                break missingId;
            }

            id = 2131430532;
            Spinner tvSelectIndicator = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectIndicator == null) {
                break missingId;
            }

            id = 2131430586;
            // The three options are required separately, so losing any one of them fails the whole
            // bind, even with the group present.
            RadioButton tvStandardOption = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (tvStandardOption == null) {
                break missingId;
            }

            id = 2131430587;
            RadioButton tvSuperOption = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (tvSuperOption == null) {
                break missingId;
            }

            id = 2131430588;
            RadioButton tvZdrxOption = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (tvZdrxOption == null) {
                break missingId;
            }

            id = 2131430894;
            TextView txtNameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtNameTitle == null) {
                break missingId;
            }

            id = 2131430901;
            TextView txtNoteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtNoteTitle == null) {
                break missingId;
            }

            id = 2131430906;
            TextView txtSizeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtSizeTitle == null) {
                break missingId;
            }

            // Argument order must match the constructor, because many neighbours share a type
            // (several TextViews, two Spinners, three RadioButtons) and a swap would compile
            // unnoticed.
            return new SettingsFormBinding4((RelativeLayout) rootView, fieldOne, fieldTwo,
                    formDescription, formTitle, inputName, binding_mainInputGroupOuter, mainLayout,
                    noteContainer, optionDescription, optionValue, placeholderErrorTv,
                    placeholderTv, sizeOptionGroup, svMainContainer, tvSelectIndicator,
                    tvStandardOption, tvSuperOption, tvZdrxOption, txtNameTitle, txtNoteTitle,
                    txtSizeTitle);
        }
        // Reached only after a break; the failing id is given by its resource name in the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SettingsFormBinding4 inflate(LayoutInflater inflater) {
        // Shorthand that inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    public static SettingsFormBinding4 inflate(LayoutInflater inflater,
                                               ViewGroup parent, boolean attachToParent) {
        // Attach is always false so that the layout's root comes back for bind; a non-null parent
        // only supplies layout params.
        View root = inflater.inflate(2131624356, parent, false);
        if (attachToParent) {
            // A true flag requires a non-null parent, because addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
