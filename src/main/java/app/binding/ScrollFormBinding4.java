/*
 * Binds a ConstraintLayout form holding a ScrollView, two buttons, a radio group with three radio
 * buttons, an options row and several text views, exposing each as a final field. inflate builds
 * the tree from a layout resource and calls bind. bind resolves the children by ID in a fixed
 * order and constructs the instance only when all are found. Two fields do not come from their own
 * lookup: innerLayout is the root itself, and videoSubtitle is the same object as subtitleView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding4 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final RadioButton optionOne;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final RadioButton optionTwo;

  @NonNull
  public final RadioButton optionThree;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final TextView messageView;

  /**
   * The subtitle under the name that the reason dialog reads (its video link).
   */
  @NonNull
  public final AppCompatTextView videoSubtitle;

  /**
   * The parameter order here must match the argument order in bind, because several parameters
   * share a type and a swap would still compile. There is no separate argument for videoSubtitle.
   */
  private ScrollFormBinding4(@NonNull ConstraintLayout rootView, @NonNull ScrollView scrollView,
      @NonNull AppCompatButton saveButton, @NonNull AppCompatButton cancelButton,
      @NonNull LinearLayout optionsLayout, @NonNull RadioButton optionOne,
      @NonNull AppCompatTextView subtitleView, @NonNull RadioButton optionTwo,
      @NonNull RadioButton optionThree, @NonNull ConstraintLayout innerLayout,
      @NonNull RadioGroup optionGroup, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.optionsLayout = optionsLayout;
    this.optionOne = optionOne;
    this.subtitleView = subtitleView;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.innerLayout = innerLayout;
    this.optionGroup = optionGroup;
    this.messageView = messageView;
    // Aliases subtitleView instead of doing a separate lookup, so changes made through either
    // field affect the same text view.
    this.videoSubtitle = subtitleView;
  }

  /**
   * getRootView and getRoot both return the root, which is also the object held in innerLayout.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, only shapes the root's layout params. Attachment happens in addView, only
   * when attachToParent is true, and in that case parent must be non-null.
   */
  @NonNull
  public static ScrollFormBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624223, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because it is cast twice: for innerLayout partway
   * through, and again for the constructor call.
   */
  @NonNull
  public static ScrollFormBinding4 bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out and reports its ID.
    int id;
    // id tracks the lookup in progress so the error path below can name the view that was not
    // found.
    missingId: {
      id = 2131427561;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131427733;
      AppCompatButton saveButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = 2131427763;
      AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131427813;
      LinearLayout optionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = 2131428761;
      RadioButton optionOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = 2131429018;
      AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131429563;
      RadioButton optionTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = 2131429664;
      RadioButton optionThree = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      // Reuses the root view itself rather than searching for it, so innerLayout, getRootView and
      // getRoot return the same object. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first eight lookups but before the last two.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      id = 2131429978;
      RadioGroup optionGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = 2131430652;
      TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new ScrollFormBinding4((ConstraintLayout) rootView, scrollView, saveButton, cancelButton,
          optionsLayout, optionOne, subtitleView, optionTwo, optionThree, innerLayout, optionGroup,
          messageView);
    }
    // Converts the last attempted ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
