/*
 * Binds R.layout.bottom_sheet_form_layout: a RelativeLayout root with a submit button, four text
 * inputs, a title, a switch, a nested scroll view, three section layouts, a material card, and
 * three views wrapped by TripleInputBinding, IncludedLayoutBinding and EditFormBinding2. inflate
 * creates the layout and hands its root to bind. bind resolves every id beneath that root in order
 * and builds each nested binding as soon as its view is found. The card is stored twice, as
 * cardView and as infoCannotEditCustomer.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

/**
 * UI component binding for a form layout
 */
public final class FormScreenBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Stores the TripleInputBinding built from the view under contacts_layout, not the raw view.
   */
  @NonNull
  public final TripleInputBinding headerBinding;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Built from the view under toolbar_layout; here that view goes to IncludedLayoutBinding, while
   * other screens give the same id other binding types, which works because each lookup is
   * relative to its own root.
   */
  @NonNull
  public final IncludedLayoutBinding footerBinding;

  @NonNull
  public final LinearLayout firstSectionLayout;

  @NonNull
  public final LinearLayout secondSectionLayout;

  @NonNull
  public final LinearLayout thirdSectionLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText searchInput;

  /**
   * Stores the EditFormBinding2 built from the view under options_layout.
   */
  @NonNull
  public final EditFormBinding2 optionsBinding;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchCompat toggleSwitch;

  /** The card telling that the customer cannot be edited, under the name the PA address screen reads. */
  @NonNull
  public final MaterialCardView infoCannotEditCustomer;

  /**
   * Private so that instances come only from bind; cardView arrives once and fills two fields.
   */
  private FormScreenBinding(@NonNull RelativeLayout root,
      @NonNull TripleInputBinding headerBinding, @NonNull AppCompatButton submitButton,
      @NonNull EditText nameInput, @NonNull EditText emailInput, @NonNull EditText noteInput,
      @NonNull MaterialCardView cardView, @NonNull IncludedLayoutBinding footerBinding,
      @NonNull LinearLayout firstSectionLayout, @NonNull LinearLayout secondSectionLayout,
      @NonNull LinearLayout thirdSectionLayout, @NonNull TextView titleText,
      @NonNull EditText searchInput, @NonNull EditFormBinding2 optionsBinding,
      @NonNull NestedScrollView scrollView, @NonNull SwitchCompat toggleSwitch) {
    this.root = root;
    this.headerBinding = headerBinding;
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.noteInput = noteInput;
    this.cardView = cardView;
    this.footerBinding = footerBinding;
    this.firstSectionLayout = firstSectionLayout;
    this.secondSectionLayout = secondSectionLayout;
    this.thirdSectionLayout = thirdSectionLayout;
    this.titleText = titleText;
    this.searchInput = searchInput;
    this.optionsBinding = optionsBinding;
    this.scrollView = scrollView;
    this.toggleSwitch = toggleSwitch;
    // Same object as cardView, so a change of visibility or content made through either name shows
    // on the one card.
    this.infoCannotEditCustomer = cardView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so bind always gets the RelativeLayout root and
    // not parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.contacts_layout;
      // Found as a plain View; a null here reports contacts_layout before any later child is
      // checked.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it exists even when a later
      // child is missing, though the exception then discards it.
      TripleInputBinding binding_headerBinding = TripleInputBinding.bind(headerBinding);

      id = R.id.form_action_btn;
      AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.first_et;
      EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.second_et;
      EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.multi_line_et;
      EditText noteInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.details_card;
      // A missing details_card stops binding, so infoCannotEditCustomer is never null on an
      // instance that was built.
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_footerBinding = IncludedLayoutBinding.bind(footerBinding);

      id = R.id.device_container;
      LinearLayout firstSectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstSectionLayout == null) {
        break missingId;
      }

      id = R.id.gallery_container_layout;
      LinearLayout secondSectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondSectionLayout == null) {
        break missingId;
      }

      id = R.id.manufacturer_container;
      LinearLayout thirdSectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdSectionLayout == null) {
        break missingId;
      }

      id = R.id.search_input_label;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.search_input_field;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.options_layout;
      View optionsBinding = ViewBindings.findChildViewById(rootView, id);
      if (optionsBinding == null) {
        break missingId;
      }
      EditFormBinding2 binding_optionsBinding = EditFormBinding2.bind(optionsBinding);

      id = R.id.form_scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      // The layout must use SwitchCompat or a subclass under toggle_switch, or the cast fails.
      SwitchCompat toggleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // The argument order matches the lookup order and the constructor's parameters one for one,
      // with the three nested bindings passed in place of their raw views.
      return new FormScreenBinding((RelativeLayout) rootView, binding_headerBinding, submitButton,
          nameInput, emailInput, noteInput, cardView, binding_footerBinding, firstSectionLayout,
          secondSectionLayout, thirdSectionLayout, titleText, searchInput, binding_optionsBinding,
          scrollView, toggleSwitch);
    }
    // id holds the id of the child that was not found, including a nested view's root that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
