/*
 * Wraps an already inflated LinearLayout with two TextViews, exposed as first and second. There is
 * no inflate method, so callers inflate the view themselves and pass it to bind, which fails
 * naming the first missing id.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

public final class PairBinding {
    private final LinearLayout rootView;

    public final TextView first;

    public final TextView second;

    private PairBinding(LinearLayout rootView, TextView textView1, TextView textView2) {
        this.rootView = rootView;
        this.first = textView1;
        this.second = textView2;
    }

    @NonNull
    public static PairBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // text_view1 is checked before text_view2, so when both are missing only text_view1 is
            // named.
            id = R.id.text_view1;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.text_view2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            return new PairBinding((LinearLayout) rootView, textView1, textView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
