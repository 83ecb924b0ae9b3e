/*
 * Binds a video card that combines a thumbnail, a title, a subtitle, a description, a watch
 * button, a share button, a Flexbox tag area and an embedded YouTubePlayerView. inflate builds
 * R.layout.youtube_video_card and passes its root to bind. bind looks up nine children by id in a
 * fixed order and casts each one to its widget class. The first missing id aborts with a
 * NullPointerException that names it, so a returned binding has all ten fields set, root included.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.flexbox.FlexboxLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class VideoCardBinding2 {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton watchButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thumbnailImage;

  /**
   * A ConstraintLayout Barrier draws nothing itself, but it is bound like any other child, so it
   * must carry the progress_barrier id.
   */
  @NonNull
  public final Barrier progressBarrier;

  @NonNull
  public final AppCompatImageButton shareButton;

  /**
   * Filled from the view with id status_text, not from an id named after the field.
   */
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final FlexboxLayout tagsLayout;

  /**
   * Binding only finds and stores this view; nothing here initializes or releases the player.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayer;

  private VideoCardBinding2(@NonNull CardView rootView, @NonNull AppCompatButton watchButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ImageView thumbnailImage, @NonNull Barrier progressBarrier,
      @NonNull AppCompatImageButton shareButton, @NonNull TextView descriptionText,
      @NonNull FlexboxLayout tagsLayout, @NonNull YouTubePlayerView youtubePlayer) {
    this.rootView = rootView;
    this.watchButton = watchButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.thumbnailImage = thumbnailImage;
    this.progressBarrier = progressBarrier;
    this.shareButton = shareButton;
    this.descriptionText = descriptionText;
    this.tagsLayout = tagsLayout;
    this.youtubePlayer = youtubePlayer;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params. Adding is done below, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.youtube_video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCardBinding2 bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.watch_button;
      AppCompatButton watchButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      // The title id is video_title_text, distinct from the title_text id used by the search
      // panel.
      id = R.id.video_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.progress_barrier;
      Barrier progressBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (progressBarrier == null) {
        break missingId;
      }

      id = R.id.share_button;
      AppCompatImageButton shareButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      FlexboxLayout tagsLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // Last lookup: a card missing only youtube_player passes eight successful lookups, then id
      // is set to R.id.youtube_player and named in the exception.
      id = R.id.youtube_player;
      YouTubePlayerView youtubePlayer = (YouTubePlayerView) ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayer == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all nine children are found, so a wrong root
      // type surfaces as ClassCastException only when no child is missing.
      return new VideoCardBinding2((CardView) rootView, watchButton, titleText, subtitleText,
          thumbnailImage, progressBarrier, shareButton, descriptionText, tagsLayout,
          youtubePlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
