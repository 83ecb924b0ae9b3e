/*
 * Wraps a horizontal-style row with a LinearLayout root and four TextViews in a holder with typed
 * fields. inflate creates the tree from a fixed layout resource and passes it to bind. bind checks
 * the four IDs in order and either fills the fields or throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class StatsRowBinding {
    private final LinearLayout root;

    public final TextView valueOne;

    public final TextView valueTwo;

    public final TextView valueThree;

    public final TextView valueFour;

    private StatsRowBinding(LinearLayout root, TextView valueOne, TextView valueTwo,
            TextView valueThree, TextView valueFour) {
        this.root = root;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates unattached and adds the view to parent only when attachToParent is true, so parent
     * must be non-null in that case.
     */
    public static StatsRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131624426, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StatsRowBinding bind(View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported below.
        int id;
        missingId: {
            id = 2131427530;
            // The locals value1 to value4 fill the fields valueOne to valueFour in that order
            // through the constructor.
            TextView value1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (value1 == null) {
                break missingId;
            }

            id = 2131427531;
            TextView value2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (value2 == null) {
                break missingId;
            }

            id = 2131429622;
            TextView value3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (value3 == null) {
                break missingId;
            }

            id = 2131430749;
            TextView value4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (value4 == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout. A different root type throws
            // ClassCastException after all four lookups succeed.
            return new StatsRowBinding((LinearLayout) rootView, value1, value2, value3, value4);
        }
        // For example, if value1 and value2 are found but value3 is not, id is 2131429622 here and
        // its resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
