/*
 * Inflates a detail layout rooted in a ConstraintLayout and collects thirteen required children
 * into public final fields: six text views, five LinearLayout rows, an image button and a divider
 * view. inflate creates the view tree and hands it to bind. bind looks up each id in a fixed order
 * and either builds the binding or throws, naming the first id not found. Callers then use getRoot
 * to place the layout and the fields to fill or wire individual widgets.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ConstraintDetailBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final TextView value;

    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final LinearLayout rowThree;

    @NonNull
    public final LinearLayout rowFour;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    /**
     * divider is typed as a plain View, so a widget of any class at that id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView footer;

    private ConstraintDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
            @NonNull LinearLayout firstRow, @NonNull TextView value, @NonNull LinearLayout rowOne,
            @NonNull LinearLayout rowTwo, @NonNull LinearLayout rowThree,
            @NonNull LinearLayout rowFour, @NonNull ImageButton actionButton,
            @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
            @NonNull View divider, @NonNull TextView footer) {
        this.rootView = rootView;
        this.title = title;
        this.firstRow = firstRow;
        this.value = value;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.actionButton = actionButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.divider = divider;
        this.footer = footer;
    }

    /**
     * Returns the ConstraintLayout passed to bind. When attachToParent was false, the caller still
     * has to add it to a container.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This class offers only the three-argument form. A true attachToParent requires a non-null
     * parent, since addView is called on it. parent is still given to inflate with attachToRoot
     * false so the layout parameters match it, and bind runs after the view is added.
     */
    @NonNull
    public static ConstraintDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131624638, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go through ViewBindings.findChildViewById, which searches below rootView, so the
     * rows and labels may sit at any depth inside it. Because the order is fixed, a layout missing
     * both rowThree and footer reports the rowThree id.
     */
    @NonNull
    public static ConstraintDetailBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Setting id before each lookup keeps it pointing at the view being searched for when
            // a break leaves the block.
            id = 2131428190;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131428260;
            LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = 2131428591;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            id = 2131429102;
            LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
            if (rowOne == null) {
                break missingId;
            }

            id = 2131429103;
            LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = 2131429104;
            LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
            if (rowThree == null) {
                break missingId;
            }

            id = 2131429105;
            LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
            if (rowFour == null) {
                break missingId;
            }

            id = 2131429392;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131429787;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = 2131430113;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = 2131430280;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = 2131430495;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131430749;
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // rootView is cast only after all thirteen lookups pass. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ConstraintDetailBinding((ConstraintLayout) rootView, title, firstRow, value,
                    rowOne, rowTwo, rowThree, rowFour, actionButton, labelOne, labelTwo,
                    labelThree, divider, footer);
        }
        // Runs only after a break; getResourceName turns the numeric id into a readable resource
        // name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
