/*
 * Wraps the card_grid_layout view tree in an object whose final fields hold its named views, so
 * callers reach them without repeated lookups. The inflate overloads build the tree from
 * R.layout.card_grid_layout and pass its root to bind. bind looks up each required child by id in
 * a fixed order, stops at the first one not found and throws a NullPointerException naming that
 * id. getRoot returns the root of the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.gridlayout.widget.GridLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class CardGridBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerSection;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final MaterialCardView mainCard;

  /**
   * Same object as the root that getRoot returns; bind fills it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatButton secondButton;

  private CardGridBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout headerSection,
      @NonNull AppCompatButton firstButton, @NonNull FrameLayout frameContainer,
      @NonNull GridLayout gridLayout, @NonNull MaterialCardView cardView,
      @NonNull RelativeLayout contentLayout, @NonNull ScrollView scrollView,
      @NonNull ImageView imageView, @NonNull LottieAnimationView animationView,
      @NonNull AppCompatButton secondButton) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.firstButton = firstButton;
    this.frameContainer = frameContainer;
    this.gridLayout = gridLayout;
    this.mainCard = cardView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.imageView = imageView;
    this.animationView = animationView;
    this.secondButton = secondButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no LayoutParams are built from the root's layout_ attributes and
    // the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than the parent, while a
    // non-null parent still supplies its LayoutParams; attaching, when asked, is done by hand
    // below.
    View root = inflater.inflate(R.layout.card_grid_layout, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_section;
      // findChildViewById returns null for an absent id; its generic result is cast on assignment,
      // so a view of another class here throws ClassCastException instead of the missing-view
      // error.
      LinearLayout headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.first_button;
      AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.grid_layout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root is cast here, before scroll_view is tried, so a root that is not a RelativeLayout
      // throws ClassCastException and any later missing id goes unreported.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.second_button;
      AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new CardGridBinding((RelativeLayout) rootView, headerSection, firstButton,
          frameContainer, gridLayout, cardView, contentLayout, scrollView, imageView, animationView,
          secondButton);
    }
    // Example: if grid_layout is absent, the three earlier lookups pass, the break leaves id at
    // R.id.grid_layout, and the message ends with id/grid_layout; an id with no resource entry
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
