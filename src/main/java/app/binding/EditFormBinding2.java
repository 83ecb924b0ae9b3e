/*
 * Collects six required input views, three EditTexts, two Spinners and a TextView, from an
 * existing LinearLayout tree into final fields via bind, which throws NullPointerException naming
 * the first ID it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

public final class EditFormBinding2 {
    public final EditText secondEdit;
    public final EditText thirdEdit;
    public final Spinner secondSpinner;
    public final Spinner firstSpinner;
    public final TextView label;
    public final EditText firstEdit;
    private final LinearLayout rootView;

    private EditFormBinding2(
            LinearLayout rootView,
            EditText firstEdit,
            EditText secondEdit,
            Spinner firstSpinner,
            EditText thirdEdit,
            TextView label,
            Spinner secondSpinner) {
        this.rootView = rootView;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.firstSpinner = firstSpinner;
        this.thirdEdit = thirdEdit;
        this.label = label;
        this.secondSpinner = secondSpinner;
    }

    /**
     * There is no inflate here, so the caller supplies a tree that is already inflated. Lookups
     * run in ascending ID order, each nested in the success of the previous one, and the root is
     * cast to LinearLayout only after all six are found.
     */
    public static EditFormBinding2 bind(View rootView) {
        int missingId = 2131428474;
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, 2131428474);
        if (editText != null) {
            missingId = 2131428644;
            EditText editText2 = (EditText) ViewBindings.findChildViewById(rootView, 2131428644);
            if (editText2 != null) {
                missingId = 2131429335;
                Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, 2131429335);
                if (spinner != null) {
                    missingId = 2131429421;
                    EditText editText3 = (EditText) ViewBindings.findChildViewById(rootView, 2131429421);
                    if (editText3 != null) {
                        missingId = 2131430777;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131430777);
                        if (textView != null) {
                            missingId = 2131430779;
                            Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(rootView, 2131430779);
                            if (spinner2 != null) {
                                // Arguments follow lookup order, not field names: the third view
                                // found becomes firstSpinner, the fourth thirdEdit and the last
                                // secondSpinner.
                                return new EditFormBinding2((LinearLayout) rootView, editText, editText2, spinner, editText3, textView, spinner2);
                            }
                        }
                    }
                }
            }
        }
        // Example: if only the third lookup, the first Spinner, fails, the message carries that
        // Spinner's resource name and the last three IDs are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
