/*
 * Binds the guideline layout to one object holding typed references to its fourteen id'd views,
 * among them a ConstraintLayout, four Guideline views, two separators, a menu button, several
 * images and a header text. Both inflate overloads produce the root and pass it to bind, and the
 * one-argument form inflates with no parent. bind fetches the views in a fixed order and throws,
 * naming the first absent id, before any instance exists, so every field of a built instance is
 * non-null.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

public final class GuidelineBinding {
    /**
     * Exposed only through getRoot; bind casts whatever root it is given to RelativeLayout, so any
     * other root type fails with ClassCastException.
     */
    private final RelativeLayout rootView;

    public final LinearLayout buttonIcon;

    public final ImageView buttonView;

    public final ImageView drawerView;

    /**
     * The four Guideline fields are looked up like any other view; a Guideline is a
     * ConstraintLayout helper that other views of that layout can be constrained to.
     */
    public final Guideline guideline5;

    public final Guideline guideline6;

    public final Guideline guideline7;

    public final Guideline guideline8;

    public final TextView headerText;

    public final ImageView imageView;

    public final AppCompatButton menuButton;

    public final ConstraintLayout myBorder;

    public final ImageView mylayoutBorder;

    public final View separator1;

    public final View separator2;

    private GuidelineBinding(RelativeLayout rootView, LinearLayout buttonIcon, ImageView buttonView,
                ImageView drawerView, Guideline guideline5, Guideline guideline6,
                Guideline guideline7, Guideline guideline8, TextView headerText,
                ImageView imageView, AppCompatButton menuButton, ConstraintLayout myBorder,
                ImageView mylayoutBorder, View separator1, View separator2) {
        this.rootView = rootView;
        this.buttonIcon = buttonIcon;
        this.buttonView = buttonView;
        this.drawerView = drawerView;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.guideline7 = guideline7;
        this.guideline8 = guideline8;
        this.headerText = headerText;
        this.imageView = imageView;
        this.menuButton = menuButton;
        this.myBorder = myBorder;
        this.mylayoutBorder = mylayoutBorder;
        this.separator1 = separator1;
        this.separator2 = separator2;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuidelineBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater does not turn the layout_ attributes on the layout's root
        // element into layout params, and the root is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuidelineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout's own root, which bind expects;
        // attaching, when asked for, is done by addView below.
        View root = inflater.inflate(R.layout.guideline, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuidelineBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A null from any lookup jumps past the return to the throw after this block. The checks
        // run in this order, so when both separator views are missing only separator1 is named.
        missingId: {
            id = R.id.buttonIcon;
            LinearLayout buttonIcon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonIcon == null) {
                break missingId;
            }

            id = R.id.button_view;
            ImageView buttonView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (buttonView == null) {
                break missingId;
            }

            id = R.id.drawerView;
            ImageView drawerView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (drawerView == null) {
                break missingId;
            }

            id = R.id.guideline5;
            Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline5 == null) {
                break missingId;
            }

            id = R.id.guideline6;
            Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline6 == null) {
                break missingId;
            }

            id = R.id.guideline7;
            Guideline guideline7 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline7 == null) {
                break missingId;
            }

            id = R.id.guideline8;
            Guideline guideline8 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline8 == null) {
                break missingId;
            }

            id = R.id.headerText;
            TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.menuButton;
            // The cast requires an AppCompatButton or a subclass; any other view with this id
            // throws ClassCastException rather than the missing-id error.
            AppCompatButton menuButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.myBorder;
            ConstraintLayout myBorder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (myBorder == null) {
                break missingId;
            }

            id = R.id.mylayoutBorder;
            ImageView mylayoutBorder = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mylayoutBorder == null) {
                break missingId;
            }

            id = R.id.separator1;
            // Separators are kept as plain View with no cast, so a view of any class with this id
            // is accepted.
            View separator1 = ViewBindings.findChildViewById(rootView, id);
            if (separator1 == null) {
                break missingId;
            }

            id = R.id.separator2;
            View separator2 = ViewBindings.findChildViewById(rootView, id);
            if (separator2 == null) {
                break missingId;
            }

            return new GuidelineBinding((RelativeLayout) rootView, buttonIcon, buttonView,
                    drawerView, guideline5, guideline6, guideline7, guideline8, headerText,
                    imageView, menuButton, myBorder, mylayoutBorder, separator1, separator2);
        }
        // Reached only through a break, with id still set to the lookup that failed, e.g.
        // '<package>:id/menuButton' if that was the first gap.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
