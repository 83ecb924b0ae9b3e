/*
 * Binds an inflated LinearLayout root to ten typed children. Nine of them are found by id, and one
 * is the root itself. There is no inflate or getRoot here, so the caller supplies the inflated
 * tree. Lookups run from subtitle10 to subtitle19 and stop at the first missing id with a
 * NullPointerException naming it.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

public final class LinearStatsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitle10;

  /**
   * Holds the root LinearLayout itself, not a separate child view.
   */
  @NonNull
  public final LinearLayout subtitle11;

  @NonNull
  public final LinearLayout subtitle12;

  @NonNull
  public final LinearLayout subtitle13;

  @NonNull
  public final TextView subtitle14;

  @NonNull
  public final TextView subtitle15;

  @NonNull
  public final TextView subtitle16;

  @NonNull
  public final TextView subtitle17;

  @NonNull
  public final TextView subtitle18;

  @NonNull
  public final TextView subtitle19;

  private LinearStatsBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitle10,
      @NonNull LinearLayout subtitle11, @NonNull LinearLayout subtitle12,
      @NonNull LinearLayout subtitle13, @NonNull TextView subtitle14, @NonNull TextView subtitle15,
      @NonNull TextView subtitle16, @NonNull TextView subtitle17, @NonNull TextView subtitle18,
      @NonNull TextView subtitle19) {
    this.rootView = rootView;
    this.subtitle10 = subtitle10;
    this.subtitle11 = subtitle11;
    this.subtitle12 = subtitle12;
    this.subtitle13 = subtitle13;
    this.subtitle14 = subtitle14;
    this.subtitle15 = subtitle15;
    this.subtitle16 = subtitle16;
    this.subtitle17 = subtitle17;
    this.subtitle18 = subtitle18;
    this.subtitle19 = subtitle19;
  }

  /**
   * rootView must be a LinearLayout. The cast below throws ClassCastException otherwise, and only
   * after subtitle10 has already been found.
   */
  @NonNull
  public static LinearStatsBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id still naming that view.
    int id;
    missingId: {
      id = R.id.subtitle10;
      TextView subtitle10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle10 == null) {
        break missingId;
      }

      // The root doubles as subtitle11 without any id lookup. As a result, subtitle11 can never be
      // the id reported missing.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.subtitle12;
      LinearLayout subtitle12 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subtitle12 == null) {
        break missingId;
      }

      id = R.id.subtitle13;
      LinearLayout subtitle13 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subtitle13 == null) {
        break missingId;
      }

      id = R.id.subtitle14;
      TextView subtitle14 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle14 == null) {
        break missingId;
      }

      id = R.id.subtitle15;
      TextView subtitle15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle15 == null) {
        break missingId;
      }

      id = R.id.subtitle16;
      TextView subtitle16 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle16 == null) {
        break missingId;
      }

      id = R.id.subtitle17;
      TextView subtitle17 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle17 == null) {
        break missingId;
      }

      id = R.id.subtitle18;
      TextView subtitle18 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle18 == null) {
        break missingId;
      }

      id = R.id.subtitle19;
      TextView subtitle19 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle19 == null) {
        break missingId;
      }

      // The argument order must match the constructor: root first, then subtitle10 through
      // subtitle19. linearLayout fills both the root slot and the subtitle11 slot, so both refer
      // to one object.
      return new LinearStatsBinding(linearLayout, subtitle10, linearLayout, subtitle12,
          subtitle13, subtitle14, subtitle15, subtitle16, subtitle17, subtitle18, subtitle19);
    }
    // Example: with subtitle10 through subtitle16 present and subtitle17 absent, id ends as
    // R.id.subtitle17, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
