/*
 * Binds the activity_camera layout to typed fields, so an activity can reach its camera preview,
 * buttons, thumbnail list and timer views without repeated lookups. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by ID in a fixed order and throws
 * on the first one that is absent. A second set of fields reuses the same view objects under other
 * names, so every alias and its source are one view.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class CameraBinding {

  /**
   * Same object as cameraContainer, since bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RelativeLayout cameraContainer;

  @NonNull
  public final ImageView switchCameraButton;

  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final LinearLayout timerLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView launchSettingsButton;

  @NonNull
  public final TextView manualButton;

  @NonNull
  public final TextView caretDown;

  @NonNull
  public final TextView timerButton;

  /**
   * The views under the names that InspectionCameraActivityV2 reads: the preview, the shutter, the
   * sample image of the part to capture, the thumbnails, the timer panel and its text, the item's
   * title and the portrait hint panel.
   */
  @NonNull
  public final PreviewView cameraTextureView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout infoPanel;

  /**
   * Takes only the thirteen distinct views. The eight alias fields are filled from these
   * parameters rather than passed in separately.
   */
  private CameraBinding(@NonNull RelativeLayout rootView, @NonNull PreviewView previewView,
      @NonNull RelativeLayout cameraContainer, @NonNull ImageView switchCameraButton,
      @NonNull ImageView captureButton, @NonNull LinearLayout controlsContainer,
      @NonNull RecyclerView photoRecyclerView, @NonNull LinearLayout timerLayout,
      @NonNull ImageView closeButton, @NonNull TextView launchSettingsButton,
      @NonNull TextView manualButton, @NonNull TextView caretDown,
      @NonNull TextView timerButton) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.cameraContainer = cameraContainer;
    this.switchCameraButton = switchCameraButton;
    this.captureButton = captureButton;
    this.controlsContainer = controlsContainer;
    this.photoRecyclerView = photoRecyclerView;
    this.timerLayout = timerLayout;
    this.closeButton = closeButton;
    this.launchSettingsButton = launchSettingsButton;
    this.manualButton = manualButton;
    this.caretDown = caretDown;
    this.timerButton = timerButton;
    // Each alias holds the same reference as its source: titleText is caretDown, timerText is
    // timerButton and rightIcon is captureButton. Setting text or visibility through one name
    // therefore changes what the other shows, and removing a source view from the layout breaks
    // both names.
    this.cameraTextureView = previewView;
    this.closeIcon = closeButton;
    this.rightIcon = captureButton;
    this.photoList = photoRecyclerView;
    this.bottomPanel = timerLayout;
    this.timerText = timerButton;
    this.titleText = caretDown;
    this.infoPanel = controlsContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and is not attached to anything.
   */
  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while parent still supplies layout
    // params. Attaching is done separately through addView, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it holds the ID of the view that was missing.
    // Only the first absent ID in this order is ever reported.
    int id;
    missingId: {
      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, R.id.previewView);
      if (previewView == null) {
        break missingId;
      }

      // The root itself serves as the container, because findChildViewById searches below rootView
      // and would not return the root. A root that is not a RelativeLayout fails here with a
      // ClassCastException instead of the missing-view error.
      RelativeLayout cameraContainer = (RelativeLayout) rootView;

      id = R.id.switch_camera_button;
      ImageView switchCameraButton = ViewBindings.findChildViewById(rootView, R.id.switch_camera_button);
      if (switchCameraButton == null) {
        break missingId;
      }

      id = R.id.capture_button;
      ImageView captureButton = ViewBindings.findChildViewById(rootView, R.id.capture_button);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.controls_container;
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, R.id.controls_container);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.photoRecyclerView;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, R.id.photoRecyclerView);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.timerLayout;
      LinearLayout timerLayout = ViewBindings.findChildViewById(rootView, R.id.timerLayout);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.launch_settings_button;
      TextView launchSettingsButton = ViewBindings.findChildViewById(rootView, R.id.launch_settings_button);
      if (launchSettingsButton == null) {
        break missingId;
      }

      id = R.id.manual_button;
      TextView manualButton = ViewBindings.findChildViewById(rootView, R.id.manual_button);
      if (manualButton == null) {
        break missingId;
      }

      id = R.id.caret_down;
      TextView caretDown = ViewBindings.findChildViewById(rootView, R.id.caret_down);
      if (caretDown == null) {
        break missingId;
      }

      id = R.id.timer_button;
      TextView timerButton = ViewBindings.findChildViewById(rootView, R.id.timer_button);
      if (timerButton == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as cameraContainer.
      return new CameraBinding(cameraContainer, previewView, cameraContainer, switchCameraButton,
          captureButton, controlsContainer, photoRecyclerView, timerLayout, closeButton,
          launchSettingsButton, manualButton, caretDown, timerButton);
    }
    // getResourceName gives the full package:type/entry form. For example, a missing capture
    // button yields a name ending in ':id/capture_button'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
