/*
 * Wraps a layout whose root is itself a single TextView, so the root and textView are the same
 * object.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class TextOnlyBinding {
    private final TextView rootView;

    public final TextView textView;

    private TextOnlyBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public TextView getRoot() {
        return rootView;
    }

    public static TextOnlyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the TextView itself comes back; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.text_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextOnlyBinding bind(View rootView) {
        // There is no child lookup, so null is rejected here; a root that is not a TextView throws
        // ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;

        return new TextOnlyBinding((TextView) rootView, textView);
    }
}
