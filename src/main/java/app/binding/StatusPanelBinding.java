/*
 * Binds a status panel rooted in a ConstraintLayout with nine required children: text views, a
 * constraint Group, a Material Components circular progress indicator, an action button and two
 * linear layouts. The inflate overloads create the tree, and bind checks the children in a fixed
 * order. The private constructor receives them only when all were found; otherwise a
 * NullPointerException names the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

public final class StatusPanelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * A ConstraintLayout Group has no children of its own. It is a helper that applies its
   * visibility setting to the views it references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerText;

  /**
   * Private; only bind builds an instance, after all nine lookups succeed.
   */
  private StatusPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull Group group,
      @NonNull LinearLayout contentLayout, @NonNull TextView messageText,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull AppCompatButton actionButton,
      @NonNull LinearLayout footerLayout, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.group = group;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.progressIndicator = progressIndicator;
    this.actionButton = actionButton;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the caller must attach getRoot() itself.
   */
  @NonNull
  public static StatusPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the inflater returns the new root for bind, not parent, while parent
    // only shapes the layout params. attachToParent = true requires a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(2131624373, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the ID of the first one missing.
    int id;
    // Failed lookups exit here with id left at the missing ID. For example, a layout without the
    // progress indicator ends with id = 2131429912.
    missingId: {
      id = 2131427964;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131428610;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131428954;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131429776;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131429812;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131429912;
      // The view must be a CircularProgressIndicator or a subclass; another class with this ID
      // throws ClassCastException, not the missing-view error.
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = 2131430193;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Checked before footerText, so when both are absent this is the ID reported.
      id = 2131430488;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131430478;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException only after all children were found.
      return new StatusPanelBinding((ConstraintLayout) rootView, titleText, subtitleText, group,
          contentLayout, messageText, progressIndicator, actionButton, footerLayout, footerText);
    }
    // Resource name of the missing ID, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
