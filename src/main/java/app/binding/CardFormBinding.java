/*
 * Binds a card layout that holds a leading icon, a title, a search field, two action icons and a
 * type spinner. It is built only from an existing view through bind, because this class has no
 * inflate. bind searches for six children in order and casts the root between the second and third
 * lookup. The single cast root fills both card fields. A missing child ends in a
 * NullPointerException naming that child's id resource.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

/**
 * Contains: CardView with ImageViews, an EditText, a TextView and a Spinner
 */
public final class CardFormBinding {

    /**
     * Holds the same CardView instance as contentCard, because bind passes its one cast root for
     * both parameters.
     */
    @NonNull
    private final CardView rootCard;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final TextView titleText;

    /**
     * Not found by id; changes made through this field affect the root card itself.
     */
    @NonNull
    public final CardView contentCard;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView actionIconOne;

    @NonNull
    public final ImageView actionIconTwo;

    @NonNull
    public final Spinner typeSpinner;

    /**
     * Only bind calls this, after all six children were found.
     */
    private CardFormBinding(
            @NonNull CardView rootCard,
            @NonNull ImageView leadingIcon,
            @NonNull TextView titleText,
            @NonNull CardView contentCard,
            @NonNull EditText searchInput,
            @NonNull ImageView actionIconOne,
            @NonNull ImageView actionIconTwo,
            @NonNull Spinner typeSpinner
    ) {
        this.rootCard = rootCard;
        this.leadingIcon = leadingIcon;
        this.titleText = titleText;
        this.contentCard = contentCard;
        this.searchInput = searchInput;
        this.actionIconOne = actionIconOne;
        this.actionIconTwo = actionIconTwo;
        this.typeSpinner = typeSpinner;
    }

    /**
     * Each id is written before its lookup, so on a break the throw reports exactly the view that
     * was missing. Views after it are never searched.
     */
    @NonNull
    public static CardFormBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the first missing view can be reported
        int id;
        missingId: {
            id = 2131427581;
            ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (leadingIcon == null) {
                break missingId;
            }
            id = 2131428840;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast sits between lookups: a root that is not a CardView, with leadingIcon and
            // titleText present, throws a ClassCastException before searchInput is looked up,
            // while a missing leadingIcon or titleText is reported first.
            CardView root = (CardView) rootView;

            id = 2131428948;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = 2131430344;
            ImageView actionIconOne = ViewBindings.findChildViewById(rootView, id);
            if (actionIconOne == null) {
                break missingId;
            }
            id = 2131430584;
            ImageView actionIconTwo = ViewBindings.findChildViewById(rootView, id);
            if (actionIconTwo == null) {
                break missingId;
            }
            id = 2131430585;
            Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (typeSpinner == null) {
                break missingId;
            }

            return new CardFormBinding(
                    root,
                    leadingIcon,
                    titleText,
                    root, // contentCard is the same as rootCard
                    searchInput,
                    actionIconOne,
                    actionIconTwo,
                    typeSpinner
            );
        }
        // Reached only by a break; getResourceName throws Resources.NotFoundException if the id is
        // not a known resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
