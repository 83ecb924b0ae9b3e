/*
 * Binds a screen layout rooted in a CoordinatorLayout to typed fields. These cover an app bar, a
 * toolbar, a ViewPager2, a shimmer container, two RadioGroups with six RadioButtons, barriers,
 * containers and text, plus two nested bindings for included layouts. inflate builds the tree and
 * passes the root to bind. bind first reads one optional barrier that may be absent, then resolves
 * twenty required ids in order and throws on the first missing one. The holder keeps references
 * only and returns the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class TabbedHomeBinding {
    /**
     * The root passed to bind, cast to CoordinatorLayout only after every required child is found.
     */
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final ShimmerFrameLayout containerShimmerLayout;

    public final ConstraintLayout containerTabbedHome;

    /**
     * May be null: bind stores whatever the lookup returns without a check, so callers must test
     * it before use.
     */
    public final Barrier headerTextBarrier;

    /**
     * This and viewEmpty hold bindings built by each included layout's own bind, not the raw
     * views.
     */
    public final MotionHeaderBinding headerViewShimmer;

    public final ViewPager2 homeContainer;

    /**
     * The six RadioButton fields are looked up individually from the root, not through navBar or
     * rgUsNavAppBar, and bind does not check which group holds them.
     */
    public final RadioGroup navBar;

    public final LinearLayout overUsNavViewLabel;

    public final RadioButton rbAllApps;

    public final RadioButton rbAppsUpdates;

    public final RadioButton rbUsNavAppBar;

    public final RadioButton rbUsNavAppbarWithUpdates;

    public final RadioButton rbUsNavDrawer;

    public final RadioButton rbUsNavDrawerWithUpdates;

    public final RadioGroup rgUsNavAppBar;

    public final LinearLayout search;

    public final TextView textView;

    public final EmptyStateBinding viewEmpty;

    public final LinearLayout viewEmptyWrapper;

    public final Barrier viewGroupVertical;

    public final Toolbar wearToolbar;

    /**
     * Private; only bind calls it. Every argument except headerTextBarrier has already been
     * checked for null, and the constructor adds no checks.
     */
    private TabbedHomeBinding(CoordinatorLayout rootView, Barrier headerTextBarrier,
                              ConstraintLayout containerTabbedHome, LinearLayout overUsNavViewLabel,
                              TextView textView, LinearLayout search,
                              MotionHeaderBinding headerViewShimmer, AppBarLayout appBarLayout,
                              EmptyStateBinding viewEmpty, LinearLayout viewEmptyWrapper,
                              Barrier viewGroupVertical, ViewPager2 homeContainer,
                              RadioButton rbAllApps, RadioButton rbAppsUpdates, RadioGroup navBar,
                              ShimmerFrameLayout containerShimmerLayout, RadioButton rbUsNavAppBar,
                              RadioButton rbUsNavAppbarWithUpdates, RadioButton rbUsNavDrawer,
                              RadioButton rbUsNavDrawerWithUpdates, RadioGroup rgUsNavAppBar,
                              Toolbar wearToolbar) {
        this.rootView = rootView;
        this.headerTextBarrier = headerTextBarrier;
        this.containerTabbedHome = containerTabbedHome;
        this.overUsNavViewLabel = overUsNavViewLabel;
        this.textView = textView;
        this.search = search;
        this.headerViewShimmer = headerViewShimmer;
        this.appBarLayout = appBarLayout;
        this.viewEmpty = viewEmpty;
        this.viewEmptyWrapper = viewEmptyWrapper;
        this.viewGroupVertical = viewGroupVertical;
        this.homeContainer = homeContainer;
        this.rbAllApps = rbAllApps;
        this.rbAppsUpdates = rbAppsUpdates;
        this.navBar = navBar;
        this.containerShimmerLayout = containerShimmerLayout;
        this.rbUsNavAppBar = rbUsNavAppBar;
        this.rbUsNavAppbarWithUpdates = rbUsNavAppbarWithUpdates;
        this.rbUsNavDrawer = rbUsNavDrawer;
        this.rbUsNavDrawerWithUpdates = rbUsNavDrawerWithUpdates;
        this.rgUsNavAppBar = rgUsNavAppBar;
        this.wearToolbar = wearToolbar;
    }

    /**
     * The optional barrier is read first, then twenty required ids in ascending order. For
     * example, if 2131429690 is found but 2131429691 is not, id is 2131429691 at the throw and the
     * later lookups, including the toolbar, never run.
     */
    public static TabbedHomeBinding bind(View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        // The optional lookup ahead of the first assignment never sets id and never breaks. id is
        // therefore always assigned before any break can reach the throw.
        missingId: {
            // Optional view; may be null.
            Barrier headerTextBarrier = (Barrier) ViewBindings.findChildViewById(rootView, 2131427614);

            id = 2131427699;
            ConstraintLayout containerTabbedHome = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerTabbedHome == null) {
                break missingId;
            }

            id = 2131428024;
            LinearLayout overUsNavViewLabel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (overUsNavViewLabel == null) {
                break missingId;
            }

            id = 2131428113;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = 2131428115;
            LinearLayout search = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = 2131428523;
            // Found as a plain View and handed straight to the nested bind, whose own checks run
            // before the next lookup.
            View headerViewShimmer = ViewBindings.findChildViewById(rootView, id);
            if (headerViewShimmer == null) {
                break missingId;
            }
            MotionHeaderBinding binding_headerViewShimmer = MotionHeaderBinding.bind(headerViewShimmer);

            id = 2131428928;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = 2131429402;
            View viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty == null) {
                break missingId;
            }
            EmptyStateBinding binding_viewEmpty = EmptyStateBinding.bind(viewEmpty);

            id = 2131429690;
            LinearLayout viewEmptyWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewEmptyWrapper == null) {
                break missingId;
            }

            id = 2131429691;
            // A Barrier like headerTextBarrier, but this one is required: its absence throws,
            // while the other's does not.
            Barrier viewGroupVertical = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (viewGroupVertical == null) {
                break missingId;
            }

            id = 2131429693;
            ViewPager2 homeContainer = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (homeContainer == null) {
                break missingId;
            }

            id = 2131429963;
            RadioButton rbAllApps = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbAllApps == null) {
                break missingId;
            }

            id = 2131429969;
            RadioButton rbAppsUpdates = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbAppsUpdates == null) {
                break missingId;
            }

            id = 2131429983;
            RadioGroup navBar = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            id = 2131430361;
            ShimmerFrameLayout containerShimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerShimmerLayout == null) {
                break missingId;
            }

            id = 2131430476;
            RadioButton rbUsNavAppBar = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbUsNavAppBar == null) {
                break missingId;
            }

            id = 2131430477;
            RadioButton rbUsNavAppbarWithUpdates = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbUsNavAppbarWithUpdates == null) {
                break missingId;
            }

            id = 2131430482;
            RadioButton rbUsNavDrawer = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbUsNavDrawer == null) {
                break missingId;
            }

            id = 2131430484;
            RadioButton rbUsNavDrawerWithUpdates = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbUsNavDrawerWithUpdates == null) {
                break missingId;
            }

            id = 2131430558;
            RadioGroup rgUsNavAppBar = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (rgUsNavAppBar == null) {
                break missingId;
            }

            id = 2131430806;
            Toolbar wearToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (wearToolbar == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Neighbouring RadioButtons
            // and RadioGroups share types, so a swap would compile but bind the wrong view.
            return new TabbedHomeBinding((CoordinatorLayout) rootView, headerTextBarrier,
                    containerTabbedHome, overUsNavViewLabel, textView, search,
                    binding_headerViewShimmer, appBarLayout, binding_viewEmpty, viewEmptyWrapper,
                    viewGroupVertical, homeContainer, rbAllApps, rbAppsUpdates, navBar,
                    containerShimmerLayout, rbUsNavAppBar, rbUsNavAppbarWithUpdates, rbUsNavDrawer,
                    rbUsNavDrawerWithUpdates, rgUsNavAppBar, wearToolbar);
        }
        // Only a break reaches here; the failing id becomes its resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TabbedHomeBinding inflate(LayoutInflater inflater) {
        // Shorthand that inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static TabbedHomeBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent, boolean attachToParent) {
        // Attach is always false so that the inflated root, not the parent, is returned for bind;
        // a non-null parent still supplies layout params.
        View root = inflater.inflate(2131624061, parent, false);
        if (attachToParent) {
            // Attaching requires a non-null parent, since addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root that bind received, the view to hand to setContentView or to return from a
     * fragment.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
