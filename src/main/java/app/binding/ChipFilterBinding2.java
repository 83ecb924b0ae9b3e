/*
 * Binds nineteen required children of a ConstraintLayout-rooted layout into public final fields,
 * among them nine chips, two chip groups, a scroll view and an included header. bind checks each
 * child by resource ID in one fixed order and builds the instance only when all are present. For
 * the included header, it builds a separate IncludedLayoutBinding from the found view. inflate and
 * inflateWithParent create the hierarchy from a layout resource and then go through bind, so every
 * instance passes the same checks. The first absent child ends the process with a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import androidx.viewbinding.ViewBindings;

/**
 * Chip filter binding.
 */
public final class ChipFilterBinding2 {
    /**
     * Private root, exposed through getRoot; it is the view passed to bind, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Content layout.
     */
    public final LinearLayout contentLayout;

    /**
     * Action button.
     */
    public final AppCompatButton actionButton;

    /**
     * Title text.
     */
    public final TextView titleText;

    /**
     * Included header.
     */
    public final IncludedLayoutBinding includedHeader;

    /**
     * Chip one.
     */
    public final Chip chipOne;

    /**
     * Chip two.
     */
    public final Chip chipTwo;

    /**
     * Chip three.
     */
    public final Chip chipThree;

    /**
     * Chip group A.
     */
    public final ChipGroup chipGroupA;

    /**
     * Chip group B.
     */
    public final ChipGroup chipGroupB;

    /**
     * Chip four.
     */
    public final Chip chipFour;

    /**
     * Chip five.
     */
    public final Chip chipFive;

    /**
     * Chip six.
     */
    public final Chip chipSix;

    /**
     * Chip seven.
     */
    public final Chip chipSeven;

    /**
     * Chip eight.
     */
    public final Chip chipEight;

    /**
     * Chip nine.
     */
    public final Chip chipNine;

    /**
     * Scroll view.
     */
    public final ScrollView scrollView;

    /**
     * Summary text.
     */
    public final TextView summaryText;

    /**
     * Detail text.
     */
    public final TextView detailText;

    /**
     * Footer text.
     */
    public final TextView footerText;

    /**
     * Private, so instances are built only by bind after all nineteen lookups succeed. The
     * constructor stores each reference as given and makes no checks of its own.
     */
    private ChipFilterBinding2(
            ConstraintLayout rootView,
            LinearLayout contentLayout,
            AppCompatButton actionButton,
            TextView titleText,
            IncludedLayoutBinding includedHeader,
            Chip chipOne,
            Chip chipTwo,
            Chip chipThree,
            ChipGroup chipGroupA,
            ChipGroup chipGroupB,
            Chip chipFour,
            Chip chipFive,
            Chip chipSix,
            Chip chipSeven,
            Chip chipEight,
            Chip chipNine,
            ScrollView scrollView,
            TextView summaryText,
            TextView detailText,
            TextView footerText
    ) {
        // Each field is final and assigned once here, so a binding keeps referring to the views it
        // was built with.
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        // Stores the nested binding object, not the included view.
        this.includedHeader = includedHeader;
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.chipThree = chipThree;
        this.chipGroupA = chipGroupA;
        this.chipGroupB = chipGroupB;
        this.chipFour = chipFour;
        this.chipFive = chipFive;
        this.chipSix = chipSix;
        this.chipSeven = chipSeven;
        this.chipEight = chipEight;
        this.chipNine = chipNine;
        this.scrollView = scrollView;
        this.summaryText = summaryText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    /**
     * Binds the passed view.
     *
     * @param view the view to work with
     * @return an instance of a newly created binding
     */
    public static ChipFilterBinding2 bind(View view) {
        // id holds the ID of the lookup in progress. Each step overwrites it just before
        // searching, so after a failed lookup it names that child.
        int id = 2131428192;
        View chipFilterView = ViewBindings.findChildViewById(view, id);
        if (chipFilterView != null) {
            // The found view is cast straight to LinearLayout; a child of another type under this
            // ID throws ClassCastException rather than the missing-view error.
            LinearLayout contentLayout = (LinearLayout) chipFilterView;
            id = 2131428609;
            View buttonView = ViewBindings.findChildViewById(view, (id));
            if (buttonView != null) {
                // The local named buttonView is cast to AppCompatButton and stored in the
                // actionButton field.
                AppCompatButton actionButton = (AppCompatButton) buttonView;
                id = 2131428694;
                View actionButtonView = ViewBindings.findChildViewById(view, (id));
                if (actionButtonView != null) {
                    // The local named actionButtonView is cast to TextView and stored as
                    // titleText. A change to this child's widget type has to be matched by this
                    // cast.
                    TextView titleText = (TextView) actionButtonView;
                    id = 2131429053;
                    View headerIncludedLayoutView = ViewBindings.findChildViewById(view, (id));
                    if (headerIncludedLayoutView != null) {
                        // The included view is passed to IncludedLayoutBinding.bind right away,
                        // before any chip is looked up. Whatever that call does about its own
                        // children therefore happens before the remaining checks here.
                        IncludedLayoutBinding includedHeader = IncludedLayoutBinding.bind(headerIncludedLayoutView);
                        id = 2131430000;
                        View chipOneView = ViewBindings.findChildViewById(view, (id));
                        if (chipOneView != null) {
                            // Chips one to three are checked before the two groups, and chips four
                            // to nine after them. This order decides which missing ID gets
                            // reported when several are absent.
                            Chip chipOne = (Chip) chipOneView;
                            id = 2131430004;
                            View chipTwoView = ViewBindings.findChildViewById(view, (id));
                            if (chipTwoView != null) {
                                Chip chipTwo = (Chip) chipTwoView;
                                id = 2131430006;
                                View chipThreeView = ViewBindings.findChildViewById(view, (id));
                                if (chipThreeView != null) {
                                    Chip chipThree = (Chip) chipThreeView;
                                    id = 2131430016;
                                    View chipGroupAView = ViewBindings.findChildViewById(view, (id));
                                    if (chipGroupAView != null) {
                                        // The ChipGroup casts follow the same rule as the chip
                                        // casts: a view of another type fails with
                                        // ClassCastException.
                                        ChipGroup chipGroupA = (ChipGroup) chipGroupAView;
                                        id = 2131430021;
                                        View chipGroupBView = ViewBindings.findChildViewById(view, (id));
                                        if (chipGroupBView != null) {
                                            // Both groups are required; if either is absent, bind
                                            // throws before any of chips four to nine is examined.
                                            ChipGroup chipGroupB = (ChipGroup) chipGroupBView;
                                            id = 2131430027;
                                            View chipFourView = ViewBindings.findChildViewById(view, (id));
                                            if (chipFourView != null) {
                                                Chip chipFour = (Chip) chipFourView;
                                                id = 2131430031;
                                                View chipFiveView = ViewBindings.findChildViewById(view, (id));
                                                if (chipFiveView != null) {
                                                    Chip chipFive = (Chip) chipFiveView;
                                                    id = 2131430043;
                                                    View chipSixView = ViewBindings.findChildViewById(view, (id));
                                                    if (chipSixView != null) {
                                                        Chip chipSix = (Chip) chipSixView;
                                                        id = 2131430053;
                                                        View chipSevenView = ViewBindings.findChildViewById(view, (id));
                                                        if (chipSevenView != null) {
                                                            Chip chipSeven = (Chip) chipSevenView;
                                                            id = 2131430056;
                                                            View chipEightView = ViewBindings.findChildViewById(view, (id));
                                                            if (chipEightView != null) {
                                                                Chip chipEight = (Chip) chipEightView;
                                                                id = 2131430057;
                                                                View chipNineView = ViewBindings.findChildViewById(view, (id));
                                                                if (chipNineView != null) {
                                                                    // This is the ninth and last chip; every chip field
                                                                    // is guaranteed non-null once bind returns.
                                                                    Chip chipNine = (Chip) chipNineView;
                                                                    // The scroll view is checked after all nine chips,
                                                                    // so a layout missing both a chip and the scroll
                                                                    // view reports the chip.
                                                                    id = 2131430289;
                                                                    View scrollViewView = ViewBindings.findChildViewById(view, (id));
                                                                    if (scrollViewView != null) {
                                                                        ScrollView scrollView = (ScrollView) scrollViewView;
                                                                        id = 2131430728;
                                                                        View summaryTextView = ViewBindings.findChildViewById(view, (id));
                                                                        if (summaryTextView != null) {
                                                                            TextView summaryText = (TextView) summaryTextView;
                                                                            id = 2131430729;
                                                                            View detailTextView = ViewBindings.findChildViewById(view, (id));
                                                                            if (detailTextView != null) {
                                                                                TextView detailText = (TextView) detailTextView;
                                                                                id = 2131430790;
                                                                                // The footer text is the final required child; it is
                                                                                // cast to TextView inline in the constructor call.
                                                                                View footerTextView = ViewBindings.findChildViewById(view, (id));
                                                                                if (footerTextView != null) {
                                                                                    // Reached only when all nineteen lookups returned
                                                                                    // non-null. The root is cast to ConstraintLayout,
                                                                                    // which throws ClassCastException for any other root
                                                                                    // type.
                                                                                    return new ChipFilterBinding2((ConstraintLayout) view,
                                                                                            contentLayout,
                                                                                            actionButton,
                                                                                            titleText,
                                                                                            includedHeader,
                                                                                            chipOne,
                                                                                            chipTwo,
                                                                                            chipThree,
                                                                                            chipGroupA,
                                                                                            chipGroupB,
                                                                                            chipFour,
                                                                                            chipFive,
                                                                                            chipSix,
                                                                                            chipSeven,
                                                                                            chipEight,
                                                                                            chipNine,
                                                                                            scrollView,
                                                                                            summaryText,
                                                                                            detailText,
                                                                                            (TextView) footerTextView
                                                                                    );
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
        // Example: if the first four children and chipOne are found but chipTwo is absent, id is
        // left at 2131430004, so getResourceName puts that resource's name in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the view.
     *
     * @param layoutInflater the layout inflater to utilize
     * @return an instance of the newly created binding
     */
    public static ChipFilterBinding2 inflate(LayoutInflater layoutInflater) {
        // A null parent with attach false creates the root detached, with no parent to supply its
        // layout params.
        return inflateWithParent(layoutInflater, null, false);
    }

    /**
     * Inflates the view with parent.
     *
     * @param layoutInflater       the layout inflater to utilize
     * @param viewGroup            the parent view group
     * @param shouldAttachToParent whether to attach or not
     * @return an instance of the newly created binding
     */
    public static ChipFilterBinding2 inflateWithParent(
            LayoutInflater layoutInflater, ViewGroup viewGroup, boolean shouldAttachToParent
    ) {
        // Inflates with attachToRoot false whatever the flag says. The call therefore returns the
        // new root, and the parent serves only for layout params; attaching is left to addView.
        View view = layoutInflater.inflate(2131624080, viewGroup, false);
        // A true flag with a null viewGroup ends in a NullPointerException from addView.
        if (shouldAttachToParent) {
            viewGroup.addView(view);
        }

        // Binding happens after addView, so if a child is missing, the exception is thrown with
        // the view already attached.
        return ChipFilterBinding2.bind(view);
    }

    /**
     * Gets the root view.
     *
     * @return the root view as {@link ConstraintLayout}
     */
    public ConstraintLayout getRoot() {
        // Returns the root stored at construction, the same object bind was given.
        return rootView;
    }
}
