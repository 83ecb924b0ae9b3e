/*
 * Gives typed access to the views of the action_grid layout, so callers need no repeated id
 * lookups. The inflate overloads create the view tree and hand it to bind. bind finds each
 * required child by id and stops at the first one that is absent, throwing with that view's
 * resource name. Otherwise it builds an immutable holder of public final references. The
 * CoordinatorLayout root is returned by getRoot and also stored as contentLayout, so callers
 * either inflate a fresh tree or bind one they already own.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBindings;

public final class ActionGridBinding {
    /**
     * Root of the bound tree, exposed through getRoot rather than as a public field.
     */
    private final CoordinatorLayout rootView;

    public final ImageButton iconButton;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final FlexboxLayout tagLayout;

    public final ComposeView composeView;

    /**
     * Not a separate child: bind stores the root itself here, so this is the same object getRoot
     * returns.
     */
    public final CoordinatorLayout contentLayout;

    public final TextView titleText;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final ScrollView scrollContainer;

    /**
     * Private, so instances come only from bind, after every child reference has been checked
     * non-null.
     */
    private ActionGridBinding(CoordinatorLayout rootView, ImageButton iconButton,
            Button firstButton, Button secondButton, Button thirdButton, FlexboxLayout tagLayout,
            ComposeView composeView, CoordinatorLayout contentLayout, TextView titleText,
            LinearLayout leftPanel, LinearLayout rightPanel, ScrollView scrollContainer) {
        this.rootView = rootView;
        this.iconButton = iconButton;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.tagLayout = tagLayout;
        this.composeView = composeView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.scrollContainer = scrollContainer;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActionGridBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the tree is created detached and the layout's root gets no parent
        // to build layout params from.
        return inflate(inflater, null, false);
    }

    public static ActionGridBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater returns the layout's own root
        // rather than parent; parent still supplies layout params, and attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.action_grid, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Besides the missing-id NullPointerException, a found view of the wrong class throws
     * ClassCastException at its assignment, because the generic lookup result is cast to the
     * declared type.
     */
    public static ActionGridBinding bind(View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        // Example: if icon_button is found but first_button is not, id equals R.id.first_button at
        // the break, so the message names first_button even when later views are also missing.
        missingId: {
            id = R.id.icon_button;
            // findChildViewById searches only below rootView, so the root itself never matches,
            // and a rootView that is not a ViewGroup yields null here.
            ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
            if (iconButton == null) {
                break missingId;
            }

            id = R.id.first_button;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.second_button;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.third_button;
            Button thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = R.id.tag_layout;
            FlexboxLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            // The root is reused instead of looked up; a root of another class fails here with
            // ClassCastException before the remaining lookups, not with a missing-id message.
            CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

            id = R.id.grid_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.left_panel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.right_panel;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.grid_scroll_container;
            ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root is cast again for the private
            // field.
            return new ActionGridBinding((CoordinatorLayout) rootView, iconButton, firstButton,
                    secondButton, thirdButton, tagLayout, composeView, contentLayout, titleText,
                    leftPanel, rightPanel, scrollContainer);
        }
        // getResourceName turns the numeric id into its package:id/name form for the message, and
        // throws Resources.NotFoundException itself for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
