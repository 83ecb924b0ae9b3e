/*
 * Gives typed access to the views of the form_6 layout, including two nested bindings for the
 * toolbar and footer views. inflate builds R.layout.form_6 and hands its root to bind, and bind
 * can also be called on a root inflated elsewhere. bind looks up each required id below the root
 * in a fixed order, starting with the toolbar, and feeds the results to the private constructor.
 * It throws a NullPointerException that names the first id it could not find. Field names often
 * differ from the ids that fill them, so the mapping in bind is the reference when editing the
 * layout.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;
/**
 * All fields are final and set once by the private constructor, after bind has checked every one
 * for null.
 */
public final class FormBinding6 {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from R.id.section_1, so the button shares the section_ id series with the
     * LinearLayout sections.
     */
    @NonNull
    public final AppCompatButton submitButton;

    /**
     * Nested binding wrapping the view with id toolbar; its type is FooterBinding, whatever the
     * field name suggests.
     */
    @NonNull
    public final FooterBinding toolbar;

    /**
     * section1 to section4 come from ids section_2 to section_5, so each field number is one
     * behind its id.
     */
    @NonNull
    public final LinearLayout section1;

    @NonNull
    public final LinearLayout section2;

    @NonNull
    public final LinearLayout section3;

    @NonNull
    public final LinearLayout section4;

    /**
     * Filled from R.id.section_6, so this is a Spinner even though its id sits in the section_
     * series; section5 then comes from section_7.
     */
    @NonNull
    public final Spinner spinner2;

    @NonNull
    public final LinearLayout section5;

    /**
     * Nested binding over the view with id footer, built the same way as toolbar.
     */
    @NonNull
    public final EmptyStateBinding footer;

    @NonNull
    public final LinearLayout row1;

    @NonNull
    public final LinearLayout row2;

    /**
     * Same object as rootView; bind takes both from one cast of the root.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final LinearLayout row3;

    @NonNull
    public final LinearLayout row4;

    @NonNull
    public final LinearLayout row5;

    @NonNull
    public final LinearLayout row6;

    @NonNull
    public final TextView label1;

    @NonNull
    public final LinearLayout row7;

    @NonNull
    public final EditText input2;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final TextView label2;

    @NonNull
    public final EditText input3;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final TextView label5;

    @NonNull
    public final TextView label6;

    @NonNull
    public final EditText input4;

    /**
     * Filled from R.id.radio_1, and radioNo from R.id.radio_2; both are looked up before
     * radioGroup.
     */
    @NonNull
    public final RadioButton radioYes;

    @NonNull
    public final RadioButton radioNo;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final SwitchCompat toggle;

    /**
     * The four contact inputs nameInput, emailInput, phoneInput and addressInput are found right
     * after the submit button and before the footer, although they are declared last.
     */
    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final EditText addressInput;

    /**
     * Private, so every instance comes from bind with all arguments already checked for null.
     * Several neighbouring parameters share a type, so the order here and in the call from bind
     * must be changed together.
     */
    private FormBinding6(@NonNull RelativeLayout rootView, @NonNull AppCompatButton submitButton,
                         @NonNull FooterBinding toolbar, @NonNull LinearLayout section1,
                         @NonNull LinearLayout section2, @NonNull LinearLayout section3,
                         @NonNull LinearLayout section4, @NonNull Spinner spinner2,
                         @NonNull LinearLayout section5, @NonNull EmptyStateBinding footer,
                         @NonNull LinearLayout row1, @NonNull LinearLayout row2,
                         @NonNull RelativeLayout container, @NonNull LinearLayout row3,
                         @NonNull LinearLayout row4, @NonNull LinearLayout row5,
                         @NonNull LinearLayout row6, @NonNull TextView label1,
                         @NonNull LinearLayout row7, @NonNull EditText input2,
                         @NonNull Spinner spinner, @NonNull TextView label2,
                         @NonNull EditText input3, @NonNull TextView label3,
                         @NonNull TextView label4, @NonNull TextView label5,
                         @NonNull TextView label6, @NonNull EditText input4,
                         @NonNull RadioButton radioYes, @NonNull RadioButton radioNo,
                         @NonNull RadioGroup radioGroup, @NonNull SwitchCompat toggle,
                         @NonNull EditText nameInput, @NonNull EditText emailInput,
                         @NonNull EditText phoneInput, @NonNull EditText addressInput) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.section4 = section4;
        this.spinner2 = spinner2;
        this.section5 = section5;
        this.footer = footer;
        this.row1 = row1;
        this.row2 = row2;
        this.container = container;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.label1 = label1;
        this.row7 = row7;
        this.input2 = input2;
        this.spinner = spinner;
        this.label2 = label2;
        this.input3 = input3;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.input4 = input4;
        this.radioYes = radioYes;
        this.radioNo = radioNo;
        this.radioGroup = radioGroup;
        this.toggle = toggle;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
    }

    /**
     * Returns the root view, the same reference held by container.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached view: with no parent, root-level layout_ attributes have no container from
     * which to build layout parameters.
     */
    @NonNull
    public static FormBinding6 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach forced to false, then calls addView itself. The parent still supplies
     * layout parameters, and inflate returns the layout root instead of the parent, which bind
     * needs. A true attachToParent requires a non-null parent. If bind throws afterwards, the view
     * remains attached.
     */
    @NonNull
    public static FormBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.form_6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order differs from field order: toolbar first, then the button, the contact inputs,
     * the footer, rows, labels and inputs, radios, toggle and finally the sections. Because the
     * first failure wins, that order decides which id is reported when several are missing; for
     * example, with toolbar and footer both absent the message names toolbar.
     */
    @NonNull
    public static FormBinding6 bind(@NonNull View rootView) {
        int id;
        // Labeled block used as the single exit for failed lookups; falling out of it happens only
        // through a break, since the block ends with a return.
        missingId: {
            id = R.id.toolbar;
            // Kept as a plain View until the null check passes, then wrapped in a FooterBinding.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            FooterBinding toolbarBinding = FooterBinding.bind(toolbar);

            id = R.id.section_1;
            AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.name_input;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.email_input;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.phone_input;
            EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.address_input;
            EditText addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            // Wrapped only after its null check, in the same way as the toolbar.
            EmptyStateBinding footerBinding = EmptyStateBinding.bind(footer);

            id = R.id.row_1;
            LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = R.id.row_2;
            LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            // The root is cast with no lookup, after nine successful searches, so a root of the
            // wrong type raises ClassCastException only when those ids exist.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.row_3;
            LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }

            id = R.id.row_4;
            LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
            if (row4 == null) {
                break missingId;
            }

            id = R.id.row_5;
            LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
            if (row5 == null) {
                break missingId;
            }

            id = R.id.row_6;
            LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
            if (row6 == null) {
                break missingId;
            }

            id = R.id.label_1;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.row_7;
            LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
            if (row7 == null) {
                break missingId;
            }

            id = R.id.input_2;
            EditText input2 = ViewBindings.findChildViewById(rootView, id);
            if (input2 == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.label_2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.input_3;
            EditText input3 = ViewBindings.findChildViewById(rootView, id);
            if (input3 == null) {
                break missingId;
            }

            id = R.id.label_3;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = R.id.label_4;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            id = R.id.label_5;
            TextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break missingId;
            }

            id = R.id.label_6;
            TextView label6 = ViewBindings.findChildViewById(rootView, id);
            if (label6 == null) {
                break missingId;
            }

            id = R.id.input_4;
            EditText input4 = ViewBindings.findChildViewById(rootView, id);
            if (input4 == null) {
                break missingId;
            }

            id = R.id.radio_1;
            RadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
            if (radioYes == null) {
                break missingId;
            }

            id = R.id.radio_2;
            RadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
            if (radioNo == null) {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.toggle;
            SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            // From here the section_ ids are read one number ahead of the field names.
            id = R.id.section_2;
            LinearLayout section1 = ViewBindings.findChildViewById(rootView, id);
            if (section1 == null) {
                break missingId;
            }

            id = R.id.section_3;
            LinearLayout section2 = ViewBindings.findChildViewById(rootView, id);
            if (section2 == null) {
                break missingId;
            }

            id = R.id.section_4;
            LinearLayout section3 = ViewBindings.findChildViewById(rootView, id);
            if (section3 == null) {
                break missingId;
            }

            id = R.id.section_5;
            LinearLayout section4 = ViewBindings.findChildViewById(rootView, id);
            if (section4 == null) {
                break missingId;
            }

            // A Spinner read from the section_ series; the cast happens inside findChildViewById's
            // generic return.
            id = R.id.section_6;
            Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
            if (spinner2 == null) {
                break missingId;
            }

            id = R.id.section_7;
            LinearLayout section5 = ViewBindings.findChildViewById(rootView, id);
            if (section5 == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; the argument order follows the constructor,
            // not the lookup order above.
            return new FormBinding6((RelativeLayout) rootView, submitButton, toolbarBinding, section1,
                    section2, section3, section4, spinner2, section5, footerBinding, row1, row2,
                    container, row3, row4, row5, row6, label1, row7, input2, spinner, label2, input3,
                    label3, label4, label5, label6, input4, radioYes, radioNo, radioGroup, toggle,
                    nameInput, emailInput, phoneInput, addressInput);
        }
        // Turns the last stored id into its full package:type/entry resource name for the message,
        // so the exception names exactly which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
