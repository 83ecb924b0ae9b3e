/*
 * Binds a ConstraintLayout screen built around radio choices: radio groups and buttons, chips,
 * frames, divider views, a constraint Group, a RecyclerView, a SwipeRefreshLayout and an embedded
 * sub-layout wrapped in IncludedLayoutBinding. inflate produces the tree and calls bind. bind
 * looks up every child in a fixed order, binds the included subtree along the way, and constructs
 * the instance only when all are present. Fields are final and public, and the root stays private
 * behind getRootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import androidx.viewbinding.ViewBindings;

/**
 * Every reference is assigned once in the constructor and never changes, so holding the binding
 * keeps the whole view tree reachable.
 */
public final class RadioOptionsBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton optionOne;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final RadioButton optionTwo;

  @NonNull
  public final RadioButton optionThree;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameBottom;

  /**
   * A nested binding rather than a view; its own children are reached through its fields.
   */
  @NonNull
  public final IncludedLayoutBinding includedLayout;

  @NonNull
  public final RadioGroup secondaryGroup;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chip;

  /**
   * Typed as a plain View, like dividerBottom, so bind accepts any view class under this ID
   * without a cast.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final RadioButton optionFour;

  /**
   * Group here is the ConstraintLayout helper class, not a ViewGroup; it is looked up and stored
   * like any other child.
   */
  @NonNull
  public final Group groupView;

  @NonNull
  public final RadioButton optionFive;

  @NonNull
  public final RadioButton optionSix;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Twenty-one parameters, with many of the same type in a row. bind must pass them in exactly
   * this order, because swapping two RadioButtons would compile and bind the wrong views.
   */
  private RadioOptionsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton optionOne, @NonNull RadioGroup optionGroup,
      @NonNull RadioButton optionTwo, @NonNull RadioButton optionThree,
      @NonNull FrameLayout frameTop, @NonNull FrameLayout frameBottom,
      @NonNull IncludedLayoutBinding includedLayout, @NonNull RadioGroup secondaryGroup,
      @NonNull ChipGroup chipGroup, @NonNull Chip chip, @NonNull View dividerTop,
      @NonNull View dividerBottom, @NonNull RadioButton optionFour, @NonNull Group groupView,
      @NonNull RadioButton optionFive, @NonNull RadioButton optionSix,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout contentLayout,
      @NonNull TextView emptyText, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.optionOne = optionOne;
    this.optionGroup = optionGroup;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.frameTop = frameTop;
    this.frameBottom = frameBottom;
    this.includedLayout = includedLayout;
    this.secondaryGroup = secondaryGroup;
    this.chipGroup = chipGroup;
    this.chip = chip;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.optionFour = optionFour;
    this.groupView = groupView;
    this.optionFive = optionFive;
    this.optionSix = optionSix;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, delegating to the three-argument overload.
   */
  @NonNull
  public static RadioOptionsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives parent to the inflater only for layout params. The addView call attaches the root only
   * when requested, and in that case it needs a non-null parent.
   */
  @NonNull
  public static RadioOptionsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623972, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; the cast runs in the final constructor call, after every
   * lookup.
   */
  @NonNull
  public static RadioOptionsBinding2 bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out and reports its ID.
    int id;
    // Any null lookup breaks to the code after this block; only the fall-through reaches the
    // return.
    missingId: {
      // id is reassigned before each lookup, so after a break it names the first view, in this
      // order, that was not found.
      id = 2131427692;
      RadioButton optionOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = 2131427693;
      RadioGroup optionGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = 2131427694;
      RadioButton optionTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = 2131427695;
      RadioButton optionThree = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = 2131428050;
      FrameLayout frameTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = 2131428627;
      FrameLayout frameBottom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = 2131429053;
      // Fetched as a plain View because it is wrapped by the nested binding rather than stored.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Runs between lookups and outside the break path. A failure inside the included binding
      // propagates unchanged and stops the later lookups from running.
      IncludedLayoutBinding includedBinding = IncludedLayoutBinding.bind(includedLayout);

      id = 2131429495;
      RadioGroup secondaryGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (secondaryGroup == null) {
        break missingId;
      }

      id = 2131429641;
      ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = 2131429642;
      Chip chip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = 2131430058;
      // No cast, so any view type is accepted here; only absence fails.
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = 2131430059;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = 2131430060;
      RadioButton optionFour = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (optionFour == null) {
        break missingId;
      }

      id = 2131430061;
      Group groupView = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = 2131430062;
      RadioButton optionFive = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (optionFive == null) {
        break missingId;
      }

      id = 2131430063;
      RadioButton optionSix = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (optionSix == null) {
        break missingId;
      }

      id = 2131430094;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131430193;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131430194;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131430548;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Passes the nested binding into the includedLayout slot in place of the raw included view.
      return new RadioOptionsBinding2((ConstraintLayout) rootView, optionOne, optionGroup,
          optionTwo, optionThree, frameTop, frameBottom, includedBinding, secondaryGroup, chipGroup,
          chip, dividerTop, dividerBottom, optionFour, groupView, optionFive, optionSix,
          recyclerView, contentLayout, emptyText, swipeRefresh);
    }
    // Resolves the stored ID to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
