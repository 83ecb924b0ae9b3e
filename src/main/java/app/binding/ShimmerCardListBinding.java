/*
 * Binds twelve required children of a ConstraintLayout-rooted layout into public final fields,
 * among them two MaterialCardViews, a RecyclerView and a ShimmerFrameLayout. bind checks each
 * child by resource ID in a fixed order and calls the private constructor only when every lookup
 * has succeeded. inflate and inflateWithParent create the hierarchy from a layout resource and
 * then rely on bind. A missing child stops construction with a NullPointerException naming its
 * resource, so no instance has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBindings;

/**
 * Shimmer card list binding.
 */
public final class ShimmerCardListBinding {
    /**
     * Returned by getRoot; it is the view bind received, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Card view.
     */
    public final MaterialCardView cardView;

    /**
     * Header layout.
     */
    public final LinearLayout headerLayout;

    /**
     * Recycler view.
     */
    public final RecyclerView recyclerView;

    /**
     * Shimmer layout.
     */
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Second card view.
     */
    public final MaterialCardView secondCardView;

    /**
     * Body layout.
     */
    public final LinearLayout bodyLayout;

    /**
     * Footer layout.
     */
    public final LinearLayout footerLayout;

    /**
     * Divider.
     */
    public final View divider;

    /**
     * Title text.
     */
    public final TextView titleText;

    /**
     * Subtitle text.
     */
    public final TextView subtitleText;

    /**
     * Price text.
     */
    public final TextView priceText;

    /**
     * Status text.
     */
    public final TextView statusText;

    /**
     * Private and without checks: it stores the root and the twelve references exactly as bind
     * passes them.
     */
    private ShimmerCardListBinding(
            ConstraintLayout rootView,
            MaterialCardView cardView,
            LinearLayout headerLayout,
            RecyclerView recyclerView,
            ShimmerFrameLayout shimmerLayout,
            MaterialCardView secondCardView,
            LinearLayout bodyLayout,
            LinearLayout footerLayout,
            View divider,
            TextView titleText,
            TextView subtitleText,
            TextView priceText,
            TextView statusText
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.secondCardView = secondCardView;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.statusText = statusText;
    }

    /**
     * Binds the passed view.
     *
     * @param view the view to work with
     * @return an instance of a newly created binding
     */
    public static ShimmerCardListBinding bind(View view) {
        // id holds the ID being looked up. Once a lookup yields null, id is not changed again, so
        // the throw below reports that child.
        int id = 2131427532;
        View cardLayoutView = ViewBindings.findChildViewById(view, id);
        if (cardLayoutView != null) {
            MaterialCardView cardView = (MaterialCardView) cardLayoutView;
            id = 2131427533;
            View shimmerListLayoutView = ViewBindings.findChildViewById(view, (id));
            if (shimmerListLayoutView != null) {
                // The local shimmerListLayoutView becomes headerLayout, and shimmerListView below
                // becomes recyclerView. The casts to LinearLayout and RecyclerView throw
                // ClassCastException if other types sit under these IDs.
                LinearLayout headerLayout = (LinearLayout) shimmerListLayoutView;
                id = 2131427534;
                View shimmerListView = ViewBindings.findChildViewById(view, (id));
                if (shimmerListView != null) {
                    RecyclerView recyclerView = (RecyclerView) shimmerListView;
                    id = 2131427535;
                    View shimmerListContainer = ViewBindings.findChildViewById(view, (id));
                    if (shimmerListContainer != null) {
                        // Cast to the shimmer library's ShimmerFrameLayout; a view of any other
                        // class under this ID fails the cast.
                        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) shimmerListContainer;
                        id = 2131427591;
                        View shimmerStaticCardLayout = ViewBindings.findChildViewById(view, (id));
                        if (shimmerStaticCardLayout != null) {
                            // A second MaterialCardView is required separately from the first, and
                            // both must be present.
                            MaterialCardView secondCardView = (MaterialCardView) shimmerStaticCardLayout;
                            id = 2131428062;
                            View bodyLayoutView = ViewBindings.findChildViewById(view, (id));
                            if (bodyLayoutView != null) {
                                LinearLayout bodyLayout = (LinearLayout) bodyLayoutView;
                                id = 2131428772;
                                View footerLayoutView = ViewBindings.findChildViewById(view, (id));
                                if (footerLayoutView != null) {
                                    // The body and footer containers are both required
                                    // LinearLayouts, checked in that order after the second card.
                                    LinearLayout footerLayout = (LinearLayout) footerLayoutView;
                                    id = 2131429516;
                                    View dividerView = ViewBindings.findChildViewById(view, (id));
                                    // The divider is kept as an uncast View, so any view type
                                    // under its ID is accepted.
                                    if (dividerView != null) {
                                        id = 2131429531;
                                        View titleTextView = ViewBindings.findChildViewById(view, (id));
                                        if (titleTextView != null) {
                                            TextView titleText = (TextView) titleTextView;
                                            id = 2131429532;
                                            View subtitleTextView = ViewBindings.findChildViewById(view, (id));
                                            if (subtitleTextView != null) {
                                                // The subtitle, price and status texts follow the
                                                // title. Each is a required TextView, and a missing
                                                // one reports its own ID.
                                                TextView subtitleText = (TextView) subtitleTextView;
                                                id = 2131430134;
                                                View priceTextView = ViewBindings.findChildViewById(view, (id));
                                                if (priceTextView != null) {
                                                    TextView priceText = (TextView) priceTextView;
                                                    id = 2131430316;
                                                    View statusTextView = ViewBindings.findChildViewById(view, (id));
                                                    if (statusTextView != null) {
                                                        // Reached only when all twelve lookups succeeded; a
                                                        // non-ConstraintLayout root still throws
                                                        // ClassCastException here.
                                                        return new ShimmerCardListBinding((ConstraintLayout) view,
                                                                cardView,
                                                                headerLayout,
                                                                recyclerView,
                                                                shimmerLayout,
                                                                secondCardView,
                                                                bodyLayout,
                                                                footerLayout,
                                                                dividerView,
                                                                titleText,
                                                                subtitleText,
                                                                priceText,
                                                                (TextView) statusTextView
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
        // Example: if everything up to the footer layout is found but the divider lookup returns
        // null, id is 2131429516 here, and that resource's name ends the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the view.
     *
     * @param layoutInflater the layout inflater to utilize
     * @return an instance of the newly created binding
     */
    public static ShimmerCardListBinding inflate(LayoutInflater layoutInflater) {
        // A null parent and no attach leave the new root detached, with no parent to build its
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
    public static ShimmerCardListBinding inflateWithParent(
            LayoutInflater layoutInflater, ViewGroup viewGroup, boolean shouldAttachToParent
    ) {
        // attachToRoot is always false, so the returned view is the new root that bind expects;
        // the parent, if any, only shapes its layout params.
        View view = layoutInflater.inflate(2131624157, viewGroup, false);
        // viewGroup must be non-null when the flag is true, or addView throws
        // NullPointerException.
        if (shouldAttachToParent) {
            viewGroup.addView(view);
        }

        // bind runs after any addView, so a missing child throws with the view already in the
        // parent.
        return ShimmerCardListBinding.bind(view);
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
