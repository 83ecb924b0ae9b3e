/*
 * Wraps an already-inflated view whose root is an AppBarLayout and exposes six of its descendants
 * as typed fields. The only entry point is bind, which looks up each view by id in a fixed order
 * and passes them all to the private constructor. There is no inflate method, so the caller must
 * inflate the layout first. If a view is absent, binding stops with an exception that names that
 * view's resource.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarRadioBinding {
    private final AppBarLayout rootView;

    public final RadioButton radioButton1;

    public final RadioButton radioButton2;

    public final RadioGroup radioGroup;

    public final TextView toolbarTitle;

    public final TextView textView2;

    public final Toolbar toolbar;

    /**
     * The parameter names differ from the field names. For example, toolbarsubTitle is stored as
     * textView2.
     */
    private AppBarRadioBinding(@NonNull AppBarLayout rootView, @NonNull RadioButton one,
                               @NonNull RadioButton two, @NonNull RadioGroup row_1,
                               @NonNull TextView toolbarTitle, @NonNull TextView toolbarsubTitle,
                               @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.radioButton1 = one;
        this.radioButton2 = two;
        this.radioGroup = row_1;
        this.toolbarTitle = toolbarTitle;
        this.textView2 = toolbarsubTitle;
        this.toolbar = toolbar;
    }

    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }


    /**
     * Succeeds only when all six lookups find a view. The root is cast to AppBarLayout at the end,
     * so a root of another type fails with ClassCastException only after every child was found.
     */
    @NonNull
    public static AppBarRadioBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = 2131429961;
            RadioButton one = ViewBindings.findChildViewById(rootView, id);
            if (one == null) {
                break missingId;
            }

            // If the first lookup succeeded but this one fails, id already holds 2131429968, so
            // the message names this view and not the first.
            id = 2131429968;
            RadioButton two = ViewBindings.findChildViewById(rootView, id);
            if (two == null) {
                break missingId;
            }

            id = 2131430558;
            RadioGroup row_1 = ViewBindings.findChildViewById(rootView, id);
            if (row_1 == null) {
                break missingId;
            }

            id = 2131430690;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = 2131430691;
            TextView toolbarsubTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarsubTitle == null) {
                break missingId;
            }

            id = 2131430806;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new AppBarRadioBinding((AppBarLayout) rootView, one, two, row_1, toolbarTitle,
                    toolbarsubTitle, toolbar);
        }
        // getResourceName converts the numeric id into its full resource name, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
