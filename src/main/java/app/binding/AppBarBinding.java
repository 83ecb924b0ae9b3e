/*
 * Holds typed references to the views inside an app bar, so callers use fields instead of repeated
 * id lookups. The static bind method finds each required child of a root the caller already has.
 * It throws at the first child that is absent. Otherwise it passes every view, with the root cast
 * to AppBarLayout, to the private constructor. There is no inflate method here, so the view tree
 * must already exist before bind is called.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageButton closeButton;

  // The reward switch and the tab group under the names that the PA additional-details screen
  // reads.
  public final SwitchCompat rewardSwitch;
  public final RadioGroup tabGroup;

  private AppBarBinding(@NonNull AppBarLayout rootView, @NonNull RadioButton radioOne,
      @NonNull RadioButton radioTwo, @NonNull SwitchCompat toggle,
      @NonNull RadioGroup radioGroup, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageButton closeButton) {
    this.rootView = rootView;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.toggle = toggle;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
    this.closeButton = closeButton;
    // rewardSwitch and tabGroup are the same objects as toggle and radioGroup, not separate views.
    // A listener or checked state set through either name acts on one widget.
    this.rewardSwitch = toggle;
    this.tabGroup = radioGroup;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.radioOne;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radioTwo;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast requires the root itself to be an AppBarLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new AppBarBinding((AppBarLayout) rootView, radioOne, radioTwo, toggle, radioGroup,
          toolbar, closeButton);
    }
    // This is reached only through a break, with id still holding the lookup that failed.
    // getResourceName turns it into its package:type/entry name for the message, so a missing
    // close button gives a message ending in :id/closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
