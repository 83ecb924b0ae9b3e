/*
 * Binds a question row laid out in a LinearLayout: a title text, a radio group with two radio
 * buttons and two linear layouts. bind looks up six children by id, uses the root itself as
 * containerLayout, and throws an exception naming the first view it cannot find. The constructor
 * stores most views twice, under a generic name and under a question-oriented name, so both sets
 * of fields refer to the same objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class RadioLinearBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. bind fills it from a cast of the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RadioGroup choiceGroup;

  @NonNull
  public final RadioButton choiceOne;

  @NonNull
  public final RadioButton choiceTwo;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final TextView titleText;

  // The views under the names that the medical question screens read: the question, its answer
  // group (firstOption answers "false", secondOption "true") and the follow-up layouts of each
  // answer.
  @NonNull
  public final TextView mQuestionTitle;

  @NonNull
  public final RadioGroup radioGroupAnswer;

  @NonNull
  public final RadioButton firstOption;

  @NonNull
  public final RadioButton secondOption;

  @NonNull
  public final LinearLayout llNegativeAnswerLayout;

  @NonNull
  public final LinearLayout llPositiveAnswerLayout;

  /**
   * The parameters follow bind's lookup order. Six of the eight arguments are also copied into the
   * alias fields, so a reordered call would swap views in both sets at once.
   */
  private RadioLinearBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearOne,
      @NonNull LinearLayout linearTwo, @NonNull TextView titleText,
      @NonNull LinearLayout containerLayout, @NonNull RadioGroup choiceGroup,
      @NonNull RadioButton choiceOne, @NonNull RadioButton choiceTwo) {
    this.rootView = rootView;
    this.linearOne = linearOne;
    this.linearTwo = linearTwo;
    this.titleText = titleText;
    this.containerLayout = containerLayout;
    this.choiceGroup = choiceGroup;
    this.choiceOne = choiceOne;
    this.choiceTwo = choiceTwo;
    // The aliases take the same references. mQuestionTitle is titleText, radioGroupAnswer is
    // choiceGroup, firstOption and secondOption are choiceOne and choiceTwo, and the two answer
    // layouts are linearOne and linearTwo.
    this.mQuestionTitle = titleText;
    this.radioGroupAnswer = choiceGroup;
    this.firstOption = choiceOne;
    this.secondOption = choiceTwo;
    this.llNegativeAnswerLayout = linearOne;
    this.llPositiveAnswerLayout = linearTwo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624388, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioLinearBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = 2131429165;
      LinearLayout linearOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = 2131429200;
      LinearLayout linearTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      id = 2131429307;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root doubles as containerLayout. A root that is not a LinearLayout fails here with
      // ClassCastException, before the radio lookups run.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = 2131429978;
      RadioGroup choiceGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (choiceGroup == null) {
        break missingId;
      }

      id = 2131429993;
      RadioButton choiceOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (choiceOne == null) {
        break missingId;
      }

      id = 2131429995;
      RadioButton choiceTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (choiceTwo == null) {
        break missingId;
      }

      return new RadioLinearBinding((LinearLayout) rootView, linearOne, linearTwo, titleText,
          containerLayout, choiceGroup, choiceOne, choiceTwo);
    }
    // id is left at the failed lookup's value. For example, it is 2131429995 when only the second
    // radio button is missing, and that id's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
