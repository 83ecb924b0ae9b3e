/*
 * Inflates a card layout and collects its label, a guideline and three image views into public
 * final fields, keeping the CardView root for getRoot. Both inflate overloads pass the new view to
 * bind. bind finds each child by id in a fixed order and throws with the resource name of the
 * first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

public final class GuidelineCardBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView iconStart;

    @NonNull
    public final ImageView iconMiddle;

    @NonNull
    public final ImageView iconEnd;

    private GuidelineCardBinding(@NonNull CardView rootView, @NonNull AppCompatTextView label,
            @NonNull Guideline guideline, @NonNull ImageView iconStart, @NonNull ImageView iconMiddle,
            @NonNull ImageView iconEnd) {
        this.rootView = rootView;
        this.label = label;
        this.guideline = guideline;
        this.iconStart = iconStart;
        this.iconMiddle = iconMiddle;
        this.iconEnd = iconEnd;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * With a null parent and no attaching, the inflated card gets no layout parameters from any
     * container.
     */
    @NonNull
    public static GuidelineCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because addView is called on it. Otherwise
     * the card is returned unattached and the caller adds it.
     */
    @NonNull
    public static GuidelineCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131624458, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches through ViewBindings.findChildViewById, below rootView itself. iconMiddle and
     * iconEnd are checked after iconStart, so if all three icons are absent the message names the
     * iconStart id.
     */
    @NonNull
    public static GuidelineCardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = 2131428684;
            AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = 2131428747;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = 2131429588;
            ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
            if (iconStart == null) {
                break missingId;
            }

            id = 2131429932;
            ImageView iconMiddle = ViewBindings.findChildViewById(rootView, id);
            if (iconMiddle == null) {
                break missingId;
            }

            id = 2131429933;
            ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
            if (iconEnd == null) {
                break missingId;
            }

            // The cast to CardView happens only once every lookup has succeeded; any other root
            // type throws ClassCastException.
            return new GuidelineCardBinding((CardView) rootView, label, guideline, iconStart,
                    iconMiddle, iconEnd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
