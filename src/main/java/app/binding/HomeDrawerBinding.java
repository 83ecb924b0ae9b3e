/*
 * Finds the side sheet's twelve views under a LinearLayout root, from the close button down to the
 * version text, and exposes them as final fields. The lookups run in turn and stop at the first
 * null, after which bind throws with that id's resource name; the root is cast to LinearLayout
 * only once every lookup has succeeded. This binding holds no nested bindings and offers no
 * inflate method, so callers bind a view they already have.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.home_drawer, the home screen's side sheet: the partner's name and profile link,
 * the fixed entries, the menu list and the app version.
 */
public final class HomeDrawerBinding {
  /**
   * Not found by id: this is the view given to bind, and getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeDrawerButton;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final ImageView profileImage;

  /**
   * The field names differ from the ids; each is filled from an id with the drawer_ prefix, such
   * as drawer_user_name for userNameText.
   */
  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView userSubtitleText;

  /**
   * This entry and the four below are typed as TextView, not Button; a view of another class under
   * their ids throws ClassCastException at lookup.
   */
  @NonNull
  public final TextView referAndEarnItem;

  @NonNull
  public final TextView reportsButton;

  @NonNull
  public final TextView knowledgeCenterButton;

  @NonNull
  public final TextView supportButton;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final RecyclerView drawerMenuRecyclerView;

  @NonNull
  public final TextView appVersionText;

  /**
   * Private; bind is its only caller and passes the views in field order.
   */
  private HomeDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeDrawerButton,
      @NonNull LinearLayout profileLayout,
      @NonNull ImageView profileImage,
      @NonNull TextView userNameText,
      @NonNull TextView userSubtitleText,
      @NonNull TextView referAndEarnItem,
      @NonNull TextView reportsButton,
      @NonNull TextView knowledgeCenterButton,
      @NonNull TextView supportButton,
      @NonNull TextView helpButton,
      @NonNull RecyclerView drawerMenuRecyclerView,
      @NonNull TextView appVersionText) {
    this.rootView = rootView;
    this.closeDrawerButton = closeDrawerButton;
    this.profileLayout = profileLayout;
    this.profileImage = profileImage;
    this.userNameText = userNameText;
    this.userSubtitleText = userSubtitleText;
    this.referAndEarnItem = referAndEarnItem;
    this.reportsButton = reportsButton;
    this.knowledgeCenterButton = knowledgeCenterButton;
    this.supportButton = supportButton;
    this.helpButton = helpButton;
    this.drawerMenuRecyclerView = drawerMenuRecyclerView;
    this.appVersionText = appVersionText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The ids are searched among the root's descendants, not on the root itself. If the root is not
   * a ViewGroup, every lookup returns null, so the first id, drawer_close_button, is the one
   * reported.
   */
  @NonNull
  public static HomeDrawerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the exception with id still set to that lookup's id; for example,
    // if drawer_help is absent, drawer_menu_recycler_view and drawer_app_version are never looked
    // up.
    missingId: {
      id = R.id.drawer_close_button;
      ImageButton closeDrawerButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDrawerButton == null) {
        break missingId;
      }

      id = R.id.drawer_profile_layout;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.drawer_profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.drawer_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.drawer_user_subtitle;
      TextView userSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (userSubtitleText == null) {
        break missingId;
      }

      id = R.id.drawer_refer_and_earn;
      TextView referAndEarnItem = ViewBindings.findChildViewById(rootView, id);
      if (referAndEarnItem == null) {
        break missingId;
      }

      id = R.id.drawer_reports;
      TextView reportsButton = ViewBindings.findChildViewById(rootView, id);
      if (reportsButton == null) {
        break missingId;
      }

      id = R.id.drawer_knowledge_center;
      TextView knowledgeCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeCenterButton == null) {
        break missingId;
      }

      id = R.id.drawer_support;
      TextView supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.drawer_help;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.drawer_menu_recycler_view;
      RecyclerView drawerMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuRecyclerView == null) {
        break missingId;
      }

      id = R.id.drawer_app_version;
      TextView appVersionText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new HomeDrawerBinding((LinearLayout) rootView, closeDrawerButton, profileLayout, profileImage, userNameText, userSubtitleText, referAndEarnItem, reportsButton, knowledgeCenterButton, supportButton, helpButton, drawerMenuRecyclerView, appVersionText);
    }
    // getResourceName gives the full package:id/entry name, and throws Resources.NotFoundException
    // for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
