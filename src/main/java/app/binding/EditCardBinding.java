/*
 * Holds typed references to a RelativeLayout edit card and eleven of its child views, so callers
 * reach them as fields instead of repeated lookups. Either inflate method builds the view tree and
 * hands its root to bind. bind resolves every required child by id in a fixed order and stops with
 * a NullPointerException naming the first absent one. The root is exposed twice, through getRoot
 * and through the contentLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

public final class EditCardBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both, so layout changes made
   * through it also affect what getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView dateText;

  /**
   * Only stores references; every lookup and null check happens in bind, which is the caller shown
   * here.
   */
  private EditCardBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView closeImage, @NonNull LinearLayout actionRow,
      @NonNull ImageView iconImage, @NonNull TextView subtitleText, @NonNull CardView cardView,
      @NonNull RelativeLayout headerLayout, @NonNull TextView hintText,
      @NonNull TextView titleText, @NonNull TextView priceText, @NonNull EditText inputField,
      @NonNull TextView dateText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.actionRow = actionRow;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.cardView = cardView;
    this.headerLayout = headerLayout;
    this.hintText = hintText;
    this.titleText = titleText;
    this.priceText = priceText;
    this.inputField = inputField;
    this.dateText = dateText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is left detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root, since with true the inflater returns parent
    // instead and bind would search the wrong view; when attachToParent is true the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(2131624185, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCardBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view message.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131427991;
      // A null result means the id is absent and sends control to the throw; the assignment also
      // casts, so a view of another class under this id throws ClassCastException instead.
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131428606;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = 2131428607;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131429515;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131430244;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131430246;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131430680;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131430698;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131430944;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131430967;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131431048;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // rootView goes in twice, once as the private root and once as contentLayout.
      return new EditCardBinding(contentLayout, contentLayout, closeImage, actionRow, iconImage,
          subtitleText, cardView, headerLayout, hintText, titleText, priceText, inputField,
          dateText);
    }
    // Reached only through a break, with id still holding the lookup that failed; for example, if
    // closeImage is absent, id keeps its value and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
