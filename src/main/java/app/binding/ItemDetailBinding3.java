/*
 * Builds the view holder for the item_detail3 screen, including a nested ToolbarBinding for the
 * included toolbar, and exposes many of its views under two names. inflate creates the tree
 * detached and passes it to bind. bind resolves eighteen ids in a fixed order, wraps the toolbar
 * view in its own binding, and throws naming the first id it cannot find. The constructor then
 * copies eleven of those views into the aliases the screen reads, so each alias and its source
 * field hold the same object.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to every view with an id in the item_detail3 layout, so callers never
 * search the tree again. Every field is non-null once an instance exists, because bind refuses to
 * build one with a view missing.
 */
public final class ItemDetailBinding3 {
    /**
     * Private and returned by getRoot; bind casts the root it receives to RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final AppCompatButton actionButton1;

    public final TextView greetingText;

    public final ImageView mainImage;

    public final LinearLayout middleLayout;

    /**
     * A nested binding made by ToolbarBinding.bind from the view found under id myToolbar, rather
     * than a View itself.
     */
    public final ToolbarBinding myToolbar;

    public final LinearLayout rightLayout;

    public final CardView rightLayoutCard;

    public final ImageView rightLayoutCardIcon;

    public final TextView rightLayoutCardTitle;

    public final RecyclerView rightLayoutList;

    public final ScrollView rightLayoutScroll;

    public final ImageView rightLayoutSection1Icon;

    public final TextView rightLayoutSection1Text;

    public final TextView rightLayoutSection2Text1;

    public final TextView rightLayoutSection2Text2;

    public final TextView rightLayoutSection3Text1;

    public final TextView rightLayoutSection3Text2;

    /**
     * sheetContainer, mainImage, rightLayoutSection1Icon, the second section 2 text and both
     * section 3 texts have no alias, so they exist only under their layout-based names.
     */
    public final FrameLayout sheetContainer;

    /**
     * The views under the names that InspectionPreviewActivity reads: the inspection-link text, the
     * instruction text, the start button, the timer text and its panel, the tutorial card (its
     * panel, icon and title), the instructions' scroll and the upload summary list.
     */
    public final TextView title;

    public final TextView value;

    public final AppCompatButton button;

    public final TextView hint;

    public final LinearLayout timerContainer;

    public final LinearLayout container;

    public final CardView card;

    public final ImageView cardIcon;

    public final TextView cardTitle;

    public final ScrollView scroll;

    public final RecyclerView list;

    private ItemDetailBinding3(RelativeLayout rootView, AppCompatButton actionButton1,
                TextView greetingText, ImageView mainImage, LinearLayout middleLayout,
                ToolbarBinding myToolbar, LinearLayout rightLayout, CardView rightLayoutCard,
                ImageView rightLayoutCardIcon, TextView rightLayoutCardTitle,
                RecyclerView rightLayoutList, ScrollView rightLayoutScroll,
                ImageView rightLayoutSection1Icon, TextView rightLayoutSection1Text,
                TextView rightLayoutSection2Text1, TextView rightLayoutSection2Text2,
                TextView rightLayoutSection3Text1, TextView rightLayoutSection3Text2,
                FrameLayout sheetContainer) {
        this.rootView = rootView;
        this.actionButton1 = actionButton1;
        this.greetingText = greetingText;
        this.mainImage = mainImage;
        this.middleLayout = middleLayout;
        this.myToolbar = myToolbar;
        this.rightLayout = rightLayout;
        this.rightLayoutCard = rightLayoutCard;
        this.rightLayoutCardIcon = rightLayoutCardIcon;
        this.rightLayoutCardTitle = rightLayoutCardTitle;
        this.rightLayoutList = rightLayoutList;
        this.rightLayoutScroll = rightLayoutScroll;
        this.rightLayoutSection1Icon = rightLayoutSection1Icon;
        this.rightLayoutSection1Text = rightLayoutSection1Text;
        this.rightLayoutSection2Text1 = rightLayoutSection2Text1;
        this.rightLayoutSection2Text2 = rightLayoutSection2Text2;
        this.rightLayoutSection3Text1 = rightLayoutSection3Text1;
        this.rightLayoutSection3Text2 = rightLayoutSection3Text2;
        this.sheetContainer = sheetContainer;
        // The aliases cross sections: title is section 2's first text while value is section 1's
        // text, so swapping these two lines would swap which text each name writes to.
        this.title = rightLayoutSection2Text1;
        this.value = rightLayoutSection1Text;
        // button, hint and timerContainer alias the action button, the greeting text and the
        // middle layout, so setting text on hint changes what greetingText shows.
        this.button = actionButton1;
        this.hint = greetingText;
        this.timerContainer = middleLayout;
        // container, card, cardIcon, cardTitle, scroll and list reuse the rightLayout views one
        // for one. No view is copied, so a change made through either name is visible through
        // both.
        this.container = rightLayout;
        this.card = rightLayoutCard;
        this.cardIcon = rightLayoutCardIcon;
        this.cardTitle = rightLayoutCardTitle;
        this.scroll = rightLayoutScroll;
        this.list = rightLayoutList;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailBinding3 inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; the flag below decides whether addView is called, and that
        // call needs a non-null parent.
        View root = inflater.inflate(R.layout.item_detail3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailBinding3 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Every lookup below breaks out to the throw on null, so lookups after a gap never run and
        // the report names only the first missing id in this order.
        missingId: {
            id = R.id.actionButton1;
            AppCompatButton actionButton1 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton1 == null) {
                break missingId;
            }

            id = R.id.greetingText;
            TextView greetingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (greetingText == null) {
                break missingId;
            }

            id = R.id.mainImage;
            ImageView mainImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mainImage == null) {
                break missingId;
            }

            id = R.id.middleLayout;
            LinearLayout middleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }

            id = R.id.myToolbar;
            // Kept as a plain View with no cast, because it is only handed to ToolbarBinding.bind.
            View myToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myToolbar == null) {
                break missingId;
            }
            // The toolbar is bound only after its root view is confirmed present. Anything
            // ToolbarBinding.bind throws leaves this method unchanged, without the missing-id
            // report, and the remaining lookups do not run.
            ToolbarBinding binding_myToolbar = ToolbarBinding.bind(myToolbar);

            id = R.id.rightLayout;
            LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.rightLayoutCard;
            CardView rightLayoutCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (rightLayoutCard == null) {
                break missingId;
            }

            id = R.id.rightLayoutCardIcon;
            ImageView rightLayoutCardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightLayoutCardIcon == null) {
                break missingId;
            }

            id = R.id.rightLayoutCardTitle;
            TextView rightLayoutCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightLayoutCardTitle == null) {
                break missingId;
            }

            id = R.id.rightLayoutList;
            // The cast requires an androidx RecyclerView; any other list class with this id throws
            // ClassCastException.
            RecyclerView rightLayoutList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rightLayoutList == null) {
                break missingId;
            }

            id = R.id.rightLayoutScroll;
            ScrollView rightLayoutScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (rightLayoutScroll == null) {
                break missingId;
            }

            id = R.id.rightLayoutSection1Icon;
            ImageView rightLayoutSection1Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightLayoutSection1Icon == null) {
                break missingId;
            }

            id = R.id.rightLayoutSection1Text;
            TextView rightLayoutSection1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightLayoutSection1Text == null) {
                break missingId;
            }

            id = R.id.rightLayoutSection2Text1;
            TextView rightLayoutSection2Text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightLayoutSection2Text1 == null) {
                break missingId;
            }

            id = R.id.rightLayoutSection2Text2;
            TextView rightLayoutSection2Text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightLayoutSection2Text2 == null) {
                break missingId;
            }

            id = R.id.rightLayoutSection3Text1;
            TextView rightLayoutSection3Text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightLayoutSection3Text1 == null) {
                break missingId;
            }

            id = R.id.rightLayoutSection3Text2;
            TextView rightLayoutSection3Text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightLayoutSection3Text2 == null) {
                break missingId;
            }

            id = R.id.sheetContainer;
            FrameLayout sheetContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (sheetContainer == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded; the toolbar argument is the nested
            // binding, not the View found for it.
            return new ItemDetailBinding3((RelativeLayout) rootView, actionButton1, greetingText,
                    mainImage, middleLayout, binding_myToolbar, rightLayout, rightLayoutCard,
                    rightLayoutCardIcon, rightLayoutCardTitle, rightLayoutList, rightLayoutScroll,
                    rightLayoutSection1Icon, rightLayoutSection1Text, rightLayoutSection2Text1,
                    rightLayoutSection2Text2, rightLayoutSection3Text1, rightLayoutSection3Text2,
                    sheetContainer);
        }
        // id still holds the lookup that failed, e.g. '<package>:id/sheetContainer' when only the
        // last view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
