/*
 * Binds a LinearLayout screen built around a WebView. It holds a header and a footer bound as
 * nested EmptyStateBinding and ProgressOverlayBinding, a content RelativeLayout, a title, a
 * button, an image, an inner LinearLayout and two divider views. bind resolves ten ids in order,
 * wraps each include in its nested binding as soon as it is found, and throws naming the first id
 * that is missing. The class only gathers references and sets no content, settings or listeners on
 * any view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding2 {
  private final LinearLayout root;

  public final EmptyStateBinding header;

  public final RelativeLayout contentLayout;

  public final WebView webView;

  public final TextView titleView;

  public final ProgressOverlayBinding footer;

  public final Button actionButton;

  public final ImageView imageView;

  public final LinearLayout linearLayout;

  public final View topDivider;

  public final View bottomDivider;

  private WebViewBinding2(LinearLayout root, EmptyStateBinding header,
      RelativeLayout contentLayout, WebView webView, TextView titleView,
      ProgressOverlayBinding footer, Button actionButton, ImageView imageView,
      LinearLayout linearLayout, View topDivider, View bottomDivider) {
    this.root = root;
    this.header = header;
    this.contentLayout = contentLayout;
    this.webView = webView;
    this.titleView = titleView;
    this.footer = footer;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static WebViewBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebViewBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewBinding2 bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.webHeader;
      // The header include is fetched as a plain View from the webHeader id and then bound, so its
      // inner views are resolved before contentLayout is checked.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmptyStateBinding binding_header = EmptyStateBinding.bind(header);

      id = R.id.contentLayout;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The title comes from the webTitle id, and the inner LinearLayout further down comes from
      // webLinearLayout.
      id = R.id.webTitle;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webFooter;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // ProgressOverlayBinding.bind runs before actionButton is checked, so the footer's nested
      // binding is built even if a later view is missing; exceptions from it are not caught here.
      ProgressOverlayBinding binding_footer = ProgressOverlayBinding.bind(footer);

      id = R.id.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.webLinearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.topDivider;
      // The dividers are kept as plain View with no cast, so any view type is accepted for these
      // two ids.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and this cast happens only after all ten lookups have
      // passed.
      return new WebViewBinding2((LinearLayout) rootView, binding_header, contentLayout, webView,
          titleView, binding_footer, actionButton, imageView, linearLayout, topDivider,
          bottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
