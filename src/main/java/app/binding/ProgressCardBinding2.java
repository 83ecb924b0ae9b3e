/*
 * Binds an existing card view tree whose root is a MaterialCardView to typed references for its
 * eleven children. These include two layout barriers, an inner ConstraintLayout, text and image
 * views, a linear progress indicator and a view group helper. The private constructor is called
 * only from bind, so bind is the sole entry point and needs a tree that has already been inflated
 * elsewhere. bind checks each child by ID in a fixed order and casts it. It throws a
 * NullPointerException with the resource name of the first ID it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBindings;

public final class ProgressCardBinding2 {
    /**
     * Set from the cast in bind, which requires the root view to be a MaterialCardView.
     */
    private final MaterialCardView root;

    /**
     * Barrier is a ConstraintLayout helper that positions itself along the edge of the views it
     * references. It is held here like any other child.
     */
    public final Barrier startBarrier;

    public final Barrier endBarrier;

    public final ConstraintLayout contentLayout;

    public final AppCompatTextView nameView;

    public final TextView detailView;

    public final AppCompatImageView thumbnailView;

    public final TextView statusView;

    public final LinearProgressIndicator progressBar;

    /**
     * Group is a ConstraintLayout helper whose visibility setting is applied to the views it
     * references. It is bound like any other required child.
     */
    public final Group groupView;

    public final AppCompatTextView amountView;

    public final TextView dateView;

    /**
     * Stores the references as given. Null checks and casts have already been done by bind, so no
     * field is null after construction.
     */
    private ProgressCardBinding2(MaterialCardView root, Barrier startBarrier, Barrier endBarrier,
            ConstraintLayout contentLayout, AppCompatTextView nameView, TextView detailView,
            AppCompatImageView thumbnailView, TextView statusView,
            LinearProgressIndicator progressBar, Group groupView, AppCompatTextView amountView,
            TextView dateView) {
        this.root = root;
        this.startBarrier = startBarrier;
        this.endBarrier = endBarrier;
        this.contentLayout = contentLayout;
        this.nameView = nameView;
        this.detailView = detailView;
        this.thumbnailView = thumbnailView;
        this.statusView = statusView;
        this.progressBar = progressBar;
        this.groupView = groupView;
        this.amountView = amountView;
        this.dateView = dateView;
    }

    /**
     * Needs a tree built elsewhere. Each of the eleven children must be present and of the cast
     * type, or this method throws before any holder is created.
     */
    public static ProgressCardBinding2 bind(View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported below.
        int id;
        missingId: {
            id = 2131427615;
            // Both barriers are checked first. If either is absent, no later child is looked up.
            Barrier startBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (startBarrier == null) {
                break missingId;
            }

            id = 2131427620;
            Barrier endBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (endBarrier == null) {
                break missingId;
            }

            id = 2131427839;
            // Only a view found under this ID that is a ConstraintLayout passes the cast. A view
            // of another type throws ClassCastException rather than being reported as missing.
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131428041;
            AppCompatTextView nameView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = 2131428195;
            TextView detailView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }

            id = 2131428305;
            AppCompatImageView thumbnailView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }

            id = 2131428308;
            TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = 2131429904;
            // The cast requires this child to be a Material LinearProgressIndicator. A plain
            // progress view under the same ID fails here.
            LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131429914;
            Group groupView = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupView == null) {
                break missingId;
            }

            id = 2131429920;
            AppCompatTextView amountView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            id = 2131430846;
            TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned a view. The root cast is the last
            // check that can fail.
            return new ProgressCardBinding2((MaterialCardView) rootView, startBarrier, endBarrier,
                    contentLayout, nameView, detailView, thumbnailView, statusView, progressBar,
                    groupView, amountView, dateView);
        }
        // For example, if every child is present except progressBar, id is 2131429904 here and its
        // resource name is placed in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
