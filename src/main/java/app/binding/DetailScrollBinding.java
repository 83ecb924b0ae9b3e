/*
 * Wraps the detail_scroll layout, whose root is a NestedScrollView, and exposes nineteen required
 * children as final fields: three LinearLayout sections, two title TextViews and fourteen value
 * TextViews. inflate creates the view tree and delegates to bind. bind looks each child up by ID
 * in a fixed sequence and builds the binding only once every lookup has succeeded. The first
 * absent ID aborts binding with a NullPointerException that names that ID, so a caller either gets
 * every field filled or no binding at all.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

public final class DetailScrollBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionThree;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final TextView valueEight;

  @NonNull
  public final TextView valueEleven;

  @NonNull
  public final TextView valueFive;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final TextView valueFourteen;

  @NonNull
  public final TextView valueNine;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueSeven;

  @NonNull
  public final TextView valueSix;

  @NonNull
  public final TextView valueTen;

  @NonNull
  public final TextView valueThirteen;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueTwelve;

  @NonNull
  public final TextView valueTwo;

  /**
   * Parameters run in alphabetical order by field name, not in the order bind finds the views.
   * Each argument in bind's return must therefore match its parameter by name. Swapping two
   * TextView arguments would still compile, but it would silently cross-wire the value fields.
   */
  private DetailScrollBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout sectionOne, @NonNull LinearLayout sectionThree,
      @NonNull LinearLayout sectionTwo, @NonNull TextView titleOne, @NonNull TextView titleTwo,
      @NonNull TextView valueEight, @NonNull TextView valueEleven, @NonNull TextView valueFive,
      @NonNull TextView valueFour, @NonNull TextView valueFourteen, @NonNull TextView valueNine,
      @NonNull TextView valueOne, @NonNull TextView valueSeven, @NonNull TextView valueSix,
      @NonNull TextView valueTen, @NonNull TextView valueThirteen, @NonNull TextView valueThree,
      @NonNull TextView valueTwelve, @NonNull TextView valueTwo) {
    this.rootView = rootView;
    this.sectionOne = sectionOne;
    this.sectionThree = sectionThree;
    this.sectionTwo = sectionTwo;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.valueEight = valueEight;
    this.valueEleven = valueEleven;
    this.valueFive = valueFive;
    this.valueFour = valueFour;
    this.valueFourteen = valueFourteen;
    this.valueNine = valueNine;
    this.valueOne = valueOne;
    this.valueSeven = valueSeven;
    this.valueSix = valueSix;
    this.valueTen = valueTen;
    this.valueThirteen = valueThirteen;
    this.valueThree = valueThree;
    this.valueTwelve = valueTwelve;
    this.valueTwo = valueTwo;
  }

  @NonNull
  public NestedScrollView getRoot() {
    // This is the view to add to a container or set as screen content when inflate was called with
    // attachToParent false.
    return rootView;
  }

  @NonNull
  public static DetailScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own NestedScrollView even when a
    // parent is given, which the cast in bind depends on; attaching happens separately below.
    View root = inflater.inflate(R.layout.detail_scroll, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScrollBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its ID.
    int id;
    missingId: {
      // The search stops at the first null, so only one ID is ever reported. A layout lacking both
      // title_two and value_nine fails on title_two, because that is checked second of nineteen.
      id = R.id.title_one;
      TextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.title_two;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      id = R.id.section_one;
      LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.value_one;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.value_two;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.value_three;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = R.id.section_two;
      LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = R.id.value_four;
      TextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = R.id.section_three;
      LinearLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      id = R.id.value_five;
      TextView valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      id = R.id.value_six;
      TextView valueSix = ViewBindings.findChildViewById(rootView, id);
      if (valueSix == null) {
        break missingId;
      }

      id = R.id.value_seven;
      TextView valueSeven = ViewBindings.findChildViewById(rootView, id);
      if (valueSeven == null) {
        break missingId;
      }

      id = R.id.value_eight;
      TextView valueEight = ViewBindings.findChildViewById(rootView, id);
      if (valueEight == null) {
        break missingId;
      }

      id = R.id.value_nine;
      TextView valueNine = ViewBindings.findChildViewById(rootView, id);
      if (valueNine == null) {
        break missingId;
      }

      id = R.id.value_ten;
      TextView valueTen = ViewBindings.findChildViewById(rootView, id);
      if (valueTen == null) {
        break missingId;
      }

      id = R.id.value_eleven;
      TextView valueEleven = ViewBindings.findChildViewById(rootView, id);
      if (valueEleven == null) {
        break missingId;
      }

      id = R.id.value_twelve;
      TextView valueTwelve = ViewBindings.findChildViewById(rootView, id);
      if (valueTwelve == null) {
        break missingId;
      }

      id = R.id.value_thirteen;
      TextView valueThirteen = ViewBindings.findChildViewById(rootView, id);
      if (valueThirteen == null) {
        break missingId;
      }

      // value_fourteen is the last of the nineteen checks; the binding is built only after it
      // succeeds.
      id = R.id.value_fourteen;
      TextView valueFourteen = ViewBindings.findChildViewById(rootView, id);
      if (valueFourteen == null) {
        break missingId;
      }

      // The cast needs the bound view to be a NestedScrollView; any other type throws
      // ClassCastException here, after every child lookup has already passed.
      return new DetailScrollBinding((NestedScrollView) rootView, sectionOne, sectionThree,
          sectionTwo, titleOne, titleTwo, valueEight, valueEleven, valueFive, valueFour,
          valueFourteen, valueNine, valueOne, valueSeven, valueSix, valueTen, valueThirteen,
          valueThree, valueTwelve, valueTwo);
    }
    // The ID from the failed lookup becomes a package:type/name string; for example, a missing
    // value_three gives a message ending in id/value_three.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
