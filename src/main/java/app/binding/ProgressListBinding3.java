/*
 * Binds the progress_list layout, a RelativeLayout root with a header panel, empty text, progress
 * bar, RecyclerView and footer text, plus an included section wrapped in its own
 * IncludedLayoutBinding. inflate builds the root and hands it to bind. bind resolves the six
 * children in order, binds the included one as a nested binding, and throws on the first id that
 * is absent.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ProgressListBinding3 {
    private final RelativeLayout rootView;

    public final LinearLayout headerPanel;

    public final TextView emptyText;

    public final ProgressBar progress;

    public final RecyclerView list;

    public final TextView footerText;

    /**
     * A nested binding rather than a view. It is built from the view found under item_info, and
     * its own fields come from IncludedLayoutBinding.bind.
     */
    public final IncludedLayoutBinding itemInfo;

    private ProgressListBinding3(RelativeLayout rootView, LinearLayout headerPanel,
            TextView emptyText, ProgressBar progress, RecyclerView list, TextView footerText,
            IncludedLayoutBinding itemInfo) {
        this.rootView = rootView;
        this.headerPanel = headerPanel;
        this.emptyText = emptyText;
        this.progress = progress;
        this.list = list;
        this.footerText = footerText;
        this.itemInfo = itemInfo;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static ProgressListBinding3 bind(View view) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.header_panel;
            LinearLayout headerPanel = ViewBindings.findChildViewById(view, id);
            if (headerPanel == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(view, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(view, id);
            if (progress == null) {
                break missingId;
            }

            // The list field is filled from R.id.item_list, not from an id named list.
            id = R.id.item_list;
            RecyclerView list = ViewBindings.findChildViewById(view, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(view, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.item_info;
            // Found as a plain View because only the nested binding needs its type. The null check
            // runs first, so IncludedLayoutBinding.bind is never handed null, and anything that
            // bind throws propagates out of this method.
            View itemInfo = ViewBindings.findChildViewById(view, id);
            if (itemInfo == null) {
                break missingId;
            }
            IncludedLayoutBinding binding_itemInfo = IncludedLayoutBinding.bind(itemInfo);

            return new ProgressListBinding3((RelativeLayout) view, headerPanel, emptyText, progress, list, footerText, binding_itemInfo);
        }
        // Example: if every id through footer_text resolves but item_info does not, the message
        // names item_info and no nested binding is built.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    public static ProgressListBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProgressListBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so parent only supplies layout parameters. attachToParent true needs a
        // non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.progress_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
