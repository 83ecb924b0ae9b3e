/*
 * Gives callers typed, final references to the children of a form layout whose root is a CardView,
 * found under a view that has already been inflated elsewhere. The static bind is the only way to
 * get an instance. It checks every required child by id in a fixed order, casts each one to its
 * field's type, and passes them all to the private constructor in one step. As a result, a binding
 * either exists with every looked-up field set to a non-null view, or bind throws and nothing is
 * built.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CardFormBinding2 {

    /**
     * Holds the root as passed to bind, narrowed to CardView; the public cardView field refers to
     * this same object.
     */
    private final CardView root;

    public final TextView titleText;

    public final TextView subtitleText;

    public final RecyclerView itemsList;

    public final EditText firstField;

    public final EditText secondField;

    public final EditText thirdField;

    public final EditText fourthField;

    public final TextView labelText;

    public final Spinner firstSpinner;

    /**
     * Not filled from a lookup: bind sets it by casting the root itself, so it is the same
     * CardView object as root.
     */
    public final CardView cardView;

    public final LinearLayout firstPanel;

    public final LinearLayout secondPanel;

    public final Spinner secondSpinner;

    public final Spinner thirdSpinner;

    public final Spinner fourthSpinner;

    public final TextView firstCaption;

    public final TextView secondCaption;

    public final Spinner fifthSpinner;

    public final TextView footerText;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so each argument is
     * already non-null; the constructor just stores them.
     */
    private CardFormBinding2(@NonNull CardView rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull RecyclerView itemsList,
            @NonNull EditText firstField, @NonNull EditText secondField,
            @NonNull EditText thirdField, @NonNull EditText fourthField, @NonNull TextView labelText,
            @NonNull Spinner firstSpinner, @NonNull CardView cardView,
            @NonNull LinearLayout firstPanel, @NonNull LinearLayout secondPanel,
            @NonNull Spinner secondSpinner, @NonNull Spinner thirdSpinner,
            @NonNull Spinner fourthSpinner, @NonNull TextView firstCaption,
            @NonNull TextView secondCaption, @NonNull Spinner fifthSpinner,
            @NonNull TextView footerText) {
        this.root = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.itemsList = itemsList;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.fourthField = fourthField;
        this.labelText = labelText;
        this.firstSpinner = firstSpinner;
        this.cardView = cardView;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.fourthSpinner = fourthSpinner;
        this.firstCaption = firstCaption;
        this.secondCaption = secondCaption;
        this.fifthSpinner = fifthSpinner;
        this.footerText = footerText;
    }

    /**
     * Builds the binding from an inflated root that must be a CardView. Each child is fetched with
     * ViewBindings.findChildViewById and cast to its declared type. A view found under the right
     * id but of another class fails that cast with ClassCastException rather than the null check.
     * Lookups run in ascending id order, so when several children are missing, the lowest id is
     * the one named in the exception.
     */
    @NonNull
    public static CardFormBinding2 bind(@NonNull View rootView) {
        // The first required child that is missing ends the lookup and is reported below.
        int id;
        // id is declared outside the labeled block so that, after a break, it still holds the id
        // whose lookup returned null.
        missingId: {
            id = 2131428186;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131428188;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131428279;
            RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }

            id = 2131428530;
            EditText firstField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (firstField == null) {
                break missingId;
            }

            id = 2131428531;
            EditText secondField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (secondField == null) {
                break missingId;
            }

            id = 2131428532;
            EditText thirdField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (thirdField == null) {
                break missingId;
            }

            id = 2131428700;
            EditText fourthField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (fourthField == null) {
                break missingId;
            }

            id = 2131428702;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131428716;
            Spinner firstSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (firstSpinner == null) {
                break missingId;
            }

            // The root is cast here, midway through the lookups. If rootView is not a CardView,
            // bind throws ClassCastException at this step, even if all the later children exist,
            // and the missing-id message below is never built.
            CardView cardView = (CardView) rootView;

            id = 2131429584;
            LinearLayout firstPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstPanel == null) {
                break missingId;
            }

            id = 2131429651;
            LinearLayout secondPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondPanel == null) {
                break missingId;
            }

            id = 2131430455;
            Spinner secondSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (secondSpinner == null) {
                break missingId;
            }

            id = 2131430456;
            Spinner thirdSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (thirdSpinner == null) {
                break missingId;
            }

            id = 2131430457;
            Spinner fourthSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (fourthSpinner == null) {
                break missingId;
            }

            id = 2131430531;
            TextView firstCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstCaption == null) {
                break missingId;
            }

            id = 2131430533;
            TextView secondCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondCaption == null) {
                break missingId;
            }

            id = 2131430785;
            Spinner fifthSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (fifthSpinner == null) {
                break missingId;
            }

            id = 2131430913;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root is cast again for the root field; since the cast for cardView has already
            // passed on this same object, this one cannot fail.
            return new CardFormBinding2((CardView) rootView, titleText, subtitleText, itemsList, firstField,
                    secondField, thirdField, fourthField, labelText, firstSpinner, cardView, firstPanel, secondPanel,
                    secondSpinner, thirdSpinner, fourthSpinner, firstCaption, secondCaption, fifthSpinner, footerText);
        }
        // getResourceName turns the remembered int into the id's full resource name, so the
        // message names the view by its entry rather than a raw number. An id unknown to these
        // resources makes this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that disagrees with this binding therefore stops the caller inside bind,
        // instead of leaving a null field to fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
