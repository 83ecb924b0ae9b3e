/*
 * Binds the detail_panel layout, whose root is a LinearLayout, into one immutable holder of typed
 * views. Besides plain widgets it holds six nested holders. For each one, bind finds a section's
 * root by id and passes it to that type's own bind, so the whole tree is resolved in one call. The
 * inflate overloads create the layout and delegate to bind, which stops at the first missing id
 * and throws with its name. The root doubles as leftColumn.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBindings;

public final class DetailPanelBinding {
    private final LinearLayout rootView;

    public final TextView titleText;

    public final LinearLayout firstPanel;

    public final TextView subtitleText;

    public final LinearLayout secondPanel;

    /**
     * Nested holder for the header section; its inner views are reached through this object, not
     * through fields of this class.
     */
    public final PlayerControlsBinding headerItem;

    public final QuadTextBinding summaryItem;

    public final SummaryBinding statusItem;

    public final FlexboxLayout tagLayout;

    public final LabelBlockBinding actionsItem;

    /**
     * bind sets this to the root itself, so leftColumn and getRoot refer to the same LinearLayout.
     */
    public final LinearLayout leftColumn;

    public final LinearLayout rightColumn;

    public final RelativeLayout topBar;

    public final ScrollView scrollContainer;

    public final AppCompatButton actionButton;

    public final TextView footerText;

    public final DetailsViewBinding priceItem;

    public final InfoCardBinding noteItem;

    /**
     * Private: instances come only from bind, which passes non-null views and fully built nested
     * holders.
     */
    private DetailPanelBinding(LinearLayout rootView, TextView titleText,
            LinearLayout firstPanel, TextView subtitleText, LinearLayout secondPanel,
            PlayerControlsBinding headerItem, QuadTextBinding summaryItem, SummaryBinding statusItem,
            FlexboxLayout tagLayout, LabelBlockBinding actionsItem, LinearLayout leftColumn,
            LinearLayout rightColumn, RelativeLayout topBar, ScrollView scrollContainer,
            AppCompatButton actionButton, TextView footerText, DetailsViewBinding priceItem,
            InfoCardBinding noteItem) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.firstPanel = firstPanel;
        this.subtitleText = subtitleText;
        this.secondPanel = secondPanel;
        this.headerItem = headerItem;
        this.summaryItem = summaryItem;
        this.statusItem = statusItem;
        this.tagLayout = tagLayout;
        this.actionsItem = actionsItem;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.topBar = topBar;
        this.scrollContainer = scrollContainer;
        this.actionButton = actionButton;
        this.footerText = footerText;
        this.priceItem = priceItem;
        this.noteItem = noteItem;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DetailPanelBinding inflate(LayoutInflater inflater) {
        // No parent, so the tree is created detached.
        return inflate(inflater, null, false);
    }

    public static DetailPanelBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's root; parent, if given, only
        // supplies layout params until the explicit addView below.
        View root = inflater.inflate(R.layout.detail_panel, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each nested section is found as a plain View by id and then handed to its own type's bind;
     * lookups and nested binds are interleaved in field order.
     */
    public static DetailPanelBinding bind(View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        // Example: with the four leading views present and header_item absent, the break leaves id
        // at R.id.header_item, and PlayerControlsBinding.bind is never called.
        missingId: {
            id = R.id.detail_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.detail_first_panel;
            LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
            if (firstPanel == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.second_panel;
            LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
            if (secondPanel == null) {
                break missingId;
            }

            id = R.id.header_item;
            View headerItem = ViewBindings.findChildViewById(rootView, id);
            if (headerItem == null) {
                break missingId;
            }
            // Called only after the null check, so the nested bind receives a non-null view;
            // anything it throws leaves this method directly and skips the missing-id message
            // below.
            PlayerControlsBinding binding_headerItem = PlayerControlsBinding.bind(headerItem);

            id = R.id.summary_item;
            View summaryItem = ViewBindings.findChildViewById(rootView, id);
            if (summaryItem == null) {
                break missingId;
            }
            QuadTextBinding binding_summaryItem = QuadTextBinding.bind(summaryItem);

            id = R.id.status_item;
            View statusItem = ViewBindings.findChildViewById(rootView, id);
            if (statusItem == null) {
                break missingId;
            }
            SummaryBinding binding_statusItem = SummaryBinding.bind(statusItem);

            id = R.id.detail_tag_layout;
            FlexboxLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.actions_item;
            View actionsItem = ViewBindings.findChildViewById(rootView, id);
            if (actionsItem == null) {
                break missingId;
            }
            LabelBlockBinding binding_actionsItem = LabelBlockBinding.bind(actionsItem);

            // No lookup: the root is reused as the left column, and a root that is not a
            // LinearLayout fails here with ClassCastException before the remaining lookups run.
            LinearLayout leftColumn = (LinearLayout) rootView;

            id = R.id.right_column;
            LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
            if (rightColumn == null) {
                break missingId;
            }

            id = R.id.top_bar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.detail_scroll_container;
            ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.action_button;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.detail_footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.price_item;
            View priceItem = ViewBindings.findChildViewById(rootView, id);
            if (priceItem == null) {
                break missingId;
            }
            // This nested bind runs only after every earlier step has passed, so an error from it
            // implies all views up to detail_footer_text were found.
            DetailsViewBinding binding_priceItem = DetailsViewBinding.bind(priceItem);

            id = R.id.note_item;
            View noteItem = ViewBindings.findChildViewById(rootView, id);
            if (noteItem == null) {
                break missingId;
            }
            InfoCardBinding binding_noteItem = InfoCardBinding.bind(noteItem);

            // The root is cast again for the private root field; leftColumn already holds the same
            // object.
            return new DetailPanelBinding((LinearLayout) rootView, titleText, firstPanel,
                    subtitleText, secondPanel, binding_headerItem, binding_summaryItem,
                    binding_statusItem, tagLayout, binding_actionsItem, leftColumn, rightColumn,
                    topBar, scrollContainer, actionButton, footerText, binding_priceItem,
                    binding_noteItem);
        }
        // Reached only by a break; getResourceName gives the package:id/name form of the id that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
