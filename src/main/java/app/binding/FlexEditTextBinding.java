/*
 * Binds a FlexboxLayout root to its two required children, an EditText and a TextView, by ID; bind
 * throws if either is missing.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import androidx.viewbinding.ViewBindings;

public final class FlexEditTextBinding {
    private final FlexboxLayout root;
    public final EditText input;
    public final TextView hintText;

    private FlexEditTextBinding(FlexboxLayout root, EditText input, TextView hintText) {
        this.root = root;
        this.input = input;
        this.hintText = hintText;
    }

    public FlexboxLayout getRoot() {
        return this.root;
    }

    public static FlexEditTextBinding bind(View view) {
        // i tracks the ID being looked up, so the error message names the one that was not found.
        int i = 2131429376;
        EditText editText = ViewBindings.findChildViewById(view, i);
        if (editText != null) {
            i = 2131429381;
            TextView textView = ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The cast fails with ClassCastException if the passed view is not a
                // FlexboxLayout.
                return new FlexEditTextBinding((FlexboxLayout) view, editText, textView);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
