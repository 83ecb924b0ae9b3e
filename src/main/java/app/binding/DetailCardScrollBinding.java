/*
 * Binds a layout with a ConstraintLayout root. The root holds two cards, two groups, a flow
 * helper, a scroll area, a text input with its input layout and several labels, each exposed as a
 * final field. inflate creates the view tree and passes it to bind; bind also accepts a root
 * inflated elsewhere. bind resolves eighteen required children in a fixed order and throws on the
 * first one missing, naming it, so it either returns a complete binding or none at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Immutable after construction: every field is final and is assigned exactly once by the private
 * constructor, which bind alone calls.
 */
public final class DetailCardScrollBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView bodyLabel;

  @NonNull
  public final CardView firstCard;

  /**
   * A ConstraintLayout Group; visibility set on it applies to the views it references rather than
   * to content of its own.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final LinearLayout linearRow;

  @NonNull
  public final AppCompatTextView subtitleLabel;

  @NonNull
  public final ScrollView scrollArea;

  /**
   * A second Group with its own, separate set of referenced views.
   */
  @NonNull
  public final Group secondGroup;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final AppCompatTextView titleLabel;

  /**
   * A ConstraintLayout Flow helper. It positions the views it references and has no content of its
   * own, yet it is still a required lookup in bind.
   */
  @NonNull
  public final Flow flow;

  /**
   * Typed as plain View, so bind accepts whatever view carries this id without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Nineteen positional parameters, root first, and bind must match this order exactly. Many
   * neighbours share a type, such as the two CardViews, the two Groups and the AppCompatTextView
   * labels, so a misplaced argument would compile and bind the wrong view.
   */
  private DetailCardScrollBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull AppCompatTextView titleLabel,
      @NonNull CardView firstCard, @NonNull Group firstGroup, @NonNull CardView secondCard,
      @NonNull Flow flow, @NonNull View divider, @NonNull AppCompatTextView subtitleLabel,
      @NonNull TextView bodyLabel, @NonNull LinearLayout linearRow,
      @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo,
      @NonNull TextInputEditText textInput, @NonNull Group secondGroup,
      @NonNull TextView hintLabel, @NonNull TextInputLayout inputLayout,
      @NonNull ScrollView scrollArea, @NonNull TextView footerLabel) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleLabel = titleLabel;
    this.firstCard = firstCard;
    this.firstGroup = firstGroup;
    this.secondCard = secondCard;
    this.flow = flow;
    this.divider = divider;
    this.subtitleLabel = subtitleLabel;
    this.bodyLabel = bodyLabel;
    this.linearRow = linearRow;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.textInput = textInput;
    this.secondGroup = secondGroup;
    this.hintLabel = hintLabel;
    this.inputLayout = inputLayout;
    this.scrollArea = scrollArea;
    this.footerLabel = footerLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received and cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static DetailCardScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent is given and attachToParent is false, so the returned root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCardScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only lends layout parameters. The root is added
    // below only when the caller asks, and a true flag requires a non-null parent.
    View root = inflater.inflate(2131624310, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCardScrollBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Labelled block shared by all eighteen lookups. A break leaves id holding the failed lookup's
    // value, and the throw below reports it.
    missingId: {
      id = 2131427796;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131428121;
      AppCompatTextView titleLabel =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = 2131428303;
      CardView firstCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = 2131428306;
      // Groups are looked up like ordinary views, so a missing Group fails bind just as a missing
      // label would.
      Group firstGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = 2131428310;
      CardView secondCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = 2131428311;
      Flow flow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = 2131428496;
      // No cast here, so a view of any type under this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131428630;
      AppCompatTextView subtitleLabel =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = 2131428684;
      TextView bodyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyLabel == null) {
        break missingId;
      }

      id = 2131428762;
      LinearLayout linearRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearRow == null) {
        break missingId;
      }

      id = 2131428942;
      AppCompatTextView labelOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131429362;
      AppCompatTextView labelTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131429654;
      // This is the edit field itself; the TextInputLayout that wraps it is looked up separately
      // further down and is required too.
      TextInputEditText textInput =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = 2131429655;
      Group secondGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = 2131429656;
      TextView hintLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = 2131429658;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131430288;
      ScrollView scrollArea = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollArea == null) {
        break missingId;
      }

      // Last of the eighteen lookups. Reaching the return below means every required child was
      // found.
      id = 2131430776;
      TextView footerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      // The root cast happens after the lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException only once all children exist.
      return new DetailCardScrollBinding((ConstraintLayout) rootView, actionButton, titleLabel,
          firstCard, firstGroup, secondCard, flow, divider, subtitleLabel, bodyLabel, linearRow,
          labelOne, labelTwo, textInput, secondGroup, hintLabel, inputLayout, scrollArea,
          footerLabel);
    }
    // The reported name is that of the first id in lookup order that was not found, even if later
    // ones are missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
