/*
 * Holds the views of an action card layout. inflate builds R.layout.card_action, optionally adds
 * it to the given parent, then hands the root to bind. bind finds five children by id in order and
 * casts the root to RelativeLayout. It stops at the first missing id and throws a
 * NullPointerException naming it, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class CardActionBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView actionCard;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private CardActionBinding(@NonNull RelativeLayout rootView, @NonNull CardView actionCard,
      @NonNull ImageView iconImage, @NonNull AppCompatButton actionButton,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.actionCard = actionCard;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static CardActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. The
    // view is added by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.card_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child id is missing the exception is thrown with the
    // view already attached to parent.
    return bind(root);
  }

  @NonNull
  public static CardActionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.action_card;
      CardView actionCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (actionCard == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.action_button;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      // secondaryText is filled from the view with id status_text, not from an id that matches its
      // field name.
      id = R.id.status_text;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a RelativeLayout, even when
      // all five children were found.
      return new CardActionBinding((RelativeLayout) rootView, actionCard, iconImage, actionButton,
          primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
