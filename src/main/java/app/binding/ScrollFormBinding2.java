/*
 * Inflates or wraps a scrolling form layout with a RelativeLayout root. It exposes a nested
 * FormSpinnerBinding, a button, labels, text inputs, spinners, a ScrollView and two LinearLayouts,
 * plus the root itself as relLContentLF4. inflate builds the view tree from a layout resource and
 * passes its root to bind. bind looks up each view by id in parameter order and constructs the
 * binding only when every lookup succeeds. The first missing view ends binding with an exception
 * that names its resource.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding2 {
    /**
     * Private root, returned by getRoot and also exposed publicly as relLContentLF4.
     */
    private final RelativeLayout rootView;

    /**
     * Nested binding built from the include's root view during bind.
     */
    public final FormSpinnerBinding includedLayoutSearchBarF4;

    public final AppCompatButton btnAddF4;

    public final TextView labelSpinnerF4;

    public final TextView labelTextboxF4;

    public final EditText editTextIdF4;

    public final EditText editTextTextboxF4;

    public final TextView labelDropdownF4;

    public final Spinner dropdownF4;

    /**
     * The same object as rootView; bind assigns it by cast instead of finding it by id.
     */
    public final RelativeLayout relLContentLF4;

    public final EditText editTextNoOfGamesF4;

    /**
     * A descendant found by id; the root is a RelativeLayout, not this ScrollView.
     */
    public final ScrollView scrollviewF3;

    public final LinearLayout linearLayoutWRegistrationF3;

    public final TextView labelTextboxListF3;

    public final Spinner spMinStartingNumberF7;

    public final LinearLayout linearLayoutContentF4;

    /**
     * Stores each argument as given. The constructor is private and reached only through bind, so
     * every argument is a view that was found or the root itself.
     */
    private ScrollFormBinding2(@NonNull RelativeLayout rootView,
                               @NonNull FormSpinnerBinding includedLayoutSearchBarF4,
                               @NonNull AppCompatButton btnAddF4, @NonNull TextView labelSpinnerF4,
                               @NonNull TextView labelTextboxF4, @NonNull EditText editTextIdF4,
                               @NonNull EditText editTextTextboxF4,
                               @NonNull TextView labelDropdownF4,
                               @NonNull Spinner dropdownF4, @NonNull RelativeLayout relLContentLF4,
                               @NonNull EditText editTextNoOfGamesF4,
                               @NonNull ScrollView scrollviewF3,
                               @NonNull LinearLayout linearLayoutWRegistrationF3,
                               @NonNull TextView labelTextboxListF3,
                               @NonNull Spinner spMinStartingNumberF7,
                               @NonNull LinearLayout linearLayoutContentF4) {
        this.rootView = rootView;
        this.includedLayoutSearchBarF4 = includedLayoutSearchBarF4;
        this.btnAddF4 = btnAddF4;
        this.labelSpinnerF4 = labelSpinnerF4;
        this.labelTextboxF4 = labelTextboxF4;
        this.editTextIdF4 = editTextIdF4;
        this.editTextTextboxF4 = editTextTextboxF4;
        this.labelDropdownF4 = labelDropdownF4;
        this.dropdownF4 = dropdownF4;
        this.relLContentLF4 = relLContentLF4;
        this.editTextNoOfGamesF4 = editTextNoOfGamesF4;
        this.scrollviewF3 = scrollviewF3;
        this.linearLayoutWRegistrationF3 = linearLayoutWRegistrationF3;
        this.labelTextboxListF3 = labelTextboxListF3;
        this.spMinStartingNumberF7 = spMinStartingNumberF7;
        this.linearLayoutContentF4 = linearLayoutContentF4;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the returned root has no parent-derived layout parameters until
     * it is added to a container.
     */
    @NonNull
    public static ScrollFormBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollFormBinding2 inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the new root itself, which bind needs, rather than the
        // parent.
        View root = inflater.inflate(2131624314, parent, false);
        // parent must be non-null here, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches under rootView in parameter order. A view of the wrong type under a found id fails
     * its assignment with ClassCastException instead of the missing-view error.
     */
    @NonNull
    public static ScrollFormBinding2 bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = 2131427509;
            View include_layout_search_bar_f4 = ViewBindings.findChildViewById(rootView, id);
            if (include_layout_search_bar_f4 == null) {
                break missingId;
            }
            // Exceptions from FormSpinnerBinding.bind do not go to the error path below; they
            // propagate to the caller unchanged.
            FormSpinnerBinding includedLayoutSearchBarF4 = FormSpinnerBinding.bind(include_layout_search_bar_f4);

            id = 2131427796;
            AppCompatButton btnAddF4 = ViewBindings.findChildViewById(rootView, id);
            if (btnAddF4 == null) {
                break missingId;
            }

            // FormBinding7 also looks up 2131428186, 2131428188, 2131428474, 2131428716,
            // 2131429752 and 2131430785. Each bind searches only the tree under its own root, so
            // the views found depend on the layout passed in.
            id = 2131428186;
            TextView labelSpinnerF4 = ViewBindings.findChildViewById(rootView, id);
            if (labelSpinnerF4 == null) {
                break missingId;
            }

            id = 2131428188;
            TextView labelTextboxF4 = ViewBindings.findChildViewById(rootView, id);
            if (labelTextboxF4 == null) {
                break missingId;
            }

            id = 2131428474;
            EditText editTextIdF4 = ViewBindings.findChildViewById(rootView, id);
            if (editTextIdF4 == null) {
                break missingId;
            }

            id = 2131428700;
            EditText editTextTextboxF4 = ViewBindings.findChildViewById(rootView, id);
            if (editTextTextboxF4 == null) {
                break missingId;
            }

            id = 2131428702;
            TextView labelDropdownF4 = ViewBindings.findChildViewById(rootView, id);
            if (labelDropdownF4 == null) {
                break missingId;
            }

            id = 2131428716;
            Spinner dropdownF4 = ViewBindings.findChildViewById(rootView, id);
            if (dropdownF4 == null) {
                break missingId;
            }

            // There is no lookup here, so id keeps 2131428716 until the next assignment. A root of
            // another type throws ClassCastException at this point, partway through the lookups.
            RelativeLayout relLContentLF4 = (RelativeLayout) rootView;

            id = 2131429752;
            EditText editTextNoOfGamesF4 = ViewBindings.findChildViewById(rootView, id);
            if (editTextNoOfGamesF4 == null) {
                break missingId;
            }

            id = 2131430291;
            ScrollView scrollviewF3 = ViewBindings.findChildViewById(rootView, id);
            if (scrollviewF3 == null) {
                break missingId;
            }

            id = 2131430358;
            LinearLayout linearLayoutWRegistrationF3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutWRegistrationF3 == null) {
                break missingId;
            }

            id = 2131430776;
            TextView labelTextboxListF3 = ViewBindings.findChildViewById(rootView, id);
            if (labelTextboxListF3 == null) {
                break missingId;
            }

            id = 2131430785;
            Spinner spMinStartingNumberF7 = ViewBindings.findChildViewById(rootView, id);
            if (spMinStartingNumberF7 == null) {
                break missingId;
            }

            id = 2131431042;
            LinearLayout linearLayoutContentF4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutContentF4 == null) {
                break missingId;
            }

            // This cast repeats the one made for relLContentLF4, so it cannot fail once that
            // assignment succeeded.
            return new ScrollFormBinding2((RelativeLayout) rootView, includedLayoutSearchBarF4,
                    btnAddF4, labelSpinnerF4, labelTextboxF4, editTextIdF4, editTextTextboxF4,
                    labelDropdownF4, dropdownF4, relLContentLF4, editTextNoOfGamesF4, scrollviewF3,
                    linearLayoutWRegistrationF3, labelTextboxListF3, spMinStartingNumberF7,
                    linearLayoutContentF4);
        }
        // id holds the value set before the failed lookup; if only scrollviewF3 is absent, for
        // example, the message is built from 2131430291.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
