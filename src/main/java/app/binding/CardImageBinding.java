/*
 * Gives typed access to the card_image layout: a CardView root plus five required children, held
 * as fields so callers never look them up by ID. inflate builds the layout and hands its top view
 * to bind. Only bind resolves the children, checking each ID in a fixed order. It throws on the
 * first one that is absent, so a returned binding never has a null field.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

public final class CardImageBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout container;

  private CardImageBinding(@NonNull CardView rootView, @NonNull ImageView badgeImage,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull TextView titleText,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.titleText = titleText;
    this.container = container;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params, and inflate then returns
    // the layout's own top view rather than the parent, which bind needs for its CardView cast.
    View root = inflater.inflate(R.layout.card_image, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardImageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its ID.
    int id;
    missingId: {
      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.card_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The view handed to bind must be a CardView; any other type throws ClassCastException here,
      // and only after all five lookups have passed.
      return new CardImageBinding((CardView) rootView, badgeImage, imageOne, imageTwo, titleText,
          container);
    }
    // getResourceName yields a package:type/name string, so a missing image_two view gives a
    // message ending in id/image_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
