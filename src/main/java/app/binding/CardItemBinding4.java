/*
 * Maps the inflated card_item4 tree, rooted at a RelativeLayout, onto typed fields for its labels,
 * images, card, details row, fragment container, left panel and an included footer layout. inflate
 * creates the tree and hands its root to bind, which can also be called on a tree inflated
 * elsewhere. bind checks seventeen child IDs in a fixed order, wraps the footer in its own
 * IncludedLayoutBinding as soon as it is found, and calls the private constructor only after the
 * last lookup succeeds; the first missing ID ends the chain and is named in the thrown exception.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.card_item4. Every field is non-null after bind. rightPanel is the
 * root view itself, not a separate child.
 */
public final class CardItemBinding4 {
    /**
     * The same object is handed out as rightPanel, so getRoot and rightPanel refer to one view.
     */
    private final RelativeLayout rootView;

    public final RelativeLayout leftPanel;

    public final TextView nameText;

    public final CardView card;

    public final TextView dateText;

    public final TextView statusText;

    public final ImageView thumbnailImage;

    public final LinearLayout detailsRow;

    public final TextView priceText;

    public final ImageView badgeImage;

    public final TextView countText;

    /**
     * Holds the binding of the layout included under R.id.card_footer rather than a view; the
     * footer's own views are reached through this object.
     */
    public final IncludedLayoutBinding footer;

    public final TextView ratingText;

    /**
     * Filled from R.id.nav_host_fragment_content_main; bind only requires that this container
     * exists and adds nothing to it.
     */
    public final FragmentContainerView fragmentContainer;

    public final TextView authorText;

    public final ImageView menuImage;

    public final TextView summaryText;

    public final RelativeLayout rightPanel;

    public final TextView captionText;

    /**
     * Parameters follow the lookup order in bind, not the field order: leftPanel comes after
     * summaryText here although it is declared first among the public fields, so a new view must
     * be inserted at the matching position both in this list and in the call at the end of bind.
     */
    private CardItemBinding4(RelativeLayout rootView, TextView nameText, CardView card,
            TextView dateText, TextView statusText, ImageView thumbnailImage,
            LinearLayout detailsRow, TextView priceText, ImageView badgeImage,
            TextView countText, IncludedLayoutBinding footer, TextView ratingText,
            FragmentContainerView fragmentContainer, TextView authorText,
            ImageView menuImage, TextView summaryText, RelativeLayout leftPanel,
            RelativeLayout rightPanel, TextView captionText) {
        this.rootView = rootView;
        this.leftPanel = leftPanel;
        this.nameText = nameText;
        this.card = card;
        this.dateText = dateText;
        this.statusText = statusText;
        this.thumbnailImage = thumbnailImage;
        this.detailsRow = detailsRow;
        this.priceText = priceText;
        this.badgeImage = badgeImage;
        this.countText = countText;
        this.footer = footer;
        this.ratingText = ratingText;
        this.fragmentContainer = fragmentContainer;
        this.authorText = authorText;
        this.menuImage = menuImage;
        this.summaryText = summaryText;
        this.rightPanel = rightPanel;
        this.captionText = captionText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static CardItemBinding4 inflate(LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build the root's LayoutParams from, so the
        // root's layout attributes are not applied; whoever adds the root later supplies its
        // params.
        return inflate(inflater, null, false);
    }

    public static CardItemBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, even when not attached to, lets the inflater turn the root's layout
        // attributes into LayoutParams; the addView below attaches it and fails on a null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.card_item4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardItemBinding4 bind(View rootView) {
        int id;
        // Every lookup first stores its ID in id; a null result skips all deeper ifs, the block
        // ends, and the code after it reports whichever ID was stored last. Each cast also assumes
        // the found view has the listed class; a view of another class throws ClassCastException
        // instead.
        missingId: {
            id = R.id.card_item_name;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
                id = R.id.card_view;
                CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
                if (card != null) {
                    id = R.id.text_date;
                    TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (dateText != null) {
                        id = R.id.text_status;
                        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (statusText != null) {
                            id = R.id.image_thumbnail;
                            ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (thumbnailImage != null) {
                                id = R.id.layout_details;
                                LinearLayout detailsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (detailsRow != null) {
                                    id = R.id.text_price;
                                    TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (priceText != null) {
                                        id = R.id.image_badge;
                                        ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (badgeImage != null) {
                                            id = R.id.text_count;
                                            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (countText != null) {
                                                id = R.id.card_footer;
                                                // Kept as a plain View because it is the root of an
                                                // included layout; its class is decided by that
                                                // layout, not here.
                                                View footer = ViewBindings.findChildViewById(rootView, id);
                                                if (footer != null) {
                                                    // The nested binding is built before text_rating is
                                                    // looked up, so whatever checks
                                                    // IncludedLayoutBinding.bind makes run at this point
                                                    // in the chain.
                                                    IncludedLayoutBinding binding_footer = IncludedLayoutBinding.bind(footer);
                                                    id = R.id.text_rating;
                                                    TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (ratingText != null) {
                                                        id = R.id.nav_host_fragment_content_main;
                                                        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                                                        if (fragmentContainer != null) {
                                                            id = R.id.text_author;
                                                            TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (authorText != null) {
                                                                id = R.id.image_menu;
                                                                ImageView menuImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (menuImage != null) {
                                                                    id = R.id.text_summary;
                                                                    TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (summaryText != null) {
                                                                        id = R.id.left_panel;
                                                                        // Removing left_panel from the layout makes bind
                                                                        // throw with its name, since it is a required child.
                                                                        RelativeLayout leftPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (leftPanel != null) {
                                                                            // No lookup happens here, so this step cannot fail
                                                                            // for a missing ID; id keeps R.id.left_panel until
                                                                            // the caption lookup overwrites it. A root that is
                                                                            // not a RelativeLayout throws ClassCastException at
                                                                            // this cast.
                                                                            RelativeLayout rightPanel = (RelativeLayout) rootView;
                                                                            id = R.id.text_caption;
                                                                            TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (captionText != null) {
                                                                                // Reached only after all lookups succeeded; this
                                                                                // second cast of rootView to RelativeLayout cannot
                                                                                // fail because the same cast already succeeded for
                                                                                // rightPanel.
                                                                                return new CardItemBinding4((RelativeLayout) rootView,
                                                                                        nameText, card, dateText, statusText, thumbnailImage,
                                                                                        detailsRow, priceText, badgeImage, countText, binding_footer,
                                                                                        ratingText, fragmentContainer, authorText, menuImage,
                                                                                        summaryText, leftPanel, rightPanel, captionText);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if text_author is missing, id still holds R.id.text_author and the message ends
        // in a name of the form package:id/text_author.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
