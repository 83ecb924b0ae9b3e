/*
 * Binds R.layout.form4, whose root is a CoordinatorLayout, to thirteen typed references. Inflation
 * always routes through bind, which resolves the children by ID in a fixed order and stops at the
 * first absent one. The header_section and footer_section children are not stored as views.
 * Instead they are handed to ItemBinding.bind and IncludedLayoutBinding.bind, so those two fields
 * hold nested bindings for the included layouts.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Holds one non-null reference per view of R.layout.form4. Instances come only from bind, directly
 * or through inflate.
 */
public final class FormBinding4 {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * Holds the binding produced from the view with ID header_section, not that view itself.
   */
  @NonNull
  public final ItemBinding headerSection;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView iconAdd;

  @NonNull
  public final ImageView iconDelete;

  /**
   * Holds the binding produced from the view with ID footer_section.
   */
  @NonNull
  public final IncludedLayoutBinding footerSection;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final ImageView avatar;

  private FormBinding4(@NonNull CoordinatorLayout root, @NonNull AppCompatButton submitButton,
      @NonNull ItemBinding headerSection, @NonNull ImageView iconBack,
      @NonNull ImageView iconClose, @NonNull ImageView iconAdd, @NonNull ImageView iconDelete,
      @NonNull IncludedLayoutBinding footerSection, @NonNull LinearLayout formContainer,
      @NonNull EditText nameInput, @NonNull EditText emailInput, @NonNull EditText phoneInput,
      @NonNull EditText noteInput, @NonNull ImageView avatar) {
    this.root = root;
    this.submitButton = submitButton;
    this.headerSection = headerSection;
    this.iconBack = iconBack;
    this.iconClose = iconClose;
    this.iconAdd = iconAdd;
    this.iconDelete = iconDelete;
    this.footerSection = footerSection;
    this.formContainer = formContainer;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.noteInput = noteInput;
    this.avatar = avatar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps the returned view as the CoordinatorLayout root instead of the parent. Attaching
    // happens below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.form4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding4 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID name.
    int id;
    // id tracks the ID under lookup, so the code after the block can name whichever view was
    // absent.
    missingId: {
      id = R.id.submit_button;
      AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.header_section;
      // Kept as a plain View since it is passed whole to ItemBinding.bind rather than cast here.
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so header_section is turned into a
      // binding even if a later ID such as avatar turns out to be absent.
      ItemBinding headerSectionBinding = ItemBinding.bind(headerSection);

      id = R.id.icon_back;
      ImageView iconBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.icon_add;
      ImageView iconAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconAdd == null) {
        break missingId;
      }

      id = R.id.icon_delete;
      ImageView iconDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.footer_section;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      // Same pattern as the header: the footer view is wrapped before form_container and the
      // inputs are looked up.
      IncludedLayoutBinding footerSectionBinding = IncludedLayoutBinding.bind(footerSection);

      id = R.id.form_container;
      LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.name_input;
      // The four EditText lookups run in the order name, email, phone, note. If several are
      // absent, only the first in that order is reported.
      EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.note_input;
      EditText noteInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast requires form4's top view
      // to be a CoordinatorLayout.
      return new FormBinding4((CoordinatorLayout) rootView, submitButton, headerSectionBinding,
          iconBack, iconClose, iconAdd, iconDelete, footerSectionBinding, formContainer, nameInput,
          emailInput, phoneInput, noteInput, avatar);
    }
    // Example: with every view present except avatar, id still holds R.id.avatar at the break, so
    // the thrown message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
