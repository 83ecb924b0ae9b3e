/*
 * Inflates or binds the insurance card and checks its three views, the icon, the title and the
 * subtitle, in that order; the first id that returns null makes bind throw with its resource name.
 * The inflate overloads produce the view and pass it to bind, so they share its checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for include_insurance_card: the insurer logo, plan and insurer name of a policy.
 */
public final class InsuranceCardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private InsuranceCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater gives the card root no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the card root, which bind needs;
    // attaching follows by hand, and parent must be non-null for it.
    View root = inflater.inflate(R.layout.include_insurance_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids are camelCase, unlike the snake_case ids of the other bindings; the layout must
      // use iconImage, titleText and subtitleText exactly, or bind throws.
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new InsuranceCardBinding((LinearLayout) rootView, iconImage, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
