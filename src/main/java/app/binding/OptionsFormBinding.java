/*
 * Binds the options_form layout, rooted at a RelativeLayout, into an immutable holder of 23 typed
 * view references. They cover buttons, a text input, a list, two radio groups and seven radio
 * options. inflate builds the tree and delegates to bind, which resolves each child by id in a
 * fixed order. bind throws with the name of the first id it cannot find, and otherwise calls the
 * private constructor. The root is also exposed as topBar.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class OptionsFormBinding {
    private final RelativeLayout rootView;

    public final AppCompatButton primaryButton;

    public final AppCompatButton secondaryButton;

    public final LinearLayout firstPanel;

    public final AppCompatImageButton closeButton;

    public final TextView titleText;

    public final TextInputLayout inputLayout;

    /**
     * Found by its own id from the root, not through inputLayout.
     */
    public final TextInputEditText inputField;

    public final RecyclerView itemList;

    public final LinearLayout listPanel;

    public final ScrollView scrollContainer;

    /**
     * Typed as plain View, so any widget carrying the divider id satisfies bind.
     */
    public final View divider;

    /**
     * Not a separate child: bind stores the root here, so topBar and getRoot return the same
     * RelativeLayout.
     */
    public final RelativeLayout topBar;

    /**
     * The seven options and two groups are separate fields; this class does not record which
     * option belongs to which group.
     */
    public final AppCompatRadioButton optionOne;

    public final AppCompatRadioButton optionTwo;

    public final AppCompatRadioButton optionThree;

    public final RadioGroup groupOne;

    public final RadioGroup groupTwo;

    public final AppCompatRadioButton optionFour;

    public final AppCompatRadioButton optionFive;

    public final AppCompatRadioButton optionSix;

    public final AppCompatRadioButton optionSeven;

    public final TextView footerText;

    public final LinearLayout footerPanel;

    /**
     * Private; the argument order must match the call in bind, since many parameters share a type
     * and a swapped pair would still compile.
     */
    private OptionsFormBinding(RelativeLayout rootView, AppCompatButton primaryButton,
            AppCompatButton secondaryButton, LinearLayout firstPanel,
            AppCompatImageButton closeButton, TextView titleText, TextInputLayout inputLayout,
            TextInputEditText inputField, RecyclerView itemList, LinearLayout listPanel,
            ScrollView scrollContainer, View divider, RelativeLayout topBar,
            AppCompatRadioButton optionOne, AppCompatRadioButton optionTwo,
            AppCompatRadioButton optionThree, RadioGroup groupOne, RadioGroup groupTwo,
            AppCompatRadioButton optionFour, AppCompatRadioButton optionFive,
            AppCompatRadioButton optionSix, AppCompatRadioButton optionSeven, TextView footerText,
            LinearLayout footerPanel) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.firstPanel = firstPanel;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
        this.itemList = itemList;
        this.listPanel = listPanel;
        this.scrollContainer = scrollContainer;
        this.divider = divider;
        this.topBar = topBar;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        this.optionSix = optionSix;
        this.optionSeven = optionSeven;
        this.footerText = footerText;
        this.footerPanel = footerPanel;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static OptionsFormBinding inflate(LayoutInflater inflater) {
        // Detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    public static OptionsFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout's own root; attaching is done
        // explicitly next.
        View root = inflater.inflate(R.layout.options_form, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs through 22 id lookups plus one cast of the root, in field order; the first null ends
     * the search.
     */
    public static OptionsFormBinding bind(View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        // Example: if option_4 is missing and option_5 through option_7 are missing too, id is
        // R.id.option_4 at the break, so only the first gap in this order is ever reported.
        missingId: {
            id = R.id.primary_button;
            AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.first_panel;
            LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
            if (firstPanel == null) {
                break missingId;
            }

            id = R.id.close_button;
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.input_field;
            // The view with input_field must be a TextInputEditText; a view of another class
            // throws ClassCastException at this assignment rather than counting as missing.
            TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.item_list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.list_panel;
            LinearLayout listPanel = ViewBindings.findChildViewById(rootView, id);
            if (listPanel == null) {
                break missingId;
            }

            id = R.id.scroll_container;
            ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is reused rather than looked up; a root of another class throws
            // ClassCastException here, after the first eleven lookups and before any radio option
            // is checked.
            RelativeLayout topBar = (RelativeLayout) rootView;

            // Options one to three are checked before the groups and options four to seven after
            // them; this order decides which id is reported when several are absent.
            id = R.id.option_1;
            AppCompatRadioButton optionOne = ViewBindings.findChildViewById(rootView, id);
            if (optionOne == null) {
                break missingId;
            }

            id = R.id.option_2;
            AppCompatRadioButton optionTwo = ViewBindings.findChildViewById(rootView, id);
            if (optionTwo == null) {
                break missingId;
            }

            id = R.id.option_3;
            AppCompatRadioButton optionThree = ViewBindings.findChildViewById(rootView, id);
            if (optionThree == null) {
                break missingId;
            }

            id = R.id.group_1;
            RadioGroup groupOne = ViewBindings.findChildViewById(rootView, id);
            if (groupOne == null) {
                break missingId;
            }

            id = R.id.group_2;
            RadioGroup groupTwo = ViewBindings.findChildViewById(rootView, id);
            if (groupTwo == null) {
                break missingId;
            }

            id = R.id.option_4;
            AppCompatRadioButton optionFour = ViewBindings.findChildViewById(rootView, id);
            if (optionFour == null) {
                break missingId;
            }

            id = R.id.option_5;
            AppCompatRadioButton optionFive = ViewBindings.findChildViewById(rootView, id);
            if (optionFive == null) {
                break missingId;
            }

            id = R.id.option_6;
            AppCompatRadioButton optionSix = ViewBindings.findChildViewById(rootView, id);
            if (optionSix == null) {
                break missingId;
            }

            id = R.id.option_7;
            AppCompatRadioButton optionSeven = ViewBindings.findChildViewById(rootView, id);
            if (optionSeven == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.footer_panel;
            LinearLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
            if (footerPanel == null) {
                break missingId;
            }

            // The parameter order mirrors the fields; topBar receives the root a second time.
            return new OptionsFormBinding((RelativeLayout) rootView, primaryButton, secondaryButton,
                    firstPanel, closeButton, titleText, inputLayout, inputField, itemList,
                    listPanel, scrollContainer, divider, topBar, optionOne, optionTwo, optionThree,
                    groupOne, groupTwo, optionFour, optionFive, optionSix, optionSeven, footerText,
                    footerPanel);
        }
        // Reached only by a break; getResourceName expands id to package:id/name for the message,
        // and throws Resources.NotFoundException itself for an id unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
