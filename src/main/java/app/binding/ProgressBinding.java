/*
 * Binds a layout with a RelativeLayout root holding two progress bars and two labels. inflate
 * loads the layout and passes its root to bind, which checks the four children in ascending ID
 * order and throws naming the first missing one; otherwise each public field is a non-null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

/** Binding for a layout with two progress bars and two labels. */
public final class ProgressBinding {

    private final RelativeLayout rootView;

    public final ProgressBar progressBar1;

    public final ProgressBar progressBar2;

    public final TextView textView1;

    public final TextView textView2;

    private ProgressBinding(
        RelativeLayout rootView,
        ProgressBar progressBar1,
        ProgressBar progressBar2,
        TextView textView1,
        TextView textView2
    ) {
        this.rootView = rootView;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ProgressBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no container layout parameters and stays detached until
        // the caller adds getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater derive layout parameters from parent while
        // attachment is left to the branch below.
        View root = inflater.inflate(2131624295, parent, false);
        // When true, parent must be non-null because addView is called on it; the view is attached
        // before bind runs, so a bind failure leaves it in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every child view; throws naming the first one that is missing. */
    public static ProgressBinding bind(View rootView) {
        // Set before each lookup so that, after a break, it names the view that was absent.
        int id;
        missingId: {
            id = 2131427961;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = 2131429905;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = 2131429911;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = 2131430941;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root must be a RelativeLayout or
            // the cast throws ClassCastException.
            return new ProgressBinding(
                (RelativeLayout) rootView,
                progressBar1,
                progressBar2,
                textView1,
                textView2
            );
        }
        // getResourceName gives the package:type/name form of the ID for the message and throws
        // Resources.NotFoundException if the ID has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
