/*
 * Wraps an inflated layout whose root is a RelativeLayout and exposes each required child view as
 * a final public field, including a nested LinearDateTimeBinding for an included layout and a
 * FragmentContainerView. The inflate overloads load the layout resource and hand its root to bind.
 * bind looks up each child by resource ID in a fixed order and either builds the instance or
 * throws, naming the first ID it could not find. The constructor is private and bind returns only
 * after every lookup succeeds, so an instance never holds a null view field.
 */
package app.binding;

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

/** Binding for a layout with a CardView, an included layout and a fragment container. */
public final class CardFragmentBinding {

    /**
     * Same object that was passed to bind, cast to RelativeLayout; it is reachable from outside
     * only through getRoot.
     */
    private final RelativeLayout rootView;

    public final TextView textView1;

    public final CardView cardView;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final ImageView imageView1;

    /**
     * Holds the binding for the included layout, built by passing that child view to
     * LinearDateTimeBinding.bind, rather than the raw view.
     */
    public final LinearDateTimeBinding dateTimeBinding;

    public final LinearLayout linearLayout;

    public final TextView textView5;

    public final ImageView imageView2;

    public final TextView textView6;

    public final TextView textView7;

    public final FragmentContainerView fragmentContainer;

    public final TextView textView8;

    public final ImageView imageView3;

    public final TextView textView9;

    public final RelativeLayout relativeLayout;

    public final TextView textView10;

    /**
     * Private, so bind is the only way to get an instance; it stores its arguments unchanged and
     * does no checking of its own.
     */
    private CardFragmentBinding(
        RelativeLayout rootView,
        TextView textView1,
        CardView cardView,
        TextView textView2,
        TextView textView3,
        TextView textView4,
        ImageView imageView1,
        LinearDateTimeBinding dateTimeBinding,
        LinearLayout linearLayout,
        TextView textView5,
        ImageView imageView2,
        TextView textView6,
        TextView textView7,
        FragmentContainerView fragmentContainer,
        TextView textView8,
        ImageView imageView3,
        TextView textView9,
        RelativeLayout relativeLayout,
        TextView textView10
    ) {
        this.rootView = rootView;
        this.textView1 = textView1;
        this.cardView = cardView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.imageView1 = imageView1;
        this.dateTimeBinding = dateTimeBinding;
        this.linearLayout = linearLayout;
        this.textView5 = textView5;
        this.imageView2 = imageView2;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.fragmentContainer = fragmentContainer;
        this.textView8 = textView8;
        this.imageView3 = imageView3;
        this.textView9 = textView9;
        this.relativeLayout = relativeLayout;
        this.textView10 = textView10;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static CardFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater creates no container layout parameters for the root and
        // nothing is attached, so the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static CardFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout parameters suited to parent
        // without adding the view, which leaves attachment to the explicit branch below.
        View root = inflater.inflate(2131624095, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it;
        // the view is added before bind runs, so if bind throws the inflated view stays inside
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every child view; throws naming the first one that is missing. */
    public static CardFragmentBinding bind(View rootView) {
        // Set just before each lookup, so after a break it still holds the ID of the view that was
        // missing when the message is built below the block.
        int id;
        // Labeled block used as a single failure exit: each null lookup breaks out to the throw
        // after the block, and the only normal way out is the return at its end.
        missingId: {
            id = 2131427748;
            // findChildViewById returns null when no view beneath the root has this ID; its result
            // is cast to the declared type, so a view of another class with this ID fails with
            // ClassCastException rather than the missing-view message.
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = 2131427840;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = 2131428326;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131428524;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = 2131428979;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = 2131428981;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = 2131429053;
            // Looked up as a plain View because only its presence is checked here; the nested
            // binding then does its own lookups inside it.
            View dateTimeView = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeView == null) {
                break missingId;
            }
            // Nothing here catches what LinearDateTimeBinding.bind throws, so such a failure
            // leaves this method directly rather than through the missing-view message.
            LinearDateTimeBinding dateTimeBinding = LinearDateTimeBinding.bind(dateTimeView);

            id = 2131429790;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = 2131429806;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = 2131429807;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = 2131429808;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = 2131430123;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = 2131430129;
            // Only the container view is checked; no fragment is created or looked up here.
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = 2131430209;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = 2131430210;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = 2131430213;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = 2131430247;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = 2131430682;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded; the cast requires the layout's
            // root element to be a RelativeLayout, or ClassCastException is thrown here after all
            // the child lookups.
            return new CardFragmentBinding(
                (RelativeLayout) rootView,
                textView1,
                cardView,
                textView2,
                textView3,
                textView4,
                imageView1,
                dateTimeBinding,
                linearLayout,
                textView5,
                imageView2,
                textView6,
                textView7,
                fragmentContainer,
                textView8,
                imageView3,
                textView9,
                relativeLayout,
                textView10
            );
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message,
        // and throws Resources.NotFoundException if the view's resources have no entry for it.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent view is reported: if the CardView lookup fails, nothing after it
        // is searched, so any further missing views go unmentioned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
