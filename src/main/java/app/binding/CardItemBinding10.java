/*
 * Binds one inflated layout, whose root is a LinearLayout, to typed fields for nine of its child
 * views. A caller either inflates the layout through inflate, which hands the new root to bind, or
 * passes an existing root straight to bind. bind resolves every required child by id in a fixed
 * order and throws on the first one that is absent; otherwise it builds an immutable holder
 * through the private constructor. getRoot gives back the same root that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class CardItemBinding10 {
    /**
     * The view passed to bind, cast to LinearLayout only at the final return, so a missing child
     * is reported before a wrong root type would raise ClassCastException.
     */
    private final LinearLayout rootView;

    public final Button btAdd;

    public final LinearLayout button;

    public final ImageView imageView;

    public final ImageView ivPosition;

    public final TextView offCount;

    public final TextView posCount;

    public final TextView sellAverage;

    public final TextView sellCount;

    public final TextView txtAction;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * is non-null; the constructor itself only stores references.
     */
    private CardItemBinding10(LinearLayout rootView, LinearLayout button, ImageView ivPosition,
                              TextView txtAction, Button btAdd, ImageView imageView,
                              TextView sellAverage, TextView sellCount,
                              TextView posCount, TextView offCount) {
        this.rootView = rootView;
        this.button = button;
        this.ivPosition = ivPosition;
        this.txtAction = txtAction;
        this.btAdd = btAdd;
        this.imageView = imageView;
        this.sellAverage = sellAverage;
        this.sellCount = sellCount;
        this.posCount = posCount;
        this.offCount = offCount;
    }

    /**
     * Each step assigns id before its lookup, so a break carries the id that failed. For example,
     * if 2131427687 is found but 2131427733 is not, id is 2131427733 at the throw and the later
     * seven lookups never run. ViewBindings.findChildViewById searches the children of rootView
     * rather than matching rootView itself.
     */
    public static CardItemBinding10 bind(View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = 2131427687;
            LinearLayout button = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131427733;
            ImageView ivPosition = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPosition == null) {
                break missingId;
            }

            id = 2131428049;
            TextView txtAction = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtAction == null) {
                break missingId;
            }

            id = 2131428052;
            Button btAdd = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btAdd == null) {
                break missingId;
            }

            id = 2131428199;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131430625;
            TextView sellAverage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sellAverage == null) {
                break missingId;
            }

            id = 2131430626;
            TextView sellCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sellCount == null) {
                break missingId;
            }

            id = 2131430627;
            TextView posCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (posCount == null) {
                break missingId;
            }

            id = 2131430628;
            TextView offCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (offCount == null) {
                break missingId;
            }

            return new CardItemBinding10((LinearLayout) rootView, button, ivPosition, txtAction,
                    btAdd, imageView, sellAverage, sellCount, posCount, offCount);
        }
        // Reached only through a break, because success returns inside the block; the numeric id
        // is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CardItemBinding10 inflate(LayoutInflater inflater) {
        // Shorthand with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static CardItemBinding10 inflate(LayoutInflater inflater,
                                            ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed as false here, so inflate returns the layout's own root
        // rather than the parent, and that root is what bind needs; the parent still supplies
        // layout params when non-null.
        View root = inflater.inflate(2131624220, parent, false);
        if (attachToParent) {
            // A true flag requires a non-null parent, since addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
