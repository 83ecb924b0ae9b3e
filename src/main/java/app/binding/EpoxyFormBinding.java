/*
 * Holds typed references to the views of a form screen: a RelativeLayout root, an
 * EpoxyRecyclerView list, an edit field inside a TextInputLayout, a save button, an error text and
 * an included app bar sub-binding. Both inflate overloads end in bind. bind looks up each required
 * child by ID and calls the private constructor only after every lookup has returned a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBindings;

public final class EpoxyFormBinding {
    private final RelativeLayout root;
    /**
     * Bound under its own ID like any other child; a Barrier is a ConstraintLayout helper but is
     * still a View in the hierarchy.
     */
    public final Barrier barrier;
    public final LinearLayout topLayout;
    public final AppCompatButton saveButton;
    public final ConstraintLayout constraintLayout;
    public final EpoxyRecyclerView epoxyList;
    public final AppCompatEditText editText;
    public final TextInputLayout inputLayout;
    public final LinearLayout bottomLayout;
    /**
     * Built by AppBarBinding2.bind from the include's root view rather than field by field in this
     * class.
     */
    public final AppBarBinding2 includedBinding;
    public final TextView errorText;

    private EpoxyFormBinding(RelativeLayout root, Barrier barrier, LinearLayout topLayout, AppCompatButton saveButton, ConstraintLayout constraintLayout, EpoxyRecyclerView epoxyList, AppCompatEditText editText, TextInputLayout inputLayout, LinearLayout bottomLayout, AppBarBinding2 includedBinding, TextView errorText) {
        this.root = root;
        this.barrier = barrier;
        this.topLayout = topLayout;
        this.saveButton = saveButton;
        this.constraintLayout = constraintLayout;
        this.epoxyList = epoxyList;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.bottomLayout = bottomLayout;
        this.includedBinding = includedBinding;
        this.errorText = errorText;
    }

    public RelativeLayout getRoot() {
        return this.root;
    }

    public static EpoxyFormBinding inflate(LayoutInflater inflater) {
        // Null parent and no attach, so the root comes out standalone with no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    public static EpoxyFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; parent only supplies layout params, and addView
        // below does the attaching, which needs a non-null parent.
        View inflate = inflater.inflate(2131624198, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static EpoxyFormBinding bind(View view) {
        // i is set before each lookup, so when one fails the error below names that view's ID.
        int i = 2131427619;
        Barrier barrier = ViewBindings.findChildViewById(view, i);
        if (barrier != null) {
            i = 2131427687;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = 2131427737;
                AppCompatButton appCompatButton = ViewBindings.findChildViewById(view, i);
                if (appCompatButton != null) {
                    i = 2131427810;
                    ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, i);
                    if (constraintLayout != null) {
                        i = 2131428510;
                        EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(view, i);
                        if (epoxyRecyclerView != null) {
                            i = 2131429657;
                            AppCompatEditText appCompatEditText = ViewBindings.findChildViewById(view, i);
                            if (appCompatEditText != null) {
                                i = 2131429659;
                                TextInputLayout textInputLayout = ViewBindings.findChildViewById(view, i);
                                if (textInputLayout != null) {
                                    i = 2131429826;
                                    LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, i);
                                    if (linearLayout2 != null) {
                                        i = 2131430808;
                                        // The include is located as a plain View and only checked
                                        // for presence before its own binding class resolves its
                                        // children.
                                        View includedView = ViewBindings.findChildViewById(view, i);
                                        if (includedView != null) {
                                            AppBarBinding2 bind = AppBarBinding2.bind(includedView);
                                            i = 2131430844;
                                            TextView textView = ViewBindings.findChildViewById(view, i);
                                            if (textView != null) {
                                                // Arguments are positional and the two LinearLayouts
                                                // share a type, so swapping them compiles but binds
                                                // the wrong views; the root cast throws
                                                // ClassCastException if the layout root is not a
                                                // RelativeLayout.
                                                return new EpoxyFormBinding((RelativeLayout) view, barrier, linearLayout, appCompatButton, constraintLayout, epoxyRecyclerView, appCompatEditText, textInputLayout, linearLayout2, bind, textView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the failing ID into a readable
        // name for the NullPointerException message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
