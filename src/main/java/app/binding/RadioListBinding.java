/*
 * Gives typed access to a RelativeLayout-rooted screen with an included spinner-form header,
 * buttons, a list, a radio group with three radio buttons, labels and layout containers. The
 * inflate overloads build the tree and hand it to bind, which searches for thirteen children in a
 * fixed order and stops at the first absent one. The private constructor runs only when all are
 * found. The content field is filled with the root itself rather than a looked-up child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class RadioListBinding {
  /**
   * header holds a FormSpinnerBinding built from the included view, not the view itself.
   */
  @NonNull
  public final FormSpinnerBinding header;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageButton imageButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RecyclerView list;

  /**
   * content is the same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final AppCompatRadioButton firstRadio;

  @NonNull
  public final AppCompatRadioButton secondRadio;

  @NonNull
  public final AppCompatRadioButton thirdRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout bottomBar;

  private RadioListBinding(@NonNull RelativeLayout rootView, @NonNull FormSpinnerBinding header,
      @NonNull AppCompatButton button, @NonNull LinearLayout container,
      @NonNull AppCompatImageButton imageButton, @NonNull TextView title,
      @NonNull LinearLayout footer, @NonNull RecyclerView list, @NonNull RelativeLayout content,
      @NonNull AppCompatRadioButton firstRadio, @NonNull AppCompatRadioButton secondRadio,
      @NonNull AppCompatRadioButton thirdRadio, @NonNull RadioGroup radioGroup,
      @NonNull TextView emptyText, @NonNull LinearLayout bottomBar) {
    this.root = rootView;
    this.header = header;
    this.button = button;
    this.container = container;
    this.imageButton = imageButton;
    this.title = title;
    this.footer = footer;
    this.list = list;
    this.content = content;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.radioGroup = radioGroup;
    this.emptyText = emptyText;
    this.bottomBar = bottomBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  private final RelativeLayout root;

  @NonNull
  public static RadioListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root unattached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the inflater while the add is done below; it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(2131624181, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id still holding that child's id. For example, if list
    // is absent, id stays 2131429640 and the radio buttons are never searched.
    missingId: {
      id = 2131427560;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is bound first, so its binding exists before any other child is searched.
      FormSpinnerBinding binding_header = FormSpinnerBinding.bind(header);

      id = 2131427801;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131427813;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131427993;
      AppCompatImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = 2131428084;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131428762;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131429640;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is cast between the list and radio lookups, so a root that is not a
      // RelativeLayout raises ClassCastException before the radio views are checked.
      RelativeLayout content = (RelativeLayout) rootView;

      id = 2131430008;
      // Each radio button is looked up from the root on its own, and bind does not check that it
      // sits inside radioGroup.
      AppCompatRadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = 2131430052;
      AppCompatRadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = 2131430055;
      AppCompatRadioButton thirdRadio = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadio == null) {
        break missingId;
      }

      id = 2131430329;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131430776;
      // emptyText is a plain TextView; nothing here sets its text or visibility.
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131431042;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      return new RadioListBinding((RelativeLayout) rootView, binding_header, button, container,
          imageButton, title, footer, list, content, firstRadio, secondRadio, thirdRadio,
          radioGroup, emptyText, bottomBar);
    }
    // getResourceName converts the saved id into the package-qualified name shown in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
