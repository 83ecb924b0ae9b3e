/*
 * Inflates or attaches a chart screen layout and collects its required children into public final
 * fields: a chart, a card, two guidelines, two scroll views and two text views. Five of the
 * children are included layouts. Their container views are found first and then passed to
 * IncludedLayoutBinding.bind or DetailCardBinding2.bind, so those fields hold nested binding
 * objects rather than raw views. Both inflate overloads end in bind, which checks every id in
 * order and throws with the resource name of the first one that cannot be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.card.MaterialCardView;

public final class ChartScreenBinding2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CombinedChart combinedChart;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final Guideline guideEnd;

    /**
     * Holds the binding of an included layout, not the included view; its own children are reached
     * through this object.
     */
    @NonNull
    public final IncludedLayoutBinding summary;

    /**
     * statOne to statFour share the DetailCardBinding2 type, so the same nested fields can be read
     * on each of the four detail cards.
     */
    @NonNull
    public final DetailCardBinding2 statOne;

    @NonNull
    public final DetailCardBinding2 statTwo;

    @NonNull
    public final DetailCardBinding2 statThree;

    @NonNull
    public final DetailCardBinding2 statFour;

    @NonNull
    public final ScrollView scrollLeft;

    @NonNull
    public final ScrollView scrollRight;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView footerText;

    private ChartScreenBinding2(@NonNull ConstraintLayout rootView, @NonNull CombinedChart chart,
            @NonNull MaterialCardView card, @NonNull Guideline guideStart,
            @NonNull Guideline guideEnd, @NonNull IncludedLayoutBinding summary,
            @NonNull DetailCardBinding2 statOne, @NonNull DetailCardBinding2 statTwo,
            @NonNull DetailCardBinding2 statThree, @NonNull DetailCardBinding2 statFour,
            @NonNull ScrollView scrollLeft, @NonNull ScrollView scrollRight,
            @NonNull TextView emptyText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.combinedChart = chart;
        this.card = card;
        this.guideStart = guideStart;
        this.guideEnd = guideEnd;
        this.summary = summary;
        this.statOne = statOne;
        this.statTwo = statTwo;
        this.statThree = statThree;
        this.statFour = statFour;
        this.scrollLeft = scrollLeft;
        this.scrollRight = scrollRight;
        this.emptyText = emptyText;
        this.footerText = footerText;
    }

    /**
     * Returns the ConstraintLayout that bind cast from the view it was given; after inflate this
     * is the inflated layout root.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root receives no layout parameters from a container and is
     * not attached anywhere.
     */
    @NonNull
    public static ChartScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     * Passing parent to inflate with attachToRoot false lets the inflater build layout parameters
     * for that parent. The explicit addView call does the adding, and it happens before bind runs.
     */
    @NonNull
    public static ChartScreenBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131623990, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search below rootView through ViewBindings.findChildViewById. For each included
     * layout, the nested bind runs right after its container is found. Any exception from a nested
     * bind is therefore raised before the later ids of this screen are checked.
     */
    @NonNull
    public static ChartScreenBinding2 bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = 2131428020;
            CombinedChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = 2131428021;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = 2131428744;
            Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
            if (guideStart == null) {
                break missingId;
            }

            id = 2131428745;
            Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
            if (guideEnd == null) {
                break missingId;
            }

            id = 2131429053;
            View summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }
            // The container view is used only to create the nested binding; the raw view itself is
            // not kept.
            IncludedLayoutBinding binding_summary = IncludedLayoutBinding.bind(summary);

            id = 2131429431;
            View statOne = ViewBindings.findChildViewById(rootView, id);
            if (statOne == null) {
                break missingId;
            }
            DetailCardBinding2 binding_statOne = DetailCardBinding2.bind(statOne);

            id = 2131429432;
            View statTwo = ViewBindings.findChildViewById(rootView, id);
            if (statTwo == null) {
                break missingId;
            }
            DetailCardBinding2 binding_statTwo = DetailCardBinding2.bind(statTwo);

            id = 2131429433;
            View statThree = ViewBindings.findChildViewById(rootView, id);
            if (statThree == null) {
                break missingId;
            }
            DetailCardBinding2 binding_statThree = DetailCardBinding2.bind(statThree);

            id = 2131429434;
            View statFour = ViewBindings.findChildViewById(rootView, id);
            if (statFour == null) {
                break missingId;
            }
            DetailCardBinding2 binding_statFour = DetailCardBinding2.bind(statFour);

            id = 2131430291;
            ScrollView scrollLeft = ViewBindings.findChildViewById(rootView, id);
            if (scrollLeft == null) {
                break missingId;
            }

            id = 2131430292;
            ScrollView scrollRight = ViewBindings.findChildViewById(rootView, id);
            if (scrollRight == null) {
                break missingId;
            }

            id = 2131430841;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = 2131430845;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every lookup and nested bind has
            // succeeded. A root of another type fails here with ClassCastException.
            return new ChartScreenBinding2((ConstraintLayout) rootView, chart, card, guideStart, guideEnd, binding_summary, binding_statOne, binding_statTwo, binding_statThree, binding_statFour, scrollLeft, scrollRight, emptyText, footerText);
        }
        // Reached only through a break, with id still set to the value whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
