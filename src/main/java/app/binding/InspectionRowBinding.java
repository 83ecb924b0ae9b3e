/*
 * Inflates or binds one inspection row and checks its four views in turn: title, image, video
 * marker and retake button. It throws with the first missing id. Both inflate overloads end in
 * bind, so every instance passes the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import in.drarovia.quickinsure.R;

/**
 * Views of item_inspection_row: one inspection item: its title, the photo (or the video marker) and the retake button. bind fails with the id of the first view that
 * is missing.
 */
public final class InspectionRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView videoView;

  @NonNull
  public final Button retakeButton;

  private InspectionRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText,
      @NonNull ImageView imageView,
      @NonNull ImageView videoView,
      @NonNull Button retakeButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.imageView = imageView;
    this.videoView = videoView;
    this.retakeButton = retakeButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row root's layout_ attributes are not turned into layout
    // params; the returned root has none until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot set to false; the parent only supplies layout params. Attaching
    // is done by hand below so that bind runs on the row root rather than on the parent that
    // inflate would otherwise return.
    View root = inflater.inflate(R.layout.item_inspection_row, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectionRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming the missing view; the root is cast to
    // LinearLayout only after all four views are found.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.video_view;
      ImageView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.retake_button;
      Button retakeButton = ViewBindings.findChildViewById(rootView, id);
      if (retakeButton == null) {
        break missingId;
      }

      return new InspectionRowBinding((LinearLayout) rootView, titleText, imageView, videoView, retakeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
