/*
 * Gives typed access to the children of one inflated layout whose root is a ConstraintLayout. bind
 * looks up eight required children by resource ID, casts each to its widget type and passes them,
 * with the cast root, to the private constructor, which stores them in public final fields.
 * inflate and inflateWithParent build the hierarchy from a layout resource and then call bind, so
 * every instance is created through bind. A missing child stops construction with a
 * NullPointerException that names its resource, and no partly filled binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Binding type with multiple buttons and a divider.
 */
public final class ButtonPanelBinding3 {
    /**
     * Reachable only through getRoot; it is the object passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Image view.
     */
    public final ImageView imageView;

    /**
     * Barrier.
     */
    public final Barrier barrier;

    /**
     * Title text.
     */
    public final AppCompatTextView titleText;

    /**
     * Primary action button.
     */
    public final AppCompatButton primaryButton;

    /**
     * Secondary action button.
     */
    public final AppCompatButton secondaryButton;

    /**
     * Divider.
     */
    public final View divider;

    /**
     * Subtitle text.
     */
    public final AppCompatTextView subtitleText;

    /**
     * Action button.
     */
    public final AppCompatButton actionButton;

    /**
     * Private, so bind creates every instance, and only after all lookups succeed; it stores the
     * references it is given.
     */
    private ButtonPanelBinding3(
        ConstraintLayout rootView,
        ImageView imageView,
        Barrier barrier,
        AppCompatTextView titleText,
        AppCompatButton primaryButton,
        AppCompatButton secondaryButton,
        View divider,
        AppCompatTextView subtitleText,
        AppCompatButton actionButton
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.barrier = barrier;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }

    /**
     * Binds the passed view.
     *
     * @param view the view to work with
     * @return an instance of a newly created binding
     */
    public static ButtonPanelBinding3 bind(View view) {
        // id is overwritten before each lookup and is not reset when one fails. When the nested
        // ifs fall through, it still holds the ID whose lookup returned null, and the error path
        // below depends on that.
        int id = 2131427575;
        View imageViewView = ViewBindings.findChildViewById(view, id);
        if (imageViewView != null) {
            // The null check does not guard the cast: a view of another type under this ID throws
            // ClassCastException instead of the missing-view error.
            ImageView imageView = (ImageView) imageViewView;
            id = 2131427617;
            View barrierView = ViewBindings.findChildViewById(view, (id));
            if (barrierView != null) {
                Barrier barrier = (Barrier) barrierView;
                id = 2131427855;
                View titleTextView = ViewBindings.findChildViewById(view, (id));
                if (titleTextView != null) {
                    AppCompatTextView titleText = (AppCompatTextView) titleTextView;
                    id = 2131428118;
                    View primaryButtonView = ViewBindings.findChildViewById(view, (id));
                    if (primaryButtonView != null) {
                        AppCompatButton primaryButton = (AppCompatButton) primaryButtonView;
                        id = 2131428120;
                        View secondaryButtonView = ViewBindings.findChildViewById(view, (id));
                        if (secondaryButtonView != null) {
                            AppCompatButton secondaryButton = (AppCompatButton) secondaryButtonView;
                            id = 2131428262;
                            View dividerView = ViewBindings.findChildViewById(view, (id));
                            // The divider is kept as a plain View with no cast, so any view type
                            // under its ID is accepted.
                            if (dividerView != null) {
                                id = 2131429787;
                                View subtitleTextView = ViewBindings.findChildViewById(view, (id));
                                if (subtitleTextView != null) {
                                    AppCompatTextView subtitleText = (AppCompatTextView) subtitleTextView;
                                    id = 2131430111;
                                    View actionButtonView = ViewBindings.findChildViewById(view, (id));
                                    if (actionButtonView != null) {
                                        // Reached only when all eight lookups returned non-null.
                                        // The root is cast to ConstraintLayout, so a root of
                                        // another type throws ClassCastException.
                                        return new ButtonPanelBinding3((ConstraintLayout) view,
                                                imageView,
                                                barrier,
                                                titleText,
                                                primaryButton,
                                                secondaryButton,
                                                dividerView,
                                                subtitleText,
                                                (AppCompatButton) actionButtonView
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the image and barrier are found but the title lookup returns null, id is
        // still 2131427855 here, so the message carries that resource's name. Only the first
        // missing child in lookup order is reported.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the view.
     *
     * @param layoutInflater  the layout inflater to utilize
     * @return an instance of the newly created binding
     */
    public static ButtonPanelBinding3 inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the root is inflated with no parent to build its
        // layout params and is left unattached.
        return inflateWithParent(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * Inflates the view with parent.
     *
     * @param layoutInflater  the layout inflater to utilize
     * @param viewGroup  the parent view group
     * @param shouldAttachToParent  whether to attach or not
     * @return  an instance of the newly created binding
     */
    public static ButtonPanelBinding3 inflateWithParent(
        LayoutInflater layoutInflater,
        ViewGroup viewGroup,
        boolean shouldAttachToParent
    ) {
        // attachToRoot is false even when a parent is given. The call therefore returns the new
        // root that bind needs, rather than the parent, and the parent only supplies layout
        // params; attaching is left to addView.
        View view = layoutInflater.inflate(2131624639, viewGroup, false);
        // When shouldAttachToParent is true, viewGroup must be non-null, or addView throws
        // NullPointerException.
        if (shouldAttachToParent) {
            viewGroup.addView(view);
        }

        // bind runs after any addView, so if a child is missing, the exception is thrown with the
        // view already in the parent.
        return ButtonPanelBinding3.bind(view);
    }

    /**
     * Gets the root view.
     *
     * @return the root view as {@link ConstraintLayout}
     */
    public ConstraintLayout getRoot() {
        // Returns the same root object that bind received.
        return rootView;
    }
}
