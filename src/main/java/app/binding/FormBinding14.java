/*
 * Binds an already inflated form with a LinearLayout root, made of an icon, titles, two text
 * inputs, labels and nested rows, to public final fields through bind. bind looks up twenty-two
 * children in a fixed order, takes one more field straight from the root, and returns only when
 * every lookup succeeded, so every field of an instance is non-null. getRootView and getRoot
 * return the same root object, and nothing here changes a field after construction.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class FormBinding14 {
    /**
     * Held privately. bind casts the given view to LinearLayout twice, once for row9 and once when
     * it constructs the binding, so a root of another type never yields an instance.
     */
    private final LinearLayout rootView;

    public final ImageView icon;

    /**
     * Filled from R.id.form_title, not from an id called title, so the layout must use form_title
     * for this TextView.
     */
    public final TextView title;

    public final TextView subtitle;

    public final EditText nameInput;

    public final TextView label1;

    public final TextView label2;

    public final EditText valueInput;

    public final LinearLayout row1;

    public final LinearLayout row2;

    public final TextView label3;

    public final TextView label4;

    public final TextView label5;

    public final LinearLayout row3;

    public final LinearLayout row4;

    public final LinearLayout row5;

    public final TextView text1;

    public final TextView text2;

    public final TextView text3;

    public final LinearLayout row6;

    public final LinearLayout row7;

    public final LinearLayout row8;

    /**
     * Not a child view but the root itself, so row9 and getRootView() are the same object for
     * every instance.
     */
    public final LinearLayout row9;

    public final LinearLayout row10;

    /**
     * Takes twenty-three views plus the root, in the same order bind resolves them. Only bind
     * calls it, and only after every lookup returned non-null.
     */
    private FormBinding14(LinearLayout rootView, ImageView icon, TextView title,
            TextView subtitle, EditText nameInput, TextView label1, TextView label2,
            EditText valueInput, LinearLayout row1, LinearLayout row2, TextView label3,
            TextView label4, TextView label5, LinearLayout row3, LinearLayout row4,
            LinearLayout row5, TextView text1, TextView text2, TextView text3,
            LinearLayout row6, LinearLayout row7, LinearLayout row8, LinearLayout row9,
            LinearLayout row10) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.nameInput = nameInput;
        this.label1 = label1;
        this.label2 = label2;
        this.valueInput = valueInput;
        this.row1 = row1;
        this.row2 = row2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.row6 = row6;
        this.row7 = row7;
        this.row8 = row8;
        this.row9 = row9;
        this.row10 = row10;
    }

    /**
     * Returns the same field as getRoot, so either accessor may be used.
     */
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * The root under the name that the endorsement form reads (it includes this layout).
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves children in field order, each under its own id, and any single absent id aborts the
     * whole bind. row9 is the only field that needs no lookup.
     */
    public static FormBinding14 bind(View view) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            // The id differs from the field name here, unlike the neighbouring lookups, which use
            // ids matching their fields.
            id = R.id.form_title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(view, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.name_input;
            EditText nameInput = ViewBindings.findChildViewById(view, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.label1;
            TextView label1 = ViewBindings.findChildViewById(view, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.label2;
            TextView label2 = ViewBindings.findChildViewById(view, id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.value_input;
            EditText valueInput = ViewBindings.findChildViewById(view, id);
            if (valueInput == null) {
                break missingId;
            }

            id = R.id.row1;
            LinearLayout row1 = ViewBindings.findChildViewById(view, id);
            if (row1 == null) {
                break missingId;
            }

            id = R.id.row2;
            LinearLayout row2 = ViewBindings.findChildViewById(view, id);
            if (row2 == null) {
                break missingId;
            }

            id = R.id.label3;
            TextView label3 = ViewBindings.findChildViewById(view, id);
            if (label3 == null) {
                break missingId;
            }

            id = R.id.label4;
            TextView label4 = ViewBindings.findChildViewById(view, id);
            if (label4 == null) {
                break missingId;
            }

            id = R.id.label5;
            TextView label5 = ViewBindings.findChildViewById(view, id);
            if (label5 == null) {
                break missingId;
            }

            id = R.id.row3;
            LinearLayout row3 = ViewBindings.findChildViewById(view, id);
            if (row3 == null) {
                break missingId;
            }

            id = R.id.row4;
            LinearLayout row4 = ViewBindings.findChildViewById(view, id);
            if (row4 == null) {
                break missingId;
            }

            id = R.id.row5;
            LinearLayout row5 = ViewBindings.findChildViewById(view, id);
            if (row5 == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(view, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(view, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text3;
            TextView text3 = ViewBindings.findChildViewById(view, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.row6;
            LinearLayout row6 = ViewBindings.findChildViewById(view, id);
            if (row6 == null) {
                break missingId;
            }

            id = R.id.row7;
            LinearLayout row7 = ViewBindings.findChildViewById(view, id);
            if (row7 == null) {
                break missingId;
            }

            id = R.id.row8;
            LinearLayout row8 = ViewBindings.findChildViewById(view, id);
            if (row8 == null) {
                break missingId;
            }

            // row9 takes the root itself instead of a lookup, so it needs no id and can never be
            // absent. This cast runs after row8 is found and before row10 is checked, so a root
            // that is not a LinearLayout fails here with ClassCastException rather than with the
            // missing-view message.
            LinearLayout row9 = (LinearLayout) view;

            id = R.id.row10;
            LinearLayout row10 = ViewBindings.findChildViewById(view, id);
            if (row10 == null) {
                break missingId;
            }

            // The root is passed twice: once as rootView and once as row9 through the earlier
            // cast.
            return new FormBinding14((LinearLayout) view, icon, title, subtitle, nameInput,
                    label1, label2, valueInput, row1, row2, label3, label4, label5, row3, row4,
                    row5, text1, text2, text3, row6, row7, row8, row9, row10);
        }
        // Reached only through a break, with id left at the first failed lookup. Example: if icon
        // through row8 all resolve but row10 does not, the message names row10, the last id
        // checked. If icon itself is absent, no other id is looked up at all.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
