/*
 * Turns a form layout rooted in a ConstraintLayout into typed fields: a button, a title, four
 * EditTexts, five images, a LinearLayout, two RelativeLayouts, a Chip, and a nested binding for
 * one included sub-layout. inflate builds the view tree, optionally adds it to a parent, and
 * passes the root to bind. bind resolves each child by id in a fixed order, throws on the first
 * one that is absent, and otherwise fills the holder through the private constructor. The holder
 * only keeps references, so it stays tied to the single tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBindings;

public final class ChipFormBinding2 {
    /**
     * The root given to bind; the same object is also stored as chipForm.
     */
    private final ConstraintLayout rootView;

    public final ImageView actionIcon;

    /**
     * Not looked up by id: bind fills this from the root itself, so chipForm and rootView are the
     * same object.
     */
    public final ConstraintLayout chipForm;

    public final Chip chipView;

    public final AppCompatButton submitButton;

    public final AppCompatTextView titleText;

    public final EditText secondInput;

    public final EditText firstInput;

    public final EditText notesInput;

    public final ImageView imageView;

    public final ImageView ivEncoder;

    public final ImageView ivFragment;

    public final ImageView ivTemplate;

    public final LinearLayout containerLayout;

    public final RelativeLayout leftLayout;

    public final RelativeLayout rightLayout;

    /**
     * Holder for an included sub-layout, built by that class's own bind from the view found under
     * its id in this layout.
     */
    public final IncludedLayoutBinding sliceDescEdit;

    public final EditText thirdInput;

    /**
     * Several parameter names differ from the fields they fill: chipSubmitBtn fills submitButton,
     * chipTitle fills titleText, etAddress fills secondInput, etFrag fills firstInput, etSeq fills
     * notesInput, llForm fills containerLayout, tvTitle fills thirdInput and chipInput fills
     * chipView. Arguments are therefore matched by position, not by name.
     */
    private ChipFormBinding2(ConstraintLayout rootView, AppCompatButton chipSubmitBtn,
                             AppCompatTextView chipTitle, EditText etAddress, EditText etFrag, EditText etSeq,
                             ImageView ivEncoder, ImageView ivFragment, ImageView ivTemplate,
                             ImageView imageView, LinearLayout llForm,
                             RelativeLayout relativeLayoutLeft, RelativeLayout relativeLayoutRight,
                             IncludedLayoutBinding sliceDescEdit, EditText tvTitle, ImageView actionIcon,
                             ConstraintLayout chipForm, Chip chipInput) {
        this.rootView = rootView;
        this.submitButton = chipSubmitBtn;
        this.titleText = chipTitle;
        this.secondInput = etAddress;
        this.firstInput = etFrag;
        this.notesInput = etSeq;
        this.ivEncoder = ivEncoder;
        this.ivFragment = ivFragment;
        this.ivTemplate = ivTemplate;
        this.imageView = imageView;
        this.containerLayout = llForm;
        this.leftLayout = relativeLayoutLeft;
        this.rightLayout = relativeLayoutRight;
        this.sliceDescEdit = sliceDescEdit;
        this.thirdInput = tvTitle;
        this.actionIcon = actionIcon;
        this.chipForm = chipForm;
        this.chipView = chipInput;
    }

    /**
     * Sixteen ids are checked in ascending order, and id holds whichever lookup failed. If
     * 2131428600 is found but 2131428692 is missing, for instance, id is 2131428692 at the throw
     * and nothing after it is searched. The root cast to ConstraintLayout happens only after all
     * children are found.
     */
    public static ChipFormBinding2 bind(View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = 2131427628;
            AppCompatButton chipSubmitBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (chipSubmitBtn == null) {
                break missingId;
            }

            id = 2131428509;
            AppCompatTextView chipTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (chipTitle == null) {
                break missingId;
            }

            id = 2131428600;
            EditText etAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etAddress == null) {
                break missingId;
            }

            id = 2131428692;
            EditText etFrag = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etFrag == null) {
                break missingId;
            }

            id = 2131428693;
            EditText etSeq = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etSeq == null) {
                break missingId;
            }

            id = 2131429000;
            ImageView ivEncoder = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEncoder == null) {
                break missingId;
            }

            id = 2131429001;
            ImageView ivFragment = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFragment == null) {
                break missingId;
            }

            id = 2131429002;
            ImageView ivTemplate = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTemplate == null) {
                break missingId;
            }

            id = 2131429005;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131429279;
            LinearLayout llForm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llForm == null) {
                break missingId;
            }

            id = 2131429487;
            RelativeLayout relativeLayoutLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutLeft == null) {
                break missingId;
            }

            id = 2131429761;
            RelativeLayout relativeLayoutRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutRight == null) {
                break missingId;
            }

            id = 2131430115;
            // Kept as a plain View because only its nested binding is stored, not the view itself.
            View sliceDescEdit = ViewBindings.findChildViewById(rootView, id);
            if (sliceDescEdit == null) {
                break missingId;
            }
            // The nested bind runs at once, before the remaining lookups, so any checks it makes
            // on its own children happen ahead of those later ids.
            IncludedLayoutBinding binding_sliceDescEdit = IncludedLayoutBinding.bind(sliceDescEdit);

            id = 2131430124;
            EditText tvTitle = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = 2131430208;
            ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            // No lookup and no change to id here; the root itself serves as chipForm, so a
            // non-ConstraintLayout root fails with ClassCastException at this cast.
            ConstraintLayout chipForm = (ConstraintLayout) rootView;

            id = 2131430326;
            Chip chipInput = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (chipInput == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly. Four EditText and five ImageView
            // arguments sit next to same-typed neighbours, so a swap would still compile but bind
            // the wrong view.
            return new ChipFormBinding2((ConstraintLayout) rootView, chipSubmitBtn, chipTitle,
                    etAddress, etFrag, etSeq, ivEncoder, ivFragment, ivTemplate, imageView, llForm,
                    relativeLayoutLeft, relativeLayoutRight, binding_sliceDescEdit, tvTitle,
                    actionIcon, chipForm, chipInput);
        }
        // Only a break reaches this point; the failed numeric id is turned into its resource name
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ChipFormBinding2 inflate(LayoutInflater inflater) {
        // Shorthand that inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static ChipFormBinding2 inflate(LayoutInflater inflater,
                                           ViewGroup parent, boolean attachToParent) {
        // Inflates with attach forced to false so that the layout's own root comes back for bind;
        // a non-null parent still supplies layout params.
        View root = inflater.inflate(2131623971, parent, false);
        if (attachToParent) {
            // Attaching requires a non-null parent, because addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
