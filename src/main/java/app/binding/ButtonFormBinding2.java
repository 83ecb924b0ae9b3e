/*
 * Binds a RelativeLayout-rooted layout holding a button, a nested form section and two linear
 * panels into one object of typed fields. Callers either inflate the layout through inflate, which
 * then hands the new root to bind, or call bind on a view they already have. Both paths end in the
 * private constructor, so every instance holds non-null views. The nested form section is bound by
 * passing its view to FormFieldsBinding2.bind, so a child missing there fails inside that call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

public final class ButtonFormBinding2 {
  private final RelativeLayout rootView;

  public final AppCompatButton button;

  /**
   * Same object as rootView: bind passes the root view, cast to RelativeLayout, for both.
   */
  public final RelativeLayout container;

  public final FormFieldsBinding2 formFields;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  private ButtonFormBinding2(RelativeLayout rootView, AppCompatButton button,
      RelativeLayout container, FormFieldsBinding2 formFields,
      LinearLayout leftPanel, LinearLayout rightPanel) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.formFields = formFields;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ButtonFormBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonFormBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than
    // parent, while parent still supplies its LayoutParams. Attaching is then done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131624646, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonFormBinding2 bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = 2131427796;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      RelativeLayout container = (RelativeLayout) rootView;

      id = 2131430152;
      View formFields = ViewBindings.findChildViewById(rootView, id);
      if (formFields == null) {
        break missingId;
      }
      FormFieldsBinding2 binding_formFields = FormFieldsBinding2.bind(formFields);

      id = 2131430358;
      LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = 2131431042;
      LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      return new ButtonFormBinding2((RelativeLayout) rootView, button, container,
          binding_formFields, leftPanel, rightPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
