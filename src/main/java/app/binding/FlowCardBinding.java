/*
 * Wraps a card layout with a CardView root and twenty-one required children: ten text views, six
 * linear layouts, two Flow helpers, a RecyclerView, a button and a close image button. There is no
 * inflate method here, so callers must hand an already inflated view to bind. bind looks up each
 * child by ID in a fixed order and stops at the first one that is missing. The resulting instance
 * exposes every child as a public final field, so callers reach them without further lookups.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class FlowCardBinding {
    /**
     * Private, so callers reach the root through getRoot; it is the very view passed to bind, cast
     * to CardView.
     */
    private final CardView root;
    public final AppCompatButton button;
    /**
     * Flow is a ConstraintLayout helper that arranges the views it references; the layout must
     * still declare it under this ID or bind fails.
     */
    public final Flow flow;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final AppCompatImageButton closeButton;
    public final TextView priceText;
    public final LinearLayout footerLayout;
    public final TextView footerText;
    public final LinearLayout detailLayout;
    public final TextView detailText;
    /**
     * Only the list view itself; no adapter or layout manager is set on it here, so the caller
     * must supply them.
     */
    public final RecyclerView itemList;
    public final TextView countText;
    /**
     * A second Flow helper, told apart from flow only by its ID in bind.
     */
    public final Flow chipFlow;
    public final LinearLayout chipLayout;
    public final TextView chipTitle;
    public final TextView chipSubtitle;
    public final LinearLayout statusLayout;
    public final TextView statusText;
    public final LinearLayout extraLayout;
    public final TextView extraText;

    /**
     * Twenty-two parameters, ten of them TextView and six LinearLayout, so the compiler cannot
     * catch a transposed pair; argument order in bind must match these assignments.
     */
    private FlowCardBinding(CardView root, AppCompatButton button, Flow flow, LinearLayout container, TextView titleText, TextView subtitleText, AppCompatImageButton closeButton, TextView priceText, LinearLayout footerLayout, TextView footerText, LinearLayout detailLayout, TextView detailText, RecyclerView itemList, TextView countText, Flow chipFlow, LinearLayout chipLayout, TextView chipTitle, TextView chipSubtitle, LinearLayout statusLayout, TextView statusText, LinearLayout extraLayout, TextView extraText) {
        this.root = root;
        this.button = button;
        this.flow = flow;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.closeButton = closeButton;
        this.priceText = priceText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.detailLayout = detailLayout;
        this.detailText = detailText;
        this.itemList = itemList;
        this.countText = countText;
        this.chipFlow = chipFlow;
        this.chipLayout = chipLayout;
        this.chipTitle = chipTitle;
        this.chipSubtitle = chipSubtitle;
        this.statusLayout = statusLayout;
        this.statusText = statusText;
        this.extraLayout = extraLayout;
        this.extraText = extraText;
    }

    /**
     * Returns the same object bind received, already typed as CardView.
     */
    public CardView getRoot() {
        return this.root;
    }

    public static FlowCardBinding bind(View view) {
        // i is reassigned before every lookup, so on failure it holds the ID of the first view
        // that was not found.
        int i = 2131427488;
        AppCompatButton appCompatButton = ViewBindings.findChildViewById(view, i);
        if (appCompatButton != null) {
            i = 2131427521;
            // Flow extends View, so findChildViewById returns it like any other child, and a
            // missing helper fails here just as a missing widget would.
            Flow flow = ViewBindings.findChildViewById(view, i);
            if (flow != null) {
                i = 2131427707;
                LinearLayout linearLayout = ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = 2131427708;
                    // Lookups run in ascending ID order; when several views are missing, only the
                    // earliest in this sequence is reported.
                    TextView textView = ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = 2131427715;
                        TextView textView2 = ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = 2131427788;
                            // A view with this ID that is not an AppCompatImageButton fails at
                            // this assignment with ClassCastException rather than with the
                            // missing-view error.
                            AppCompatImageButton appCompatImageButton = ViewBindings.findChildViewById(view, i);
                            if (appCompatImageButton != null) {
                                i = 2131427870;
                                TextView textView3 = ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    i = 2131427871;
                                    LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, i);
                                    if (linearLayout2 != null) {
                                        i = 2131428641;
                                        TextView textView4 = ViewBindings.findChildViewById(view, i);
                                        if (textView4 != null) {
                                            i = 2131428642;
                                            LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, i);
                                            if (linearLayout3 != null) {
                                                i = 2131428762;
                                                TextView textView5 = ViewBindings.findChildViewById(view, i);
                                                if (textView5 != null) {
                                                    i = 2131428849;
                                                    // The RecyclerView is only checked for presence;
                                                    // nothing about it is configured here.
                                                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
                                                    if (recyclerView != null) {
                                                        i = 2131428887;
                                                        TextView textView6 = ViewBindings.findChildViewById(view, i);
                                                        if (textView6 != null) {
                                                            i = 2131428973;
                                                            // Lookup for chipFlow; a layout that declares only
                                                            // one Flow fails here, naming this second ID.
                                                            Flow flow2 = ViewBindings.findChildViewById(view, i);
                                                            if (flow2 != null) {
                                                                i = 2131430281;
                                                                LinearLayout linearLayout4 = ViewBindings.findChildViewById(view, i);
                                                                if (linearLayout4 != null) {
                                                                    i = 2131430536;
                                                                    TextView textView7 = ViewBindings.findChildViewById(view, i);
                                                                    if (textView7 != null) {
                                                                        i = 2131430537;
                                                                        TextView textView8 = ViewBindings.findChildViewById(view, i);
                                                                        if (textView8 != null) {
                                                                            i = 2131430915;
                                                                            LinearLayout linearLayout5 = ViewBindings.findChildViewById(view, i);
                                                                            if (linearLayout5 != null) {
                                                                                i = 2131430916;
                                                                                TextView textView9 = ViewBindings.findChildViewById(view, i);
                                                                                if (textView9 != null) {
                                                                                    i = 2131430955;
                                                                                    LinearLayout linearLayout6 = ViewBindings.findChildViewById(view, i);
                                                                                    if (linearLayout6 != null) {
                                                                                        i = 2131430956;
                                                                                        TextView textView10 = ViewBindings.findChildViewById(view, i);
                                                                                        if (textView10 != null) {
                                                                                            // All twenty-one children are non-null by now and
                                                                                            // are passed in constructor order; the view itself
                                                                                            // becomes the CardView root, and this cast throws
                                                                                            // ClassCastException if the layout root is another
                                                                                            // type.
                                                                                            return new FlowCardBinding((CardView) view, appCompatButton, flow, linearLayout, textView, textView2, appCompatImageButton, textView3, linearLayout2, textView4, linearLayout3, textView5, recyclerView, textView6, flow2, linearLayout4, textView7, textView8, linearLayout5, textView9, linearLayout6, textView10);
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
                }
            }
        }
        // Reached only when a lookup returned null; i then holds that ID, and getResourceName
        // converts it into the resource's name for the exception message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
