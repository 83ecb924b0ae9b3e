/*
 * Wraps a view that is itself a RecyclerView. bind checks for null, casts the root, and stores it
 * twice, as the root and as rvMops, with no child lookups.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewBinding {
    private final RecyclerView rootView;

    public final RecyclerView rvMops;

    private RecyclerViewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvMops) {
        this.rootView = rootView;
        this.rvMops = rvMops;
    }

    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same object as the root. A root that is not a RecyclerView fails here with
        // ClassCastException.
        RecyclerView rvMops = (RecyclerView) rootView;
        return new RecyclerViewBinding((RecyclerView) rootView, rvMops);
    }
}
