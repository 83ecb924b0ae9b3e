/*
 * Binds a layout rooted in a LinearLayout to typed fields: plain views for a button, two
 * LinearLayouts, a TextView and a ScrollView, plus five nested binding objects for included
 * sub-layouts. inflate builds the tree and defers to bind. bind resolves children by id in a fixed
 * order, builds each nested binding as soon as its root view is found, and throws on the first id
 * that is missing. llPositionDetails is the root itself, so it and rootView refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;

public final class DetailScrollBinding2 {
    /**
     * The root passed to bind, cast at the return; llPositionDetails points to the same view.
     */
    private final LinearLayout rootView;

    public final AppCompatButton button;

    public final LinearLayout container;

    /**
     * These four fields, and txtEndText, are holders built by each included layout's own bind, not
     * the raw views found by id.
     */
    public final QuadTextBinding containerOff;

    public final SummaryBinding containerPos;

    /**
     * Filled from the root without a lookup, so it always equals rootView.
     */
    public final LinearLayout llPositionDetails;

    public final LinearLayout llPositions;

    public final DetailsViewBinding positionInfo;

    public final SpinnerRowBinding sniper;

    public final TextView tvEnd;

    public final ScrollView txtEnd;

    public final InfoCardBinding txtEndText;

    /**
     * Private; only bind calls it, after all required lookups have returned non-null. It performs
     * no checks of its own.
     */
    private DetailScrollBinding2(LinearLayout rootView, AppCompatButton button,
                                 LinearLayout container, QuadTextBinding containerOff,
                                 SummaryBinding containerPos, LinearLayout llPositionDetails,
                                 LinearLayout llPositions, DetailsViewBinding positionInfo,
                                 SpinnerRowBinding sniper, TextView tvEnd, ScrollView txtEnd,
                                 InfoCardBinding txtEndText) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.containerOff = containerOff;
        this.containerPos = containerPos;
        this.llPositionDetails = llPositionDetails;
        this.llPositions = llPositions;
        this.positionInfo = positionInfo;
        this.sniper = sniper;
        this.tvEnd = tvEnd;
        this.txtEnd = txtEnd;
        this.txtEndText = txtEndText;
    }

    /**
     * Eleven ids are looked up in order. For example, if 2131428063 is found but 2131428174 is
     * not, id is 2131428174 at the throw, and neither the nested bindings nor the later views are
     * built.
     */
    public static DetailScrollBinding2 bind(View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = 2131427737;
            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131428063;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131428174;
            // Found as a plain View and passed to the nested bind right away, so that bind's own
            // checks run before the next lookup.
            View containerOff = ViewBindings.findChildViewById(rootView, id);
            if (containerOff == null) {
                break missingId;
            }
            QuadTextBinding binding_containerOff = QuadTextBinding.bind(containerOff);

            id = 2131428970;
            View containerPos = ViewBindings.findChildViewById(rootView, id);
            if (containerPos == null) {
                break missingId;
            }
            SummaryBinding binding_containerPos = SummaryBinding.bind(containerPos);

            // Not a lookup: the root is reused here and id is left unchanged, so any later failure
            // still reports a child id.
            LinearLayout llPositionDetails = (LinearLayout) rootView;

            id = 2131429316;
            LinearLayout llPositions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPositions == null) {
                break missingId;
            }

            id = 2131429386;
            View positionInfo = ViewBindings.findChildViewById(rootView, id);
            if (positionInfo == null) {
                break missingId;
            }
            DetailsViewBinding binding_positionInfo = DetailsViewBinding.bind(positionInfo);

            id = 2131429726;
            View sniper = ViewBindings.findChildViewById(rootView, id);
            if (sniper == null) {
                break missingId;
            }
            SpinnerRowBinding binding_sniper = SpinnerRowBinding.bind(sniper);

            id = 2131429727;
            TextView tvEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEnd == null) {
                break missingId;
            }

            id = 2131430288;
            ScrollView txtEnd = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (txtEnd == null) {
                break missingId;
            }

            id = 2131430989;
            View txtEndText = ViewBindings.findChildViewById(rootView, id);
            if (txtEndText == null) {
                break missingId;
            }
            InfoCardBinding binding_txtEndText = InfoCardBinding.bind(txtEndText);

            // Arguments follow the constructor's parameter order. The nested holders go in place
            // of the raw views they were built from.
            return new DetailScrollBinding2((LinearLayout) rootView, button, container,
                    binding_containerOff, binding_containerPos, llPositionDetails, llPositions,
                    binding_positionInfo, binding_sniper, tvEnd, txtEnd, binding_txtEndText);
        }
        // Only a break leads here; the failing id is shown by its resource name in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DetailScrollBinding2 inflate(LayoutInflater inflater) {
        // Shorthand with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static DetailScrollBinding2 inflate(LayoutInflater inflater,
                                               ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that the inflated root, not the parent, is returned and
        // bound; the parent, if non-null, still supplies layout params.
        View root = inflater.inflate(2131624139, parent, false);
        if (attachToParent) {
            // A true flag requires a non-null parent, since addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
