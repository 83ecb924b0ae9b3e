/*
 * Holds direct references to the views of one camera-and-player layout, so callers reach them as
 * fields instead of looking them up again. inflate builds the layout from a fixed layout resource
 * and hands its root to bind. bind resolves each required child by resource ID in a fixed order
 * and builds the holder only when every one is found. The first absent child stops the search and
 * becomes a NullPointerException naming that child's resource, so a returned binding never holds a
 * null field. The root view also serves as the controls field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so every field is set once, before the object is visible, and is
 * never null.
 */
public final class CameraPlayerBinding {
  /**
   * The view passed to bind; it is the same object as controls.
   */
  private final ConstraintLayout rootView;

  public final androidx.appcompat.widget.AppCompatImageButton playButton;

  public final androidx.appcompat.widget.AppCompatImageButton pauseButton;

  public final androidx.appcompat.widget.AppCompatImageButton nextButton;

  public final androidx.appcompat.widget.AppCompatImageButton previousButton;

  /**
   * Not found by ID: bind casts the root view itself into this field, so controls and getRoot()
   * refer to one object.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout controls;

  public final androidx.constraintlayout.widget.Barrier barrier;

  public final androidx.appcompat.widget.AppCompatTextView title;

  public final androidx.media3.ui.PlayerView playerView;

  public final com.google.android.material.card.MaterialCardView cardView;

  public final android.widget.LinearLayout leftPanel;

  public final androidx.camera.view.PreviewView previewView;

  public final android.widget.LinearLayout topPanel;

  public final android.widget.LinearLayout bottomPanel;

  public final android.widget.TextView statusText;

  /**
   * Private so that only bind can create an instance, and only after every lookup has succeeded.
   */
  private CameraPlayerBinding(
      @NonNull final ConstraintLayout rootView,
      @NonNull final androidx.appcompat.widget.AppCompatImageButton playButton,
      @NonNull final androidx.appcompat.widget.AppCompatImageButton pauseButton,
      @NonNull final androidx.appcompat.widget.AppCompatImageButton nextButton,
      @NonNull final androidx.appcompat.widget.AppCompatImageButton previousButton,
      @NonNull final androidx.constraintlayout.widget.ConstraintLayout controls,
      @NonNull final androidx.constraintlayout.widget.Barrier barrier,
      @NonNull final androidx.appcompat.widget.AppCompatTextView title,
      @NonNull final androidx.media3.ui.PlayerView playerView,
      @NonNull final com.google.android.material.card.MaterialCardView cardView,
      @NonNull final android.widget.LinearLayout leftPanel,
      @NonNull final androidx.camera.view.PreviewView previewView,
      @NonNull final android.widget.LinearLayout topPanel,
      @NonNull final android.widget.LinearLayout bottomPanel,
      @NonNull final android.widget.TextView statusText
  ) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.pauseButton = pauseButton;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.controls = controls;
    this.barrier = barrier;
    this.title = title;
    this.playerView = playerView;
    this.cardView = cardView;
    this.leftPanel = leftPanel;
    this.previewView = previewView;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.statusText = statusText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the new layout stays detached and its root gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attach set to false lets the inflater build layout parameters suited
      // to parent without adding the view; the add, if wanted, happens just below. When
      // attachToParent is true, parent must be non-null because addView is called on it.
      final View view = inflater.inflate(2131624042, parent, false);
      if (attachToParent) {
        parent.addView(view);
      }
    // bind runs after any attach, so if a child is missing, an attached view stays in parent when
    // the exception escapes.
    return bind(view);
  }

  @NonNull
  public static CameraPlayerBinding bind(@NonNull final View view) {
    // Set before each lookup so that, after a break, it still holds the ID of the child that was
    // not found.
    int id;
    // A null lookup breaks out of this labeled block and jumps to the throw below; reaching the
    // return inside means every lookup found a view.
    missingId: {
      id = 2131427781;
      // ViewBindings.findChildViewById searches below view, not view itself, which is why the
      // root-level controls field is a cast rather than a lookup.
      final androidx.appcompat.widget.AppCompatImageButton playButton = ViewBindings.findChildViewById(view, id);
      if (playButton == null) break missingId;

      id = 2131427734;
      final androidx.appcompat.widget.AppCompatImageButton pauseButton = ViewBindings.findChildViewById(view, id);
      // Example: the play button is found, but the pause button is absent. The break fires while
      // id still holds the pause button's ID, and the message names that resource; later views are
      // never searched.
      if (pauseButton == null) break missingId;

      id = 2131427794;
      final androidx.appcompat.widget.AppCompatImageButton nextButton = ViewBindings.findChildViewById(view, id);
      if (nextButton == null) break missingId;

      id = 2131427799;
      final androidx.appcompat.widget.AppCompatImageButton previousButton = ViewBindings.findChildViewById(view, id);
      if (previousButton == null) break missingId;

      // The root is used directly as the controls container. If the root is not a
      // ConstraintLayout, a ClassCastException occurs here, after the four buttons have been
      // found.
      final androidx.constraintlayout.widget.ConstraintLayout controls = (androidx.constraintlayout.widget.ConstraintLayout) view;

      id = 2131428072;
      final androidx.constraintlayout.widget.Barrier barrier = ViewBindings.findChildViewById(view, id);
      if (barrier == null) break missingId;

      id = 2131428083;
      final androidx.appcompat.widget.AppCompatTextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) break missingId;

      id = 2131429785;
      final androidx.media3.ui.PlayerView playerView = ViewBindings.findChildViewById(view, id);
      if (playerView == null) break missingId;

      id = 2131429856;
      final com.google.android.material.card.MaterialCardView cardView = ViewBindings.findChildViewById(view, id);
      if (cardView == null) break missingId;

      id = 2131429857;
      final android.widget.LinearLayout leftPanel = ViewBindings.findChildViewById(view, id);
      if (leftPanel == null) break missingId;

      id = 2131429858;
      final androidx.camera.view.PreviewView previewView = ViewBindings.findChildViewById(view, id);
      if (previewView == null) break missingId;

      id = 2131430078;
      final android.widget.LinearLayout topPanel = ViewBindings.findChildViewById(view, id);
      if (topPanel == null) break missingId;

      id = 2131430261;
      final android.widget.LinearLayout bottomPanel = ViewBindings.findChildViewById(view, id);
      if (bottomPanel == null) break missingId;

      id = 2131431027;
      final android.widget.TextView statusText = ViewBindings.findChildViewById(view, id);
      if (statusText == null) break missingId;

      // The root is cast again for rootView, so rootView and controls receive the same object.
      return new CameraPlayerBinding((androidx.constraintlayout.widget.ConstraintLayout) view, playButton, pauseButton, nextButton, previousButton, controls, barrier, title, playerView, cardView, leftPanel, previewView, topPanel, bottomPanel, statusText);
    }
    // getResourceName turns the stored ID into the full resource name used in the message.
    final String name = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
