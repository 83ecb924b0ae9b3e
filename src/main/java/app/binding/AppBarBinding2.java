/*
 * Holds typed references to the children of an app bar layout, found once by id so callers do not
 * repeat lookups. The static bind method is the only way to get an instance. It takes a view that
 * has already been inflated and whose root must be an AppBarLayout. It looks up eight children in
 * a fixed order, then either returns a binding or throws, naming the first id it could not find.
 * All fields are final and set only by the private constructor, so a binding always points at the
 * views found in that one bind call.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.drarovia.quickinsure.R;
public final class AppBarBinding2 {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final SwitchCompat switchToggle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton searchButton;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field is ever
   * null.
   */
  private AppBarBinding2(@NonNull AppBarLayout rootView, @NonNull ImageView logoView,
      @NonNull TextView titleText, @NonNull FrameLayout headerFrame,
      @NonNull ImageButton menuButton, @NonNull LinearLayout contentRow,
      @NonNull SwitchCompat switchToggle, @NonNull Toolbar toolbar,
      @NonNull ImageButton searchButton) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.titleText = titleText;
    this.headerFrame = headerFrame;
    this.menuButton = menuButton;
    this.contentRow = contentRow;
    this.switchToggle = switchToggle;
    this.toolbar = toolbar;
    this.searchButton = searchButton;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be an AppBarLayout. Any other type can pass all eight lookups and then fails
   * with ClassCastException at the final cast.
   */
  @NonNull
  public static AppBarBinding2 bind(@NonNull View rootView) {
    // The first child that cannot be found is reported by its resource name.
    int id;
    // Each step stores its id before the lookup, so a break out of this block leaves id holding
    // the id that failed. For example, if logo_view is found but app_bar_title is not, the message
    // ends with the resource name of app_bar_title, in the form package:id/app_bar_title.
    missingId: {
      id = R.id.logo_view;
      ImageView logoView = ViewBindings.findChildViewById(rootView, R.id.logo_view);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.app_bar_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.app_bar_title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.header_frame;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, R.id.header_frame);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, R.id.menu_button);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.content_row;
      LinearLayout contentRow = ViewBindings.findChildViewById(rootView, R.id.content_row);
      if (contentRow == null) {
        break missingId;
      }

      id = R.id.switch_toggle;
      SwitchCompat switchToggle = ViewBindings.findChildViewById(rootView, R.id.switch_toggle);
      if (switchToggle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, R.id.search_button);
      if (searchButton == null) {
        break missingId;
      }

      return new AppBarBinding2((AppBarLayout) rootView, logoView, titleText, headerFrame,
          menuButton, contentRow, switchToggle, toolbar, searchButton);
    }
    // Reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
