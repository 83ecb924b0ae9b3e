/*
 * Gives typed access to the list_screen layout's header, list, text, badge, icon and action views,
 * plus a nested AppBarBinding2 for the toolbar. Either inflate form creates the tree and hands its
 * root to bind, which checks each child in order and builds the holder in one constructor call.
 * contentLayout is not a separate child but the root itself, taken by a cast in the middle of the
 * lookup sequence. The first absent ID aborts bind with a NullPointerException.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding3 {
  private final LinearLayout rootView;

  public final AppCompatButton actionButton;

  public final RelativeLayout headerLayout;

  public final LinearLayout contentLayout;

  public final ListView listView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView footerText;

  public final AppBarBinding2 toolbar;

  public final TextView hintView;

  public final AppCompatTextView badgeView;

  public final ImageView iconView;

  private ListScreenBinding3(LinearLayout rootView, AppCompatButton actionButton,
      RelativeLayout headerLayout, LinearLayout contentLayout, ListView listView,
      TextView titleView, TextView subtitleView, TextView footerText, AppBarBinding2 toolbar,
      TextView hintView, AppCompatTextView badgeView, ImageView iconView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerText = footerText;
    this.toolbar = toolbar;
    this.hintView = hintView;
    this.badgeView = badgeView;
    this.iconView = iconView;
  }

  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This form has no parent, so nothing is attached and the root's layout params are not resolved
   * against a parent.
   */
  public static @NonNull ListScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ListScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout-param generation here; attaching is done separately below.
    View root = inflater.inflate(R.layout.list_screen, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ListScreenBinding3 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The root is cast here, between header_layout and list_view. A root that is not a
      // LinearLayout therefore throws ClassCastException after only two children were checked,
      // before any later missing ID can be reported.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.listSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This view is found as a plain View and handed whole to AppBarBinding2.bind, which is
      // called only after the null check.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppBarBinding2 binding_toolbar = AppBarBinding2.bind(toolbar);

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.listBadge;
      // findChildViewById is generic, so the assignment casts its result; the view with ID
      // listBadge must be an AppCompatTextView or a subclass, otherwise ClassCastException is
      // thrown here.
      AppCompatTextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.listIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and contentLayout refer to the
      // same object.
      return new ListScreenBinding3((LinearLayout) rootView, actionButton, headerLayout,
          contentLayout, listView, titleView, subtitleView, footerText, binding_toolbar, hintView,
          badgeView, iconView);
    }
    // For example, if listSubtitle is absent, id is R.id.listSubtitle here, and the message ends
    // with its package:id/listSubtitle name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
