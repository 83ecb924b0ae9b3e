/*
 * Binds the inflated R.layout.form tree, a ConstraintLayout root, to typed fields for its text
 * inputs and their TextInputLayouts, two dropdowns, a switch, three chips and a chip group, two
 * buttons, two TextViews, a LinearLayout row, and two ConstraintLayout helpers, a Barrier and a
 * Flow. Both inflate overloads create the tree and pass its root to bind, which also accepts a
 * tree inflated elsewhere. bind looks up twenty-six child IDs one after another in field order and
 * calls the private constructor only when every lookup returned a view. The first missing ID is
 * reported in a thrown NullPointerException, so no caller receives a binding with a null field.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FormBinding2 {
    /**
     * Returned by getRoot; bind casts the given root to ConstraintLayout only in the final
     * constructor call, after all lookups.
     */
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.action_barrier. A Barrier is a ConstraintLayout helper that is still a View
     * in the tree, so findChildViewById can return it.
     */
    public final Barrier limitBarrier;

    /**
     * The dropdown and its TextInputLayout are bound as separate fields; bind does not check that
     * one sits inside the other.
     */
    public final MaterialAutoCompleteTextView categoryDropdown;

    public final TextInputLayout categoryLayout;

    public final TextView categoryLabel;

    public final MaterialSwitch enabledSwitch;

    /**
     * Each chip is found by its own ID under the root, independently of chipGroup; bind does not
     * check which parent a chip has.
     */
    public final Chip firstChip;

    public final Chip secondChip;

    public final Chip thirdChip;

    public final ChipGroup chipGroup;

    public final AppCompatImageButton clearButton;

    public final TextInputEditText nameInput;

    public final TextInputLayout nameLayout;

    public final TextInputEditText emailInput;

    public final TextInputLayout emailLayout;

    public final TextInputEditText phoneInput;

    public final TextInputLayout phoneLayout;

    /**
     * Filled from R.id.flow; like the barrier, a Flow is a ConstraintLayout helper view and only
     * needs to exist under the root.
     */
    public final Flow flow;

    /**
     * Filled from R.id.button_add; the field name and the ID differ, so search the layout for
     * button_add when tracing this view.
     */
    public final AppCompatButton submitButton;

    public final LinearLayout optionsRow;

    public final MaterialAutoCompleteTextView regionDropdown;

    public final TextInputLayout regionLayout;

    public final TextInputLayout zipLayout;

    public final TextInputEditText zipInput;

    /**
     * One of the two plain TextViews, found by R.id.hint_text; the other is categoryLabel, found
     * by R.id.category_label.
     */
    public final TextView hintText;

    public final TextInputLayout noteLayout;

    public final TextInputEditText noteInput;

    /**
     * Parameters arrive in the same order as the fields and as the lookups in bind, so a new view
     * needs a matching position in all three places.
     */
    private FormBinding2(ConstraintLayout rootView, Barrier limitBarrier,
            MaterialAutoCompleteTextView categoryDropdown, TextInputLayout categoryLayout,
            TextView categoryLabel, MaterialSwitch enabledSwitch, Chip firstChip,
            Chip secondChip, Chip thirdChip, ChipGroup chipGroup,
            AppCompatImageButton clearButton, TextInputEditText nameInput,
            TextInputLayout nameLayout, TextInputEditText emailInput,
            TextInputLayout emailLayout, TextInputEditText phoneInput,
            TextInputLayout phoneLayout, Flow flow, AppCompatButton submitButton,
            LinearLayout optionsRow, MaterialAutoCompleteTextView regionDropdown,
            TextInputLayout regionLayout, TextInputLayout zipLayout,
            TextInputEditText zipInput, TextView hintText, TextInputLayout noteLayout,
            TextInputEditText noteInput) {
        this.rootView = rootView;
        this.limitBarrier = limitBarrier;
        this.categoryDropdown = categoryDropdown;
        this.categoryLayout = categoryLayout;
        this.categoryLabel = categoryLabel;
        this.enabledSwitch = enabledSwitch;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.thirdChip = thirdChip;
        this.chipGroup = chipGroup;
        this.clearButton = clearButton;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.flow = flow;
        this.submitButton = submitButton;
        this.optionsRow = optionsRow;
        this.regionDropdown = regionDropdown;
        this.regionLayout = regionLayout;
        this.zipLayout = zipLayout;
        this.zipInput = zipInput;
        this.hintText = hintText;
        this.noteLayout = noteLayout;
        this.noteInput = noteInput;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater builds no LayoutParams for the root, so its layout attributes
     * take effect only through whatever params it gets when added later.
     */
    public static FormBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed so the inflater can build LayoutParams from the root's layout
     * attributes; addView below needs a non-null parent when attachToParent is true.
     */
    public static FormBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so when attachToParent is true and a lookup fails, the
        // exception is thrown with the root already added to parent.
        return bind(root);
    }

    public static FormBinding2 bind(View rootView) {
        int id;
        // Every step writes its ID to id before the lookup. When a lookup returns null its if body
        // is skipped, all enclosing ifs end with it, and control leaves the labeled block with id
        // still holding the failed ID, which the code after the block turns into the error
        // message.
        missingId: {
            id = R.id.action_barrier;
            // The cast assumes the view under R.id.action_barrier is a Barrier; a view of another
            // class there throws ClassCastException rather than the missing-view exception.
            Barrier limitBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (limitBarrier != null) {
                id = R.id.category_dropdown;
                MaterialAutoCompleteTextView categoryDropdown = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
                // The dropdown is looked up before its layout, so if both category_dropdown and
                // category_layout are missing, the message names category_dropdown.
                if (categoryDropdown != null) {
                    id = R.id.category_layout;
                    TextInputLayout categoryLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                    if (categoryLayout != null) {
                        id = R.id.category_label;
                        TextView categoryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (categoryLabel != null) {
                            id = R.id.enabled_switch;
                            MaterialSwitch enabledSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
                            if (enabledSwitch != null) {
                                id = R.id.first_chip;
                                // first_chip, second_chip and third_chip are checked before
                                // chip_group, so with both a chip and the group missing the
                                // message names the chip.
                                Chip firstChip = (Chip) ViewBindings.findChildViewById(rootView, id);
                                if (firstChip != null) {
                                    id = R.id.second_chip;
                                    Chip secondChip = (Chip) ViewBindings.findChildViewById(rootView, id);
                                    if (secondChip != null) {
                                        id = R.id.third_chip;
                                        Chip thirdChip = (Chip) ViewBindings.findChildViewById(rootView, id);
                                        if (thirdChip != null) {
                                            id = R.id.chip_group;
                                            ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
                                            if (chipGroup != null) {
                                                id = R.id.clear_button;
                                                // Cast to AppCompatImageButton; a view of another
                                                // class under clear_button fails the cast instead of
                                                // reaching the missing-view message.
                                                AppCompatImageButton clearButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
                                                if (clearButton != null) {
                                                    id = R.id.name_input;
                                                    // For name, email and phone the input is looked up
                                                    // before its layout: if both name_input and
                                                    // name_layout are missing, the message names
                                                    // name_input.
                                                    TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                                    if (nameInput != null) {
                                                        id = R.id.name_layout;
                                                        TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (nameLayout != null) {
                                                            id = R.id.email_input;
                                                            TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                                            if (emailInput != null) {
                                                                id = R.id.email_layout;
                                                                TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (emailLayout != null) {
                                                                    id = R.id.phone_input;
                                                                    TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                                                    if (phoneInput != null) {
                                                                        id = R.id.phone_layout;
                                                                        TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (phoneLayout != null) {
                                                                            id = R.id.flow;
                                                                            Flow flow = (Flow) ViewBindings.findChildViewById(rootView, id);
                                                                            if (flow != null) {
                                                                                id = R.id.button_add;
                                                                                AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                                                                if (submitButton != null) {
                                                                                    id = R.id.options_row;
                                                                                    LinearLayout optionsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (optionsRow != null) {
                                                                                        // Like the category pair, the region dropdown is
                                                                                        // looked up before region_layout, so a missing
                                                                                        // dropdown is reported first.
                                                                                        id = R.id.region_dropdown;
                                                                                        MaterialAutoCompleteTextView regionDropdown = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (regionDropdown != null) {
                                                                                            id = R.id.region_layout;
                                                                                            TextInputLayout regionLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (regionLayout != null) {
                                                                                                id = R.id.zip_layout;
                                                                                                // Here the order flips: zip_layout is looked up
                                                                                                // before zip_input, and note_layout before
                                                                                                // note_input, so with both of a pair missing the
                                                                                                // message names the layout.
                                                                                                TextInputLayout zipLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (zipLayout != null) {
                                                                                                    id = R.id.zip_input;
                                                                                                    TextInputEditText zipInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (zipInput != null) {
                                                                                                        id = R.id.hint_text;
                                                                                                        TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (hintText != null) {
                                                                                                            id = R.id.note_layout;
                                                                                                            TextInputLayout noteLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (noteLayout != null) {
                                                                                                                id = R.id.note_input;
                                                                                                                TextInputEditText noteInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (noteInput != null) {
                                                                                                                    // Reached only when all twenty-six lookups returned
                                                                                                                    // views; the cast of rootView to ConstraintLayout
                                                                                                                    // happens only now, so a root of another class
                                                                                                                    // passes every lookup and then throws
                                                                                                                    // ClassCastException.
                                                                                                                    return new FormBinding2(
                                                                                                                            (ConstraintLayout) rootView,
                                                                                                                            limitBarrier, categoryDropdown,
                                                                                                                            categoryLayout, categoryLabel,
                                                                                                                            enabledSwitch, firstChip,
                                                                                                                            secondChip, thirdChip, chipGroup,
                                                                                                                            clearButton, nameInput, nameLayout,
                                                                                                                            emailInput, emailLayout, phoneInput,
                                                                                                                            phoneLayout, flow, submitButton,
                                                                                                                            optionsRow, regionDropdown,
                                                                                                                            regionLayout, zipLayout, zipInput,
                                                                                                                            hintText, noteLayout, noteInput);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to region_layout is present and zip_layout is not, id holds
        // R.id.zip_layout and getResourceName yields a name of the form package:id/zip_layout for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is signalled with a NullPointerException carrying the resource name, so a
        // caller that wants to handle a missing view catches that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
