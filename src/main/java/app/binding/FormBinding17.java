/*
 * Binds a RelativeLayout form with a submit button, an included panel, a text label, an edit
 * field, a category spinner and a scroll view. bind resolves them by id in a fixed order, binds
 * the included panel as a nested IncludedLayoutBinding as soon as it is found, and throws with the
 * name of the first missing id. Two further public fields get no lookup of their own: the
 * constructor points them at views already found, so a screen can use either name for the same
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class FormBinding17 {
  private final RelativeLayout root;

  public final AppCompatButton submitButton;

  public final IncludedLayoutBinding includedPanel;

  public final LinearLayout linearLayout;

  public final TextView titleText;

  public final EditText editText;

  public final Spinner categorySpinner;

  public final ScrollView scrollView;

  // The nominee's birth date (picked into titleText) and relation under the names that the PA
  // nominee screen reads.
  public final TextView nomineeAge;

  public final Spinner nomineeRelationSpinner;

  private FormBinding17(RelativeLayout root, AppCompatButton submitButton,
      IncludedLayoutBinding includedPanel, LinearLayout linearLayout, TextView titleText,
      EditText editText, Spinner categorySpinner, ScrollView scrollView) {
    this.root = root;
    this.submitButton = submitButton;
    this.includedPanel = includedPanel;
    this.linearLayout = linearLayout;
    this.titleText = titleText;
    this.editText = editText;
    this.categorySpinner = categorySpinner;
    this.scrollView = scrollView;
    // nomineeAge is the same TextView object as titleText, so text set through one name is read
    // back through the other.
    this.nomineeAge = titleText;
    // In the same way, nomineeRelationSpinner and categorySpinner share one Spinner, including its
    // adapter and selection.
    this.nomineeRelationSpinner = categorySpinner;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent with attachment off, so the form is created detached.
   */
  public static FormBinding17 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormBinding17 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.form17, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormBinding17 bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.submitButton;
      AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.includedPanel;
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // The nested bind runs at once, before linearLayout and the later ids are checked, so it
      // does its work even if a later view turns out to be missing.
      IncludedLayoutBinding binding_includedPanel = IncludedLayoutBinding.bind(includedPanel);

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      Spinner categorySpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FormBinding17((RelativeLayout) rootView, submitButton, binding_includedPanel,
          linearLayout, titleText, editText, categorySpinner, scrollView);
    }
    // Only reached by a break; id then holds the failed lookup, for example categorySpinner when
    // that view is absent but the five before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
