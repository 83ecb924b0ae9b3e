/*
 * Inflates or wraps the media_card tree and resolves its named children into final fields once, so
 * callers read views without repeated id searches. Both inflate overloads end in bind, which looks
 * up each child by id in a fixed order. At the first absent child it stops and throws a
 * NullPointerException naming that view's resource. The root must be a LinearLayout, and nothing
 * here changes view state after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import in.drarovia.quickinsure.R;

/**
 * Binding for media_card: the inspection video preview screen (InspectionVideoPreviewActivity), with
 * the sample video, its loading indicator, its texts, the disclaimer card and the record button.
 */
public final class MediaCardBinding {
  /**
   * Root of the tree, kept private and returned by getRoot; bind casts it, so a root of another
   * class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button button;

  private MediaCardBinding(@NonNull LinearLayout rootView, @NonNull PlayerView player,
      @NonNull ProgressBar progress, @NonNull TextView duration, @NonNull TextView date,
      @NonNull TextView subtitle, @NonNull MaterialCardView card, @NonNull TextView title,
      @NonNull Button button) {
    this.rootView = rootView;
    this.player = player;
    this.progress = progress;
    this.duration = duration;
    this.date = date;
    this.subtitle = subtitle;
    this.card = card;
    this.title = title;
    this.button = button;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static MediaCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it. Attachment is
    // always left to the addView below, so the inflater returns the item root rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.media_card, parent, false);
    // attachToParent true requires a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaCardBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just searched, and
    // the code after the block turns it into the error message.
    missingId: {
      id = R.id.player;
      // findChildViewById returns null when the id is absent. The declared local type also casts
      // the match, so a view of another class raises ClassCastException instead.
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new MediaCardBinding((LinearLayout) rootView, player, progress, duration, date,
          subtitle, card, title, button);
    }
    // getResourceName gives the full resource name of the failing id, in the form
    // package:type/entry, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
