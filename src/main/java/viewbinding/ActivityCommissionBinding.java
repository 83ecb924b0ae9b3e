/*
 * Binds the commission layout once: bind looks up each required child by id and fails fast, naming
 * the first one that is missing. inflate builds the view tree and hands its root to bind. The
 * toolbar include gets its own binding, and the error frame with its text is wrapped in the nested
 * ErrorLayoutBinding. Callers then reach every view through public final fields instead of calling
 * findViewById themselves.
 */
package viewbinding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarBinding;

/**
 * Holds typed references to the views of the activity_commission layout (the standard-commission
 * table): the toolbar, the product radios in their scroller, the error text and the list.
 */
public final class ActivityCommissionBinding {
    /**
     * bind casts the passed view to LinearLayout, so the layout's root must be one or a
     * ClassCastException follows.
     */
    private final LinearLayout rootView;

    public final ToolbarBinding toolbarLayout;

    public final HorizontalScrollView categoryScroll;

    public final RadioGroup productRadioGroup;

    /**
     * Holds the frame together with its text, which is searched for inside the frame rather than
     * in the whole tree.
     */
    public final ErrorLayoutBinding errorLayout;

    public final RecyclerView commissionList;

    /**
     * Private, so instances come only from bind, after every lookup has returned a view.
     */
    private ActivityCommissionBinding(LinearLayout rootView, ToolbarBinding toolbarLayout,
            HorizontalScrollView categoryScroll, RadioGroup productRadioGroup,
            ErrorLayoutBinding errorLayout, RecyclerView commissionList) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.categoryScroll = categoryScroll;
        this.productRadioGroup = productRadioGroup;
        this.errorLayout = errorLayout;
        this.commissionList = commissionList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /** The error frame and its text, shown in place of the table when the call fails. */
    public static final class ErrorLayoutBinding {
        public final FrameLayout root;

        public final TextView layoutErrorInclude;

        private ErrorLayoutBinding(FrameLayout root, TextView layoutErrorInclude) {
            this.root = root;
            this.layoutErrorInclude = layoutErrorInclude;
        }
    }

    /**
     * Works on any already inflated view; each lookup searches that view's descendants.
     */
    public static ActivityCommissionBinding bind(View view) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is set before each lookup, so that after a break it still holds the id that
            // failed.
            id = R.id.toolbar_layout;
            View toolbarLayout = ViewBindings.findChildViewById(view, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

            id = R.id.category_scroll;
            HorizontalScrollView categoryScroll = ViewBindings.findChildViewById(view, id);
            if (categoryScroll == null) {
                break missingId;
            }

            id = R.id.product_radio_group;
            RadioGroup productRadioGroup = ViewBindings.findChildViewById(view, id);
            if (productRadioGroup == null) {
                break missingId;
            }

            id = R.id.error_layout;
            FrameLayout errorLayout = ViewBindings.findChildViewById(view, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.layout_error_include;
            // Searched from errorLayout, not view, so this text must sit inside that frame.
            TextView layoutErrorInclude = ViewBindings.findChildViewById(errorLayout, id);
            if (layoutErrorInclude == null) {
                break missingId;
            }

            id = R.id.commission_list;
            RecyclerView commissionList = ViewBindings.findChildViewById(view, id);
            if (commissionList == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded.
            return new ActivityCommissionBinding((LinearLayout) view, binding_toolbarLayout,
                    categoryScroll, productRadioGroup,
                    new ErrorLayoutBinding(errorLayout, layoutErrorInclude), commissionList);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = view.getResources().getResourceName(id);
        // The layout mismatch surfaces here, at bind time, rather than at the first use of a view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityCommissionBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_* attributes have no parent to resolve against.
        return inflate(inflater, null, false);
    }

    public static ActivityCommissionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attachToParent false and added by hand below. With true, inflate
        // would return the parent, and bind needs the layout root.
        View root = inflater.inflate(R.layout.activity_commission, parent, false);
        if (attachToParent) {
            // A true flag needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
