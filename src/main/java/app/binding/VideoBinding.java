/*
 * Binds a LinearLayout screen holding a VideoView and an embedded sub-layout wrapped in
 * IncludedLayoutBinding. inflate builds the tree and calls bind. bind wraps the included subtree,
 * takes the root itself as contentLayout, and finds the video view by ID. It throws with the
 * missing ID's resource name when a lookup comes back empty.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class VideoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludedLayoutBinding includedLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final VideoView videoView;

  private VideoBinding(@NonNull LinearLayout rootView, @NonNull IncludedLayoutBinding includedLayout,
      @NonNull LinearLayout contentLayout, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.includedLayout = includedLayout;
    this.contentLayout = contentLayout;
    this.videoView = videoView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static VideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624062, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      id = 2131427568;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Bound before the video lookup and outside the break path, so an exception from the nested
      // binding propagates unchanged.
      IncludedLayoutBinding includedBinding = IncludedLayoutBinding.bind(includedLayout);

      // The root itself, cast rather than looked up, so contentLayout and getRootView return the
      // same object. A root of another type fails here with ClassCastException before the video
      // view is searched.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = 2131430999;
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new VideoBinding((LinearLayout) rootView, includedBinding, contentLayout, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
