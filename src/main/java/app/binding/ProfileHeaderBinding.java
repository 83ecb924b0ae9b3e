/*
 * Gives typed access to the views of the profile_header layout. inflate builds the tree and passes
 * its root to bind. bind looks up eight children in order and throws on the first one missing,
 * naming its id. bodyPanel is not looked up: it is the root itself cast to RelativeLayout, so
 * bodyPanel and getRoot return the same object. contentScroll is read from the shared scrollView
 * id name.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding {
  /**
   * Same object as bodyPanel, because bind passes the cast root to both.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout bodyPanel;

  public final TextView dateText;

  public final LinearLayout footerPanel;

  public final LinearLayout headerContainer;

  public final ImageView avatarImage;

  public final AppCompatTextView messageText;

  public final Guideline guideline;

  public final TextView nameText;

  public final ScrollView contentScroll;

  public final TextView statusText;

  /**
   * The first and fourth arguments are the same view when called from bind.
   */
  private ProfileHeaderBinding(RelativeLayout rootView, Guideline guideline,
      LinearLayout headerContainer, RelativeLayout bodyPanel,
      LinearLayout footerPanel, AppCompatTextView messageText,
      ScrollView contentScroll, TextView dateText, TextView nameText,
      TextView statusText, ImageView avatarImage) {
    this.rootView = rootView;
    this.bodyPanel = bodyPanel;
    this.dateText = dateText;
    this.footerPanel = footerPanel;
    this.headerContainer = headerContainer;
    this.avatarImage = avatarImage;
    this.messageText = messageText;
    this.guideline = guideline;
    this.nameText = nameText;
    this.contentScroll = contentScroll;
    this.statusText = statusText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand when asked. parent must be non-null
   * in that case, or addView throws.
   */
  public static ProfileHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileHeaderBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups. A root that is not a RelativeLayout throws
      // a ClassCastException here, after the guideline and header checks but before the footer is
      // checked.
      RelativeLayout bodyPanel = (RelativeLayout) rootView;

      id = R.id.footer_panel;
      LinearLayout footerPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.message_text;
      AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The scroll view is read from R.id.scrollView and stored as contentScroll.
      id = R.id.scrollView;
      ScrollView contentScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // bodyPanel fills both the root and the bodyPanel positions, so changing one of these
      // fields' types means changing both.
      return new ProfileHeaderBinding(bodyPanel, guideline, headerContainer, bodyPanel,
          footerPanel, messageText, contentScroll, dateText, nameText, statusText,
          avatarImage);
    }
    // Reached only through a break. id holds the lookup that returned null at that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
