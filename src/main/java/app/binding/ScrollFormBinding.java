/*
 * Binds a RelativeLayout form with a back image button, a title and subtitle, a scroll view, two
 * linear containers, a radio group with three radio buttons, a finish button and two included
 * items, each wrapped in ItemBinding. inflate builds the tree detached, optionally attaches it to
 * the parent and calls bind. bind looks up thirteen children by id in a fixed order, binding each
 * included item as soon as it is found. It then either returns the full binding or throws an
 * exception naming the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerTop;

  @NonNull
  public final LinearLayout containerBottom;

  @NonNull
  public final AppCompatButton finishButton;

  @NonNull
  public final RadioButton optionButton1;

  /**
   * Wraps an included item layout. Its inner views are reached through the ItemBinding fields, not
   * through this class.
   */
  @NonNull
  public final ItemBinding option1;

  @NonNull
  public final RadioButton optionButton2;

  @NonNull
  public final ItemBinding option2;

  /**
   * Unlike option1 and option2, this is a plain RadioButton rather than an included item binding.
   */
  @NonNull
  public final RadioButton option3;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final AppCompatImageButton returnButton;

  @NonNull
  public final ScrollView scrollMain;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * The arguments arrive in bind's lookup order. The included items come as ItemBinding objects
   * that are already bound, so construction does no further lookups.
   */
  private ScrollFormBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton returnButton, @NonNull TextView textTitle,
      @NonNull LinearLayout containerTop, @NonNull RadioButton optionButton1,
      @NonNull ItemBinding option1, @NonNull RadioButton optionButton2,
      @NonNull ItemBinding option2, @NonNull RadioButton option3,
      @NonNull RadioGroup optionGroup, @NonNull AppCompatButton finishButton,
      @NonNull ScrollView scrollMain, @NonNull TextView textSubtitle,
      @NonNull LinearLayout containerBottom) {
    this.rootView = rootView;
    this.returnButton = returnButton;
    this.textTitle = textTitle;
    this.containerTop = containerTop;
    this.optionButton1 = optionButton1;
    this.option1 = option1;
    this.optionButton2 = optionButton2;
    this.option2 = option2;
    this.option3 = option3;
    this.optionGroup = optionGroup;
    this.finishButton = finishButton;
    this.scrollMain = scrollMain;
    this.textSubtitle = textSubtitle;
    this.containerBottom = containerBottom;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching the view, while the parent still supplies
    // layout params. Attaching, if asked for, is done by addView before bind runs.
    View root = inflater.inflate(2131624175, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = 2131427993;
      AppCompatImageButton returnButton =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      id = 2131428222;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131428762;
      LinearLayout containerTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = 2131428785;
      RadioButton optionButton1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (optionButton1 == null) {
        break missingId;
      }

      id = 2131428786;
      // The included item is fetched as a plain View and bound right away. An exception from
      // ItemBinding.bind therefore stops binding before optionButton2 is searched.
      View option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }
      ItemBinding binding_option1 = ItemBinding.bind(option1);

      id = 2131429873;
      RadioButton optionButton2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (optionButton2 == null) {
        break missingId;
      }

      id = 2131429874;
      View option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }
      ItemBinding binding_option2 = ItemBinding.bind(option2);

      id = 2131429878;
      RadioButton option3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = 2131430022;
      RadioGroup optionGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = 2131430191;
      AppCompatButton finishButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = 2131430287;
      ScrollView scrollMain = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollMain == null) {
        break missingId;
      }

      id = 2131430780;
      TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = 2131431042;
      LinearLayout containerBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      // The root is cast only here, after all thirteen children were found, so a root of the wrong
      // type shows up as ClassCastException rather than as a missing view.
      return new ScrollFormBinding((RelativeLayout) rootView, returnButton, textTitle,
          containerTop, optionButton1, binding_option1, optionButton2, binding_option2, option3,
          optionGroup, finishButton, scrollMain, textSubtitle, containerBottom);
    }
    // id is left at the failed lookup's value. For example, it is 2131430191 when the finish
    // button is the first view missing, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
