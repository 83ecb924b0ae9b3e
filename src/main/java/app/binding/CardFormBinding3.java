/*
 * Maps the views of the card_form layout, whose root is a CardView, onto public final fields so
 * callers can reach them without their own findViewById calls. inflate builds the layout and hands
 * its root to bind. bind looks up the eleven required children in a fixed order and either builds
 * the binding or throws. An instance never changes after construction, and every field it holds
 * came from a lookup against the same root.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

public final class CardFormBinding3 {
    /**
     * Kept private and exposed through getRootView. bind casts the view it was given to CardView,
     * so a root of any other type fails with ClassCastException, but only after every child lookup
     * has succeeded.
     */
    private final CardView rootView;

    public final TextView titleText;

    public final LinearLayout body;

    public final EditText input;

    public final AppCompatImageButton clearButton;

    /**
     * optionA, optionGroup and optionB are each looked up under their own id. All three must exist
     * for bind to succeed, even though the buttons are likely children of the group.
     */
    public final RadioButton optionA;

    public final RadioGroup optionGroup;

    public final RadioButton optionB;

    public final LinearLayout footerRow;

    public final TextView hintText;

    public final Spinner spinner;

    public final TextView statusText;

    /**
     * Private, so bind is the only way to get an instance, and bind calls this only after every
     * lookup returned non-null.
     */
    private CardFormBinding3(CardView rootView, TextView titleText, LinearLayout body,
            EditText input, AppCompatImageButton clearButton, RadioButton optionA,
            RadioGroup optionGroup, RadioButton optionB, LinearLayout footerRow,
            TextView hintText, Spinner spinner, TextView statusText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.body = body;
        this.input = input;
        this.clearButton = clearButton;
        this.optionA = optionA;
        this.optionGroup = optionGroup;
        this.optionB = optionB;
        this.footerRow = footerRow;
        this.hintText = hintText;
        this.spinner = spinner;
        this.statusText = statusText;
    }

    public CardView getRootView() {
        return rootView;
    }

    /**
     * Returns only when all eleven lookups succeed and otherwise throws, so a caller never
     * receives a partly filled binding.
     */
    public static CardFormBinding3 bind(View view) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each id is stored in id before its lookup, which is what lets the code after the
            // block report exactly the lookup that failed.
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.body;
            LinearLayout body = ViewBindings.findChildViewById(view, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(view, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.clear_button;
            AppCompatImageButton clearButton = ViewBindings.findChildViewById(view, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.optionA;
            RadioButton optionA = ViewBindings.findChildViewById(view, id);
            if (optionA == null) {
                break missingId;
            }

            id = R.id.option_group;
            RadioGroup optionGroup = ViewBindings.findChildViewById(view, id);
            if (optionGroup == null) {
                break missingId;
            }

            id = R.id.optionB;
            RadioButton optionB = ViewBindings.findChildViewById(view, id);
            if (optionB == null) {
                break missingId;
            }

            id = R.id.footer_row;
            LinearLayout footerRow = ViewBindings.findChildViewById(view, id);
            if (footerRow == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(view, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(view, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(view, id);
            if (statusText == null) {
                break missingId;
            }

            // The root cast comes after every child was found, so a missing child is reported with
            // its id before a wrong root type is noticed.
            return new CardFormBinding3((CardView) view, titleText, body, input, clearButton,
                    optionA, optionGroup, optionB, footerRow, hintText, spinner, statusText);
        }
        // Reached only through a break. getResourceName turns the numeric id into a name of the
        // form package:id/entry. For example, if title_text and body resolve but input does not,
        // id still holds R.id.input here, the message ends with id/input, and clear_button and the
        // later ids are never checked.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToRoot false so the inflater still uses parent to build the root's
     * layout parameters, then adds the root itself only when asked. Passing attachToParent true
     * with a null parent fails at addView. Either way the root is then bound, so a layout lacking
     * a required id throws from bind.
     */
    public static CardFormBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
