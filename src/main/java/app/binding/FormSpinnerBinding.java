/*
 * Binds a vertical form layout with three text inputs, two nested rows, a category spinner and
 * several labels and values. Instances come only from bind, which searches for twelve children by
 * id in order and throws a NullPointerException naming the first missing one. The constructor then
 * derives two more fields from its arguments. thirdInput is the same EditText as amountInput, and
 * valueThree is the same TextView as labelThree, so those names need no ids of their own in the
 * layout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * Contains: LinearLayout with three EditTexts, two nested rows, a Spinner and TextViews
 */
public final class FormSpinnerBinding {

    /**
     * Returned by getRoot; it is the view given to bind, cast to LinearLayout after all twelve
     * lookups.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final EditText secondInput;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final Spinner categorySpinner;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView valueOne;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final EditText amountInput;

    /**
     * Last view searched by bind, so it is reported only when every earlier id was found.
     */
    @NonNull
    public final TextView totalLabel;

    // The third address line and the city under the names that the health address screen reads.
    @NonNull
    public final EditText thirdInput;

    /**
     * Set in the constructor from labelThree rather than passed in or looked up.
     */
    @NonNull
    public final TextView valueThree;

    /**
     * Takes thirteen views but fills fifteen fields, because the last two assignments reuse
     * arguments already stored.
     */
    private FormSpinnerBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull EditText firstInput,
            @NonNull LinearLayout firstRow,
            @NonNull EditText secondInput,
            @NonNull LinearLayout secondRow,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull Spinner categorySpinner,
            @NonNull TextView labelThree,
            @NonNull TextView valueOne,
            @NonNull TextView valueTwo,
            @NonNull EditText amountInput,
            @NonNull TextView totalLabel
    ) {
        this.rootLayout = rootLayout;
        this.firstInput = firstInput;
        this.firstRow = firstRow;
        this.secondInput = secondInput;
        this.secondRow = secondRow;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.categorySpinner = categorySpinner;
        this.labelThree = labelThree;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.amountInput = amountInput;
        this.totalLabel = totalLabel;
        // Both names refer to one view, so text set through thirdInput shows in amountInput and
        // the reverse.
        this.thirdInput = amountInput;
        // Likewise one TextView under two names, so valueThree and labelThree can never show
        // different text.
        this.valueThree = labelThree;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Makes no lookup for thirdInput or valueThree, so the layout needs no extra ids for them. A
     * failure among the twelve searched ids stops at the first one missing; for example, if
     * secondRow is absent, the exception names its id, and labelOne onward are not searched.
     */
    @NonNull
    public static FormSpinnerBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the first missing view can be reported
        int id;
        missingId: {
            id = 2131427501;
            EditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }
            id = 2131427502;
            LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }
            id = 2131427504;
            EditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }
            id = 2131427505;
            LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }
            id = 2131427572;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }
            id = 2131427573;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }
            id = 2131427574;
            Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
            if (categorySpinner == null) {
                break missingId;
            }
            id = 2131427964;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }
            id = 2131429812;
            TextView valueOne = ViewBindings.findChildViewById(rootView, id);
            if (valueOne == null) {
                break missingId;
            }
            id = 2131430478;
            TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
            if (valueTwo == null) {
                break missingId;
            }
            id = 2131430499;
            EditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }
            id = 2131430501;
            TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalLabel == null) {
                break missingId;
            }

            // Cast only after all lookups, so a root of the wrong type fails with a
            // ClassCastException rather than the missing-view message.
            LinearLayout root = (LinearLayout) rootView;

            return new FormSpinnerBinding(
                    root,
                    firstInput,
                    firstRow,
                    secondInput,
                    secondRow,
                    labelOne,
                    labelTwo,
                    categorySpinner,
                    labelThree,
                    valueOne,
                    valueTwo,
                    amountInput,
                    totalLabel
            );
        }
        // getResourceName converts the id into its readable resource name, and throws
        // Resources.NotFoundException if the id is not known.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
