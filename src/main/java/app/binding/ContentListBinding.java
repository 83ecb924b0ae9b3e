/*
 * Binds R.layout.content_list, a ConstraintLayout root, to typed fields for a LinearLayout, an
 * image button, a RecyclerView, a search EditText and a ShimmerFrameLayout. Both inflate overloads
 * end in bind, which looks the five views up in turn and either returns a complete binding or
 * throws naming the first missing ID.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ContentListBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout container;

    public final AppCompatImageButton actionButton;

    public final RecyclerView recyclerView;

    public final EditText searchInput;

    public final ShimmerFrameLayout shimmerLayout;

    private ContentListBinding(ConstraintLayout rootView, LinearLayout container,
            AppCompatImageButton actionButton, RecyclerView recyclerView,
            EditText searchInput, ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.container = container;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.shimmerLayout = shimmerLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ContentListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent; the parent is passed to inflate only for
     * LayoutParams, and addView does the attaching, before bind runs.
     */
    public static ContentListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The nested ifs run the lookups in field order; since id is overwritten before each one, it
     * names the lookup that failed whenever control drops out of the labeled block.
     */
    public static ContentListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.linearLayout;
            // Stored as container although its ID is R.id.linearLayout, which is the name the
            // error message uses if it is missing.
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = R.id.btn_action;
                AppCompatImageButton actionButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                    id = R.id.rv_content;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.txt_search;
                        EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                        if (searchInput != null) {
                            id = R.id.shimmer_loading;
                            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (shimmerLayout != null) {
                                // The root cast to ConstraintLayout happens only here, after all
                                // five lookups, so a root of another class passes every lookup and
                                // then throws ClassCastException.
                                return new ContentListBinding((ConstraintLayout) rootView, container, actionButton,
                                        recyclerView, searchInput, shimmerLayout);
                            }
                        }
                    }
                }
            }
        }
        // Example: if linearLayout is found but btn_action is not, id is R.id.btn_action when the
        // chain stops, so the message names btn_action.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
