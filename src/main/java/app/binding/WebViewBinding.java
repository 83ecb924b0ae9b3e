/*
 * Binds a layout rooted at a LinearLayout that holds a WebView, buttons, image views, a checkbox,
 * LinearLayout panels and two included sections, wrapped as EmptyStateBinding and
 * ProgressOverlayBinding. inflate builds the tree, and bind resolves each child by id in ascending
 * order, building each nested binding as soon as its view is found. The root is kept for getRoot
 * and also exposed as contentPanel, so both give the same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;

public final class WebViewBinding {

    private final LinearLayout root;

    public final WebView webView;

    public final View divider;

    public final CheckBox optionCheckBox;

    public final EmptyStateBinding headerSection;

    public final LinearLayout leftPanel;

    /**
     * Set from the root itself rather than from a lookup, so it is the same object getRoot
     * returns.
     */
    public final LinearLayout contentPanel;

    public final Button firstButton;

    public final ImageView iconImage;

    public final LinearLayout listPanel;

    public final ProgressOverlayBinding bodySection;

    public final Button secondButton;

    public final ImageView closeIcon;

    public final AppCompatButton submitButton;

    private WebViewBinding(@NonNull LinearLayout rootView, @NonNull WebView webView, @NonNull View divider,
            @NonNull CheckBox optionCheckBox, @NonNull EmptyStateBinding headerSection,
            @NonNull LinearLayout leftPanel, @NonNull LinearLayout contentPanel,
            @NonNull Button firstButton, @NonNull ImageView iconImage, @NonNull LinearLayout listPanel,
            @NonNull ProgressOverlayBinding bodySection, @NonNull Button secondButton,
            @NonNull ImageView closeIcon, @NonNull AppCompatButton submitButton) {
        this.root = rootView;
        this.webView = webView;
        this.divider = divider;
        this.optionCheckBox = optionCheckBox;
        this.headerSection = headerSection;
        this.leftPanel = leftPanel;
        this.contentPanel = contentPanel;
        this.firstButton = firstButton;
        this.iconImage = iconImage;
        this.listPanel = listPanel;
        this.bodySection = bodySection;
        this.secondButton = secondButton;
        this.closeIcon = closeIcon;
        this.submitButton = submitButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params here; attaching is done by hand below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131623967, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // The first required child that is missing ends the lookup and is reported below.
        int id;
        missingId: {
            id = 2131427525;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = 2131427648;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131427907;
            CheckBox optionCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox == null) {
                break missingId;
            }

            id = 2131428522;
            View headerSection = ViewBindings.findChildViewById(rootView, id);
            if (headerSection == null) {
                break missingId;
            }
            // Wrapped right away as EmptyStateBinding, so this sub-binding is built before any
            // later id is searched.
            EmptyStateBinding binding_headerSection = EmptyStateBinding.bind(headerSection);

            id = 2131429244;
            LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            // Casting the root here, between lookups, means a root that is not a LinearLayout
            // throws ClassCastException at this step: after the first five lookups and before the
            // rest.
            LinearLayout contentPanel = (LinearLayout) rootView;

            id = 2131429765;
            Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = 2131429766;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131429804;
            LinearLayout listPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (listPanel == null) {
                break missingId;
            }

            id = 2131429904;
            View bodySection = ViewBindings.findChildViewById(rootView, id);
            if (bodySection == null) {
                break missingId;
            }
            // This include is wrapped as ProgressOverlayBinding rather than EmptyStateBinding, so
            // its views are reached through a different nested type.
            ProgressOverlayBinding binding_bodySection = ProgressOverlayBinding.bind(bodySection);

            id = 2131430373;
            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = 2131430374;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = 2131430518;
            AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // contentPanel is passed twice, as the root and as the panel argument, so the
            // constructor stores one object in both root and contentPanel.
            return new WebViewBinding(contentPanel, webView, divider, optionCheckBox, binding_headerSection,
                    leftPanel, contentPanel, firstButton, iconImage, listPanel, binding_bodySection, secondButton,
                    closeIcon, submitButton);
        }
        // Resolves the remembered id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
