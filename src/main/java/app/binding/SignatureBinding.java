/*
 * Binds a LinearLayout screen that holds a signature pad, a submit button, a clear button, title
 * and footer texts, a content layout and a button bar. Callers can inflate through either overload
 * or bind an existing view. Both paths reach bind, which checks each child by ID before building
 * the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.github.gcacace.signaturepad.views.SignaturePad;
import androidx.viewbinding.ViewBindings;

public final class SignatureBinding {
    private final LinearLayout root;
    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final LinearLayout bodyLayout;
    public final AppCompatButton submitButton;
    public final Button clearButton;
    /**
     * Only the reference is held; this class attaches no listeners to the pad.
     */
    public final SignaturePad signaturePad;
    public final RelativeLayout buttonBar;
    public final TextView footerText;

    private SignatureBinding(LinearLayout root, TextView titleText, LinearLayout contentLayout, LinearLayout bodyLayout, AppCompatButton submitButton, Button clearButton, SignaturePad signaturePad, RelativeLayout buttonBar, TextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.bodyLayout = bodyLayout;
        this.submitButton = submitButton;
        this.clearButton = clearButton;
        this.signaturePad = signaturePad;
        this.buttonBar = buttonBar;
        this.footerText = footerText;
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    public static SignatureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SignatureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is handled by addView below rather than by the inflater, and needs a non-null
        // parent when requested.
        View inflate = inflater.inflate(2131624118, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static SignatureBinding bind(View view) {
        // i is reassigned before each lookup, so the error path can name the absent view.
        int i = 2131427583;
        TextView textView = ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = 2131427809;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                // The root is cast after the first two lookups, so a root that is not a
                // LinearLayout fails with ClassCastException only once those children are found;
                // the same object is stored as both root and bodyLayout.
                LinearLayout linearLayout2 = (LinearLayout) view;
                i = 2131429306;
                AppCompatButton appCompatButton = ViewBindings.findChildViewById(view, i);
                if (appCompatButton != null) {
                    i = 2131429308;
                    Button button = ViewBindings.findChildViewById(view, i);
                    if (button != null) {
                        i = 2131429309;
                        // A view with this ID that is not a SignaturePad fails at this assignment
                        // with ClassCastException.
                        SignaturePad signaturePad = ViewBindings.findChildViewById(view, i);
                        if (signaturePad != null) {
                            i = 2131430378;
                            RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, i);
                            if (relativeLayout != null) {
                                i = 2131430379;
                                TextView textView2 = ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    // linearLayout2 appears twice because root and bodyLayout are
                                    // the same view; the two TextViews are positional and must not
                                    // be swapped.
                                    return new SignatureBinding(linearLayout2, textView, linearLayout, linearLayout2, appCompatButton, button, signaturePad, relativeLayout, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the resource name of the failing ID goes into the
        // exception message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
