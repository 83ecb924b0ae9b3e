/*
 * Binds a screen whose root is a RelativeLayout: it finds a ComposeView, a LinearLayout, two text
 * views and two child views that are each wrapped in their own binding object, through
 * ControlsBinding.bind and AppBarBinding2.bind. inflate creates the tree from a fixed layout and
 * passes the root to bind, which resolves the children in turn and throws a NullPointerException
 * naming the first required ID that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;

public final class ScreenContainerBinding {
    /**
     * bodyLayout is not looked up: bind stores the root itself here, so bodyLayout and getRoot()
     * are the same object.
     */
    public final RelativeLayout bodyLayout;
    public final TextView captionText;
    public final LinearLayout contentLayout;
    public final ComposeView composeView;
    /**
     * headerBinding and footerBinding are binding objects, not views; each is built by handing the
     * child view that was found to that class's bind.
     */
    public final ControlsBinding headerBinding;
    public final AppBarBinding2 footerBinding;
    public final TextView statusText;
    private final RelativeLayout rootView;

    private ScreenContainerBinding(
            RelativeLayout rootView,
            ControlsBinding headerBinding,
            ComposeView composeView,
            LinearLayout contentLayout,
            TextView captionText,
            AppBarBinding2 footerBinding,
            RelativeLayout bodyLayout,
            TextView statusText) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.composeView = composeView;
        this.contentLayout = contentLayout;
        this.captionText = captionText;
        this.footerBinding = footerBinding;
        this.bodyLayout = bodyLayout;
        this.statusText = statusText;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and leaves the root unattached; without a parent the inflater has no
     * container to build layout parameters from, so the caller deals with placement when adding
     * the view.
     */
    public static ScreenContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, and the root is added before bind, so a
     * missing child throws after the screen is already inside parent.
     */
    public static ScreenContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131624112, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScreenContainerBinding bind(View rootView) {
        int missingId = 2131427810;
        View headerView = ViewBindings.findChildViewById(rootView, 2131427810);
        if (headerView != null) {
            // The header's binding is built as soon as its view is found, before the ComposeView
            // lookup; if ControlsBinding.bind throws, that exception leaves this method instead of
            // the one at the end.
            ControlsBinding controlsBindingBind = ControlsBinding.bind(headerView);
            missingId = 2131428042;
            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, 2131428042);
            if (composeView != null) {
                missingId = 2131428625;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131428625);
                if (linearLayout != null) {
                    missingId = 2131428626;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131428626);
                    if (textView != null) {
                        missingId = 2131429053;
                        View footerView = ViewBindings.findChildViewById(rootView, 2131429053);
                        if (footerView != null) {
                            AppBarBinding2 appBarBinding2Bind = AppBarBinding2.bind(footerView);
                            // Unlike the other lookups, the root is cast before the last lookup,
                            // so a root that is not a RelativeLayout fails with ClassCastException
                            // once both child bindings exist.
                            RelativeLayout relativeLayout = (RelativeLayout) rootView;
                            // Here missingId is updated only after the lookup fails, which still
                            // puts the same ID into the message as in the other steps.
                            int statusId = 2131430201;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131430201);
                            if (textView2 != null) {
                                // relativeLayout is passed twice, once as the root and once as
                                // bodyLayout.
                                return new ScreenContainerBinding(relativeLayout, controlsBindingBind, composeView, linearLayout, textView, appBarBinding2Bind, relativeLayout, textView2);
                            }
                            missingId = statusId;
                        }
                    }
                }
            }
        }
        // Only the status text failure sets missingId late; earlier failures reach this point with
        // their own ID already stored.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
