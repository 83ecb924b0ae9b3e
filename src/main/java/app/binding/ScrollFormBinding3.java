/*
 * Wraps a scrollable form layout with a RelativeLayout root: an action button, a LinearLayout of
 * items, a ScrollView, and two included sections. The included sections are stored as nested
 * holders from FormSpinnerBinding.bind and IncludedLayoutBinding.bind. inflate builds the tree
 * from a fixed layout resource and passes it to bind. bind checks five IDs in order and throws
 * with the resource name of the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding3 {
    private final RelativeLayout root;

    /**
     * Holds the holder that FormSpinnerBinding.bind builds from the included view, not the
     * included view itself.
     */
    public final FormSpinnerBinding headerSection;

    public final AppCompatButton actionButton;

    public final LinearLayout itemsContainer;

    public final ScrollView scrollView;

    /**
     * Same holder type as FormViewBinding.infoSection, built from a different child ID in this
     * layout.
     */
    public final IncludedLayoutBinding footerSection;

    private ScrollFormBinding3(RelativeLayout root, FormSpinnerBinding headerSection,
            AppCompatButton actionButton, LinearLayout itemsContainer, ScrollView scrollView,
            IncludedLayoutBinding footerSection) {
        this.root = root;
        this.headerSection = headerSection;
        this.actionButton = actionButton;
        this.itemsContainer = itemsContainer;
        this.scrollView = scrollView;
        this.footerSection = footerSection;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Uses a null parent and false, so the root is never attached and the addView branch of the
     * other overload is skipped.
     */
    public static ScrollFormBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because the view is added to it by hand
     * after inflating unattached.
     */
    public static ScrollFormBinding3 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131624346, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollFormBinding3 bind(View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported below.
        int id;
        missingId: {
            id = 2131427500;
            View headerSection = ViewBindings.findChildViewById(rootView, id);
            if (headerSection == null) {
                break missingId;
            }
            // Runs before the action button is looked up, so an exception from the nested bind
            // leaves this method first.
            FormSpinnerBinding binding_headerSection = FormSpinnerBinding.bind(headerSection);

            id = 2131427751;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131429264;
            // Uses the same ID as FormViewBinding.row9, but each lookup searches only the root
            // passed to its own bind.
            LinearLayout itemsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemsContainer == null) {
                break missingId;
            }

            id = 2131430288;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131430811;
            View footerSection = ViewBindings.findChildViewById(rootView, id);
            if (footerSection == null) {
                break missingId;
            }
            IncludedLayoutBinding binding_footerSection = IncludedLayoutBinding.bind(footerSection);

            return new ScrollFormBinding3((RelativeLayout) rootView, binding_headerSection,
                    actionButton, itemsContainer, scrollView, binding_footerSection);
        }
        // For example, if the header is found but the action button is not, id is 2131427751 here
        // and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
