/*
 * Wraps a layout whose root is itself its only view, an AppCompatTextView, so textView and
 * getRootView return the same object.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class SingleTextBinding {
    private final AppCompatTextView rootView;

    public final AppCompatTextView textView;

    private SingleTextBinding(AppCompatTextView rootView, AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public AppCompatTextView getRootView() {
        return rootView;
    }

    /**
     * Rejects null with a NullPointerException naming rootView. Any root that is not an
     * AppCompatTextView fails at the cast with ClassCastException.
     */
    public static SingleTextBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        AppCompatTextView rootView = (AppCompatTextView) view;

        return new SingleTextBinding((AppCompatTextView) view, rootView);
    }
}
