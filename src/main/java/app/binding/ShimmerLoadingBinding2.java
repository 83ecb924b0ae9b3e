/*
 * Binds a FrameLayout root to eleven required views of a loading layout: eight text views, two
 * linear layouts and a ShimmerFrameLayout. inflate builds the layout from resources without
 * letting the inflater attach it to the parent, optionally adds it afterwards and then passes it
 * to bind. bind resolves each child by ID, stops at the first absent one and reports it by
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import androidx.viewbinding.ViewBindings;

public final class ShimmerLoadingBinding2 {
    private final FrameLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView ratingText;
    public final LinearLayout rowLayout;
    public final LinearLayout footerLayout;
    public final TextView badgeText;
    /**
     * Only a reference to the shimmer container; starting or stopping its animation is left to the
     * caller.
     */
    public final ShimmerFrameLayout shimmer;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView noteText;

    /**
     * Eight of the parameters are TextView, so the compiler cannot catch transposed arguments; the
     * call in bind must keep this order.
     */
    private ShimmerLoadingBinding2(FrameLayout root, TextView titleText, TextView subtitleText, TextView priceText, TextView ratingText, LinearLayout rowLayout, LinearLayout footerLayout, TextView badgeText, ShimmerFrameLayout shimmer, TextView labelText, TextView valueText, TextView noteText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.rowLayout = rowLayout;
        this.footerLayout = footerLayout;
        this.badgeText = badgeText;
        this.shimmer = shimmer;
        this.labelText = labelText;
        this.valueText = valueText;
        this.noteText = noteText;
    }

    public FrameLayout getRoot() {
        return this.root;
    }

    public static ShimmerLoadingBinding2 bind(View view) {
        // i names the lookup in progress, which lets the single error path report which view was
        // absent.
        int i = 2131427827;
        TextView textView = ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = 2131427829;
            TextView textView2 = ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = 2131428164;
                TextView textView3 = ViewBindings.findChildViewById(view, i);
                if (textView3 != null) {
                    i = 2131428190;
                    TextView textView4 = ViewBindings.findChildViewById(view, i);
                    if (textView4 != null) {
                        i = 2131428260;
                        LinearLayout linearLayout = ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = 2131428523;
                            LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, i);
                            if (linearLayout2 != null) {
                                i = 2131428524;
                                TextView textView5 = ViewBindings.findChildViewById(view, i);
                                if (textView5 != null) {
                                    i = 2131429292;
                                    // The type comes from the assignment target: if the view under
                                    // this ID is not a ShimmerFrameLayout, the assignment throws
                                    // ClassCastException instead of the missing-view error.
                                    ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(view, i);
                                    if (shimmerFrameLayout != null) {
                                        i = 2131429859;
                                        TextView textView6 = ViewBindings.findChildViewById(view, i);
                                        if (textView6 != null) {
                                            i = 2131430150;
                                            TextView textView7 = ViewBindings.findChildViewById(view, i);
                                            if (textView7 != null) {
                                                i = 2131430749;
                                                TextView textView8 = ViewBindings.findChildViewById(view, i);
                                                if (textView8 != null) {
                                                    // Every lookup has succeeded by this point; the root
                                                    // cast to FrameLayout is the last step that can
                                                    // fail.
                                                    return new ShimmerLoadingBinding2((FrameLayout) view, textView, textView2, textView3, textView4, linearLayout, linearLayout2, textView5, shimmerFrameLayout, textView6, textView7, textView8);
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
        // Reached only after a null lookup; getResourceName turns the stored ID into a readable
        // name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ShimmerLoadingBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; passing parent only supplies the root's layout
        // params, and any attaching is done once below.
        View inflate = inflater.inflate(2131624418, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        // Binding runs after the attach, so if a child is missing the exception is thrown with the
        // root already added to parent.
        return bind(inflate);
    }
}
