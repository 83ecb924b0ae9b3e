/*
 * Wraps an already inflated view whose root is a LinearLayout and which contains two edit fields,
 * two TextInputLayouts and three labels. Only bind is offered, with no inflate overload, so
 * callers must supply the root themselves. bind checks the seven children in ascending ID order
 * and throws naming the first one missing; otherwise every public field is a non-null view.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

/** Binding for a layout with two text input fields and three labels. */
public final class LoginFieldsBinding {
    /**
     * The view given to bind, cast to LinearLayout; reachable only through getRoot.
     */
    private final LinearLayout rootView;

    public final EditText editText1;

    public final EditText editText2;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextInputLayout inputLayout1;

    public final TextInputLayout inputLayout2;

    /**
     * Private, so bind is the only way to get an instance; it stores its arguments without checks.
     */
    private LoginFieldsBinding(
        LinearLayout rootView,
        EditText editText1,
        EditText editText2,
        TextView textView1,
        TextView textView2,
        TextView textView3,
        TextInputLayout inputLayout1,
        TextInputLayout inputLayout2
    ) {
        this.rootView = rootView;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.inputLayout1 = inputLayout1;
        this.inputLayout2 = inputLayout2;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /** Looks up every child view; throws naming the first one that is missing. */
    public static LoginFieldsBinding bind(View rootView) {
        // Set before each lookup so that, after a break, it still names the missing view.
        int id;
        // Labeled block whose null checks all break to the throw after it; the return at its end
        // is the only normal exit.
        missingId: {
            id = 2131427651;
            EditText editText1 = ViewBindings.findChildViewById(rootView, id);
            if (editText1 == null) {
                break missingId;
            }

            id = 2131427652;
            EditText editText2 = ViewBindings.findChildViewById(rootView, id);
            if (editText2 == null) {
                break missingId;
            }

            id = 2131427656;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = 2131427677;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131427682;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = 2131430754;
            // The input layouts are found by their own IDs; nothing here ties either of them to
            // editText1 or editText2.
            TextInputLayout inputLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout1 == null) {
                break missingId;
            }

            id = 2131430755;
            TextInputLayout inputLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout2 == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; it runs only after all seven lookups succeed,
            // so a wrong root type surfaces as ClassCastException only when every child exists.
            return new LoginFieldsBinding(
                (LinearLayout) rootView,
                editText1,
                editText2,
                textView1,
                textView2,
                textView3,
                inputLayout1,
                inputLayout2
            );
        }
        // getResourceName gives the package:type/name form of the ID and throws
        // Resources.NotFoundException if the ID has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent view is named; for example, with editText1 missing, the six later
        // lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
