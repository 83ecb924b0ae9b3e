/*
 * Looks up ten required child views under a given root by fixed resource ids and keeps them in
 * public final fields, so callers can reach each widget without further lookups. The only entry
 * point is bind, which checks each id in turn and builds the object once all are found. If any
 * lookup fails, it throws with the resource name of that id. The root itself is cast to
 * FrameLayout and held privately.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind. Because the constructor is private and the fields are final,
 * every reference is set once and is non-null afterwards.
 */
public final class CardItemBinding14 {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout primaryContainer;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final LinearLayout secondaryContainer;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private CardItemBinding14(@NonNull FrameLayout rootView, @NonNull TextView title,
            @NonNull LinearLayout primaryContainer, @NonNull LinearLayout secondaryContainer,
            @NonNull TextView subtitle, @NonNull CardView card,
            @NonNull LinearLayout footerContainer, @NonNull LinearLayout headerContainer,
            @NonNull TextView valueText, @NonNull TextView labelText, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.title = title;
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
        this.subtitle = subtitle;
        this.card = card;
        this.footerContainer = footerContainer;
        this.headerContainer = headerContainer;
        this.valueText = valueText;
        this.labelText = labelText;
        this.icon = icon;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches the views below rootView
     * rather than rootView itself, so the root's own id plays no part. Lookups run in declaration
     * order. If both subtitle and icon are absent, for example, the message names the subtitle id,
     * because the search stops at the first gap.
     */
    @NonNull
    public static CardItemBinding14 bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each assignment to id happens before its lookup, so on a break id still holds the
            // value that was being searched for.
            id = 2131427569;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131427709;
            LinearLayout primaryContainer = ViewBindings.findChildViewById(rootView, id);
            if (primaryContainer == null) {
                break missingId;
            }

            id = 2131429243;
            LinearLayout secondaryContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondaryContainer == null) {
                break missingId;
            }

            id = 2131429472;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = 2131429707;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = 2131429801;
            LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = 2131430383;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = 2131430776;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131430905;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131430965;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The cast runs only after all ten lookups pass. A root that is not a FrameLayout then
            // fails with ClassCastException instead of the missing-view error.
            return new CardItemBinding14((FrameLayout) rootView, title, primaryContainer,
                    secondaryContainer, subtitle, card, footerContainer, headerContainer, valueText,
                    labelText, icon);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable. This line is reached only through a break, never after the return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
