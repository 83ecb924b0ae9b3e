/*
 * Wraps a header layout rooted at a ConstraintLayout and exposes its title text and two image
 * icons as typed fields. inflate builds the view tree and hands its root to bind, which checks
 * each child by id before the private constructor stores them. A returned binding therefore has
 * every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ConstraintHeaderBinding {

    private final ConstraintLayout root;

    public final TextView titleText;

    public final AppCompatImageView firstIcon;

    public final AppCompatImageView secondIcon;

    private ConstraintHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon) {
        this.root = rootView;
        this.titleText = titleText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can create layout params that suit it. With
        // attachToRoot false, inflate returns the layout's own root, which is what bind needs.
        // When attachToParent is true, the root is added by hand, so parent must then be non-null.
        View root = inflater.inflate(2131624432, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintHeaderBinding bind(@NonNull View rootView) {
        // The first required child that is missing ends the lookup and is reported below.
        int id;
        missingId: {
            id = 2131428275;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131428850;
            AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = 2131429782;
            AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            // The root is cast only here, after all three children are found; a root that is not a
            // ConstraintLayout throws ClassCastException at this point.
            return new ConstraintHeaderBinding((ConstraintLayout) rootView, titleText, firstIcon, secondIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
