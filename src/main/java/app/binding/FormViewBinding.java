/*
 * Gives typed access to a large form layout with a RelativeLayout root: text fields, labels,
 * switches, spinners, rows, sections and a list. inflate creates the tree from a fixed layout
 * resource and hands it to bind. bind runs forty-four child lookups in a fixed order and casts
 * each result. For two included parts it builds nested holders through IncludedLayoutBinding.bind
 * and FormFieldsBinding2.bind and stores those holders instead of the raw views. bind either
 * returns a fully populated holder or throws a NullPointerException naming the first required ID
 * it did not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and assigned once by the private constructor, which only bind calls.
 */
public final class FormViewBinding {
    /**
     * Private; callers reach it through getRoot. bind casts the given root to RelativeLayout, so a
     * root of any other type fails with ClassCastException there.
     */
    private final RelativeLayout root;

    public final TextView titleView;

    public final AppCompatButton saveButton;

    public final EditText nameInput;

    public final SwitchCompat enableSwitch;

    public final EditText emailInput;

    public final EditText phoneInput;

    public final EditText addressInput;

    public final EditText cityInput;

    public final TextView cityLabel;

    public final EditText zipInput;

    public final TextView zipLabel;

    public final TextView hintView;

    public final LinearLayout container;

    public final TextView statusView;

    /**
     * Holds the nested holder built from the view found under its ID, not that view itself. Views
     * inside that part of the tree are reached through this holder's own fields.
     */
    public final IncludedLayoutBinding infoSection;

    /**
     * row1 to row12 are looked up in name order, not ascending ID order. That order decides which
     * one is reported when several are missing.
     */
    public final LinearLayout row1;

    public final LinearLayout row2;

    public final LinearLayout row3;

    public final LinearLayout row4;

    public final LinearLayout row5;

    public final LinearLayout row6;

    public final LinearLayout row7;

    public final LinearLayout row8;

    /**
     * Looked up under the same ID that ScrollFormBinding3 uses for itemsContainer. Each class
     * searches only the tree passed to its own bind.
     */
    public final LinearLayout row9;

    public final LinearLayout row10;

    public final LinearLayout row11;

    public final LinearLayout row12;

    public final TextView label1;

    public final EditText input3;

    public final Spinner spinner;

    public final TextView label2;

    public final EditText input4;

    public final RecyclerView recyclerView;

    public final EditText input5;

    /**
     * Like infoSection, this stores a nested holder, here from FormFieldsBinding2.bind, built from
     * the child found under its ID.
     */
    public final FormFieldsBinding2 footerSection;

    /**
     * Shares its lookup ID with the scrollView field of ScrollFormBinding3.
     */
    public final ScrollView scrollView;

    public final SwitchCompat toggleSwitch;

    public final TextInputLayout textInputLayout;

    public final LinearLayout section1;

    public final LinearLayout section2;

    public final TextView label3;

    public final EditText input6;

    /**
     * A second Spinner, separate from spinner and found under its own ID. The two are checked at
     * different points in bind, so a missing one is reported under its own resource name.
     */
    public final Spinner secondSpinner;

    public final LinearLayout section3;

    /**
     * Only stores references. All null checks and casts happen in bind before this runs, so no
     * field is ever null.
     */
    private FormViewBinding(RelativeLayout root, TextView titleView, AppCompatButton saveButton,
            EditText nameInput, SwitchCompat enableSwitch, EditText emailInput,
            EditText phoneInput, EditText addressInput, EditText cityInput, TextView cityLabel,
            EditText zipInput, TextView zipLabel, TextView hintView, LinearLayout container,
            TextView statusView, IncludedLayoutBinding infoSection, LinearLayout row1,
            LinearLayout row2, LinearLayout row3, LinearLayout row4, LinearLayout row5,
            LinearLayout row6, LinearLayout row7, LinearLayout row8, LinearLayout row9,
            LinearLayout row10, LinearLayout row11, LinearLayout row12, TextView label1,
            EditText input3, Spinner spinner, TextView label2, EditText input4,
            RecyclerView recyclerView, EditText input5, FormFieldsBinding2 footerSection,
            ScrollView scrollView, SwitchCompat toggleSwitch, TextInputLayout textInputLayout,
            LinearLayout section1, LinearLayout section2, TextView label3, EditText input6,
            Spinner secondSpinner, LinearLayout section3) {
        this.root = root;
        this.titleView = titleView;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.enableSwitch = enableSwitch;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.cityLabel = cityLabel;
        this.zipInput = zipInput;
        this.zipLabel = zipLabel;
        this.hintView = hintView;
        this.container = container;
        this.statusView = statusView;
        this.infoSection = infoSection;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.row8 = row8;
        this.row9 = row9;
        this.row10 = row10;
        this.row11 = row11;
        this.row12 = row12;
        this.label1 = label1;
        this.input3 = input3;
        this.spinner = spinner;
        this.label2 = label2;
        this.input4 = input4;
        this.recyclerView = recyclerView;
        this.input5 = input5;
        this.footerSection = footerSection;
        this.scrollView = scrollView;
        this.toggleSwitch = toggleSwitch;
        this.textInputLayout = textInputLayout;
        this.section1 = section1;
        this.section2 = section2;
        this.label3 = label3;
        this.input6 = input6;
        this.secondSpinner = secondSpinner;
        this.section3 = section3;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and false, so the root is built without parent layout parameters and
     * never attached. This keeps the addView branch of the other overload from running on a null
     * parent.
     */
    public static FormViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, and the view is added by hand only when attachToParent
     * is true. parent must therefore be non-null in that case, or addView throws.
     */
    public static FormViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131624210, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works through forty-four lookups one at a time and stops at the first that returns null. Two
     * of the found views are also passed to a nested bind before the next lookup begins.
     */
    public static FormViewBinding bind(View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported below.
        int id;
        // Every break leaves this block with id holding the ID just tried. The return at the end
        // of the block is the only exit that skips the throw.
        missingId: {
            id = 2131427373;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131427731;
            // A view found under this ID must be an AppCompatButton, or the cast throws
            // ClassCastException before the null check is reached.
            AppCompatButton saveButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = 2131427897;
            EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = 2131427926;
            SwitchCompat enableSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (enableSwitch == null) {
                break missingId;
            }

            id = 2131427973;
            EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = 2131428335;
            EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = 2131428504;
            EditText addressInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = 2131428639;
            EditText cityInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (cityInput == null) {
                break missingId;
            }

            id = 2131428640;
            TextView cityLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cityLabel == null) {
                break missingId;
            }

            id = 2131428653;
            EditText zipInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (zipInput == null) {
                break missingId;
            }

            id = 2131428654;
            TextView zipLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (zipLabel == null) {
                break missingId;
            }

            id = 2131428655;
            TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = 2131428963;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131428964;
            TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = 2131429053;
            // Kept as a plain View because it is only handed to IncludedLayoutBinding.bind, which
            // builds a holder for the views inside it.
            View infoSection = ViewBindings.findChildViewById(rootView, id);
            if (infoSection == null) {
                break missingId;
            }
            // Runs before any later lookup, so an exception it raises leaves bind ahead of the
            // check for a later missing ID.
            IncludedLayoutBinding binding_infoSection = IncludedLayoutBinding.bind(infoSection);

            id = 2131429082;
            // For example, row1 uses 2131429082 while row2 uses the smaller 2131429064. If both
            // are missing, the name for 2131429082 is reported because row1 is checked first.
            LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = 2131429064;
            LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = 2131429069;
            LinearLayout row3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }

            id = 2131429148;
            LinearLayout row4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row4 == null) {
                break missingId;
            }

            id = 2131429149;
            LinearLayout row5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row5 == null) {
                break missingId;
            }

            id = 2131429256;
            LinearLayout row6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row6 == null) {
                break missingId;
            }

            id = 2131429258;
            LinearLayout row7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row7 == null) {
                break missingId;
            }

            id = 2131429176;
            LinearLayout row8 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row8 == null) {
                break missingId;
            }

            id = 2131429264;
            LinearLayout row9 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row9 == null) {
                break missingId;
            }

            id = 2131429203;
            LinearLayout row10 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row10 == null) {
                break missingId;
            }

            id = 2131429221;
            LinearLayout row11 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row11 == null) {
                break missingId;
            }

            id = 2131429284;
            LinearLayout row12 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (row12 == null) {
                break missingId;
            }

            id = 2131429535;
            TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = 2131429539;
            EditText input3 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (input3 == null) {
                break missingId;
            }

            id = 2131429543;
            Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = 2131429702;
            TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = 2131429703;
            EditText input4 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (input4 == null) {
                break missingId;
            }

            id = 2131429732;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131429841;
            EditText input5 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (input5 == null) {
                break missingId;
            }

            id = 2131430156;
            // Same pattern as infoSection: the raw view is checked for null here and then only
            // used to build the nested holder.
            View footerSection = ViewBindings.findChildViewById(rootView, id);
            if (footerSection == null) {
                break missingId;
            }
            // Like the earlier nested bind, this one runs in the middle of the sequence. Lookups
            // for scrollView through section3 happen only after it returns.
            FormFieldsBinding2 binding_footerSection = FormFieldsBinding2.bind(footerSection);

            id = 2131430288;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131430555;
            SwitchCompat toggleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }

            id = 2131430598;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = 2131430599;
            LinearLayout section1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (section1 == null) {
                break missingId;
            }

            id = 2131430764;
            LinearLayout section2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (section2 == null) {
                break missingId;
            }

            id = 2131430848;
            TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = 2131430849;
            EditText input6 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (input6 == null) {
                break missingId;
            }

            id = 2131430982;
            Spinner secondSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (secondSpinner == null) {
                break missingId;
            }

            id = 2131431055;
            LinearLayout section3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (section3 == null) {
                break missingId;
            }

            // Reached only after all forty-four lookups and both nested binds have completed. The
            // nested holders, not the raw included views, go into the constructor.
            return new FormViewBinding((RelativeLayout) rootView, titleView, saveButton, nameInput,
                    enableSwitch, emailInput, phoneInput, addressInput, cityInput, cityLabel,
                    zipInput, zipLabel, hintView, container, statusView, binding_infoSection, row1,
                    row2, row3, row4, row5, row6, row7, row8, row9, row10, row11, row12, label1,
                    input3, spinner, label2, input4, recyclerView, input5, binding_footerSection,
                    scrollView, toggleSwitch, textInputLayout, section1, section2, label3, input6,
                    secondSpinner, section3);
        }
        // For example, if every view is present except statusView and section3, id is 2131428964
        // here. statusView is checked first, and its break ends the block before section3 is
        // tried.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name from the line above. That
        // name depends on the order of lookups in the block.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
