/*
 * Binds an existing tree whose root is a ScrollView, finding title, subtitle, icon, description
 * and two section views by id in a fixed order. The first id with no match stops the walk, and its
 * resource name goes into a NullPointerException. Only after all lookups pass is the root cast and
 * the fields set. There is no inflate method.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class ScrollDetailBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final LinearLayout secondSection;

  private ScrollDetailBinding(@NonNull ScrollView rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView iconImage,
      @NonNull TextView descriptionText, @NonNull LinearLayout firstSection,
      @NonNull LinearLayout secondSection) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.descriptionText = descriptionText;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      // Each lookup result is cast to the local's type on assignment, so a view of the wrong class
      // under an expected id throws ClassCastException rather than the missing-view error.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // description_text is the same id that ConstraintFormBinding reads for its viewAll field.
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.top_section;
      LinearLayout firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = R.id.bottom_section;
      LinearLayout secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, after every child was
      // found.
      return new ScrollDetailBinding((ScrollView) rootView, titleText, subtitleText, iconImage,
          descriptionText, firstSection, secondSection);
    }
    // Example: with icon_image absent, title_text and subtitle_text pass, id stays
    // R.id.icon_image, and the message ends with id/icon_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
