/*
 * Binds a layout with a ConstraintLayout root holding two autocomplete fields with their
 * TextInputLayouts, a ChipGroup and two Chips, a ScrollView, a ListView, a confirm button and
 * several labels. The inflate overloads load the layout and pass its root to bind. bind looks up
 * each child by resource ID in a fixed order, stops at the first null and throws naming that ID,
 * and otherwise builds the instance through the private constructor. Once an instance exists every
 * public field is therefore non-null, and the root is reachable only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

/** Binding for a layout with dropdown fields, a chip group and a list. */
public final class ChipFilterBinding {

    /**
     * Same object that was passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Barrier and Group are ConstraintLayout helpers rather than drawn views, yet bind still
     * requires both to be present.
     */
    public final Barrier barrier;

    public final AppCompatButton confirmButton;

    public final Group group;

    public final MaterialAutoCompleteTextView autoComplete1;

    public final TextInputLayout inputLayout1;

    public final TextView textView1;

    public final MaterialAutoCompleteTextView autoComplete2;

    public final TextInputLayout inputLayout2;

    public final TextView textView2;

    public final ImageButton imageButton;

    /**
     * Declared as a plain View, so a view of any class with this ID passes the lookup.
     */
    public final View plainView;

    public final LinearLayout linearLayout;

    public final ChipGroup chipGroup;

    public final TextView textView3;

    public final Chip chip1;

    public final Chip chip2;

    public final ScrollView scrollView;

    public final ListView listView;

    public final TextView textView4;

    private ChipFilterBinding(
        ConstraintLayout rootView,
        Barrier barrier,
        AppCompatButton confirmButton,
        Group group,
        MaterialAutoCompleteTextView autoComplete1,
        TextInputLayout inputLayout1,
        TextView textView1,
        MaterialAutoCompleteTextView autoComplete2,
        TextInputLayout inputLayout2,
        TextView textView2,
        ImageButton imageButton,
        View plainView,
        LinearLayout linearLayout,
        ChipGroup chipGroup,
        TextView textView3,
        Chip chip1,
        Chip chip2,
        ScrollView scrollView,
        ListView listView,
        TextView textView4
    ) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.confirmButton = confirmButton;
        this.group = group;
        this.autoComplete1 = autoComplete1;
        this.inputLayout1 = inputLayout1;
        this.textView1 = textView1;
        this.autoComplete2 = autoComplete2;
        this.inputLayout2 = inputLayout2;
        this.textView2 = textView2;
        this.imageButton = imageButton;
        this.plainView = plainView;
        this.linearLayout = linearLayout;
        this.chipGroup = chipGroup;
        this.textView3 = textView3;
        this.chip1 = chip1;
        this.chip2 = chip2;
        this.scrollView = scrollView;
        this.listView = listView;
        this.textView4 = textView4;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChipFilterBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no container layout parameters and stays detached until
        // the caller adds getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    public static ChipFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater derive layout parameters from parent while
        // the branch below decides whether to attach.
        View root = inflater.inflate(2131624174, parent, false);
        // When true, parent must be non-null since addView is called on it; the view is attached
        // before bind runs, so a bind failure leaves it inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every child view; throws naming the first one that is missing. */
    public static ChipFilterBinding bind(View rootView) {
        // Updated before each lookup so that, after a break, it names the view that was absent.
        int id;
        // Labeled block whose null checks all break to the throw after it; the return at its end
        // is the only normal exit.
        missingId: {
            // Lookups here run in ascending ID order, so when several views are absent the
            // lowest-numbered missing ID is the one reported and the rest are never searched.
            id = 2131427619;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = 2131427796;
            // Cast to AppCompatButton, so a view of an unrelated class with this ID fails with
            // ClassCastException rather than the missing-view message.
            AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = 2131427872;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = 2131427873;
            // Each autocomplete field and its TextInputLayout are found by their own IDs; nothing
            // here checks that one sits inside the other.
            MaterialAutoCompleteTextView autoComplete1 = ViewBindings.findChildViewById(rootView, id);
            if (autoComplete1 == null) {
                break missingId;
            }

            id = 2131427874;
            TextInputLayout inputLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout1 == null) {
                break missingId;
            }

            id = 2131427875;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = 2131427876;
            MaterialAutoCompleteTextView autoComplete2 = ViewBindings.findChildViewById(rootView, id);
            if (autoComplete2 == null) {
                break missingId;
            }

            id = 2131427877;
            TextInputLayout inputLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout2 == null) {
                break missingId;
            }

            id = 2131427878;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131427993;
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }

            id = 2131428496;
            View plainView = ViewBindings.findChildViewById(rootView, id);
            if (plainView == null) {
                break missingId;
            }

            id = 2131428762;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = 2131429861;
            // Finding the ChipGroup does not imply its chips are present; each Chip below is
            // required separately.
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = 2131429866;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = 2131429867;
            Chip chip1 = ViewBindings.findChildViewById(rootView, id);
            if (chip1 == null) {
                break missingId;
            }

            id = 2131429872;
            Chip chip2 = ViewBindings.findChildViewById(rootView, id);
            if (chip2 == null) {
                break missingId;
            }

            id = 2131430288;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The ListView is found directly beneath the root like every other view, independent
            // of the ScrollView above.
            id = 2131430590;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = 2131430776;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // The root is cast only after all nineteen lookups, so a root that is not a
            // ConstraintLayout surfaces as ClassCastException only when every child was found.
            return new ChipFilterBinding(
                (ConstraintLayout) rootView,
                barrier,
                confirmButton,
                group,
                autoComplete1,
                inputLayout1,
                textView1,
                autoComplete2,
                inputLayout2,
                textView2,
                imageButton,
                plainView,
                linearLayout,
                chipGroup,
                textView3,
                chip1,
                chip2,
                scrollView,
                listView,
                textView4
            );
        }
        // getResourceName gives the package:type/name form of the ID and throws
        // Resources.NotFoundException when the ID has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent view is named; for example, if the Barrier is missing, no other
        // view is searched, so the message mentions only the Barrier's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
