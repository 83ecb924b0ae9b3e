/*
 * Binds a list screen made of a header section, an empty-state section, a loading container with a
 * progress bar, a retry button and a RecyclerView. The two inflate forms build the layout and hand
 * its root to bind. bind finds each child by id in order, and binds each included section as soon
 * as its view is found. It casts the root just before the list lookup. A missing view ends in a
 * NullPointerException naming that id's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Contains: RelativeLayout with a header, an empty state, a loading indicator and a RecyclerView
 */
public final class RecyclerScreenBinding2 {

    /**
     * Holds the same RelativeLayout as screenLayout; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatButton retryButton;

    /**
     * A nested binding for an included layout; its inner views are reached through this object
     * rather than through fields here.
     */
    @NonNull
    public final EmptyStateBinding emptyState;

    @NonNull
    public final LinearLayout loadingContainer;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Also a nested binding, built from the header view found in bind.
     */
    @NonNull
    public final AppBarBinding2 headerSection;

    @NonNull
    public final RelativeLayout screenLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only bind calls this; it passes one cast root for both rootLayout and screenLayout.
     */
    private RecyclerScreenBinding2(
            @NonNull RelativeLayout rootLayout,
            @NonNull AppCompatButton retryButton,
            @NonNull EmptyStateBinding emptyState,
            @NonNull LinearLayout loadingContainer,
            @NonNull ProgressBar progressBar,
            @NonNull AppBarBinding2 headerSection,
            @NonNull RelativeLayout screenLayout,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootLayout = rootLayout;
        this.retryButton = retryButton;
        this.emptyState = emptyState;
        this.loadingContainer = loadingContainer;
        this.progressBar = progressBar;
        this.headerSection = headerSection;
        this.screenLayout = screenLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Null parent and no attach: the returned root must be added by the caller.
     */
    @NonNull
    public static RecyclerScreenBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RecyclerScreenBinding2 inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean shouldAttach
    ) {
        // attachToRoot is false, so bind gets the layout's own root; a true shouldAttach then
        // needs a non-null viewGroup for addView.
        View view = layoutInflater.inflate(2131624113, viewGroup, false);
        if (shouldAttach) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in this order: retry button, empty state, loading container, progress bar,
     * header, list. For example, if the progress bar is missing, id still holds its value at the
     * break, so the exception names it, and neither the header nor the list is searched.
     */
    @NonNull
    public static RecyclerScreenBinding2 bind(@NonNull View rootView) {
        // Holds the id being looked up so the first missing view can be reported
        int id;
        missingId: {
            id = 2131427736;
            AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            // Find emptyState view
            id = 2131428523;
            View emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }
            // Bound before the next lookup, so an exception from this nested bind stops here
            // before loadingContainer is searched.
            EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(emptyStateView);

            id = 2131428798;
            LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }
            id = 2131428800;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Find headerSection view
            id = 2131429053;
            View headerSectionView = ViewBindings.findChildViewById(rootView, id);
            if (headerSectionView == null) {
                break missingId;
            }
            // Same order rule as the empty state: the header is bound before the root cast and the
            // list lookup.
            AppBarBinding2 headerSectionBinding = AppBarBinding2.bind(headerSectionView);

            // The cast falls between the header and the list, so a root that is not a
            // RelativeLayout throws a ClassCastException before the RecyclerView is searched.
            RelativeLayout root = (RelativeLayout) rootView;

            id = 2131429947;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new RecyclerScreenBinding2(
                    root,
                    retryButton,
                    emptyStateBinding,
                    loadingContainer,
                    progressBar,
                    headerSectionBinding,
                    root, // screenLayout is the same as rootLayout
                    recyclerView
            );
        }
        // getResourceName turns the id into its readable name for the message, and throws
        // Resources.NotFoundException if the id is not known.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
