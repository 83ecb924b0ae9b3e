/*
 * Binds the spinner_row layout, a LinearLayout row with a label, an options ImageButton and a
 * Spinner, to typed fields. inflate creates the row detached and calls bind, which looks up three
 * ids and throws naming the first one missing.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class SpinnerRowBinding2 {
    private final LinearLayout rootView;

    public final TextView spinnerLabel;

    public final ImageButton spinnerOptionsMenu;

    /**
     * The same object as rootView; bind takes it from the root instead of searching.
     */
    public final LinearLayout spinnerRow;

    public final Spinner spinnerSelector;

    private SpinnerRowBinding2(LinearLayout rootView, TextView spinnerLabel,
                ImageButton spinnerOptionsMenu, LinearLayout spinnerRow,
                Spinner spinnerSelector) {
        this.rootView = rootView;
        this.spinnerLabel = spinnerLabel;
        this.spinnerOptionsMenu = spinnerOptionsMenu;
        this.spinnerRow = spinnerRow;
        this.spinnerSelector = spinnerSelector;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerRowBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation lets the layout's own root reach bind; a non-null parent is needed
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.spinner_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerRowBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.spinnerLabel;
            TextView spinnerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (spinnerLabel == null) {
                break missingId;
            }

            id = R.id.spinnerOptionsMenu;
            ImageButton spinnerOptionsMenu = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (spinnerOptionsMenu == null) {
                break missingId;
            }

            // The row is the root, so it is cast instead of found. id keeps the previous lookup's
            // value, but no break follows this step, so that value is never reported from here.
            LinearLayout spinnerRow = (LinearLayout) rootView;

            id = R.id.spinnerSelector;
            // A view with this id that is not a Spinner fails the cast with ClassCastException
            // instead of reaching the missing-view error.
            Spinner spinnerSelector = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (spinnerSelector == null) {
                break missingId;
            }

            return new SpinnerRowBinding2((LinearLayout) rootView, spinnerLabel,
                    spinnerOptionsMenu, spinnerRow, spinnerSelector);
        }
        // Reached only by a break, e.g. '<package>:id/spinnerSelector' when that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
