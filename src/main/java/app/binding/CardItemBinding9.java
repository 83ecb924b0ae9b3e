/*
 * Binds a card item layout whose root is a LinearLayout, giving typed access to its card, icon and
 * title views, which are found by resource ID under that root. Instances come only from bind. bind
 * either returns an object with all three views set or throws, and getRoot returns the same root
 * view so it can be added to a parent.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding9 {
    private final LinearLayout rootView;

    public final CardView cardView;     // id = itemCard
    public final ImageView iconView;    // id = iconView
    public final TextView titleText;    // id = itemTitle

    private CardItemBinding9(LinearLayout rootView,
        CardView cardView,
        ImageView iconView, TextView titleText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.iconView = iconView;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a LinearLayout. Otherwise the cast at construction throws
     * ClassCastException, even though all three lookups succeeded.
     */
    public static CardItemBinding9 bind(View rootView) {
        // 必須のViewを順に探し、見つからなければそのIDのリソース名を付けて例外を投げる
        int id;
        missingId:
        {
            id = R.id.itemCard;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.itemTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new CardItemBinding9((LinearLayout) rootView,
                cardView, iconView, titleText);
        }
        // This line is reached only through a break, so id still holds the first ID that failed.
        // For example, if itemCard is found but iconView is not, the message names the iconView
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
