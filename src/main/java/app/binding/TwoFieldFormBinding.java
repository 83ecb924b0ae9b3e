/*
 * Binds a RelativeLayout form with three EditTexts, a TextInputLayout, a submit button, a row
 * layout and a footer layout. Only the three-argument inflate exists here. It inflates without
 * letting the inflater attach, adds the view to parent on request and then calls bind, which looks
 * up each child by ID and fails on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBindings;

public final class TwoFieldFormBinding {
    private final RelativeLayout root;
    public final AppCompatButton submitButton;
    public final EditText firstEdit;
    public final EditText secondEdit;
    public final TextInputLayout firstInput;
    public final LinearLayout firstRow;
    public final EditText thirdEdit;
    /**
     * Not a separate view: bind passes the root here as well, so formLayout and getRoot return the
     * same object.
     */
    public final RelativeLayout formLayout;
    public final LinearLayout footerLayout;

    private TwoFieldFormBinding(RelativeLayout root, AppCompatButton submitButton, EditText firstEdit, EditText secondEdit, TextInputLayout firstInput, LinearLayout firstRow, EditText thirdEdit, RelativeLayout formLayout, LinearLayout footerLayout) {
        this.root = root;
        this.submitButton = submitButton;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.firstInput = firstInput;
        this.firstRow = firstRow;
        this.thirdEdit = thirdEdit;
        this.formLayout = formLayout;
        this.footerLayout = footerLayout;
    }

    public RelativeLayout getRoot() {
        return this.root;
    }

    public static TwoFieldFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching is done by addView, which requires parent
        // to be non-null when attachToParent is true.
        View inflate = inflater.inflate(2131624340, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static TwoFieldFormBinding bind(View view) {
        // i tracks each lookup's ID, so the single failure path reports which view was absent.
        int i = 2131427771;
        AppCompatButton appCompatButton = ViewBindings.findChildViewById(view, i);
        if (appCompatButton != null) {
            i = 2131428053;
            EditText editText = ViewBindings.findChildViewById(view, i);
            if (editText != null) {
                i = 2131428130;
                EditText editText2 = ViewBindings.findChildViewById(view, i);
                if (editText2 != null) {
                    i = 2131428131;
                    // Looked up on its own; this binding does not tie the TextInputLayout to any
                    // particular EditText.
                    TextInputLayout textInputLayout = ViewBindings.findChildViewById(view, i);
                    if (textInputLayout != null) {
                        i = 2131429264;
                        LinearLayout linearLayout = ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = 2131429513;
                            EditText editText3 = ViewBindings.findChildViewById(view, i);
                            if (editText3 != null) {
                                // The root is cast only after six lookups succeed; a root of
                                // another type then fails with ClassCastException instead of the
                                // missing-view error.
                                RelativeLayout relativeLayout = (RelativeLayout) view;
                                i = 2131430519;
                                LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, i);
                                if (linearLayout2 != null) {
                                    // The three EditText arguments share a type, so their order
                                    // here must match the constructor to keep firstEdit,
                                    // secondEdit and thirdEdit on the right views.
                                    return new TwoFieldFormBinding(relativeLayout, appCompatButton, editText, editText2, textInputLayout, linearLayout, editText3, relativeLayout, linearLayout2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the stored ID into its resource name for the
        // NullPointerException message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
