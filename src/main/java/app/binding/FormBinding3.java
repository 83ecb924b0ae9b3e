/*
 * Binds a form layout with a RelativeLayout root that holds labels, five edit fields, five
 * spinners, a ScrollView, five LinearLayouts and a confirm button. The inflate overloads load the
 * layout and pass its root to bind. bind looks up each required child by resource ID, throws
 * naming the first absent one, and otherwise builds the instance. The root is exposed twice,
 * through getRoot and through the public content field, and both refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

/** Binding for a form layout with text fields, spinners and a scroll view. */
public final class FormBinding3 {

    /**
     * Same object as content; both come from the single cast in bind.
     */
    private final RelativeLayout rootView;

    public final TextView textView1;

    public final AppCompatButton confirmButton;

    public final TextView textView2;

    public final TextView textView3;

    public final EditText editText1;

    public final EditText editText2;

    public final EditText editText3;

    public final EditText editText4;

    public final TextView textView4;

    public final Spinner spinner1;

    public final TextView itemLabel;

    public final EditText editText5;

    public final LinearLayout linearLayout1;

    public final Spinner spinner2;

    public final TextView textView5;

    /**
     * A public handle on the root view itself rather than a child; bind fills it from rootView
     * without any lookup.
     */
    public final RelativeLayout content;

    public final LinearLayout linearLayout2;

    public final ScrollView scrollView;

    public final LinearLayout linearLayout3;

    public final Spinner spinner3;

    public final Spinner spinner4;

    public final TextView textView6;

    public final Spinner spinner5;

    public final LinearLayout linearLayout4;

    public final LinearLayout linearLayout5;

    /**
     * Private, so only bind creates instances and every field is non-null; it copies its
     * twenty-six arguments without checks.
     */
    private FormBinding3(
        RelativeLayout rootView,
        TextView textView1,
        AppCompatButton confirmButton,
        TextView textView2,
        TextView textView3,
        EditText editText1,
        EditText editText2,
        EditText editText3,
        EditText editText4,
        TextView textView4,
        Spinner spinner1,
        TextView itemLabel,
        EditText editText5,
        LinearLayout linearLayout1,
        Spinner spinner2,
        TextView textView5,
        RelativeLayout content,
        LinearLayout linearLayout2,
        ScrollView scrollView,
        LinearLayout linearLayout3,
        Spinner spinner3,
        Spinner spinner4,
        TextView textView6,
        Spinner spinner5,
        LinearLayout linearLayout4,
        LinearLayout linearLayout5
    ) {
        this.rootView = rootView;
        this.textView1 = textView1;
        this.confirmButton = confirmButton;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.textView4 = textView4;
        this.spinner1 = spinner1;
        this.itemLabel = itemLabel;
        this.editText5 = editText5;
        this.linearLayout1 = linearLayout1;
        this.spinner2 = spinner2;
        this.textView5 = textView5;
        this.content = content;
        this.linearLayout2 = linearLayout2;
        this.scrollView = scrollView;
        this.linearLayout3 = linearLayout3;
        this.spinner3 = spinner3;
        this.spinner4 = spinner4;
        this.textView6 = textView6;
        this.spinner5 = spinner5;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FormBinding3 inflate(LayoutInflater inflater) {
        // With no parent, the root gets no container layout parameters and is not attached; the
        // caller must add getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static FormBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout parameters for parent while
        // attachment is left to the branch below.
        View root = inflater.inflate(2131624386, parent, false);
        // When true, parent must be non-null because addView is called on it; attachment happens
        // before bind, so a bind failure leaves the view inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every child view; throws naming the first one that is missing. */
    public static FormBinding3 bind(View rootView) {
        // Set before each lookup so that, after a break, it names the absent view in the message
        // below.
        int id;
        // Labeled block: every null check breaks to the throw after it, and the return at its end
        // is the only normal exit.
        missingId: {
            id = 2131427349;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = 2131427796;
            AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = 2131428186;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131428188;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // The order is not strictly by ID here: this ID is checked before the smaller one that
            // follows, so if both views are absent this one is reported.
            id = 2131428530;
            EditText editText1 = ViewBindings.findChildViewById(rootView, id);
            if (editText1 == null) {
                break missingId;
            }

            id = 2131428527;
            EditText editText2 = ViewBindings.findChildViewById(rootView, id);
            if (editText2 == null) {
                break missingId;
            }

            id = 2131428532;
            EditText editText3 = ViewBindings.findChildViewById(rootView, id);
            if (editText3 == null) {
                break missingId;
            }

            id = 2131428700;
            EditText editText4 = ViewBindings.findChildViewById(rootView, id);
            if (editText4 == null) {
                break missingId;
            }

            id = 2131428702;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = 2131428716;
            Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
            if (spinner1 == null) {
                break missingId;
            }

            id = 2131429535;
            TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemLabel == null) {
                break missingId;
            }

            id = 2131429539;
            EditText editText5 = ViewBindings.findChildViewById(rootView, id);
            if (editText5 == null) {
                break missingId;
            }

            // Checked before spinner2 although its ID is larger, so if both are absent this one is
            // named; the order only decides which of several missing views is reported.
            id = 2131429549;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = 2131429543;
            Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
            if (spinner2 == null) {
                break missingId;
            }

            id = 2131429544;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            // The root is cast here, partway through the lookups, so a root that is not a
            // RelativeLayout throws ClassCastException before the remaining views are searched;
            // the result fills both rootView and content.
            RelativeLayout content = (RelativeLayout) rootView;

            id = 2131429737;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = 2131430291;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131430358;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = 2131430455;
            Spinner spinner3 = ViewBindings.findChildViewById(rootView, id);
            if (spinner3 == null) {
                break missingId;
            }

            id = 2131430457;
            Spinner spinner4 = ViewBindings.findChildViewById(rootView, id);
            if (spinner4 == null) {
                break missingId;
            }

            // This ID is also looked up in ChipFilterBinding, where it is bound to a different
            // field; each binding resolves it only within its own root.
            id = 2131430776;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = 2131430785;
            Spinner spinner5 = ViewBindings.findChildViewById(rootView, id);
            if (spinner5 == null) {
                break missingId;
            }

            id = 2131431042;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = 2131431055;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }

            // content is passed twice, once for rootView and once for the content field, so
            // getRoot() and content return the same view.
            return new FormBinding3(
                content,
                textView1,
                confirmButton,
                textView2,
                textView3,
                editText1,
                editText2,
                editText3,
                editText4,
                textView4,
                spinner1,
                itemLabel,
                editText5,
                linearLayout1,
                spinner2,
                textView5,
                content,
                linearLayout2,
                scrollView,
                linearLayout3,
                spinner3,
                spinner4,
                textView6,
                spinner5,
                linearLayout4,
                linearLayout5
            );
        }
        // getResourceName gives the package:type/name form of the ID and throws
        // Resources.NotFoundException when the ID has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent view is named: for example, if the first label is missing, none of
        // the other twenty-four lookups runs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
