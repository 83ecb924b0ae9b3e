/*
 * Binds the video_card layout, rooted in a RelativeLayout, to thirteen required children. These
 * include two cards, a ConstraintLayout with a Group, a progress indicator, two plain Views, a
 * media3 PlayerView, a YouTubePlayerView and three text views. Both inflate overloads end in bind,
 * the single-argument one with a null parent and no attaching. bind finds each child by ID in a
 * fixed order and builds the binding only after all thirteen are present. The first missing ID
 * throws a NullPointerException that names it.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class VideoCardBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds the Group found under R.id.group; the constructor stores its group parameter here.
   */
  @NonNull
  public final Group languageContainer;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * overlay and placeholder are typed as plain View, so the layout may use any View subclass for
   * them.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final View placeholder;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the view found under R.id.youtube_player, passed in as the constructor's youtubePlayer.
   */
  @NonNull
  public final YouTubePlayerView videoPlayerYoutube;

  @NonNull
  public final AppCompatTextView subtitleOne;

  @NonNull
  public final AppCompatTextView subtitleTwo;

  /**
   * Parameter names group and youtubePlayer differ from the fields they fill, languageContainer
   * and videoPlayerYoutube. bind's call must keep this exact argument order, because several
   * parameters share a type, such as the two cards and the two plain Views.
   */
  private VideoCardBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout container, @NonNull Group group,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull View overlay,
      @NonNull View placeholder, @NonNull PlayerView playerView, @NonNull TextView titleText,
      @NonNull YouTubePlayerView youtubePlayer, @NonNull AppCompatTextView subtitleOne,
      @NonNull AppCompatTextView subtitleTwo) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.contentLayout = contentLayout;
    this.container = container;
    this.languageContainer = group;
    this.progressIndicator = progressIndicator;
    this.overlay = overlay;
    this.placeholder = placeholder;
    this.playerView = playerView;
    this.titleText = titleText;
    this.videoPlayerYoutube = youtubePlayer;
    this.subtitleOne = subtitleOne;
    this.subtitleTwo = subtitleTwo;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's RelativeLayout rather than the
    // parent, which the cast in bind requires.
    View root = inflater.inflate(R.layout.video_card, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its ID.
    int id;
    missingId: {
      // overlay is checked first and youtube_player last; a view missing from the middle, such as
      // group, stops the search before placeholder and the players are looked up.
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_one;
      AppCompatTextView subtitleOne = ViewBindings.findChildViewById(rootView, id);
      if (subtitleOne == null) {
        break missingId;
      }

      id = R.id.subtitle_two;
      AppCompatTextView subtitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTwo == null) {
        break missingId;
      }

      id = R.id.card_one;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.group;
      // A ConstraintLayout Group is itself a View, so it is found by ID like any other child.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.card_two;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.youtube_player;
      YouTubePlayerView youtubePlayer = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // thirteen lookups have passed.
      return new VideoCardBinding((RelativeLayout) rootView, cardOne, cardTwo, contentLayout,
          container, group, progressIndicator, overlay, placeholder, playerView, titleText,
          youtubePlayer, subtitleOne, subtitleTwo);
    }
    // A missing player_view, for example, gives a message ending in id/player_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
