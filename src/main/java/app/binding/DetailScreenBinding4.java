/*
 * Binds R.layout.activity_detail, a ConstraintLayout root holding an overlay view, three AppCompat
 * action buttons, seven text views, six linear layouts, two images, an image button and a plain
 * divider view. bind finds each child beneath the root by id. The private constructor stores all
 * of them under descriptive names and stores thirteen of them a second time under one-letter
 * aliases, so the two names of a view always refer to the same object. The only inflate takes a
 * parent and an attach flag; it inflates the layout and hands the root to bind.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Layout binding for a screen with action buttons, text views and panels
 */
public final class DetailScreenBinding4 {
  /**
   * Private root; bind casts the passed view to ConstraintLayout, so this layout's top element
   * must be one, or a ClassCastException follows.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Has no one-letter alias, so only this name reaches the overlay.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final AppCompatButton firstActionButton;

  @NonNull
  public final AppCompatButton secondActionButton;

  @NonNull
  public final AppCompatButton thirdActionButton;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final ImageView secondImage;

  /**
   * Typed as plain View, so it may be any view; the alias s holds this same object.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  /*
   * The same views under the short names that the third-party quotation list (TpQuotationAdapter)
   * reads: the action buttons c, d, e, the texts f, g, h, i, t, u, v, the make logo o, the renewal
   * icon r and the status strip s, in this binding's field order.
   */
  @NonNull
  public final AppCompatButton c;

  @NonNull
  public final AppCompatButton d;

  @NonNull
  public final AppCompatButton e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final ImageView o;

  @NonNull
  public final ImageView r;

  @NonNull
  public final View s;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView u;

  @NonNull
  public final TextView v;

  /**
   * Private so that instances come only from bind; it takes 21 child views and fills 34 public
   * fields, the last 13 being aliases of earlier arguments.
   */
  private DetailScreenBinding4(@NonNull ConstraintLayout root, @NonNull View overlayView,
      @NonNull AppCompatButton firstActionButton, @NonNull AppCompatButton secondActionButton,
      @NonNull AppCompatButton thirdActionButton, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull LinearLayout fourthLayout, @NonNull LinearLayout fifthLayout,
      @NonNull ImageView firstImage, @NonNull ImageButton closeButton,
      @NonNull LinearLayout sixthLayout, @NonNull ImageView secondImage,
      @NonNull View dividerView, @NonNull TextView fifthTextView, @NonNull TextView sixthTextView,
      @NonNull TextView seventhTextView) {
    this.root = root;
    this.overlayView = overlayView;
    this.firstActionButton = firstActionButton;
    this.secondActionButton = secondActionButton;
    this.thirdActionButton = thirdActionButton;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.firstImage = firstImage;
    this.closeButton = closeButton;
    this.sixthLayout = sixthLayout;
    this.secondImage = secondImage;
    this.dividerView = dividerView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    // The aliases are assigned from the same arguments as the descriptive fields, so c and
    // firstActionButton, for example, are one object; because both are final they cannot drift
    // apart, and a listener set through either name acts on the same button.
    this.c = firstActionButton;
    this.d = secondActionButton;
    this.e = thirdActionButton;
    this.f = firstTextView;
    this.g = secondTextView;
    this.h = thirdTextView;
    this.i = fourthTextView;
    this.o = firstImage;
    this.r = secondImage;
    // s is typed View like dividerView, so code using it gets no TextView or ImageView methods
    // without a cast.
    this.s = dividerView;
    this.t = fifthTextView;
    this.u = sixthTextView;
    this.v = seventhTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailScreenBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added, so bind always receives the ConstraintLayout root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated activity_detail root, independent of inflate; it performs no
   * inflation itself.
   */
  @NonNull
  public static DetailScreenBinding4 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.activity_overlay;
      // Looked up with no cast, so the overlay may be any view type; a missing overlay still stops
      // binding.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.animation_info_button;
      // The view under this id must be an AppCompatButton or subclass, or a ClassCastException is
      // thrown instead of the missing-view message.
      AppCompatButton firstActionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (firstActionButton == null) {
        break missingId;
      }

      id = R.id.view_impl_anim_btn;
      AppCompatButton secondActionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (secondActionButton == null) {
        break missingId;
      }

      id = R.id.open_in_browser_domain_btn;
      AppCompatButton thirdActionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdActionButton == null) {
        break missingId;
      }

      id = R.id.first_mode_ctrl_tv;
      TextView firstTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.second_mode_ctrl_tv;
      TextView secondTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.third_mode_ctrl_tv;
      TextView thirdTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.fourth_mode_ctrl_tv;
      TextView fourthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.first_panel_container;
      LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_panel_container;
      LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.third_panel_container;
      LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.fourth_panel_container;
      LinearLayout fourthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.fifth_panel_container;
      LinearLayout fifthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = R.id.sixth_panel_container;
      // The view under sixth_panel_container is cast to ImageView and stored as firstImage (alias
      // o), so this id must name an ImageView, unlike the five panel ids before it, which are
      // LinearLayouts.
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      // submit_btn is bound as an ImageButton named closeButton and has no alias.
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.first_button_layout;
      LinearLayout sixthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sixthLayout == null) {
        break missingId;
      }

      id = R.id.second_button_image;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_button_image;
      // third_button_image is read with no cast into dividerView (alias s), so no view type is
      // required for it.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.title_main_anim_text;
      TextView fifthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.impl_detected_label_tv;
      TextView sixthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.impl_detected_value_tv;
      TextView seventhTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      // The arguments follow the lookup order, which matches the constructor's parameter order one
      // for one.
      return new DetailScreenBinding4((ConstraintLayout) rootView, overlayView, firstActionButton,
          secondActionButton, thirdActionButton, firstTextView, secondTextView, thirdTextView,
          fourthTextView, firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout,
          firstImage, closeButton, sixthLayout, secondImage, dividerView, fifthTextView,
          sixthTextView, seventhTextView);
    }
    // id holds the id of the first child not found, since every break leaves the block right after
    // the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
