/*
 * Binds a RelativeLayout form with a submit button, a nested IncludedLayoutBinding panel, a
 * LinearLayout, a SwitchCompat and a label. bind checks five ids in order and throws for the first
 * one that is missing. Two fields are then filled without a checked lookup: rootLayout is the root
 * itself, and llParent is searched for in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class SwitchFormBinding {
  private final RelativeLayout root;

  public final AppCompatButton submitButton;

  public final IncludedLayoutBinding includedPanel;

  public final LinearLayout linearLayout;

  public final SwitchCompat switchCompat;

  public final TextView labelText;

  public final RelativeLayout rootLayout;

  /** The question container under the name that the PA medical questions screen reads. */
  public final LinearLayout llParent;

  private SwitchFormBinding(RelativeLayout root, AppCompatButton submitButton,
      IncludedLayoutBinding includedPanel, LinearLayout linearLayout, SwitchCompat switchCompat,
      TextView labelText, RelativeLayout rootLayout) {
    this.root = root;
    this.submitButton = submitButton;
    this.includedPanel = includedPanel;
    this.linearLayout = linearLayout;
    this.switchCompat = switchCompat;
    this.labelText = labelText;
    this.rootLayout = rootLayout;
    // Unlike the ids checked in bind, ll_parent is looked up with a plain findViewById on the
    // root. That call returns null rather than throwing when no such view exists, so llParent may
    // be null.
    this.llParent = root.findViewById(R.id.ll_parent);
  }

  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent and without attaching, so the root is left detached.
   */
  public static SwitchFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SwitchFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SwitchFormBinding bind(View rootView) {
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
      // The included panel is bound at once, before linearLayout, switchCompat and labelText are
      // checked.
      IncludedLayoutBinding binding_includedPanel = IncludedLayoutBinding.bind(includedPanel);

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.switchCompat;
      SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // rootLayout is not looked up by id; it is the cast root, so rootLayout and getRoot return
      // the same object.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new SwitchFormBinding((RelativeLayout) rootView, submitButton, binding_includedPanel,
          linearLayout, switchCompat, labelText, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
