/*
 * Holds typed references to a filter bar layout whose root is a RelativeLayout: four radio
 * buttons, their RadioGroup, a horizontal scroller and a nested panel bound through
 * SwipeListBinding. inflate and bind both build instances. bind resolves each child by ID in
 * order, binds the nested panel as soon as its view is found, and throws a NullPointerException
 * naming the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

public final class RadioFilterBinding {
  private final RelativeLayout rootView;

  public final RadioButton firstRadio;

  public final RadioButton secondRadio;

  /**
   * Binding of a whole nested layout rather than a single view; the panel's own children are
   * resolved by SwipeListBinding.bind.
   */
  public final SwipeListBinding sortPanel;

  public final RadioButton thirdRadio;

  public final HorizontalScrollView tabScroll;

  public final RadioGroup radioGroup;

  public final RadioButton fourthRadio;

  /** The sort panel under the name that the health quotation list reads. */
  public final SwipeListBinding tabOne;

  private RadioFilterBinding(RelativeLayout rootView, RadioButton firstRadio,
      RadioButton secondRadio, SwipeListBinding sortPanel, RadioButton thirdRadio,
      HorizontalScrollView tabScroll, RadioGroup radioGroup, RadioButton fourthRadio) {
    this.rootView = rootView;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.sortPanel = sortPanel;
    this.thirdRadio = thirdRadio;
    this.tabScroll = tabScroll;
    this.radioGroup = radioGroup;
    this.fourthRadio = fourthRadio;
    // tabOne and sortPanel refer to the same binding object, so a change made through one is seen
    // through the other.
    this.tabOne = sortPanel;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RadioFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the new root, not parent, comes back for bind. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(2131624355, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioFilterBinding bind(View rootView) {
    // Each lookup records its ID first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = 2131427539;
      RadioButton firstRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = 2131427624;
      RadioButton secondRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = 2131428929;
      View sortPanel = ViewBindings.findChildViewById(rootView, id);
      if (sortPanel == null) {
        break missingId;
      }
      // Runs before the remaining four lookups, so anything SwipeListBinding.bind throws surfaces
      // before those views are checked.
      SwipeListBinding binding_sortPanel = SwipeListBinding.bind(sortPanel);

      id = 2131429685;
      RadioButton thirdRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdRadio == null) {
        break missingId;
      }

      id = 2131429981;
      HorizontalScrollView tabScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (tabScroll == null) {
        break missingId;
      }

      id = 2131429982;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131430824;
      RadioButton fourthRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (fourthRadio == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout, even
      // after all children were found.
      return new RadioFilterBinding((RelativeLayout) rootView, firstRadio, secondRadio,
          binding_sortPanel, thirdRadio, tabScroll, radioGroup, fourthRadio);
    }
    // Reached only through a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
