/*
 * Binds the sixteen required child views of a record row, text views, images, an image button, an
 * AppCompatButton and three nested LinearLayouts, to final fields over a LinearLayout root.
 * inflate creates the row from a fixed layout and passes it to bind; bind can also wrap a row
 * inflated elsewhere. bind tries each ID in turn, builds the binding only when every view is
 * present and otherwise throws a NullPointerException naming the first missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

/**
 * All view fields are final, and only the private constructor sets them, reached only through
 * bind.
 */
public final class RecordRowBinding {
    /**
     * The public fields are listed in name order; bind fills them in the order of the constructor
     * parameters, where titleText, subtitleText and captionText are the first three found.
     */
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final ImageButton closeButton;
    public final TextView dateText;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView statusText;
    /**
     * Three distinct nested rows, found fourth, sixth and twelfth by bind.
     */
    public final LinearLayout rowLayoutA;
    public final LinearLayout rowLayoutB;
    public final LinearLayout rowLayoutC;
    public final TextView captionText;
    public final AppCompatButton actionButton;
    public final TextView valueText;
    /**
     * bind casts the view it is given to LinearLayout, so a tree with another root type fails with
     * ClassCastException only after all children are found.
     */
    private final LinearLayout rootView;

    /**
     * Parameter order is bind's lookup order. Eight TextViews and three ImageViews sit among the
     * parameters, so swapping two of the same type compiles and silently mislabels views.
     */
    private RecordRowBinding(
            LinearLayout rootView,
            TextView titleText,
            TextView subtitleText,
            TextView captionText,
            LinearLayout rowLayoutA,
            TextView valueText,
            LinearLayout rowLayoutB,
            AppCompatButton actionButton,
            ImageView iconImage,
            ImageButton closeButton,
            ImageView badgeImage,
            TextView nameText,
            LinearLayout rowLayoutC,
            TextView dateText,
            ImageView avatarImage,
            TextView priceText,
            TextView statusText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.rowLayoutA = rowLayoutA;
        this.valueText = valueText;
        this.rowLayoutB = rowLayoutB;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.closeButton = closeButton;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.rowLayoutC = rowLayoutC;
        this.dateText = dateText;
        this.avatarImage = avatarImage;
        this.priceText = priceText;
        this.statusText = statusText;
    }

    /**
     * Returns the LinearLayout that bind received, which is the view to attach when inflate ran
     * without attaching.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With attachToParent true, parent must be non-null, and the row is added before bind runs, so
     * a missing child leaves the added row in parent when the exception escapes.
     */
    public static RecordRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the row layout parameters
        // from parent while still returning the row itself.
        View root = inflater.inflate(2131624191, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only if the previous one found its view, and missingId is set before every
     * lookup, so the throw at the end reports the first ID that came back null.
     */
    public static RecordRowBinding bind(View rootView) {
        int missingId = 2131427827;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131427827);
        if (textView != null) {
            missingId = 2131427829;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131427829);
            if (textView2 != null) {
                missingId = 2131428164;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, 2131428164);
                if (textView3 != null) {
                    // The IDs here are not in ascending order: this fourth lookup uses a larger ID
                    // than the fifth. The order has no effect when every view exists, but when
                    // several are missing it decides which name the exception reports.
                    missingId = 2131428192;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131428192);
                    if (linearLayout != null) {
                        missingId = 2131428190;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, 2131428190);
                        if (textView4 != null) {
                            missingId = 2131428260;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131428260);
                            if (linearLayout2 != null) {
                                missingId = 2131428287;
                                AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131428287);
                                if (appCompatButton != null) {
                                    missingId = 2131429301;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131429301);
                                    if (imageView != null) {
                                        missingId = 2131429392;
                                        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, 2131429392);
                                        if (imageButton != null) {
                                            missingId = 2131429849;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, 2131429849);
                                            if (imageView2 != null) {
                                                missingId = 2131429859;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, 2131429859);
                                                if (textView5 != null) {
                                                    missingId = 2131429876;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131429876);
                                                    if (linearLayout3 != null) {
                                                        missingId = 2131430150;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, 2131430150);
                                                        if (textView6 != null) {
                                                            missingId = 2131430178;
                                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, 2131430178);
                                                            if (imageView3 != null) {
                                                                missingId = 2131430749;
                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, 2131430749);
                                                                if (textView7 != null) {
                                                                    // The last required view; only when it is found does
                                                                    // control reach the constructor.
                                                                    missingId = 2131430990;
                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, 2131430990);
                                                                    if (textView8 != null) {
                                                                        // Arguments follow the constructor's parameter order
                                                                        // exactly, so moving a lookup above also means
                                                                        // moving its argument here.
                                                                        return new RecordRowBinding((LinearLayout) rootView, textView, textView2, textView3, linearLayout, textView4, linearLayout2, appCompatButton, imageView, imageButton, imageView2, textView5, linearLayout3, textView6, imageView3, textView7, textView8);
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
        // Example: if the first seven views are present and the ImageView lookup returns null,
        // missingId holds that eighth ID, its resource name ends the message, and the remaining
        // eight IDs are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
