/*
 * Binds a RelativeLayout screen that holds a radio group with two radio buttons and two included
 * subtrees, each wrapped in its own binding class. bind finds the five children by id and passes
 * the included roots to IncludedLayoutBinding.bind and TabsBinding.bind. It builds the object only
 * when all five are present; a missing one is reported by its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class RadioRelativeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludedLayoutBinding mainContent;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TabsBinding contentTwo;

  /**
   * The parameters option1, option2, optionsGroup and optionalContent fill firstRadio,
   * secondRadio, radioGroup and contentTwo respectively.
   */
  private RadioRelativeBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton option1,
      @NonNull RadioButton option2, @NonNull IncludedLayoutBinding mainContent,
      @NonNull RadioGroup optionsGroup, @NonNull TabsBinding optionalContent) {
    this.rootView = rootView;
    this.firstRadio = option1;
    this.secondRadio = option2;
    this.mainContent = mainContent;
    this.radioGroup = optionsGroup;
    this.contentTwo = optionalContent;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by addView only on request, so bind always sees
    // the same tree whether or not it was attached.
    View root = inflater.inflate(2131624012, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioRelativeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = 2131428117;
      RadioButton option1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = 2131428792;
      RadioButton option2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = 2131429053;
      // The included root is fetched as a plain View, and its children are resolved by
      // IncludedLayoutBinding.bind. Any exception from there leaves this method directly, before
      // the radio group is searched.
      View mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_mainContent = IncludedLayoutBinding.bind(mainContent);

      id = 2131430558;
      RadioGroup optionsGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (optionsGroup == null) {
        break missingId;
      }

      id = 2131431011;
      // As with every other child, a null result here ends binding with an exception; none of the
      // five is treated as optional.
      View optionalContent = ViewBindings.findChildViewById(rootView, id);
      if (optionalContent == null) {
        break missingId;
      }
      TabsBinding binding_optionalContent = TabsBinding.bind(optionalContent);

      return new RadioRelativeBinding((RelativeLayout) rootView, option1, option2,
          binding_mainContent, optionsGroup, binding_optionalContent);
    }
    // The message carries the resource name of the last id tried. For example, that is 2131431011
    // when only the second include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
