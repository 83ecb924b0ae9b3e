/*
 * Binds a RelativeLayout that holds a VideoView and a ProgressBar, either by inflating it with or
 * without a parent or by binding a root that already exists. Only the two children are looked up
 * by id; rootLayout is the root itself, so it and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class VideoBinding2 {
  private final RelativeLayout root;

  public final VideoView videoView;

  public final ProgressBar progressBar;

  public final RelativeLayout rootLayout;

  private VideoBinding2(RelativeLayout root, VideoView videoView, ProgressBar progressBar,
      RelativeLayout rootLayout) {
    this.root = root;
    this.videoView = videoView;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent and no attachment, so the root is created detached.
   */
  public static VideoBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoBinding2 bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.videoView;
      // videoView is checked before progressBar, so if both are missing the error names videoView.
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast comes after both lookups succeed, so a root that is not a RelativeLayout throws
      // ClassCastException at this point.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new VideoBinding2((RelativeLayout) rootView, videoView, progressBar, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
